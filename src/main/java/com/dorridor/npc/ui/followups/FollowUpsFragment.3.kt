package com.dorridor.npc.ui.followups

import android.text.format.DateUtils
import com.google.android.gms.maps.MapView
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.flags.FollowUpsCompleteResp
import com.dorridor.npc.api.bean.model.flags.FollowUpsModel
import com.dorridor.npc.api.bean.model.flags.FollowUpsRoomInfo
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingStart
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.chat.ChatDetailActivityForDialog
import com.dorridor.npc.ui.followups.dialog.FollowersDialog
import app.adapter.BaseModuleAdapter
import app.binding.FollowUpsFragmentBinding
import analytics.AgentTracker
import io.reactivex.disposables.Disposable
import loading.showLoadingDialog
import filter.FollowUpFilterEnum

class FollowUpsFragment : BaseFragmentBinding<FollowUpsFragmentBinding>() {
    private lateinit var mAdapter: BaseModuleAdapter<FollowUpsModel>

    private var requestTime: Long = 0
    private var hasMore = false

    private var positionId: String? = null
    private var currentDataId: String? = null

    private var endId: String? = null
    private var lastLoadId: String? = null

    private var isFirstLoad = true

    private val detailDialog by lazy { FollowersDialog() }

    private var filterType = FollowUpFilterEnum.ASSIGNED_TO_ME
    private var flagStyleType = FlagStyleTypeEnum.UN_FLAG.typeCode

    private fun openContactInfo(contactId: String) {
        // The dialog is closed first, even when no contact is found and nothing opens.
        detailDialog.dismissDialog()
        val contact = DBManager.getDBContactById(contactId)
        if (contact != null) {
            activity.chatToInfo(
                contact.contactId ?: "",
                contact.taskType,
                showName = contact.getShowName()
            )
        }
    }

    private fun onFlagStyleSelected(model: FollowUpsModel, flagStyle: FlagStyleTypeEnum) {
        // The change callback fires only when the style actually differs. The style is applied on
        // every call.
        if (flagStyle.typeCode != model.flagStyleType) {
            onItemFlagChanged(model)
        }
        applyFlagStyle(model, flagStyle)
    }

    private fun openFlagChat(
        session: DBSession,
        info: FollowUpsRoomInfo,
        model: FollowUpsModel,
        isSuccess: Boolean
    ) {
        // The loading dialog is closed on both success and failure. A session without an id opens
        // nothing.
        dismissLoadingDialog()
        if (isSuccess) {
            val sessionId = session.sessionId ?: return
            val chatInfoData = ChatInfoData(
                sessionId,
                TaskTypeEnum.TASK_CHAT_ORGANIZATION,
                locateMsgTime = model.createTime,
                locateMsgId = model.msg?.msgId ?: "",
                channelType = info.channelType,
                roomId = info.id,
                roomType = info.type
            )
            ChatDetailActivityForDialog.APIs.actionStart(
                activity as BaseActivity,
                chatInfoData,
                chatInfoData.taskTypeEnum.taskTypeCode,
                isLocateMsg = true,
                isDialogStyle = true
            )
            AgentTracker.reportEnterChat(chatInfoData.relatedId, "flag")
        }
    }

    fun reloadData(isForceFresh: Boolean, styleType: Int, isShowCompleted: Boolean) {
        // A reload is skipped only when a request is already running, it is not forced, and both
        // the flag style and the completed filter still match. The parent is still notified so it
        // picks up the current list.
        if (isRefreshing && !isForceFresh && flagStyleType == styleType && getParentCallback()?.isMarked() == isShowCompleted) {
            Logger.d(
                "MyFollowUpsFragment",
                "reLoadData: 过滤：mTabType${filterType} mRequested:${isRefreshing} isForceFresh:${isForceFresh} mRequestStyleType:${flagStyleType}"
            )
            notifyParentDataChanged()
        } else if (!isForceFresh && requestTime > 0 && System.currentTimeMillis() - requestTime < 15 * DateUtils.SECOND_IN_MILLIS) {
            // 15秒内不重复请求
            Logger.d("MyFollowUpsFragment", "reLoadData: 过滤：mTabType${filterType} 请求时间未超时")
        } else {
            // Paging state is reset before the list is cleared, so the next load starts from the
            // first page rather than appending after the old end.
            flagStyleType = styleType
            endId = null
            lastLoadId = null
            loadedCount = 0

            if (mAdapter.itemCount > 0) {
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
            }

            notifyParentDataChanged()

            binding!!.toolBar.stateView.showLoading()

            binding!!.toolBar.vEmpty.visibility = true.setGone()

            showAssignedToMe()
        }
    }

    fun getSelectedCount(): Int {
        return selectedIds.size
    }

    private val selectedIds = mutableListOf<String>()

    var isRefreshing: Boolean = false

    var disposable: Disposable? = null

    var loadedCount: Int = 0

    private var hasLoaded: Boolean = false

    //获取已选择follow的
    fun getSelectedItems(): List<FollowUpsModel> {
        // Once the fragment is destroyed, this returns an empty list without reading the adapter.
        if (isDestroyed) return mutableListOf()
        val list = mAdapter.data.filter { selectedIds.contains(it.id) }.toList()
        return list
    }

    fun getSelectedMsgIds(): List<String> {
        if (isDestroyed) return mutableListOf()
        val list =
            mAdapter.data.filter { selectedIds.contains(it.id) }.mapNotNull { it.msgId }
                .toList()
        return list
    }

