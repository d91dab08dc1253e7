/*
 * Pages the chat session list from the server into the local database, then runs follow-up work
 * once the last page is stored. syncData builds each request from a saved sync time and a saved
 * page number. Its callback stores the page, saves the new sync time and page number, and then
 * either requests the next page or calls syncDataComplete. Sessions changed across pages collect
 * in mUpdateSessionList until completion, where third-party channel states are handled, message
 * sync runs and the list is cleared. While the inherited requesting flag is set, new
 * non-continuing syncs are dropped.
 */
package com.dorridor.npc.im.sync.msg

import analytics.Analytics
import api.ApiEnum
import com.dorridor.npc.entity.ActionEvent
import com.tamsiree.rxkit.RxTimeTool
import com.dorridor.npc.App
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.enums.WSRespTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.getFailedCode
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.im.sync.SyncDataManager
import com.dorridor.npc.im.sync.base.BaseSync
import com.dorridor.npc.im.sync.constants.SyncRetryApiEnum
import com.dorridor.npc.im.sync.msg.manager.SyncChatMsgTaskManager
import com.dorridor.npc.im.sync.msg.manager.SyncLiteManager
import com.dorridor.npc.im.sync.msg.manager.SyncMsgKeyManager
import com.dorridor.npc.ui.contacts.module.ContactsModule
import com.dorridor.npc.ui.thirdparty.ChannelAuthManager
import com.dorridor.npc.ui.thirdparty.ConnectStatus
import com.dorridor.npc.voip.module.VoipApiUtils
import trace.ChatRun
import trace.SceneEnum

/**
 * A non-empty orgId scopes the request parameters and the saved sync time to that organization;
 * isNeedSyncMsg false makes completion skip all follow-up work.
 */
