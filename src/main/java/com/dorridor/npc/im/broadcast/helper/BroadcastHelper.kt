/*
 * Fetches broadcast messages and their replies through ApiManager and hands the results to a View
 * callback interface. loadData gets the first page, and loadDataUp and loadDataDown get further
 * pages from a timestamp. All three send the stored mBroadcastMessageId as dataId, so
 * setMBroadcastMessageId must run before them for it to count. getBroadcastMsgInfo and
 * getBroadcastMsgReplies load one message and its replies. When isShowLoading is true, a loading
 * dialog is shown before the request and dismissed in both the success and failure callbacks.
 */
package com.dorridor.npc.im.broadcast.helper

import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.broadcast.BroadcastMessage
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.broadcast.constant.BroadcastMsgTypeEnum
import loading.showLoadingDialogDefaults
import org.json.JSONObject

/**
 * 广播消息加载辅助类
 *
 * @property mView View
 * @property LOAD_PAGE_SIZE Int
 * @property mBroadcastMessageId String?
 */
class BroadcastHelper(
    val mView: View
) {
    /**
     * Sent as pageSize and compared with the returned count to decide whether more data may exist:
     * 40 items enables further loading, 39 does not.
     */
    val LOAD_PAGE_SIZE = 40
    /**
     * Goes into every history query as dataId; while it is null, filterValues drops the key, so
     * the request carries no dataId at all.
     */
    private var mBroadcastMessageId: String? = null

    /**
     * Callbacks run from inside the ApiCallback handlers. On some paths none is called, such as a
     * success whose content is null in loadData or loadDataUp, or any failure in the scroll loads.
     */
    interface View {
        // 首次加载的数据
        fun onLoadData(isSuccess: Boolean, list: List<BroadcastMessage>?, isEnableRefresh: Boolean)

        // 向上滑动查询的数据
        fun onLoadDataUp(list: List<BroadcastMessage>?, isEnableRefresh: Boolean)

        // 向下滑动查询的数据
        fun onLoadDataDown(list: List<BroadcastMessage>?, isScrollToEnd: Boolean)

        // 广播消息详情
        fun onBroadcastMsgInfo(isSuccess: Boolean, broadcastInfo: BroadcastMessage?)

        // 广播消息回复列表
        fun onBroadcastMsgReplies(isSuccess: Boolean, list: List<DBMessage>?, isEnableMore: Boolean)
    }

    /**
     * 获取广播消息详情
     */
    fun getBroadcastMsgInfo(activity: BaseActivity, id: String?, isShowLoading: Boolean = true) {
        // A null or empty id returns before any request or dialog, and the View gets no callback.
        if (id.isNullOrEmpty()) return
        // Also returns silently, with no View callback, when isCheckNetworkToast(true) is false.
        if (!isCheckNetworkToast(true)) return
        if (isShowLoading) {
            activity.showLoadingDialogDefaults()
        }
        ApiManager.INSTANCE.getBroadcastMsgInfo(id, object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                if (isShowLoading) {
                    activity.dismissLoadingDialog()
                }
                // The error text is toasted only when the network check passes and the exception
                // has a non-empty message.
                if (isCheckNetworkToast(true)) {
                    if (!e.message.isNullOrEmpty()) {
                        e.message.showToast()
                    }
                }
                mView.onBroadcastMsgInfo(false,null)
            }

            override fun onSuccess(t: JSONObjectRespBean) {
                if (isShowLoading) {
                    activity.dismissLoadingDialog()
                }
                // Success always reports a BroadcastMessage built from t.data.
                mView.onBroadcastMsgInfo(true,BroadcastMessage(t.data))
            }
        }, activity)
    }

    /**
     * 获取广播消息回复列表
     */
    fun getBroadcastMsgReplies(activity: BaseActivity, id: String?, dateTime: Long, isShowLoading: Boolean = true) {
        // Same guards as getBroadcastMsgInfo: an empty id or a failed network check ends the call
        // without a callback.
        if (id.isNullOrEmpty()) return
        if (!isCheckNetworkToast(true)) return
        if (isShowLoading) {
            activity.showLoadingDialogDefaults()
        }
        // dateTime is passed straight through as the paging point for the reply query.
        ApiManager.INSTANCE.getBroadcastMsgReplies(id, dateTime, object : ApiCallback<JSONListRespBean>() {
            override fun onFailed(e: Throwable) {
                if (isShowLoading) {
                    activity.dismissLoadingDialog()
                }
                if (isCheckNetworkToast(true)) {
                    if (!e.message.isNullOrEmpty()) {
                        e.message.showToast()
                    }
                }
                mView.onBroadcastMsgReplies(false,null,false)
            }

            override fun onSuccess(t: JSONListRespBean) {
                if (isShowLoading) {
                    activity.dismissLoadingDialog()
                }
                // Starts empty, so a null data or content still reports success with an empty list
                // and isEnableMore false.
                val list = ArrayList<DBMessage>()
                t.data?.content?.let {
                    for (jsonItemBean in it) {
                        // Each element is cast to JSONObject; an element of another type throws
                        // ClassCastException.
                        jsonItemBean as JSONObject
                        list.add(DBMessage(jsonItemBean))
                    }
                }
                // A full page suggests more replies, so 40 items gives true and 12 gives false.
                val isEnableMore: Boolean = list.size >= LOAD_PAGE_SIZE
                mView.onBroadcastMsgReplies(true, list, isEnableMore)
            }
        }, activity)
    }

    /**
     * 获取广播消息Id
     */
    fun getMBroadcastMessageId(): String? {
        return mBroadcastMessageId
    }

    /**
     * 加载数据
     *
     * @param activity BaseActivity
     * @param isShowLoading Boolean
     * @param tagId String
     */
    fun loadData(
        activity: BaseActivity?,
        isShowLoading: Boolean = true,
        tagId: String? = null,
        broadcastMsgType: BroadcastMsgTypeEnum? = null
    ) {
        if (activity == null) return
        // Unlike the other guards, this one reports a failed load to the View before returning, so
        // the first-load UI can leave its loading state.
        if (!isCheckNetworkToast(true)) {
            mView.onLoadData(false, null, false)
            return
        }
        if (isShowLoading) {
            activity.showLoadingDialogDefaults()
        }

        val options = mutableMapOf<String, Any?>()
        // tagId is added only when given, so the server sees no tagId key otherwise.
        if (tagId != null) {
            options["tagId"] = tagId
        }
        // With no type passed, the query uses BroadcastMsgTypeEnum.ALL's msgType.
        options["type"] = broadcastMsgType?.msgType ?: BroadcastMsgTypeEnum.ALL.msgType
        options["dataId"] = mBroadcastMessageId
        // The first load uses sort 0 with dateTime 0, while loadDataUp keeps sort 0 with a real
        // createTime and loadDataDown uses sort 1.
        options["sort"] = 0
        options["dateTime"] = 0
        options["pageSize"] = LOAD_PAGE_SIZE

        // filterValues removes entries whose value is null, which here can only be dataId, so the
        // map can be cast to Map<String, Any> for the API.
        ApiManager.INSTANCE.getBroadcastMsgHistory(options.filterValues { it != null } as Map<String, Any>, object : ApiCallback<JSONListRespBean>() {
            override fun onFailed(e: Throwable) {
                if (isShowLoading) {
                    activity.dismissLoadingDialog()
                }
                if (isCheckNetworkToast(true)) {
                    if (!e.message.isNullOrEmpty()) {
                        e.message.showToast()
                    }
                }
                mView.onLoadData(false, null, false)
            }
            override fun onSuccess(t: JSONListRespBean) {
                if (isShowLoading) {
                    activity.dismissLoadingDialog()
                }
                // Every content element is cast to JSONObject and wrapped in a BroadcastMessage.
                val list: List<BroadcastMessage>? = t.data?.content?.map { jsonItemBean ->
                    jsonItemBean as JSONObject
                    BroadcastMessage(jsonItemBean)
                }?.toList()
                // When content is null, the dialog is already dismissed but onLoadData is not
                // called.
                if (list != null) {
                    // Refresh is enabled only for a full page: 40 items gives true, 0 or 25 gives
                    // false.
                    val isEnableRefresh: Boolean = list.isNotEmpty() && list.size >= LOAD_PAGE_SIZE
                    mView.onLoadData(true, list, isEnableRefresh)
                }
            }
        }, activity)
    }

    /**
     * 向下滑动查询数据
     */
    fun loadDataDown(
        activity: BaseActivity?,
        dateTime: Long,
        isScrollToEnd: Boolean = false,
        tagId: String? = null,
        broadcastMsgType: BroadcastMsgTypeEnum? = null
    ) {
        // Scroll loads do no network check and show no loading dialog.
        if (activity == null) return

        val options = mutableMapOf<String, Any?>()
        options["dataId"] = mBroadcastMessageId
        options["sort"] = 1
        options["dateTime"] = dateTime
        options["pageSize"] = LOAD_PAGE_SIZE
        if (tagId != null) {
            options["tagId"] = tagId
        }
        options["type"] = broadcastMsgType?.msgType ?: BroadcastMsgTypeEnum.ALL.msgType

        // Same query shape as loadData, but sort 1 with the caller's dateTime.
        ApiManager.INSTANCE.getBroadcastMsgHistory(options.filterValues { it != null } as Map<String, Any>, object : ApiCallback<JSONListRespBean>() {
            // Failure only toasts; onLoadDataDown is not called, so the View learns nothing of the
            // failure.
            override fun onFailed(e: Throwable) {
                if (isCheckNetworkToast(true)) {
                    if (!e.message.isNullOrEmpty()) {
                        e.message.showToast()
                    }
                }
            }
            override fun onSuccess(t: JSONListRespBean) {
                val list: List<BroadcastMessage>? = t.data?.content?.map { jsonItemBean ->
                    jsonItemBean as JSONObject
                    BroadcastMessage(jsonItemBean)
                }?.toList()
                // The list is passed on even when null, together with the caller's isScrollToEnd
                // flag.
                mView.onLoadDataDown(list, isScrollToEnd)
            }
        }, activity)
    }

    /**
     * 下拉刷新查询数据
     */
    fun loadDataUp(
        activity: BaseActivity?,
        createTime: Long,
        tagId: String? = null,
        broadcastMsgType: BroadcastMsgTypeEnum? = null
    ) {
        // Like loadDataDown, this runs without a network check or loading dialog.
        if (activity == null) return
        val options = mutableMapOf<String, Any?>()
        options["dataId"] = mBroadcastMessageId
        options["sort"] = 0
        options["dateTime"] = createTime
        options["pageSize"] = LOAD_PAGE_SIZE
        if (tagId != null) {
            options["tagId"] = tagId
        }
        options["type"] = broadcastMsgType?.msgType ?: BroadcastMsgTypeEnum.ALL.msgType
        // Pages from createTime with sort 0, the same order as the first load.
        ApiManager.INSTANCE.getBroadcastMsgHistory(options.filterValues { it != null } as Map<String, Any>, object : ApiCallback<JSONListRespBean>() {
            override fun onFailed(e: Throwable) {
                if (isCheckNetworkToast(true)) {
                    if (!e.message.isNullOrEmpty()) {
                        e.message.showToast()
                    }
                }
            }
            override fun onSuccess(t: JSONListRespBean) {
                val list: List<BroadcastMessage>? = t.data?.content?.map { jsonItemBean ->
                    jsonItemBean as JSONObject
                    BroadcastMessage(jsonItemBean)
                }?.toList()
                // A null content gives no callback, which differs from loadDataDown.
                if (list != null) {
                    // Uses the same full-page rule as loadData to decide whether another pull may
                    // fetch more.
                    val isEnableRefresh: Boolean = list.isNotEmpty() && list.size >= LOAD_PAGE_SIZE
                    mView.onLoadDataUp(list, isEnableRefresh)
                }
            }
        }, activity)
    }

    /**
     * 设置广播消息Id
     */
    fun setMBroadcastMessageId(mBroadcastMessageId: String?) {
        // Changes only requests started after this call; requests already sent keep the old
        // dataId.
        this.mBroadcastMessageId = mBroadcastMessageId
    }
}
