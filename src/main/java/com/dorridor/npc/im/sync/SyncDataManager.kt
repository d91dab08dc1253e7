/*
 * Coordinates background data sync for contacts, groups, group members, contact config, chat
 * sessions, memos and memo tags, and drives a two-stage retry scheme for failed syncs. Public sync
 * methods either start a normal sync on a lazily built per-type syncer or, when forced, first drop
 * that type's retry state and then force the sync. A failed sync type goes through
 * checkAddAutoRetryTask, which schedules up to three delayed retries, then moves the type into a
 * wait queue. runWaitRetryTask and checkRunWaitRetryTask drain that queue, and connect, foreground
 * and disconnect events start global syncs or clear every pending task.
 */
package com.dorridor.npc.im.sync

import com.dorridor.npc.App
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.api.manager.TranslationTaskManager
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.im.sync.constants.SyncRetryApiEnum
import com.dorridor.npc.im.sync.msg.SyncChatSession
import com.dorridor.npc.im.sync.msg.manager.SyncChatMsgTaskManager
import com.dorridor.npc.im.sync.msg.manager.SyncLiteManager
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.SharedPrefs
import app.taskqueue.ApiOftenTaskManager
import app.chat.tasks.SyncTrigger
import trace.SceneEnum
import java.util.concurrent.LinkedBlockingQueue

class SyncDataManager {
    companion object {
        const val TAG = "SyncDataManager"
        /**
         * Milliseconds that must pass between two non-forced syncBaseData runs.
         */
        const val REPEAT_REQUEST_MAX_TIME = 2000
        const val RETRY_COUNT = 3
        /**
         * Milliseconds a type must sit in the wait queue before runWaitRetryTask with the
         * wait-time check will run it.
         */
        const val WAIT_RETRY_CHECK_TIME = 60 * 1000

        /**
         * Single shared manager, created on first access under a lock so concurrent first callers
         * get the same object.
         */
        val INSTANCE: SyncDataManager by lazy (mode = LazyThreadSafetyMode.SYNCHRONIZED) { SyncDataManager() }

        const val KEY_SYNC_AUTO_RETRY = "key_sync_auto_retry"
        const val KEY_SYNC_NET_RE_CONNECT_DATA = "key_sync_net_re_connect_data"
    }


    /**
     * Time of the last netConnectOK; it stays 0 until that call, so a socketConnectOK before any
     * network event always passes the 10 s check.
     */
    private var mNetConnectTime = 0L
    /**
     * Start time of the last non-throttled syncBaseData, set for forced runs too.
     */
    private var mSyncBaseDataTime = 0L
    private val mSyncGroupMember by lazy { SyncGroupMember() }
    private val mSyncContact by lazy { SyncContact() }
    private val mSyncGroup by lazy { SyncGroup() }
    private val mSyncContactConfig by lazy { SyncContactConfig() }
    private val mSyncChatSession by lazy { SyncChatSession() }
    private val mSyncDownloadMemos by lazy { SyncDownLoadMemos() }
    /**
     * Not private because the upload syncer may be driven from outside; runRetryTask also uses it
     * for UPLOAD_MEMO_STATUS.
     */
    val mSyncUploadMemos by lazy { SyncUpLoadMemos() }
    private val mSyncMemoTag by lazy { SyncMemoTag() }

    // 数据重试Task
    private val mAutoRetryTaskMap = mutableMapOf<SyncRetryApiEnum, Int>()
    /**
     * Holds types whose automatic retries ran out; each enum value appears at most once because
     * addWaitRetryTask skips duplicates.
     */
    private val mWaitRetryTaskQueue = LinkedBlockingQueue<SyncRetryApiEnum>()




    /**
     * Delegates to the shared chat session syncer, so it reflects only mSyncChatSession, not
     * syncers made by syncChatSessionByOrgId.
     */
    fun isShowSessionLoading(): Boolean {
        return mSyncChatSession.isShowSessionLoading()
    }

    fun syncAllGroupMember(isForceSync: Boolean = false, source: String? = null) {
        Logger.log(TAG, "syncAllGroupMember isForceSync:$isForceSync source:$source")
        if (isForceSync) {
            removeRetryTask(SyncRetryApiEnum.SYNC_GROUP_MEMBER)
            // Retry state is cleared before the forced sync so a still-pending delayed retry finds
            // no map entry and skips its run.
            mSyncGroupMember.forceSyncData()
        } else {
            mSyncGroupMember.syncData()
        }
    }

    /**
     * Syncs a single group's members and never touches retry state.
     */
    fun syncGroupMember(groupId: String?) {
        Logger.log(TAG, "syncGroupMember groupId:$groupId")
        mSyncGroupMember.syncGroupMember(groupId)
    }