    fun getSelectedMediaMsgIds(): List<String> {
        if (isDestroyed) return mutableListOf()
        // Only rows with msgType above 0 count as media. Selected rows without a msgId are dropped
        // from the result.
        val list = mAdapter.data.filter { it.msgType > 0 && selectedIds.contains(it.id) }.mapNotNull {
            it.msgId
        }.toList()
        return list
    }

    private val mapViews = mutableMapOf<String, MapView>()

    private fun releaseMapViews() {
        mapViews.values.forEach {
            Logger.d("MyFollowUpsFragment", "releaseMapViews:${it}")
            it.c()
        }
        // The map is emptied after every view is released, so a released view is never released
        // again or reused.
        mapViews.clear()
    }

    // 移除删除的条目
    fun removeDeletedItems(selectedIds: List<String>) {
        if (isDestroyed) return
        val tab = getParentCallback()
        if (filterType == FollowUpFilterEnum.ASSIGNED_TO_ME) {
            tab?.updateCount(-selectedIds.size)
        } else {
            tab?.updateCount(othersDelta = -selectedIds.size)
        }

        // Rows are matched on msgId here, not on id as in the selection getters. The count shown
        // by the parent drops by the list size, whatever number of rows matched.
        mAdapter.data.filter { selectedIds.contains(it.msgId) }.apply {
            mAdapter.data.removeAll(this)
        }
        mAdapter.notifyDataSetChanged()
        refreshData()
    }

    private fun setupViews() {
        binding!!.toolBar.layoutContent.setBackgroundResource(R.color.BG_Settings)

        binding!!.toolBar.rvData.apply {
            val standardPadding = this@FollowUpsFragment.resources.getDimensionPixelSize(R.dimen.padding_Normal2)
            setPadding(
                standardPadding,  // left
                standardPadding,  // top
                standardPadding,  // right
                standardPadding   // bottom
            )
        }

        // This runs after the uniform padding above, so it replaces only the bottom value.
        // Swapping the two would undo it.
        binding!!.toolBar.rvData.setPaddingBottom(resources.getDimensionPixelSize(R.dimen.PX_112))

        binding!!.toolBar.layoutGroupDate.tvGroupDate.setPaddingStart(resources.getDimensionPixelSize(R.dimen.PX_34))
        binding!!.toolBar.layoutGroupDate.tvGroupDate.setPaddingTop(resources.getDimensionPixelSize(R.dimen.padding_Normal2))
        binding!!.toolBar.layoutGroupDate.vPassedDays.setPaddingTop(resources.getDimensionPixelSize(R.dimen.padding_Normal2))
        binding!!.toolBar.layoutGroupDate.tvPassedDays.setPaddingTop(resources.getDimensionPixelSize(R.dimen.padding_Normal2))

        binding!!.toolBar.stateView.setPaddingRootTop(0)

        // Pull-to-refresh stays off until a first load has finished. Load-more stays off while
        // hasMore is false.
        binding!!.toolBar.refreshLayout.setEnableRefresh(hasLoaded)
        binding!!.toolBar.refreshLayout.setEnableLoadMore(hasMore)

        //设置刷新组件
        binding!!.toolBar.refreshLayout.setOnRefreshListener { onRefresh(this, it) }

        binding!!.toolBar.refreshLayout.setOnLoadMoreListener { onLoadMore(this, it) }

    }

    fun cancelCompleteFollowUp(model: FollowUpsModel) {
        if (!isCheckNetworkToast()) return
        showLoadingDialog()

        val map = LinkedHashMap<String, Any?>()
        map["msgIds"] = arrayOf(model.msgId).toList();
        ApiManager.INSTANCE.followCancelComplete(
            map,
            object : ApiCallback<BaseDataBean<FollowUpsCompleteResp>>() {
                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    showToastFailed(e)
                }

                override fun onSuccess(bean: BaseDataBean<FollowUpsCompleteResp>) {
                    // Only the first returned link is applied, and it is written to both link and
                    // newLink.
                    bean.data?.newLinks?.firstOrNull()?.let {
                        model.link = it.newLink
                        model.newLink = it.newLink
                    }
                    // The item is refreshed before the dialog closes. On failure it is left
                    // unchanged.
                    onEditItem(this@FollowUpsFragment, model);
                    dismissLoadingDialog()
                }

            },
            this
        );

    }

    fun sendReminderTime(model: FollowUpsModel) {
        if (!isCheckNetworkToast()) return
        showLoadingDialog()
        val map = LinkedHashMap<String, Any?>()
        // A null msgId is sent as an empty string.
        map["msgId"] = model.msgId ?: ""

        ApiManager.INSTANCE.followUpsReminderTime(
            map,
            object : ApiCallback<BaseBean>() {
                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    showToastFailed(e)
                }

                override fun onSuccess(bean: BaseBean) {
                    dismissLoadingDialog()
                    // Reminder time is cleared, then the row is removed from the list.
                    model.reminderTime = 0
                    onRemoveById(this@FollowUpsFragment, model.id)
                }

            },
            this
        )
    }

    fun markFollowUpComplete(item: FollowUpsModel) {
        if (!isCheckNetworkToast()) return
        showLoadingDialog()
        val map = LinkedHashMap<String, Any?>()
        // Unlike the reminder request, a null msgId is put in the map as null.
        map["msgId"] = item.msgId
        map["flagType"] = item.flagType

        ApiManager.INSTANCE.followComplete(map, CompleteFollowUpCallback(item, this), this)
    }


}
