/*
 * Synchronises one conversation's message history from the server into the local database using
 * two paging loops. downloadMsg walks back to older messages, using each page's first createTime
 * as the next cursor. syncMsg walks forward through messages changed since the update time stored
 * in SyncMsgKeyManager. syncData loads the local session, column or third-party session, then
 * startSyncData picks a loop from the stored keys. Pages are written on an IO thread, while keys
 * are saved and the next request is issued on the UI thread. Either loop can hand over to the
 * other, until removeSyncTask notifies the manager's listeners and unregisters the task, or
 * forcePauseTask pauses it.
 */
package com.dorridor.npc.im.sync.msg

import android.annotation.SuppressLint
import analytics.AgentTracker
import analytics.Analytics
import com.dorridor.npc.App
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.entity.column.DBColumn
import com.dorridor.npc.db.entity.thirdparty.DBThirdPartySession
import com.dorridor.npc.db.util.DBColumnManager
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBMsgManage
import com.dorridor.npc.db.util.DBSecretChatManager
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.msg.MomanTypeEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isNeedComplete
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.extension.toDBSession
import com.dorridor.npc.im.module.ChatMsgModule
import com.dorridor.npc.im.sync.base.BaseSync
import com.dorridor.npc.im.sync.msg.manager.SyncChatMsgTaskManager
import com.dorridor.npc.im.sync.msg.manager.SyncMsgKeyManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.max