    fun syncContact(isForceSync: Boolean = false) {
        Logger.log(TAG, "syncContacts isForceSync:$isForceSync")
        if (isForceSync) {
            removeRetryTask(SyncRetryApiEnum.SYNC_CONTACT)
            mSyncContact.forceSyncData()
        } else {
            mSyncContact.syncData()
        }
    }

    fun syncContactConfig(isForceSync: Boolean = false) {
        Logger.log(TAG, "syncContactSet isForceSync:$isForceSync")
        if (isForceSync) {
            removeRetryTask(SyncRetryApiEnum.SYNC_CONTACT_CONFIG)
            mSyncContactConfig.forceSyncData()
        } else {
            mSyncContactConfig.syncData()
        }
    }

    fun syncGroup(isForceSync: Boolean = false) {
        Logger.log(TAG, "syncGroup isForceSync:$isForceSync")
        if (isForceSync) {
            removeRetryTask(SyncRetryApiEnum.SYNC_GROUP)
            mSyncGroup.forceSyncData()
        } else {
            mSyncGroup.syncData()
        }
    }

    /**
     * 同步base数据 通讯录 群组
     */
    fun syncBaseData(isForceSync: Boolean = false, source: String? = null) {
        // Throttles non-forced calls: a call 1500 ms after the previous run is ignored, one 2000
        // ms after runs; forced calls always pass and restart the window.
        if (isForceSync || System.currentTimeMillis() - mSyncBaseDataTime >= REPEAT_REQUEST_MAX_TIME) {
            mSyncBaseDataTime = System.currentTimeMillis()
            Logger.log(TAG, "syncBaseData isForceSync:$isForceSync source:$source")
            if (isForceSync) {
                // A forced base sync always refreshes both contacts and groups, with their retry
                // state cleared.
                syncContact(true)
                syncGroup(true)
            } else {
                val contactTime = System.currentTimeMillis()
                // Reads the setting under contact_background_time; any non-empty value, including
                // the default "0", leads to checkClearContactUpdateTime below.
                val group_background_time = DBManager.getSetting("contact_background_time", "0")
                val group_last_update_time = DBManager.getSetting("group_background_time", "0")

                // 重置updatetime字段
                if (!group_background_time.isNullOrEmpty()) {
                    mSyncContact.checkClearContactUpdateTime()
                }

                syncContact()
                // Groups are synced only when the stored group_background_time value is more than
                // 300000 ms older than now; with the default "0" this always holds, so a fresh
                // install syncs groups.
                if (contactTime - group_last_update_time.toLong() > 300000) {
                    syncGroup()
                }
            }
        }
    }

    fun syncChatSession(isForceSync: Boolean = false, source: String? = null, sourceSceneEnum: SceneEnum? = null, block: () -> Unit = {}) {
        Logger.log(TAG, "MySyncChatSession isForceSync:$isForceSync source:$source")
        // The lite sync is started on every call, forced or not, before the session sync.
        SyncLiteManager.INSTANCE.syncLite()

        // Scene and extension params are set on the shared syncer before the sync starts so the
        // request can use them.
        mSyncChatSession.setSourceSceneEnum(sourceSceneEnum)
        val params = mutableMapOf<String, Any>()

        mSyncChatSession.putExtendParam(params)

        if (isForceSync) {
            removeRetryTask(SyncRetryApiEnum.SYNC_CHAT_SESSION)
            mSyncChatSession.forceSyncData(params)
        } else {
            mSyncChatSession.syncData(extend = params)
        }

        // The completion callback is registered after the sync call and replaces any earlier one
        // on the shared syncer.
        mSyncChatSession.setOnOnceCompleteListener(block)
    }

    fun syncChatSessionByOrgId(orgId: String?, block: (String) -> Unit = {}) {
        Logger.log(TAG, "syncChatSessionByOrgId orgId:$orgId")
        // A null or empty org id returns without running block.
        if (orgId.isNullOrEmpty()) {
            return
        }

        // A new syncer is built per call, so this sync shares neither state nor listeners with
        // mSyncChatSession.
        val syncChatSession = SyncChatSession(orgId, false)
        syncChatSession.syncData()
        syncChatSession.setOnCompleteListener {
            block(orgId)
        }
    }

    fun netConnectOK() {
        Logger.log(TAG, "netConnectOK")
        // Recorded so socketConnectOK can skip a second sync right after a network connect.
        mNetConnectTime = System.currentTimeMillis()
        netConnectSyncData("netConnectOK")
    }

    fun socketConnectOK() {
        Logger.log(TAG, "socketConnectOK")
        // Example: a socket connect 4 s after netConnectOK starts nothing; one 12 s after starts a
        // global sync.
        if (System.currentTimeMillis() - mNetConnectTime > 10 * 1000) {
            netConnectSyncData("socketConnectOK")
        }
    }