class SyncChatSession(
        private val orgId: String? = null,
        private val isNeedSyncMsg: Boolean = true
) : BaseSync() {

    private val TAG = "MySyncChatSession"
    /**
     * A page that returns this many sessions or more is taken to have another page after it.
     */
    private val PAGE_SIZE: Int = 100
    /**
     * Holds the sessions reported as updated across every page of one run; it is cleared at
     * completion.
     */
    private var mUpdateSessionList: MutableList<DBSession> = ArrayList()
    private var mSceneSource: SceneEnum? = null
    private var mAppSceneStartTime: Long = 0L
    private var mOnCompleteBlock: () -> Unit = {}
    /**
     * Runs at the next completion only, then is reset to an empty block.
     */
    private var mOnOnceCompleteBlock: () -> Unit = {}

    /**
     * Set true only when a sync starts with no saved sync time, and set false at a completion that
     * does message sync.
     */
    private var mIsShowSessionLoading = false


    /**
     * 需要进行房间同步的渠道类型
     */
    private var needSyncRoomsChannelTypeList = ArrayList<Int>()

    /**
     * 第三方渠道状态处理
     */
    private fun checkThirdChannel(sessionList: MutableList<DBSession>?) {
        val thirdPartCollection = sessionList?.filter {
            ChannelTypeEnum.isThirdChannel(it.channelType)
        }

        thirdPartCollection?.forEach {
            val channelType = it.channelType
            // Statuses other than these three are ignored, and sessions that are not third-party
            // never reach this branch.
            when (it.connectStatus) {
                ConnectStatus.UNCONNECTED.status -> {
                    DBThirdPartChatManager.clearThirdPartyData(channelType)
                    if (ChannelTypeEnum.isLocalSyncingStatus(channelType)) {
                        GlobalStatusHelper.INSTANCE.clearSyncingStatus(channelType)
                        GlobalStatusHelper.INSTANCE.clearAuthTime(channelType)
                    }
                }
                ConnectStatus.CONNECTED.status -> {
                    if (it.unReadCount > 0) {
                        if (ChannelTypeEnum.isLocalSyncingStatus(channelType)) {
                            GlobalStatusHelper.INSTANCE.clearSyncingStatus(channelType)
                        }

                        // The contains check keeps each channel in the list once, even when
                        // several of its sessions arrive in one run.
                        if (!needSyncRoomsChannelTypeList.contains(channelType)) {
                            needSyncRoomsChannelTypeList.add(channelType)
                        }
                    } else {
                        DBThirdPartChatManager.markAllRead(channelType)
                    }
                }
                ConnectStatus.DISCONNECTED.status -> {
                    DBThirdPartChatManager.clearThirdPartySession(channelType)
                }
            }
        }
    }

    private fun setMIsShowSessionLoading(isShowLoading: Boolean) {
        // Setting the same value again returns early, so a state change is logged and tracked only
        // once.
        if (this.mIsShowSessionLoading == isShowLoading) return
        this.mIsShowSessionLoading = isShowLoading
        Logger.info(TAG, "mIsShowSessionLoading:$isShowLoading")
        EventTracker.log(ActionEvent.EventCode.CODE_SESSION_FIRST_SYNC_UPDATE)
    }

    private fun syncChatMsg(isSuccess: Boolean = true, code: Int) {
        // Follow-up work runs only when this network check passes.
        if (isCheckNetworkToast(false)) {
            // Only a failure carrying the security maintenance code is skipped; a success, or a
            // failure with any other code, still syncs.
            if (isSuccess || code != WSRespTypeEnum.ERROR_SECURITY_MAINTENANCE.typeCode) {
                SyncChatMsgTaskManager.INSTANCE.checkSyncChatMsg()

                // The call lookup runs only when this run actually updated sessions.
                if (this.mUpdateSessionList.isNotEmpty()) {
                    VoipApiUtils.findCalling()
                    Logger.info(TAG, "syncChatMsg findCalling")
                }

                if (needSyncRoomsChannelTypeList.isNotEmpty()) {
                    for (channelType in needSyncRoomsChannelTypeList) {
                        ChannelAuthManager.refreshChannel(ChannelTypeEnum.getChannelType(channelType), true)
                    }
                    // Clearing the list stops the next completion from refreshing the same
                    // channels again.
                    needSyncRoomsChannelTypeList.clear()
                }

                ContactsModule.getInstance().refreshContactUsedTime()
            }
        }
    }

    /**
     * 同步会话完成
     *
     * @param isSuccess 是否同步成功
     */
    internal fun syncDataComplete(isSuccess: Boolean, code: Int = 0) {
        Logger.info(TAG, "syncDataComplete mUpdateSessionList:${mUpdateSessionList.size} isNeedSyncMsg:$isNeedSyncMsg isSuccess:$isSuccess code:$code")
        // The sync time is saved only on success, so a failed run leaves the old time in place.
        if (isSuccess) SyncLiteManager.INSTANCE.saveSyncLiteSessionsTime(System.currentTimeMillis())
        // Without message sync, only the status is cleared and the listeners run. Third-party
        // checks, message sync and loading-state reset are skipped.
        if (!isNeedSyncMsg) {
            clearSyncRequestStatus()
            mUpdateSessionList.clear()
            mOnCompleteBlock.invoke()
            mOnOnceCompleteBlock.invoke()
            mOnOnceCompleteBlock = {}
            return
        }
        // The order matters here: checkThirdChannel fills needSyncRoomsChannelTypeList, and
        // syncChatMsg reads it and empties it.
        checkThirdChannel(mUpdateSessionList)
        syncChatMsg(isSuccess, code)
        clearSyncRequestStatus()
        // The list is cleared only after both steps above have read it.
        mUpdateSessionList.clear()

        setMIsShowSessionLoading(false)

        mOnCompleteBlock.invoke()

        mOnOnceCompleteBlock.invoke()
        mOnOnceCompleteBlock = {}
    }

    fun isShowSessionLoading(): Boolean = mIsShowSessionLoading

    fun setOnCompleteListener(block: () -> Unit) {
        mOnCompleteBlock = block
    }

    fun setOnOnceCompleteListener(block: () -> Unit) {
        mOnOnceCompleteBlock = block
    }

    fun setSourceSceneEnum(sceneSource: SceneEnum?) {
        // While a sync runs, a new scene is ignored, so the timings of the running sync keep their
        // base.
        if (isSyncRequesting()) return
        mSceneSource = sceneSource
        mAppSceneStartTime = when (sceneSource) {
            // A warm start is timed from the app launch time; every other scene, including null,
            // is timed from now.
            SceneEnum.WARM_START -> App.launchTime
            else -> System.currentTimeMillis()
        }
    }


    /**
     * 同步会话列表
     *
     * @param pageNum 页数
     * @param updateTime 时间戳
     * @param isContinue 是否继续同步
     */
    override fun syncData(pageNum: Int, updateTime: Long, isContinue: Boolean, extend: Map<String, Any>?) {
        var dateTime = updateTime
        var pageNum = pageNum
        // Continuation pages pass isContinue true, so they get past this guard while the
        // requesting flag is still set.
        if (isSyncRequesting() && !isContinue) {
            Logger.info(TAG, "正在同步数据中...拦截多余请求")
            return
        }

        startSyncRequest()

        SyncChatMsgTaskManager.INSTANCE.mSyncSessionStartTime = RxTimeTool.getCurTimeMills()

        // A non-positive updateTime falls back to the saved time; a saved time of 0 means there
        // was no earlier sync, so loading is shown.
        if (dateTime <= 0) {
            dateTime = SyncMsgKeyManager.getSyncSessionUpdateTime(orgId)
            if (dateTime == 0L) {
                setMIsShowSessionLoading(true)
            }
        }
        // Page 0 resumes at the saved page number; for example, a stored "3" requests page 3, and
        // an empty value gives page 1.
        if (pageNum == 0) pageNum = DBManager.getSetting("CHAT_A_UPDATE_NUM", "1").let {
            if (it.isEmpty()) 1 else it.toInt()
        }
        val params = mutableMapOf<String, Any>()
        putReqExtendParams(params, extend)
        params["pageSize"] = PAGE_SIZE
        params["pageNum"] = pageNum
        params["dateTime"] = dateTime

        if (!orgId.isNullOrEmpty()) {
            params["torgId"] = orgId
            // tuserId is added only when the organization maps to a user id.
            DBOrganizationManager.getUserIdByOrgId(orgId)?.let { params["tuserId"] = it }
        }
        val requestStartTime = System.currentTimeMillis()
        mSceneSource?.run {
            // The launch-to-request step is reported only when a scene start time was set.
            if (mAppSceneStartTime > 0) {
                Analytics.reportChatB(this,
                        ChatRun.RUN_1_2,
                        requestStartTime - mAppSceneStartTime)
            }
        }
        Logger.info(TAG, "syncData isContinue:$isContinue requestPageNum:$pageNum dateTime:$dateTime")
        val apiCallback = object : ApiCallback<JSONListRespBean>() {
            override fun onFailed(e: Throwable) {
                Analytics.reportChatEnd(getCode(e),
                        e.message,
                        System.currentTimeMillis() - requestStartTime)
                // A failure ends the request state; if no automatic retry is queued, completion
                // runs as a failure with the error's code.
                clearSyncRequestStatus()
                removeApiOftenTask(ApiEnum.SYNC_SESSION.apiUrl)
                if (!SyncDataManager.INSTANCE.checkAddAutoRetryTask(SyncRetryApiEnum.SYNC_CHAT_SESSION)) {
                    syncDataComplete(false, getFailedCode(e))
                }
            }

            override fun onSuccess(t: JSONListRespBean) {
                val successTime = System.currentTimeMillis()
                mSceneSource?.run {
                    Analytics.reportChatB(this,
                            ChatRun.RUN_2_3,
                            successTime - requestStartTime)
                }
                // The retry task is removed only for the sync that has no organization.
                if (orgId.isNullOrEmpty()) SyncDataManager.INSTANCE.removeRetryTask(SyncRetryApiEnum.SYNC_CHAT_SESSION)
                val content = t.data?.content
                if (!content.isNullOrEmpty()) {
                    // The sync time is read from the first item only, and a missing value becomes
                    // 0.
                    val remoteSyncTime = content.first().checkValue("syncTime", Long::class.java) ?: 0L
                    // For example, 100 items means another page is requested, while 99 items means
                    // this is the last page.
                    val hasMore = content.size >= PAGE_SIZE
                    if (!hasMore) {
                        removeApiOftenTask(ApiEnum.SYNC_SESSION.apiUrl)
                    } else {
                        freshRunTimeByApiOftenTask(ApiEnum.SYNC_SESSION.apiUrl)
                    }

                    DBManager.addOrUpdateSessions(sessions = content,
                            orgId = orgId) { updateList, failCount ->
                        mSceneSource?.run {
                            Analytics.reportChatA(this, ChatRun.RUN_3_4,
                                    System.currentTimeMillis() - successTime, content.size, failCount.toLong())
                        }
                        // The saved sync time only moves forward, never back to an older value.
                        if (remoteSyncTime > dateTime) SyncMsgKeyManager.saveSyncSessionUpdateTime(remoteSyncTime, orgId)
                        if (!updateList.isNullOrEmpty()) mUpdateSessionList.addAll(updateList)
                        // For example, with dateTime 500, a returned syncTime of 600 restarts at
                        // page 1 with dateTime 600, while 500 with a full page 2 moves on to page
                        // 3.
                        val currentPageNum = when {
                            remoteSyncTime > dateTime -> 1 //同步了新数据从 第 1 页开始
                            content.size >= PAGE_SIZE -> pageNum + 1 //继续向前同步
                            else -> 1 //其他情况同步到头了就 从第 1 页开始
                        }
                        DBManager.addOrUpdateSetting("CHAT_A_UPDATE_NUM", currentPageNum.toString())
                        // The scene is cleared here so that later pages do not report scene
                        // timings again.
                        mSceneSource = null
                        if (hasMore) {
                            freshRunTimeByApiOftenTask(ApiEnum.SYNC_SESSION.apiUrl)
                            // The returned sync time becomes the next updateTime; if it is 0, the
                            // next call reloads the saved time instead.
                            syncData(currentPageNum, remoteSyncTime, true, extend)
                        } else {
                            syncDataComplete(true)
                        }
                    }

                    Analytics.reportChatEnd(0,
                            null,
                            System.currentTimeMillis() - requestStartTime)
                } else {
                    // An empty page ends the run as a success and resets the stored page to 1.
                    DBManager.addOrUpdateSetting("CHAT_A_UPDATE_NUM", "1")
                    removeApiOftenTask(ApiEnum.SYNC_SESSION.apiUrl)
                    syncDataComplete(true)
                    Analytics.reportChatEnd(0,
                            null,
                            successTime - requestStartTime)
                }
            }

        }
        // Toasts for this request are turned off, so failures show no message here.
        apiCallback.mIsShowToastMsg = false
        // The request's disposable is kept in mSyncDataDisposable.
        mSyncDataDisposable = ApiManager.INSTANCE.syncSessions(params, apiCallback)
    }
}