class SyncChatMsgTask(
    val mSessionId: String,
    val isColumn: Boolean = false,
    val channelType: Int = ChannelTypeEnum.TANKA.type,
    val isCompensate: Boolean = false
) : BaseSync() {
    private val TAG = "MySyncChatMsg"
    // 业务属性
    private var mSession: DBSession? = null
    /**
     * Filled by loadLocalSession on the third-party path; getSessionType reads it, so it stays
     * null and yields type 0 until that load has run.
     */
    private var mDBThirdPartySession: DBThirdPartySession? = null
    /**
     * Filled by loadLocalSession when isColumn is set; a null result ends the task before any
     * request.
     */
    private var mDBColumn: DBColumn? = null
    /**
     * Reset when syncData starts, on every successful page and on every failure, so isSyncTimeOut
     * and getSyncTime measure from the latest request event, not from the start of the whole sync.
     */
    private var mStartRequestTime = 0L
    /**
     * Captured in startSyncData only while it is still 0, so repeated syncData runs on the same
     * instance keep the first captured value; both completion methods use it as a lower bound for
     * the synced session time.
     */
    private var mSessionMsgUpdateTime = 0L//这里只记录本次同步之前的最新的消息时间,不用做变更的时间
    /**
     * Set only by forcePauseTask and cleared by syncData and removeSyncTask; read through
     * isPauseTask.
     */
    private var mPauseTask = false
    /**
     * Set by stopSync and cleared by syncData; checked only at page boundaries and in failed, so a
     * request already sent still completes.
     */
    private var mIsForceStopSync = false
    /**
     * Nullable result of the lookup; it is passed as-is to both API calls and read with ?. when
     * writing messages.
     */
    private val channelTypeEnum = ChannelTypeEnum.getChannelType(channelType)

    private var mIsChatDetailForegroundSession = false//是否是chatDetail正在前台显示的session

    // 分页属性
    private val PAGESIZE = 200
    /**
     * With 1, each loop gets one immediate retry after a failure; a second consecutive failure
     * queues the task with the manager instead.
     */
    private var AUTO_RETRY_COUNT: Int = 1
    private val isThirdChannel = ChannelTypeEnum.isThirdChannel(channelType)
    /**
     * Separate counters for the forward and backward loops; each is reset to 0 by a successful
     * page of its own loop, so the retry allowance renews after any success.
     */
    private var mSyncMsgAutoRetryCount = 0
    private var mDownMsgAutoRetryCount = 0

    var startWaitRetryTime = 0L

    // 数据Flag
    private var mScene = "ChatA"

    /**
     * The scene tag is fixed at construction, while mIsChatDetailForegroundSession is re-read on
     * every syncData, so the two can disagree for a reused task.
     */
    init {
        mScene =
            if (ChatMsgModule.INSTANCE.isChatDetailForegroundSession(mSessionId)) "ChatC" else "ChatA"
    }

    /**
     * Issues one backward page request. On success it stores the page and either requests the page
     * before it or finishes through downloadMsgComplete; on failure it goes to failed with
     * isDownloadMsg set.
     */
    internal fun downloadMsg(syncTime: Long = 0, extend: Map<String, Any>? = null) {

        // 全量查询参数
        val sync = if (syncTime > 0) {
            syncTime
        } else {
            // With no explicit cursor, a stored update time means the session was synced before,
            // so the download resumes below the oldest message already in the database; otherwise
            // 0 is sent as dateTime.
            if (SyncMsgKeyManager.getMsgUpdateTime(mSessionId) != 0L) {
                DBManager.firstMessage(mSessionId)?.createTime ?: 0L
            } else {
                0L
            }
        }
        Logger.info(
            TAG,
            "downloadMsg $mSessionId syncTime:$sync isColumn$isColumn"
        )
        val sessionType = getSessionType()
        // 全量查询参数
        val fullParams = mutableMapOf<String, Any>()
        fullParams["dataId"] = mSessionId // 会话的唯一标识
        fullParams["type"] = sessionType // 会话的类型
        fullParams["dateTime"] = sync
        fullParams["pageNum"] = 1
        fullParams["pageSize"] = PAGESIZE
        fullParams["sort"] = 0
        val apiCallback = object : ApiCallback<JSONListRespBean>() {
            @SuppressLint("CheckResult")
            override fun onSuccess(bean: JSONListRespBean) {
                // Restarting the clock here keeps a long but progressing download from being
                // counted as timed out by failed.
                mStartRequestTime = System.currentTimeMillis()
                mDownMsgAutoRetryCount = 0

                // The pause check runs before anything is written, so a paused page is discarded;
                // column tasks are never paused here.
                val isNeedPausedTask = SyncChatMsgTaskManager.INSTANCE.isNeedPausedTask(mSessionId)
                if (isNeedPausedTask && !isColumn) {
                    forcePauseTask()
                    return
                }
                val msgList = bean?.data?.content
                Logger.info(TAG, "downloadMsg $mSessionId onSuccess:" + msgList?.size)
                // An empty page ends the download with the unchanged cursor, which
                // downloadMsgComplete saves as the top message time.
                if (msgList.isNullOrEmpty()) {
                    Analytics.tracker.reportChatASync(
                        mScene,
                        mSessionId,
                        0,
                        null,
                        sync
                    )
                    downloadMsgComplete(sync, extend)
                    return
                }

                // Database writes stay off the UI thread; key updates, analytics and the next
                // request are posted back to the UI thread.
                runIOThread {
                    val start = System.currentTimeMillis()
                    val firstMsgId = msgList.firstOrNull()?.optString("id")
                    val lastMsgId = msgList.lastOrNull()?.optString("id")
                    val addMsgCount = DBManager.addOrUpdateMessages(msgList, channelTypeEnum?.type)
                    Logger.info(
                        TAG,
                        "downloadMsg 入库 sessionId:${mSessionId} runTime:${(System.currentTimeMillis() - start)}ms size:${msgList.size} $mSessionId "
                    )
                    runUIThread {
                        SyncMsgKeyManager.saveSyncSavedMessage(mSessionId, "1")
                        val firstMsgCreateTime =
                            msgList.first().checkValue("createTime", Long::class.java)
                        val firstCreateTime = firstMsgCreateTime ?: 0L
                        // Only the first page of a fresh download (cursor 0) records the newest
                        // update time, taken from the last item and falling back to its
                        // createTime; deeper pages must not overwrite it with older times.
                        if (sync == 0L) {
                            val msgUpdateTime = msgList.last().checkValue("updateTime", Long::class.java) ?: 0L
                            if (msgUpdateTime > 0) {
                                SyncMsgKeyManager.saveMsgUpdateTime(
                                    mSessionId,
                                    msgUpdateTime
                                )
                            } else {
                                val msgCreateTime =
                                    msgList.last().checkValue("createTime", Long::class.java) ?: 0L
                                SyncMsgKeyManager.saveMsgUpdateTime(
                                    mSessionId,
                                    msgCreateTime
                                )
                            }
                        }
                        Analytics.tracker.reportChatASync(
                            mScene,
                            mSessionId,
                            msgList.size,
                            addMsgCount,
                            sync,
                            null,
                            null,
                            firstCreateTime,
                            firstMsgId,
                            lastMsgId,
                            null,
                        )
                        // 满页且未停止时继续向更早的消息下载
                        if (msgList.size >= PAGESIZE && firstCreateTime != sync) {
                            // Forced stop is checked before pause, so a stopped task is removed
                            // instead of paused.
                            if (mIsForceStopSync) {
                                removeSyncTask()
                            } else if (SyncChatMsgTaskManager.INSTANCE.isNeedPausedTask(mSessionId) && !isColumn) {
                                forcePauseTask()
                            } else {
                                downloadMsg(firstCreateTime, extend)
                            }
                        } else {
                            // Reached on a short page or when the cursor did not move. For
                            // example, 200 items whose first createTime is 1000 with sync 5000
                            // continue from 1000, while a first createTime equal to sync would
                            // fetch the same page again.
                            downloadMsgComplete(firstCreateTime, extend)
                        }
                    }
                }
            }

            override fun onFailed(throwable: Throwable) {
                failed(throwable, true)
            }
        }
        // Toasts are suppressed because failed handles errors without showing them.
        apiCallback.mIsShowToastMsg = false
        // The returned handle replaces the previous page's handle in mSyncDataDisposable.
        mSyncDataDisposable = ApiManager.INSTANCE.loadHistoryMsg(fullParams, apiCallback, async = false, channelTypeEnum = channelTypeEnum)
    }

    /**
     * Ends the backward loop by saving the download-all flag and the synced session time, then
     * starts the forward loop if the database holds changes newer than the stored update time.
     */
    internal fun downloadMsgComplete(firstCreateTime: Long, extend: Map<String, Any>? = null) {
        Logger.info(
            TAG,
            "downloadMsgComplete $mSessionId firstCreateTime:$firstCreateTime"
        )
        // The cursor where the download stopped is stored with the flag; the compensate branch of
        // startSyncData reads a top message time back through getDownloadTopMessageTime.
        SyncMsgKeyManager.saveDownloadAllMessages(mSessionId, "1", firstCreateTime)
        val msgUpdateTime = SyncMsgKeyManager.getMsgUpdateTime(mSessionId)
        // Takes the larger of the stored update time and the captured session time, ignoring the
        // latter when 0; for example, stored 8000 and session 6000 give 8000.
        val finalMsgUpdateTime = if (mSessionMsgUpdateTime != 0L) {
            if (msgUpdateTime > mSessionMsgUpdateTime) {
                msgUpdateTime
            } else {
                mSessionMsgUpdateTime
            }
        } else {
            msgUpdateTime
        }
        if (finalMsgUpdateTime > 0) {
            SyncMsgKeyManager.saveSyncedSessionUpdateTime(mSessionId, finalMsgUpdateTime)
        }
        // 上次同步数据的最大消息修改时间小于本地数据库最大修改时间
        if (isChangedChatMsgUpdateTime()) {
            // Passing 0 makes syncMsg start from the stored update time.
            syncMsg(
                0,
                extend = extend
            )
        } else {
            clearSyncRequestStatus()
            removeSyncTask()
        }
    }

    /**
     * Shared failure path for both loops: it reports the error, then retries once at once, ends
     * the task, or queues it with the manager.
     */
    private fun failed(throwable: Throwable?, isDownloadMsg: Boolean = false) {
        Logger.error(
            TAG,
            "$mSessionId failed:${throwable?.message}"
        )
        // api上报
        val isOutTime = isSyncTimeOut()
        // isOutTime is read on the line above before this reset, because after the reset the
        // elapsed time would always be near zero.
        mStartRequestTime = System.currentTimeMillis()
        // A forced stop or a missing network ends the task without reporting the error or
        // retrying.
        if (mIsForceStopSync || !isCheckNetworkToast(false)) {
            removeSyncTask()
            return
        }
        Analytics.tracker.reportChatASync(
            mScene,
            mSessionId,
            0,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            throwable
        )
        clearSyncRequestStatus()
        // Errors that isNoneRetry rejects end the task instead of retrying.
        if (isNoneRetry(throwable)) {
            removeSyncTask()
            return
        }
        // isOverTimes is true while the loop's counter is still below AUTO_RETRY_COUNT. With a
        // limit of 1, the first failure retries and the second consecutive one queues the task.
        val isOverTimes = if (isDownloadMsg) {
            mDownMsgAutoRetryCount < AUTO_RETRY_COUNT
        } else {
            mSyncMsgAutoRetryCount < AUTO_RETRY_COUNT
        }
        if (isOverTimes && !isOutTime) {
            // Retries call the loop with default arguments, so the cursor is recomputed from the
            // stored keys rather than reused from the failed request.
            if (isDownloadMsg) {
                mDownMsgAutoRetryCount++
                downloadMsg()
            } else {
                mSyncMsgAutoRetryCount++
                syncMsg()
            }
        } else {
            // The same instance is handed to the manager's waiting list to be run again later.
            SyncChatMsgTaskManager.INSTANCE.addWaitRunTask(this)
        }
    }

    // 当前同步任务暂停
    internal fun forcePauseTask() {
        Logger.info(TAG, "forcePauseTask $mSessionId")
        // Unlike removeSyncTask, this keeps the task registered with the manager (no
        // removeRunTask) and runs synchronously rather than posting to Main; listeners still
        // receive false.
        clearSyncRequestStatus()
        mPauseTask = true
        mIsChatDetailForegroundSession = false
        val listenerList = SyncChatMsgTaskManager.INSTANCE.syncListenerList
        listenerList.forEach { listener ->
            listener.onResult(mSessionId, false)
        }
    }

    /**
     * True when the database holds a message updated later than the stored sync time; for example,
     * a database time of 9000 against a stored 8000 triggers another forward sync.
     */
    private fun isChangedChatMsgUpdateTime(): Boolean {
        val dbMsgUpdateTime = DBMsgManage.getLastMessageByUpdateTime(mSessionId)
        val syncMsgUpdateTime = SyncMsgKeyManager.getMsgUpdateTime(mSessionId)
        return dbMsgUpdateTime > syncMsgUpdateTime
    }

    /**
     * Loads the local record for the task's kind on an IO thread and runs complete only if it
     * exists; otherwise the task is removed.
     */
    private fun loadLocalSession(complete: () -> Unit = {}) {
        runIOThread {
            // The column and third-party branches invoke complete directly on the IO thread, while
            // the session branch posts it to Main.
            if (isColumn) {
                mDBColumn = DBColumnManager.getDBColumnByColumnId(mSessionId)
                if (mDBColumn == null) {
                    Logger.error(
                        TAG,
                        "syncData mDBColumn is null:$mSessionId"
                    )
                    removeSyncTask()
                    return@runIOThread
                }
                complete.invoke()
                return@runIOThread
            } else if (isThirdChannel) {
                mDBThirdPartySession =
                    DBThirdPartChatManager.getThirdSessionBtId(mSessionId, true)
                if (mDBThirdPartySession == null) {
                    Logger.error(
                        TAG,
                        "syncData mDBThirdPartySession is null:$mSessionId"
                    )
                    removeSyncTask()
                    return@runIOThread
                }
                complete.invoke()
                return@runIOThread
            } else {
                // If no session row exists, the assistant id gets a session built from the
                // assistant contact, and any other id is converted from its contact row.
                mSession = DBManager.getDBSession(mSessionId, true) ?: run {
                    when (mSessionId) {
                        // 助手会话可能没有DBSession,用助手信息构建
                        DBContactsManage.getDBAssistantId() -> {
                            DBContactsManage.getDBAiAssistant()?.let {
                                DBSession().apply {
                                    setOrgId()
                                    sessionId = it.contactId
                                    sessionType = TaskTypeEnum.TASK_BOT.taskTypeCode
                                    subTaskType = MomanTypeEnum.ASSISTANT.typeCode
                                    titleName = it.userName
                                    titleImgUrl = it.headImgUrl
                                    setCompositeKeyById(it.contactId)
                                }
                            }
                        }
                        else -> DBManager.getDBContactById(mSessionId).toDBSession()
                    }
                }
                // Null here means no session, assistant or contact could supply one.
                if (mSession == null) {
                    Logger.error(
                        TAG,
                        "syncData mSession is null:$mSessionId"
                    )
                    removeSyncTask()
                    return@runIOThread
                }
            }

            CoroutineScope(Dispatchers.Main).launch {
                complete.invoke()
            }
        }
    }

    /**
     * Depends on loadLocalSession having filled the fields; before that, non-column tasks get 0.
     */
    fun getSessionType(): Int {
        if (isColumn) {
            return TaskTypeEnum.TASK_COLUMN.taskTypeCode
        }
        if (isThirdChannel) {
            return mDBThirdPartySession?.sessionType ?: 0
        }
        return mSession?.sessionType ?: 0
    }

    /**
     * Ends the task: the flags are cleared at once on the calling thread, and listener
     * notification and removal from the manager's run list are posted to Main. Listeners receive
     * false from this path too, including after a completed sync.
     */
    private fun removeSyncTask() {
        Logger.info(TAG, "removeSyncTask $mSessionId")
        mPauseTask = false
        mIsChatDetailForegroundSession = false
        CoroutineScope(Dispatchers.Main).launch {
            clearSyncRequestStatus()
            val listenerList = SyncChatMsgTaskManager.INSTANCE.syncListenerList
            listenerList.forEach { listener ->
                listener.onResult(mSessionId, false)
            }
            SyncChatMsgTaskManager.INSTANCE.removeRunTask(mSessionId)
        }
    }

    private fun startSyncData(pageNum: Int, updateTime: Long, extend: Map<String, Any>?) {
        // The session's message time is captured once per instance, from whichever record
        // loadLocalSession filled.
        if (mSessionMsgUpdateTime == 0L) {
            mSessionMsgUpdateTime = if (isColumn) {
                mDBColumn?.updateTime ?: 0L
            } else if (isThirdChannel) {
                mDBThirdPartySession?.msgUpdateTime ?: 0L
            } else {
                mSession?.msgUpdateTime ?: 0L
            }
        }

        // 密聊占位,跳过下载
        if (TaskTypeEnum.isSecretChat(mSession?.sessionType) &&
            DBSecretChatManager.getDBSecretRoomBySessionId(
                mSessionId,
                false
            ).isNeedComplete
        ) {
            // Only regular sessions are checked, because mSession is null for columns and
            // third-party sessions; a secret room that still needs completing ends the task
            // without any request.
            removeSyncTask()
            return
        }
        val msgUpdateTime = SyncMsgKeyManager.getMsgUpdateTime(mSessionId)
        Logger.info(
            TAG,
            "syncData $mSessionId msgUpdateTime:$msgUpdateTime"
        )
        // A compensate run always uses the backward loop, resuming from the top message time once
        // a full download has been recorded, or from the caller's updateTime otherwise.
        if (isCompensate) {
            val isAllDownload = SyncMsgKeyManager.isDownloadAllMessages(mSessionId)
            val syncEventMessageTime =
                if (isAllDownload) SyncMsgKeyManager.getDownloadTopMessageTime(mSessionId) else updateTime
            downloadMsg(syncEventMessageTime, extend)
        } else {
            // A stored update time selects the forward loop, and none selects a full download
            // first; in both cases an updateTime of 0 lets the loop fall back to its own default
            // cursor.
            if (msgUpdateTime > 0) {
                var sync = updateTime
                syncMsg(sync, extend = extend)
            } else {
                var sync = updateTime
                downloadMsg(sync, extend)
            }
        }
    }

    /**
     * Issues one forward page request for messages changed since the cursor, carrying the running
     * count of stored items through successCount until syncMsgComplete.
     */
    internal fun syncMsg(
        syncTime: Long = 0L,
        successCount: Int = 0,
        pageNum: Int = 1,
        extend: Map<String, Any>? = null
    ) {
        // An explicit cursor wins; otherwise the stored update time is used.
        val sync =
            if (syncTime > 0) syncTime else SyncMsgKeyManager.getMsgUpdateTime(mSessionId)
        val sessionType = getSessionType()
        // 增量查询参数
        val currentPage = max(1, pageNum)
        // pageNum is clamped to at least 1 above, so 0 or negative input requests page 1.
        val params = mutableMapOf<String, Any>()
        params["dataId"] = mSessionId // 即contactId或者roomId
        params["type"] = sessionType // 即sessionType
        params["dateTime"] = sync // 即messageTime，也就是最新的消息时间
        params["pageNum"] = currentPage // 查询的页数
        params["pageSize"] = PAGESIZE // 每页的数据量
        Logger.info(
            TAG,
            "syncMsg :$mSessionId  isColumn" + isColumn
        )
        val apiCallback = object : ApiCallback<JSONListRespBean>() {
            @SuppressLint("CheckResult")
            override fun onSuccess(bean: JSONListRespBean) {
                // As in downloadMsg, a success restarts the timeout clock and renews this loop's
                // retry allowance.
                mStartRequestTime = System.currentTimeMillis()
                mSyncMsgAutoRetryCount = 0
                val isNeedPausedTask = SyncChatMsgTaskManager.INSTANCE.isNeedPausedTask(mSessionId)
                if (isNeedPausedTask && !isColumn) {
                    forcePauseTask()
                    return
                }
                val msgList = bean?.data?.content
                // An empty page finishes the loop, keeping the stored update time unchanged.
                if (msgList.isNullOrEmpty()) {
                    Analytics.tracker.reportChatASync(
                        mScene,
                        mSessionId,
                        0,
                        null,
                        sync,
                        currentPage
                    )
                    syncMsgComplete(
                        successCount,
                        sessionType,
                        SyncMsgKeyManager.getMsgUpdateTime(mSessionId),
                        extend
                    )
                    return
                }
                runIOThread {
                    val firstMsgId = msgList.firstOrNull()?.optString("id")
                    val lastMsgId = msgList.lastOrNull()?.optString("id")
                    val addMsgCount = DBManager.addOrUpdateMessages(msgList, channelTypeEnum?.type)
                    // For secret chats, receiving messages clears a set delete flag on the
                    // session's secret key.
                    if (TaskTypeEnum.isSecretChat(sessionType)) {
                        DBSecretChatManager.getDBSecretKeyBySessionId(mSessionId)
                            ?.run {
                                if (deleteFlag) {
                                    DBSecretChatManager.updateSecretDeleteFlag(
                                        mSessionId,
                                        false
                                    )
                                }
                            }
                    }
                    DBManager.updateToLatestMessageForSession(mSessionId, sessionType, 0, 0, null, "syncHistoryMsg")
                    Logger.info(
                        TAG,
                        "syncMsg  接口数量:${msgList.size} 入库数量:${addMsgCount} $mSessionId "
                    )
                    runUIThread {
                        // The last item's updateTime is the newest change on the page; 0 if it has
                        // none.
                        SyncMsgKeyManager.saveSyncSavedMessage(mSessionId, "1")
                        val lastMsg = msgList.lastOrNull()
                        val latestLocalTime = lastMsg?.checkValue("updateTime", Long::class.java) ?: 0L
                        // When the newest time moves past the cursor, it is saved and paging
                        // restarts at page 1 from it. Otherwise the cursor did not advance and the
                        // next page number is used. For example, sync 5000 with last updateTime
                        // 7000 gives page 1 from 7000, while 5000 gives page currentPage+1 from
                        // 5000.
                        val isNextPage = if (latestLocalTime > sync) {
                            // 保存当前最新消息的时间
                            SyncMsgKeyManager.saveMsgUpdateTime(mSessionId, latestLocalTime)
                            false
                        } else {
                            true
                        }
                        Analytics.tracker.reportChatASync(
                            mScene,
                            mSessionId,
                            msgList.size,
                            addMsgCount,
                            sync,
                            currentPage,
                            latestLocalTime,
                            null,
                            firstMsgId,
                            lastMsgId,
                            null
                        )
                        // 增量接口当前页数量 小于 分页量,同步到最新
                        if (msgList.size < PAGESIZE || mIsForceStopSync) {
                            // A short page means the server has no more changes; a forced stop
                            // also ends here, after this page was stored.
                            syncMsgComplete(
                                successCount + msgList.size,
                                sessionType,
                                latestLocalTime,
                                extend
                            )
                        } else {
                            // A full page pauses here when the manager asks for it, instead of
                            // requesting the next page.
                            if (SyncChatMsgTaskManager.INSTANCE.isNeedPausedTask(mSessionId) && !isColumn) {
                                forcePauseTask()
                            } else {
                                val nextPage = if (isNextPage) {
                                    currentPage + 1
                                } else {
                                    1
                                }
                                syncMsg(
                                    latestLocalTime,
                                    successCount + msgList.size,
                                    nextPage,
                                    extend = extend
                                )
                            }
                        }
                    }
                }
            }

            override fun onFailed(throwable: Throwable) {
                failed(throwable)
            }
        }
        apiCallback.mIsShowToastMsg = false
        // The handle for the forward request replaces the previous one in mSyncDataDisposable.
        mSyncDataDisposable = ApiManager.INSTANCE.syncHistoryMsg(channelTypeEnum, params, apiCallback)
    }

    /**
     * Ends the forward loop by updating secret-chat counters and the stored times, then either
     * removes the task or starts the backward loop if no full download is recorded.
     */
    internal fun syncMsgComplete(
        successCount: Int = 0,
        sessionType: Int,
        lastUpdateTime: Long = 0L,
        extend: Map<String, Any>?
    ) {
        // Unread and read states are recomputed only when this run stored at least one message.
        if (successCount > 0 && TaskTypeEnum.isSecretChat(sessionType)) {
            DBSecretChatManager.updateUnreadCount(mSessionId)
            DBSecretChatManager.updateMsgReadStatus(mSessionId)
        }
        // When App.startTime refers to this session, the column linked to it is queued with the
        // manager through addHeightTask.
        if (App.startTime?.relatedId == mSessionId && !isColumn) {
            val columnId = DBColumnManager.getDBColumnIdBySessionId(mSessionId)
            if (!columnId.isNullOrEmpty()) {
                SyncChatMsgTaskManager.INSTANCE.addHeightTask(columnId, true)
            }
        }
        Logger.info(
            TAG,
            "syncMsgComplete $mSessionId successCount:$successCount"
        )
        // 记录最新消息时间
        if (lastUpdateTime > 0) {
            SyncMsgKeyManager.saveMsgUpdateTime(mSessionId, lastUpdateTime)
        }
        // Same rule as in downloadMsgComplete: the later of the new time and the captured session
        // time, ignoring 0.
        val finalMsgUpdateTime = if (mSessionMsgUpdateTime != 0L) {
            if (lastUpdateTime > mSessionMsgUpdateTime) {
                lastUpdateTime
            } else {
                mSessionMsgUpdateTime
            }
        } else {
            lastUpdateTime
        }
        if (finalMsgUpdateTime > 0) {
            SyncMsgKeyManager.saveSyncedSessionUpdateTime(mSessionId, finalMsgUpdateTime)
        }
        // 当前全量加载完成,并全部增量同步完成
        val isDownloadMessage = SyncMsgKeyManager.isDownloadAllMessages(mSessionId)
        // 同步其他信息
        syncOtherMsgInfo()
        // downloadMsg(0) with a stored update time starts below the oldest local message; its
        // downloadMsgComplete then records the download-all flag that this check reads.
        if (isDownloadMessage || mIsForceStopSync) {
            removeSyncTask()
        } else {
            downloadMsg(0, extend)
        }
    }

    /**
     * Queues a follow-up task only for regular, non-assistant sessions that are open in the
     * foreground chat screen and have a stored update time.
     */
    private fun syncOtherMsgInfo() {
        if (isThirdChannel || isColumn || mSessionId == DBContactsManage.getDBAssistantId()) {
            return
        }
        // 只更新当前正在展示的聊天界面的其他消息
        if (!mIsChatDetailForegroundSession) {
            return
        }
        if (SyncMsgKeyManager.getMsgUpdateTime(mSessionId) <= 0) {
            return
        }
        val sessionType = getSessionType()
        SyncChatMsgTaskManager.INSTANCE.addSyncOtherMsgTask(mSessionId, sessionType)
    }

    /**
     * Whole seconds since the last request event; for example, 4500 ms gives 4 because of integer
     * division.
     */
    fun getSyncTime() = (System.currentTimeMillis() - mStartRequestTime) / 1000

    /**
     * True until the download-all flag is recorded for the session, meaning the backward loop has
     * not finished.
     */
    fun isDownloadMsgTask(): Boolean {
        return !SyncMsgKeyManager.isDownloadAllMessages(mSessionId)
    }

    fun isPauseTask() = mPauseTask

    /** When the running request started, for the timeout report. */
    @get:JvmName("syncTimeValue")
    val syncTime: Long get() = mStartRequestTime

    /**
     * Measured from the latest reset of mStartRequestTime, so it checks the time since the last
     * response rather than the total duration.
     */
    fun isSyncTimeOut(): Boolean {
        return System.currentTimeMillis() - mStartRequestTime > SYNC_DATA_MAX_TIME
    }

    /**
     * Only sets a flag; the running request is not cancelled, and the loops act on the flag when
     * its result or failure arrives.
     */
    fun stopSync() {
        Logger.info(
            TAG,
            "stopSync $mSessionId"
        )
        mIsForceStopSync = true
    }

    /**
     * Entry point: without a network the task is removed at once; otherwise the flags and clock
     * are reset and the local record is loaded before any request.
     */
    override fun syncData(pageNum: Int, updateTime: Long, isContinue: Boolean, extend: Map<String, Any>?) {
        if (!isCheckNetworkToast(false)) {
            removeSyncTask()
            return
        }
        // Clearing both flags lets a paused, stopped or queued instance be run again.
        mPauseTask = false
        mIsForceStopSync = false
        mStartRequestTime = System.currentTimeMillis()
        mIsChatDetailForegroundSession =
            ChatMsgModule.INSTANCE.isChatDetailForegroundSession(mSessionId)
        AgentTracker.trackSyncStart(
            mScene,
            mSessionId
        )
        // startSyncData runs only after the local record is found, because getSessionType and the
        // captured session time depend on it.
        loadLocalSession {
            startSyncData(pageNum, updateTime, extend)
        }
        // Only the synchronous part is timed here, since loadLocalSession and the requests
        // continue asynchronously.
        Logger.info(
            TAG,
            "syncData runTime:${System.currentTimeMillis() - mStartRequestTime}ms $mSessionId "
        )
    }
}