    // -------------------- base sync begin --------------------
    fun syncMemoTags(isForceSync: Boolean = false) {
        Logger.log(TAG, "syncMemoStatus isForceSync:$isForceSync")
        if (isForceSync) {
            removeRetryTask(SyncRetryApiEnum.SYNC_MEMO_TAG_STATUS)
            mSyncMemoTag.forceSyncData()
        } else {
            mSyncMemoTag.syncData()
        }
    }

    fun syncDownloadMemos(isForceSync: Boolean = false) {
        Logger.log(TAG, "syncMemoStatus isForceSync:$isForceSync")
        if (isForceSync) {
            removeRetryTask(SyncRetryApiEnum.SYNC_DOWNLOAD_MEMO_STATUS)
            mSyncDownloadMemos.forceSyncData()
        } else {
            mSyncDownloadMemos.syncData()
        }
    }

    private fun netConnectSyncData(source: String) {
        // Without an access token no sync is started on connect.
        if (!AccountManager.instance.hasAccessToken()) {
            return
        }

        Logger.log(TAG, "netConnectSyncData source:$source")
        // Syncs are not triggered by a connect in the first 5 s after App.launchTime.
        if (System.currentTimeMillis() - App.launchTime > 5 * 1000) {
            SyncTrigger.startTasks(true, "NetConnect")
        }
    }
    // -------------------- base sync end --------------------

    // -------------------- retry task begin --------------------

    /**
     * 根据结果添加自动重试任务
     * @return 是否添加任务
     */
    fun checkAddAutoRetryTask(task: SyncRetryApiEnum): Boolean {
        // When the network check fails, both retry stages for this type are cleared and nothing is
        // scheduled.
        if (!isCheckNetworkToast(false)) {
            // 网络检测没通过 不在添加重试任务
            removeRetryTask(task)
            return false
        }
        // The map value is the retry budget left; a missing entry means this is the first failure.
        var curCount: Int? = mAutoRetryTaskMap[task]
        var isRetryTask: Boolean
        // First failure: budget set to RETRY_COUNT (3) and a retry is scheduled. Later failures
        // count 3→2, 2→1, then 1→0, which stops, so three automatic retries run before the type
        // moves to the wait queue.
        if (curCount == null) {
            isRetryTask = true
            mAutoRetryTaskMap[task] = RETRY_COUNT
        } else {
            curCount--
            isRetryTask = curCount > 0
            if (isRetryTask) mAutoRetryTaskMap[task] = curCount
        }

        Logger.log(TAG, "checkAddAutoRetryTask $task retryCount:$curCount isRetryTask:$isRetryTask")
        if (isRetryTask) {

            // The key is per type, and the callback runs the retry only if the type is still in
            // the map, so removeRetryTask or clearAllRetryTask before it fires cancels the run.
            SharedPrefs.postDelayed("${KEY_SYNC_AUTO_RETRY}_${task.typeCode}", 2L, {}, {
                if (mAutoRetryTaskMap.containsKey(task)) {
                    runRetryTask(task)
                }
            })
            return true
        } else {
            SharedPrefs.remove("${KEY_SYNC_AUTO_RETRY}_${task.typeCode}")
        }

        // Out of retries: the budget entry is dropped so a later failure starts again at 3, and
        // the type waits for a manual drain.
        mAutoRetryTaskMap.remove(task)
        addWaitRetryTask(task)
        return false
    }

    private fun addWaitRetryTask(retryTypeApi: SyncRetryApiEnum) {
        if (!isCheckNetworkToast(false)) {
            return
        }

        if (mWaitRetryTaskQueue.contains(retryTypeApi)) {
            return
        }

        Logger.log(TAG, "addWaitRetryTask:$retryTypeApi")
        // The timestamp is stored on the enum constant itself, so it is shared process-wide and
        // reset each time the type enters the queue.
        retryTypeApi.startWaitRetryTime = System.currentTimeMillis()
        mWaitRetryTaskQueue.add(retryTypeApi)
    }

    fun removeRetryTask(task: SyncRetryApiEnum) {
        removeAutoRetryTask(task)
        removeWaitRetryTask(task)
    }

    fun removeAutoRetryTask(task: SyncRetryApiEnum) {
        if (mAutoRetryTaskMap.containsKey(task)) {
            Logger.log(TAG, "removeAutoRetryTask:$task")
            mAutoRetryTaskMap.remove(task)
        }
    }

    private fun removeWaitRetryTask(retryTypeApi: SyncRetryApiEnum) {
        if (mWaitRetryTaskQueue.contains(retryTypeApi)) {
            mWaitRetryTaskQueue.remove(retryTypeApi)
            Logger.log(TAG, "removeWaitRetryTask:$retryTypeApi")
        }
    }

