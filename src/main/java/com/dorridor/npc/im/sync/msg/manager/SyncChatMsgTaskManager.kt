/*
 * Schedules per-session chat message sync from one shared instance, using three collections: a run
 * queue of SyncChatMsgTask limited by RUN_TASK_MAX_COUNT, a wait map of parked session ids with
 * their task arguments, and a bounded retry queue for tasks handed back through addWaitRunTask.
 * addTask either starts a task or parks the session; the foreground chat and third AI channels go
 * through addHeightTask, which starts at once past the limit. Each run-queue removal ends in
 * checkTaskQueue. It first promotes parked sessions, then retries failed tasks that have waited
 * long enough, then, when nothing is pending, scans the database for sessions whose message update
 * time is newer than their synced time. Read-status, emoji and group-poll side syncs are kept one
 * per session in their own maps. loadDataByTime pages history from the server into the database,
 * with a per-session guard against overlapping loads.
 */
package com.dorridor.npc.im.sync.msg.manager

import android.util.ArrayMap
import analytics.Analytics
import androidx.collection.ArraySet
import com.tamsiree.rxkit.RxTimeTool
import com.dorridor.npc.App
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isProWelranex
import com.dorridor.npc.im.module.ChatMsgModule
import com.dorridor.npc.im.sync.msg.SyncChatMsgTask
import com.dorridor.npc.im.sync.msg.SyncEmojiCommon
import com.dorridor.npc.im.sync.msg.SyncGroupPoll
import com.dorridor.npc.im.sync.msg.SyncMsgReadStatus
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SyncChatMsgTaskManager {
    /**
     * Setting this always empties mExitChatRoomMap, so exit times recorded by exitChatRoom only
     * last until the next start time is set.
     */
    var mSyncSessionStartTime = 0L
        set(value) {
            field = value
            mExitChatRoomMap.clear()
        }
    /**
     * Only the presence of a key is checked (addWaitTask, isWaitTask, checkTaskQueue); the stored
     * parking time is never read back here.
     */
    private val mWaitTaskMap = ArrayMap<String, Long>()//等待任务
    /**
     * Kept in step with mWaitTaskMap: addWaitTask writes both, removeWaitTask and clearAllTask
     * clear both, and checkTaskQueue falls back to default arguments when no entry exists.
     */
    private val mWaitTaskArgsMap = ArrayMap<String, Triple<Boolean, Int, Boolean>>()//等待任务的isColumn、channelType、isCompensate
    /**
     * addTask, runWaitRetryTask and checkTaskQueue only append while the size is below
     * RUN_TASK_MAX_COUNT, but addHeightTask appends without that check, so the queue can grow past
     * the limit.
     */
    private val mRunTaskQueue = ArrayDeque<SyncChatMsgTask>()//执行任务
    /**
     * Capped at WAIT_RETRY_MAX_COUNT by addWaitRunTask; each task carries the startWaitRetryTime
     * used to decide when it is due again.
     */
    private val mWaitRetryTaskQueue = ArrayDeque<SyncChatMsgTask>()//等待重试

    /**
     * Session id mapped to the start time of its loadDataByTime call; the entry is removed when
     * that load reports back.
     */
    private val mLoadDataByTimeList = ArrayMap<String, Long>()
    /**
     * In this map and the two below, an entry blocks a second side-sync task for the same session
     * until the matching remove method drops it.
     */
    private val mSyncReadStatusTaskMap = ArrayMap<String, SyncMsgReadStatus>()
    private val mSyncEmojiCommonTaskMap = ArrayMap<String, SyncEmojiCommon>()
    private val mSyncGroupPollTaskMap = ArrayMap<String, SyncGroupPoll>()
    /**
     * Handle to the latest checkSyncChatMsg scan; a new scan cancels the previous one before
     * launching.
     */
    private var mSyncChatMsgJob: Job? = null

    interface SyncListener {
        fun onResult(sessionId: String?, success: Boolean, successCount: Int = 0)
    }

    /**
     * Collections.synchronizedSet locks single add, remove and contains calls; iterating the set
     * still needs a synchronized block on it.
     */
    val syncListenerList: MutableSet<SyncListener> = Collections.synchronizedSet(ArraySet<SyncListener>())
    /**
     * Session id mapped to the time exitChatRoom recorded for it.
     */
    var mExitChatRoomMap = mutableMapOf<String, Long>()

    private fun addSyncEmojiCommonTask(sessionId: String, sessionType: Int) {
        if (mSyncEmojiCommonTaskMap.containsKey(sessionId)) {
            Logger.info(TAG, "addSyncEmojiCommonTask sessionId:$sessionId 已存在任务")
            return
        }
        val task = SyncEmojiCommon(
            sessionId, sessionType
        )
        mSyncEmojiCommonTaskMap[sessionId] = task
        task.syncData()
        Logger.info(TAG, "addSyncEmojiCommonTask sessionId:$sessionId add task")
    }

    fun addSyncListener(syncListener: SyncListener) {
        if (!syncListenerList.contains(syncListener)) {
            syncListenerList.add(syncListener)
        }
    }

    fun removeSyncEmojiCommonTask(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) return
        mSyncEmojiCommonTaskMap.remove(sessionId)
    }

    private fun addSyncMsgReadStatusTask(sessionId: String, sessionType: Int) {
        if (mSyncReadStatusTaskMap.containsKey(sessionId)) {
            Logger.info(TAG, "addSyncMsgReadStatusTask sessionId:$sessionId 已存在任务")
            return
        }
        val task = SyncMsgReadStatus(
            sessionId, sessionType
        )
        mSyncReadStatusTaskMap[sessionId] = task
        task.syncData()
        Logger.info(TAG, "addSyncMsgReadStatusTask sessionId:$sessionId add task")
    }

    fun addSyncGroupPollTask(sessionId: String, sessionType: Int) {
        if (mSyncGroupPollTaskMap.containsKey(sessionId)) {
            Logger.info(TAG, "addSyncGroupPollTask sessionId:$sessionId 已存在任务")
            return
        }
        val task = SyncGroupPoll(
            sessionId, sessionType
        )
        mSyncGroupPollTaskMap[sessionId] = task
        task.syncData()
        Logger.info(TAG, "addSyncGroupPollTask sessionId:$sessionId add task")
    }

    /**
     * Starts read-status and emoji syncs for any session type, plus a group-poll sync when
     * sessionType is the group chat code; each one is skipped if that session already has one.
     */
    fun addSyncOtherMsgTask(sessionId: String?, sessionType: Int?) {
        if (sessionId.isNullOrEmpty() || sessionType == null) return
        // Nothing starts when isCheckNetworkToast(false) returns false.
        if (!isCheckNetworkToast(false)) return
        addSyncMsgReadStatusTask(sessionId, sessionType)
        addSyncEmojiCommonTask(sessionId, sessionType)
        if (sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
            addSyncGroupPollTask(sessionId, sessionType)
        }

    }


    fun removeSyncMsgReadStatusTask(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) return
        mSyncReadStatusTaskMap.remove(sessionId)
    }

    fun removeSyncGroupPollTask(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) return
        mSyncGroupPollTaskMap.remove(sessionId)
    }

    fun removeSyncListener(syncListener: SyncListener) {
        if (syncListenerList.contains(syncListener)) {
            syncListenerList.remove(syncListener)
        }
    }


    companion object {
        const val TAG: String = "SyncChatMsgTaskManager"
        /**
         * This is the concurrent run limit: 2 when isProWelranex() holds, otherwise 1. It is set
         * when the companion object is first loaded.
         */
        var RUN_TASK_MAX_COUNT = if (isProWelranex()) 2 else 1
        /**
         * Limit for parked sessions; checkSyncChatMsg also uses it to size how many scanned
         * sessions it feeds in.
         */
        const val MAX_WAIT_COUNT = 100
        /**
         * 60,000 ms: a retry task becomes due once it has waited longer than this.
         */
        const val WAIT_RETRY_CHECK_TIME = 1000 * 60
        /**
         * Once the retry queue holds this many tasks, addWaitRunTask drops further failed tasks
         * instead of keeping them.
         */
        const val WAIT_RETRY_MAX_COUNT = 10

        const val PAGESIZE = 200//分页大小

        /**
         * One shared manager for the process, created on first access under a lock.
         */
        val INSTANCE: SyncChatMsgTaskManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SyncChatMsgTaskManager()
        }
    }

    /**
     * channelType defaults to TANKA, and both flags default to false.
     */
    fun addTask(
        sessionId: String?,
        channelType: Int = ChannelTypeEnum.TANKA.type,
        isCompensate: Boolean = false,
        isColumn: Boolean = false
    ) {
        if (sessionId.isNullOrEmpty()) return
        if (!isCheckNetworkToast(false)) return
        // The open chat and third AI channels skip the run limit and the wait map and start at
        // once.
        if (ChatMsgModule.INSTANCE.isChatDetailForegroundSession(sessionId) || ChannelTypeEnum.isThirdAi(
                channelType
            )
        ) {
            addHeightTask(sessionId, channelType = channelType, isCompensate = isCompensate)
            Logger.info(
                TAG,
                "addHeightTask sessionId:$sessionId runTask:${mRunTaskQueue.size} waitTask:${mWaitTaskMap.size} isCompensate:$isCompensate"
            )
            return
        }
        // When the session is already running, this also falls to the else branch, so the session
        // is parked and runs again after the current task.
        if (mRunTaskQueue.size < RUN_TASK_MAX_COUNT && mRunTaskQueue.firstOrNull { it.mSessionId == sessionId } == null) {//如果正在执行的任务少于最大数量才执行任务，否则添加到等待列表
            // Clears any parked, retry or running entry for this session. removeRunTask then calls
            // checkTaskQueue, which can promote other parked sessions into free slots; that is why
            // the size is checked again below.
            removeAllTask(sessionId)
            if (mRunTaskQueue.size >= RUN_TASK_MAX_COUNT) {
                addWaitTask(sessionId, isColumn, channelType, isCompensate)
                return
            }
            val task = SyncChatMsgTask(sessionId, isColumn, channelType, isCompensate)
            mRunTaskQueue.add(task)
            task.syncData()
            Logger.info(
                TAG,
                "addRunTask sessionId:$sessionId runTask:${mRunTaskQueue.size} waitTask:${mWaitTaskMap.size} isCompensate:$isCompensate"
            )
        } else {
            addWaitTask(sessionId, isColumn, channelType, isCompensate)
            Logger.info(
                TAG,
                "addWaitTask sessionId:$sessionId runTask:${mRunTaskQueue.size} waitTask:${mWaitTaskMap.size} isCompensate:$isCompensate"
            )
        }
    }

    /**
     * Wait entries are dropped first so that the checkTaskQueue call inside removeRunTask cannot
     * promote this same session again.
     */
    private fun removeAllTask(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) return
        Logger.info(TAG, "removeAllTask sessionId:$sessionId")
        removeWaitTask(sessionId)
        removeWaitRetryTask(sessionId)
        removeRunTask(sessionId)
    }

    private fun removeWaitTask(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) return
        mWaitTaskMap.remove(sessionId)
        mWaitTaskArgsMap.remove(sessionId)
    }

    private fun removeWaitRetryTask(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) return
        val task = mWaitRetryTaskQueue.firstOrNull { it.mSessionId == sessionId }
        if (task != null) {
            mWaitRetryTaskQueue.remove(task)
            Logger.info(TAG, "removeWaitRetryTask:$sessionId")
        }
    }

    private fun removeWaitRetryTask(task: SyncChatMsgTask) {
        if (mWaitRetryTaskQueue.contains(task)) {
            mWaitRetryTaskQueue.remove(task)
            Logger.info(TAG, "removeWaitRetryTask:$task")
        }
    }

    /**
     * Stops and removes the first running task for the session, if any. It then always calls
     * checkTaskQueue so the freed slot can be refilled.
     */
    fun removeRunTask(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) return
        mRunTaskQueue.firstOrNull { it.mSessionId == sessionId }?.let {
            it.stopSync()
            mRunTaskQueue.remove(it)
        }
        checkTaskQueue()
    }


    /**
     * Passes false, so every queued retry task is due now, whatever its wait time.
     */
    fun appForeground() {
        Logger.info(TAG, "appForeground")
        runWaitRetryTask()
    }

    /**
     * True only when App.chatInfoData is set, App.isNewInstall holds, the open chat's task type is
     * not a system type, and this session is not the open chat's relatedId. Otherwise tasks for
     * other sessions keep running.
     */
    fun isNeedPausedTask(sessionId: String?): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        if (App.chatInfoData != null) {
            if (App.isNewInstall && !TaskTypeEnum.isSystem(App.chatInfoData?.taskTypeEnum?.taskTypeCode) && sessionId != App.chatInfoData?.relatedId) {
                return true
            }
        }
        return false
    }

    /**
     * Returns true when at least one retry task was taken out of the retry queue, whether it
     * started or was parked. It returns false for an empty queue, when isCheckNetworkToast(false)
     * is false, or when nothing is due yet.
     */
    fun runWaitRetryTask(isCheckWaitTime: Boolean = false): Boolean {
        if (mWaitRetryTaskQueue.isNullOrEmpty() || !isCheckNetworkToast(false)) return false
        val retryList = mutableListOf<SyncChatMsgTask>()
        val timeMillis = System.currentTimeMillis()//当前时间
        mWaitRetryTaskQueue.forEach {
            //1分钟检查一次等待重试的网络请求
            if (!isCheckWaitTime || timeMillis - it.startWaitRetryTime > WAIT_RETRY_CHECK_TIME) {//延迟时间到了或者是手动触发
                retryList.add(it)
            }
        }
        Logger.info(TAG, "runWaitRetryTask:${retryList.size} isCheckWaitTime:$isCheckWaitTime ")
        if (retryList.isNotEmpty()) {
            val runTaskList = mutableListOf<SyncChatMsgTask>()
            runTaskList.addAll(retryList)
            // Due tasks leave the retry queue before they are started or parked, so each one is
            // handled at most once per call.
            mWaitRetryTaskQueue.removeAll(retryList.toSet())

            runTaskList.forEach { task: SyncChatMsgTask ->
                if (mRunTaskQueue.size < RUN_TASK_MAX_COUNT && mRunTaskQueue.firstOrNull { it.mSessionId == task.mSessionId } == null) {//如果正在执行的任务少于最大数量才执行任务，否则添加到等待列表
                    mRunTaskQueue.add(task)
                    task.syncData()
                } else {
                    // The task object is dropped; the wait map keeps its flags and channel type.
                    addWaitTask(task.mSessionId, task.isColumn, task.channelType, task.isCompensate)
                }
            }
            return true
        }
        return false
    }

    /**
     * Stops the task, stamps its wait start and keeps it for retry, unless the task is already
     * queued or the retry queue is full. In every case the session's wait entry and the task's run
     * slot are released, and the queue is refilled.
     */
    fun addWaitRunTask(task: SyncChatMsgTask) {
        if (!mWaitRetryTaskQueue.contains(task) && mWaitRetryTaskQueue.size < WAIT_RETRY_MAX_COUNT) {
            task.stopSync()
            task.startWaitRetryTime = System.currentTimeMillis()
            mWaitRetryTaskQueue.add(task)
        }
        removeWaitTask(task.mSessionId)
        mRunTaskQueue.remove(task)
        checkTaskQueue()
    }

    /**
     * Drops every parked, running, retrying and in-flight-load entry at once; the side-sync maps
     * and mExitChatRoomMap are left as they are.
     */
    fun netConnectFail() {
        Logger.info(TAG, "netConnectFail")
        clearAllTask()
    }

    /**
     * A session that is already parked keeps its first arguments; a later call with other flags
     * does not replace them.
     */
    private fun addWaitTask(sessionId: String?, isColumn: Boolean, channelType: Int, isCompensate: Boolean) {
        if (sessionId.isNullOrEmpty()) return
        val taskTime = mWaitTaskMap.get(sessionId)
        if (taskTime != null) return//已经有会话
        // Once the map holds more than MAX_WAIT_COUNT entries, new sessions are only logged and
        // dropped.
        if (mWaitTaskMap.size > MAX_WAIT_COUNT) {
            Logger.info(TAG, "addWaitTask 等待队列已满")
            return
        }
        mWaitTaskMap[sessionId] = System.currentTimeMillis()
        mWaitTaskArgsMap[sessionId] = Triple(isColumn, channelType, isCompensate)
    }


    /**
     * First calls forceSyncData on running tasks that are paused but no longer meet
     * isNeedPausedTask. It then fills free slots from the wait map. When the wait map ends up
     * empty, it tries the due retry tasks, and only if none was taken does it start a database
     * scan.
     */
    fun checkTaskQueue() {
        // 重启不再需要暂停的任务
        mRunTaskQueue.filter { it.isPauseTask() && !isNeedPausedTask(it.mSessionId) }
            .toList().forEach {
                Logger.info(TAG, "checkTaskQueue 暂停的任务重启 sessionId:${it.mSessionId}")
                it.forceSyncData()
            }
        if (mRunTaskQueue.size < RUN_TASK_MAX_COUNT) {//继续同步消息
            while (mWaitTaskMap.keys.isNotEmpty() && mRunTaskQueue.size < RUN_TASK_MAX_COUNT) {
                // android.util.ArrayMap keeps keys ordered by hash code, so the session taken here
                // is the one with the lowest hash, not the one parked earliest.
                var sessionId: String? = mWaitTaskMap.keys.firstOrNull()
                if (isNeedPausedTask(sessionId)) {
                    Logger.info(
                        TAG,
                        "checkTaskQueue PausedTask :${mRunTaskQueue.size} mWaitTaskMap:${mWaitTaskMap.size}"
                    )
                    // Returns from the whole method, so while the picked session must stay paused,
                    // no parked session is promoted and neither the retry step nor the scan runs.
                    return
                }
                if (sessionId.isNullOrEmpty()) {
                    mWaitTaskMap.remove(sessionId)
                    continue
                }
                mWaitTaskMap.remove(sessionId)
                // The task is built with the column flag, channel type and compensate flag it was
                // parked with.
                val (isColumn, channelType, isCompensate) =
                    mWaitTaskArgsMap.remove(sessionId) ?: Triple(false, ChannelTypeEnum.TANKA.type, false)
                val task = SyncChatMsgTask(sessionId, isColumn, channelType, isCompensate)
                mRunTaskQueue.add(task)
                task.syncData()
                Logger.info(TAG, "checkTaskQueue addTask:$sessionId")
            }
            Logger.info(
                TAG,
                "checkTaskQueue :${mRunTaskQueue.size} mWaitTaskMap:${mWaitTaskMap.size}"
            )
            // The retry check runs only when the wait map is empty, because && stops at the first
            // false.
            if (mWaitTaskMap.keys.isNullOrEmpty() && !runWaitRetryTask(true)) checkSyncChatMsg()
        }
    }

    /**
     * The session list is read on Dispatchers.IO by the flow below and collected on Main, so
     * addTask and the queue reads here run on the main thread.
     */
    fun checkSyncChatMsg() {
        mSyncChatMsgJob?.cancel()
        mSyncChatMsgJob = null
        mSyncChatMsgJob = CoroutineScope(Dispatchers.Main).launch {
            getSyncChatMsgSessionIdsFlow().collect { sessionIds ->
                Logger.info(TAG, "sessionIds:$sessionIds")
                // Sessions already running or parked are skipped so the scan does not queue them
                // twice.
                val filterSessionIds = sessionIds?.filter { !isRunTask(it) && !isWaitTask(it) }
                val count = filterSessionIds?.size
                Logger.info(
                    TAG,
                    "checkSyncChatMsg 需要同步房间数 count:${count} runTask:${mRunTaskQueue.size} waitTask:${mWaitTaskMap.size}"
                )
                if (filterSessionIds?.isNotEmpty() == true) {
                    // For example, with 95 sessions parked, only the first 5 filtered ids are
                    // passed to addTask. Each one may still start at once rather than being
                    // parked.
                    val waitMaxCount = MAX_WAIT_COUNT - mWaitTaskMap.size
                    if (waitMaxCount > 0) {

                        filterSessionIds.take(waitMaxCount).forEach { sessionId ->
                            addTask(sessionId)
                        }
                    }
                }
            }
        }
    }

    /**
     * addTask sends this session to addHeightTask when ChatMsgModule reports it as the foreground
     * chat session.
     */
    fun checkSyncCurrentChatMsg() {
        if (App.chatInfoData != null && !App.chatInfoData?.relatedId.isNullOrEmpty()) addTask(App.chatInfoData?.relatedId)
    }

    /**
     * Reads third-party sessions for the channel on IO and selects those whose updateTime is newer
     * than the synced update time stored for them.
     */
    fun checkSyncThirdChatMsg(channelType: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val chatList = DBThirdPartChatManager.getDBThirdPartySessionsBySyncMsg(
                channelType
            ) ?: return@launch
            val syncSessionIds = mutableListOf<Pair<String?, Int>>()//需要消息的房间
            chatList.forEach {
                if (!it.sessionId.isNullOrEmpty()) {
                    val sessionSyncedUpdateTime =
                        SyncMsgKeyManager.getSyncedSessionUpdateTime(it.sessionId)
                    if (it.updateTime > sessionSyncedUpdateTime) {
                        Logger.info(
                            TAG,
                            "checkSyncThirdChatMsg ${it.sessionId} msgUpdateTime:${it.updateTime} sessionSyncedUpdateTime:${sessionSyncedUpdateTime}"
                        )
                        syncSessionIds.add(Pair(it.sessionId, it.channelType))
                    }
                }
            }

            // addTask is called back on Main, so the unsynchronized queues here are not touched
            // from the IO thread.
            CoroutineScope(Dispatchers.Main).launch {
                syncSessionIds.forEach {
                    addTask(it.first, it.second)
                }
            }
        }
    }

    /**
     * A one-value flow: the database read runs on Dispatchers.IO through flowOn, and the collector
     * receives the list on its own dispatcher.
     */
    private fun getSyncChatMsgSessionIdsFlow(): Flow<MutableList<String>?> = flow {
        emit(getSyncChatMsgSessionIds())
    }.flowOn(Dispatchers.IO)


    /**
     * Returns null when the database gives no session list. Otherwise it returns the ids of
     * sessions whose message update time is positive and newer than their stored synced time.
     */
    private fun getSyncChatMsgSessionIds(): MutableList<String>? {
        val chatList = DBManager.getDBSessionsBySyncMsg() ?: return null
        val syncSessionIds = mutableListOf<String>()//需要消息的房间
        val syncSessionUpdateTimeList = SyncMsgKeyManager.getSyncSessionUpdateTimeList()
        chatList.forEach {
            // The key saveSyncedSessionUpdateTime writes, e.g. "KEY_SESSION_SYNCED_UPDATE_TIME_s1" for
            // session "s1". When no stored entry matches, the synced time stays 0.
            val sessionSyncedUpdateTimeKey = SyncMsgKeyManager.KEY_SESSION_SYNCED_UPDATE_TIME + it.sessionId
            var sessionSyncedUpdateTime = 0L
            syncSessionUpdateTimeList?.firstOrNull {
                it.key == sessionSyncedUpdateTimeKey
            }?.value?.also {
                sessionSyncedUpdateTime = it.toLong()
            }
            // For example, msgUpdateTime 1500 against a stored 1200 selects the session, while
            // msgUpdateTime 0 never does, even with no stored entry. A null sessionId is added as
            // "", and addTask ignores it.
            if (it.msgUpdateTime > 0 && it.msgUpdateTime > sessionSyncedUpdateTime) {
                syncSessionIds.add(it.sessionId ?: "")
            }
        }
        Logger.info(
            TAG,
            "getSyncChatMsgSessionIds result-sessionIds:${syncSessionIds.size} sessions:${chatList.size} syncSessionUpdateTimeList:${syncSessionUpdateTimeList?.size}"
        )
        return syncSessionIds
    }

    /**
     * False when the session has no running task; otherwise the task decides.
     */
    fun isRunDownloadMsgTask(sessionId: String?): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        val task = mRunTaskQueue.firstOrNull { it.mSessionId == sessionId } ?: return false
        return task.isDownloadMsgTask()
    }

    fun isRunTask(sessionId: String?): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        for (task in mRunTaskQueue) {
            if (task.mSessionId == sessionId) return true
        }
        return false
    }

    fun isWaitTask(sessionId: String?): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        return mWaitTaskMap.containsKey(sessionId)
    }

    /**
     * True only while a loadDataByTime call for the session has not yet reported back.
     */
    fun isLoadingDataByTime(sessionId: String?): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        return mLoadDataByTimeList.containsKey(sessionId)
    }

    /**
     * block gets false for a null session or type, or when a load for the same session started
     * between 1 and 29,999 ms ago. It gets true right away when the time range is empty; otherwise
     * it gets the result of doLoadDataDown.
     */
    fun loadDataByTime(
        sessionId: String?,
        sessionType: Int?,
        channelType: Int? = null,
        beginTime: Long = 0L,
        endTime: Long = 0L,
        block: (Boolean) -> Unit
    ) {
        sessionId ?: run {
            block(false)
            return
        }
        sessionType ?: run {
            block(false)
            return
        }
        val lastLoadTime = mLoadDataByTimeList.get(sessionId) ?: 0L
        val currentTimeMillis = System.currentTimeMillis()
        // With no earlier entry, lastLoadTime is 0 and the difference falls far outside the
        // window. With a load started at 10,000 and a call at 25,000, the difference of 15,000 is
        // inside it, so the call is rejected.
        if (currentTimeMillis - lastLoadTime in 1L until 30000L) {
            //同步数据
            block(false)
            return
        }
        // An endTime of 0 means no upper bound, so this early success only happens when a bound is
        // given.
        if (endTime != 0L && beginTime >= endTime) {
            //同步消息，但是起始时间大于等于结束时间
            block(true)
            return
        }
        mLoadDataByTimeList[sessionId] = currentTimeMillis
        doLoadDataDown(sessionId, sessionType, channelType, beginTime, endTime) { result ->
            block(result)
            // Because the entry is removed once the load reports back, the 30 s window only
            // rejects calls made while an earlier load is still running.
            mLoadDataByTimeList.remove(sessionId)
        }
    }

    /**
     * Requests one page of history starting at beginTime and stores it through
     * DBManager.addOrUpdateMessages on IO. While pages come back full, it calls itself from the
     * last message's createTime, and block is called once, at the end of the chain.
     */
    internal fun doLoadDataDown(
        sessionId: String?,
        sessionType: Int?,
        channelType: Int?,
        beginTime: Long = 0L,
        endTime: Long = 0L,
        block: (Boolean) -> Unit
    ) {
        val map = LinkedHashMap<String, Any?>()
        map["dataId"] = sessionId
        map["type"] = sessionType
        map["dateTime"] = beginTime
        map["pageNum"] = 1
        map["pageSize"] = PAGESIZE
        map["sort"] = 1
        Logger.info(
            TAG,
            "doLoadDataDown sessionId:$sessionId beginTime:$beginTime endTime：$endTime"
        )
        ApiManager.INSTANCE.loadHistoryMsg(
            map,
            object : ApiCallback<JSONListRespBean>() {
                override fun onSuccess(data: JSONListRespBean) {
                    val content = data.data?.content
                    // An empty page ends the chain as a success.
                    if (content.isNullOrEmpty()) {
                        block(true)
                    } else {
                        CoroutineScope(Dispatchers.IO).launch {
                            DBManager.addOrUpdateMessages(content)
                            CoroutineScope(Dispatchers.Main).launch {
                                val timeOfLastMessage =
                                    content.last().checkValue(
                                        "createTime",
                                        Long::class.java
                                    ) ?: 0L
                                Logger.info(
                                    TAG,
                                    "doLoadDataDown onSuccess:${content?.size} sessionId:$sessionId beginTime:$beginTime timeOfLastMessage:$timeOfLastMessage"
                                )

                                // With endTime 5000 and a full page of 200 whose last createTime
                                // is 4000, the next page starts at 4000. A page of 150, or a last
                                // time at or past endTime, ends the chain with true.
                                if (content?.size!! >= PAGESIZE && (endTime == 0L || timeOfLastMessage < endTime)) {//注意check结果
                                    doLoadDataDown(
                                        sessionId,
                                        sessionType,
                                        channelType,
                                        timeOfLastMessage,
                                        endTime,
                                        block
                                    )
                                } else {
                                    block(true)
                                }
                            }
                        }

                    }
                }

                // Any failed page ends the whole chain with false; pages already stored stay in
                // the database.
                override fun onFailed(e: Throwable) {
                    block(false)
                }
            }.apply { mIsShowToastMsg = false },
            async = false,
            channelTypeEnum = ChannelTypeEnum.getChannelType(channelType)
        )
    }

    /**
     * Clears the scheduling collections only; the side-sync task maps, listeners, mExitChatRoomMap
     * and mSyncChatMsgJob are not touched.
     */
    fun clearAllTask() {
        mWaitTaskMap.clear()
        mWaitTaskArgsMap.clear()
        mRunTaskQueue.clear()
        mWaitRetryTaskQueue.clear()
        mLoadDataByTimeList.clear()

    }

    /**
     * A null session id records nothing; a repeated exit replaces the earlier time.
     */
    fun exitChatRoom(sessionId: String?) {
        mExitChatRoomMap[sessionId ?: return] =
            RxTimeTool.getCurTimeMills()
    }

    /**
     * Starts a task for the session at once, whatever RUN_TASK_MAX_COUNT is. If one is already
     * running, the method only restarts it when it has timed out.
     */
    fun addHeightTask(
        sessionId: String?,
        isColumn: Boolean = false,
        channelType: Int? = ChannelTypeEnum.TANKA.type,
        isCompensate: Boolean = false
    ) {
        if (sessionId.isNullOrEmpty()) return
        if (!isCheckNetworkToast(false)) return
        Logger.info(
            TAG,
            "addHeightTask sessionId:$sessionId Queue:${mRunTaskQueue.size} isCompensate:$isCompensate  isColumn:$isColumn channelType:$channelType"
        )
        //检查队列，如果有则不执行
        val task = mRunTaskQueue.firstOrNull { it.mSessionId == sessionId }
        // An existing task is kept: it is forced to resync and reported through Analytics only
        // when isSyncTimeOut holds, and no second task is created either way.
        if (task != null) {
            if (task.isSyncTimeOut()) {
                Analytics.reportChatSyncTimeout(
                    sessionId = sessionId,
                    extName = "进入ChatC同步消息，原任务超时15秒(${task.syncTime}})，重新开始请求消息"
                )
                task.forceSyncData()
            }
            return
        }
        // Clears parked and retry entries first. The checkTaskQueue call that follows may start
        // other parked sessions before this task is appended.
        removeAllTask(sessionId)
        val mSyncChatMsgTask =
            SyncChatMsgTask(
                sessionId,
                isColumn,
                channelType ?: ChannelTypeEnum.TANKA.type,
                isCompensate
            )
        mRunTaskQueue.add(mSyncChatMsgTask)
        mSyncChatMsgTask.syncData()
    }

}