    /**
     * With isCheckWaitTime false every queued type runs; with true, a type queued 30 s ago is
     * skipped and one queued 61 s ago runs.
     */
    fun runWaitRetryTask(isCheckWaitTime: Boolean = false) {
        if (mWaitRetryTaskQueue.isNotEmpty() && isCheckNetworkToast(false)) {
            Logger.log(TAG, "runWaitRetryTask:${mWaitRetryTaskQueue.size} isCheckWaitTime:$isCheckWaitTime ")
            // Run types are collected and removed after the loop so the queue is not changed while
            // it is iterated; skipped types stay queued.
            val runAfterClearTask = mutableListOf<SyncRetryApiEnum>()
            val currentTime = System.currentTimeMillis()
            mWaitRetryTaskQueue.forEach {
                if (isCheckWaitTime && currentTime - it.startWaitRetryTime <= WAIT_RETRY_CHECK_TIME) {
                    return@forEach
                }

                // Retries use non-forced syncs, so they do not clear the retry state that tracks
                // them.
                runRetryTask(it)
                runAfterClearTask.add(it)
            }

            if (runAfterClearTask.isNotEmpty()) {
                mWaitRetryTaskQueue.removeAll(runAfterClearTask.toList())
            }
        }
    }

    /**
     * Runs one queued type right away, removing it from the queue first; nothing happens if it is
     * not queued or the network check fails.
     */
    fun checkRunWaitRetryTask(task: SyncRetryApiEnum) {
        if (mWaitRetryTaskQueue.isNotEmpty() && mWaitRetryTaskQueue.contains(task) && isCheckNetworkToast(false)) {

            val waitTask = mWaitRetryTaskQueue.find { it == task }
            if (waitTask != null) {
                Logger.log(TAG, "runWaitRetryTask task:$task")
                mWaitRetryTaskQueue.remove(waitTask)
                runRetryTask(task)
            }
        }
    }

    private fun runRetryTask(retryTypeApi: SyncRetryApiEnum) {
        // On a failed network check the type's retry state is dropped instead of kept for later.
        if (!isCheckNetworkToast(false)) {
            // 网络检测没通过 不在添加重试任务
            removeRetryTask(retryTypeApi)
            return
        }

        Logger.log(TAG, "runRetryTask:$retryTypeApi")
        when (retryTypeApi) {
            SyncRetryApiEnum.SYNC_GROUP_MEMBER -> {
                syncAllGroupMember(source = "runRetryTask")
            }
            SyncRetryApiEnum.SYNC_GROUP -> {
                syncGroup()
            }
            SyncRetryApiEnum.SYNC_CONTACT -> {
                syncContact()
            }
            SyncRetryApiEnum.SYNC_CHAT_SESSION -> {
                syncChatSession(source = "runRetryTask")
            }
            SyncRetryApiEnum.SYNC_DOWNLOAD_MEMO_STATUS -> {
                syncDownloadMemos()
            }
            SyncRetryApiEnum.SYNC_MEMO_TAG_STATUS -> {
                syncMemoTags()
            }
            SyncRetryApiEnum.SYNC_CONTACT_CONFIG -> {
                syncContactConfig()
            }
            SyncRetryApiEnum.UPLOAD_MEMO_STATUS -> {
                mSyncUploadMemos.syncData()
            }
        }
    }
    // -------------------- retry task end --------------------


    // -------------------- clear task begin --------------------
    fun netConnectFail() {
        Logger.log(TAG, "netConnectFail")
        // A lost connection discards all pending retry, API, download, translation and
        // chat-message tasks.
        clearGlobalAllTask()
    }

    fun appForeground(isColdStart: Boolean) {
        if (!isCheckNetworkToast(false)) {
            return
        }
        // Starts the global sync tasks only when the network check passes; isColdStart is passed
        // through to SyncTrigger.
        SyncTrigger.startTasks(isColdStart, "appForeground")
    }

    /**
     * 清理所有的task
     */
    fun clearGlobalAllTask() {
        // Retry state is cleared first, so retry callbacks still pending find no map entry and do
        // not run.
        clearAllRetryTask()
        ApiOftenTaskManager.instance.removeAllTask()
        DownloadTaskManager.INSTANCE.clearAllTask()
        TranslationTaskManager.INSTANCE.clearAll()
        SyncChatMsgTaskManager.INSTANCE.clearAllTask()
    }

    /**
     * 清理所有重试Task
     */
    private fun clearAllRetryTask() {
        Logger.log(TAG, "clearAllRetryTask")
        mAutoRetryTaskMap.clear()
        mWaitRetryTaskQueue.clear()
    }
    // -------------------- clear task end --------------------

}
