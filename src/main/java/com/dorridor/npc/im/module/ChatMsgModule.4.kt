package com.dorridor.npc.im.module

import android.annotation.SuppressLint
import android.widget.ImageView
import chat.media.MsgMediaHelper
import com.dorridor.npc.api.bean.model.msg.AiAskMessage
import com.dorridor.npc.api.bean.model.msg.AiFlowMessage
import com.dorridor.npc.api.bean.model.vote.VotePull
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.entity.DBSessionFields
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBMsgManage
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isFileExistForMessage
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.im.sync.msg.manager.SyncMsgKeyManager
import com.dorridor.npc.util.TimerManager
import io.realm.OrderedCollectionChangeSet
import io.realm.RealmResults
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class ChatMsgModule {

    var mAiFlowMsgMap: MutableMap<String, AiFlowMessage>? = null

    private val mAllUnionMediaMsgMap = ConcurrentHashMap<String, Map<String, List<DBMessage>>>()

    private val unionImageViewMap = mutableMapOf<String, ImageView>()

    private val allUnionMediaResultMap = mutableMapOf<String, Map<String, MutableList<DBMessage>>>()

    private val mReverseIndexMap = ConcurrentHashMap<String, Map<String, String>>()

    private val mProgressCacheMap = ConcurrentHashMap<String, Map<String, ProgressCache>>()

    private var mAiSendAskMsgMap = mutableMapOf<String, AiAskMessage>()

    var mStartFlowTextTimeMap = mutableMapOf<String, Long>()

    private var mForeStopFlowTimeMap = mutableMapOf<String, Long>()

    private var mAiFlowTextShowGenerateList = mutableListOf<String>()//流式文本展示过生成状态的msgId

    private val mVoteInfoRequestList = mutableMapOf<String, VotePull>()

    // mThirdAiCurrentSession key: session_current_id sessionId
    private val mThirdAiCurrentSession = mutableMapOf<String, String>()

    fun clearDBSessionEmoji(sessionId: String?) {
        sessionId ?: return
        // Runs on the IO thread; the caller returns before the emoji is cleared and errors are
        // only printed.
        runIOThread {
            try {
                getRealmInstance()?.executeTransaction { realm ->
                    val session = realm.where(DBSession::class.java)
                        .equalTo(DBSessionFields.SESSION_ID, sessionId)
                        .findFirst()
                    session?.emoji = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    fun clearAllShowFlowTextShowGenerate() {
        mAiFlowTextShowGenerateList.clear()
    }

    fun clearDeepSeekCurrentSession() {
        mThirdAiCurrentSession.clear()
    }

    @SuppressLint("CheckResult")
    fun checkWorkbenchBadge(
        messages: RealmResults<DBMessage>?,
        changeRanges: MutableList<OrderedCollectionChangeSet.Range>,
        deleteRanges: MutableList<OrderedCollectionChangeSet.Range>,
        insertionRanges: MutableList<OrderedCollectionChangeSet.Range>
    ) {
        messages ?: return
        if (messages.isEmpty()) return
        // Change, delete and insertion ranges are checked in that order; the first hit reports
        // once and returns, so the later kinds are not inspected.
        val needRefresh = changeRangesWorkbenchBadge(changeRanges, messages)
        if (needRefresh) {
            EventTracker.ErrorCodeLogger.report(50008)
            return
        }
        val needRefresh2 = changeRangesWorkbenchBadge(deleteRanges, messages)
        if (needRefresh2) {
            EventTracker.ErrorCodeLogger.report(50008)
            return
        }
        val needRefresh3 = changeRangesWorkbenchBadge(insertionRanges, messages)
        if (needRefresh3) {
            EventTracker.ErrorCodeLogger.report(50008)
            return
        }
    }

    fun checkClearVoteInfoRequest(sessionId: String?, showMsgIdList: List<String>) {
        sessionId ?: return
        if (showMsgIdList.isEmpty()) return
        if (mVoteInfoRequestList.isEmpty()) return
        val waitCheckClearList = mutableListOf<String>()
        try {
            val currentSessionId = sessionId
            //key msgId value vote_id sessionId
            var waitCheckClearMap = mVoteInfoRequestList.values.toList()
            //过滤自己session id
            waitCheckClearMap =
                waitCheckClearMap.filter { voteId -> voteId.sessionId == currentSessionId }

            // 创建过滤后的新列表，避免并发修改异常
            val filteredList = mutableListOf<VotePull>()
            // Entries of this session whose msgId is not among the shown ids are collected for
            // removal; entries of other sessions are kept.
            for (needClear in waitCheckClearMap) {
                var inShowList = false
                for (showMsgId in showMsgIdList.toList()) {
                    if (showMsgId == needClear.msgId) {
                        inShowList = true
                        break
                    }
                }
                if (inShowList.not()) {
                    filteredList.add(needClear)
                }
            }

            // 将不在展示列表中的msgId添加到清除列表
            for (msg in filteredList) {
                msg.msgId?.let { waitCheckClearList.add(it) }
            }
        } catch (e: Exception) {
            Logger.error("ChatMsgModule", "checkClearVoteInfoRequest error: ${e.message}")
        }

        // Removal runs outside the try, so a failure partway leaves nothing queued and nothing
        // removed.
        if (waitCheckClearList.isNotEmpty()) {
            removeVoteInfoRequestList(waitCheckClearList)
        }
    }

    fun checkDeepSeekDBSessionMsgUpdateTime(sessionId: String?, channelType: Int, time: Long) {
        sessionId?.let {
            if (sessionId.isEmpty()) return
            runIOThread {
                try {
                    // No session row with this id leaves the transaction a no-op; the write
                    // happens later on the IO thread.
                    getRealmInstance()?.executeTransaction { realm ->
                        val query = realm.where(DBSession::class.java)
                        query.equalTo(DBSessionFields.SESSION_ID, sessionId)
                        val session = query.findFirst()
                        session?.msgUpdateTime = time
                        session?.dialogChannelType = channelType
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun checkMediaUnionMsg(relatedId: String?): Boolean {
        if (relatedId.isNullOrEmpty()) return false
        var needNotify = false
        // 记录开始时间
        val startTime = System.currentTimeMillis()

        var msgMap = getMediaUnionMsgMap(relatedId)
        var resultMap = getMediaUnionResultMap(relatedId)

        if (msgMap.isNotEmpty() && resultMap.isNotEmpty()) {
            try {
                // 1) 在遍历时获取快照，避免 ConcurrentModificationException
                val resultMapSnapshot = resultMap.entries.toList()
                // Each result-map entry is matched by localId against the list stored under the
                // same key in the media map, and its state is written onto that stored message.
                for ((localId, msgList) in resultMapSnapshot) {
                    val validMsgList = mutableListOf<DBMessage>()
                    // 先过滤出有效的数据，避免同步无效数据
                    for (msg in msgList) {
                        // Messages that are no longer valid are skipped before any of their fields
                        // are read.
                        if (msg.isValid) {
                            validMsgList.add(msg)
                        }
                    }

                    // 2) 顺序遍历有效数据的快照
                    for (msg in validMsgList.toList()) {
                        val findList = msgMap[localId]
                        if (findList != null) {
                            // 找到目标后立即退出查找
                            val find = findList.find { it.localId == msg.localId }
                            if (find != null) {
                                // An upload still in progress forces the copy even when every
                                // compared field matches; status is only copied inside this
                                // branch, never on its own.
                                val needUpdate = MessageSendStatusEnum.isUploading(find) ||
                                    find.readStatus != msg.readStatus ||
                                    find.isFlag != msg.isFlag ||
                                    find.msgId != msg.msgId ||
                                    find.remindFlag != msg.remindFlag ||
                                    find.saveFlag != msg.saveFlag ||
                                    find.pinned != msg.pinned ||
                                    find.isBroadcast != msg.isBroadcast

                                if (needUpdate) {
                                    find.status = msg.status
                                    find.readStatus = msg.readStatus
                                    find.isFlag = msg.isFlag
                                    find.remindFlag = msg.remindFlag
                                    find.saveFlag = msg.saveFlag
                                    find.pinned = msg.pinned
                                    find.isBroadcast = msg.isBroadcast
                                    find.msgId = msg.msgId
                                    needNotify = true
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // 记录错误信息
                Logger.error("ChatMsgModule", "checkMediaUnionMsg error: ${e.message}")
            }
            Logger.info("ChatMsgModule", "checkMediaUnionMsg runTime:${System.currentTimeMillis() - startTime}ms")
        }
        // True only when at least one stored message was overwritten; the timing log runs only
        // when both maps had entries.
        return needNotify
    }

    fun clearUnionAllMsg() {
        try {
            allUnionMediaResultMap.clear()
            val maps = allUnionMediaResultMap.values.toList()
            for (map in maps) {
                (map as MutableMap<String, MutableList<DBMessage>>).clear()
            }
        } catch (e: Exception) {
            Logger.error("ChatMsgModule", "clearUnionAllMsg resultMap error: ${e.message}")
            // 即使出错也要清空，避免内存泄漏
            allUnionMediaResultMap.clear()
        }

        try {
            val mediaMaps = mAllUnionMediaMsgMap.values.toList()
            // Inner maps are cleared before the outer map so any holder of an inner map also sees
            // it emptied; the cast fails if an inner map is not mutable, and the catch then clears
            // the outer map.
            for (map in mediaMaps) {
                (map as MutableMap<String, MutableList<DBMessage>>).clear()
            }
        } catch (e: Exception) {
            Logger.error("ChatMsgModule", "clearUnionAllMsg mediaMap error: ${e.message}")
            // 即使出错也要清空，避免内存泄漏
            mAllUnionMediaMsgMap.clear()
        }

        // 正常清理路径
        mAllUnionMediaMsgMap.clear()
        // 清除反向索引
        mReverseIndexMap.clear()
        // 清除所有进度缓存
        mProgressCacheMap.clear()
    }

    fun clearUnionImageAll() {
        unionImageViewMap.clear()
    }

    fun clearUnionMediaFlag(relatedId: String?, mainLocalId: String?) {
        try {
            if (relatedId == null || mainLocalId == null) {
                return
            }
            val mediaMap = mAllUnionMediaMsgMap[relatedId]
            if (mediaMap == null) {
                return
            }
            val msgList = mediaMap[mainLocalId]
            if (msgList == null) {
                return
            }

            // 使用快照避免并发修改异常
            val msgListSnapshot = msgList.toList()
            // Every message in the group loses its flag, not only the main one.
            for (msg in msgListSnapshot) {
                msg.isFlag = false
                msg.flagStyleType = 0
            }
        } catch (e: Exception) {
            Logger.error("ChatMsgModule", "clearUnionMediaFlag error: ${e.message}")
        }
    }

    fun clearUnionMsg(relatedId: String?) {
        relatedId ?: return
        // 先清理子集合内容，再清理父集合引用
        allUnionMediaResultMap[relatedId]?.let {
            (it as MutableMap<String, MutableList<DBMessage>>).clear()
            allUnionMediaResultMap.remove(relatedId)
        }

        mAllUnionMediaMsgMap[relatedId]?.let {
            (it as MutableMap<String, MutableList<DBMessage>>).clear()
            mAllUnionMediaMsgMap.remove(relatedId)
        }

        // 清除反向索引
        mReverseIndexMap[relatedId]?.let { reverseIndex ->
            (reverseIndex as MutableMap<String, String>).clear()
        }
        mReverseIndexMap.remove(relatedId)
        // 清除进度缓存
        clearProgressCache(relatedId)
    }

    fun clearVoteInfoRequest() {
        if (mVoteInfoRequestList.isEmpty()) return
        Logger.info("ChatMsgModule", "clearVoteInfoRequest")
        mVoteInfoRequestList.clear()
        TimerManager.cancel("TIME_START_CHECK_VOTEINFO_REQUEST")
    }

    fun downloadMediaUnionAll(relatedId: String?, localId: String?) {
        if (localId == null || relatedId == null) {
            return
        }
        val mediaMap = mAllUnionMediaMsgMap[relatedId] ?: return
        val list = mediaMap[localId]
        if (list.isNullOrEmpty()) {
            return
        }

        try {
            // 使用快照，避免遍历时的并发修改
            val listSnapshot = list.toList()
            // 最多下载前 4 条
            var count = 0
            val maxCount = 4
            // The cap counts list positions, not downloads: with six entries where the first two
            // already exist on disk, only entries three and four are downloaded.
            for (msg in listSnapshot) {
                if (count >= maxCount) {
                    break
                }
                if (isFileExistForMessage(msg).not()) {
                    MsgMediaHelper.downloadMedia(msg)
                }
                count++
            }
        } catch (e: Exception) {
            // 记录错误信息
            Logger.error("ChatMsgModule", "downloadMediaUnionAll error: ${e.message}")
        }
    }

    fun freshChatRoomInfo() {
        // Uses a fixed scheduled id with a 500 ms delay; the cancel path posts false where the
        // normal path posts true.
        TimerManager.schedule(
            scheduledId = "ChatMsgModule_freshChatRoomInfo",
            delayTime = 500,
            function = {
                Bus.postEvent(EventConstants.UPDATE_CHAT_ROOM_DB_MESSAGE, true)
            },
            cancelFunction = {
                Bus.postEvent(EventConstants.UPDATE_CHAT_ROOM_DB_MESSAGE, false)
            },
            unit = TimeUnit.MILLISECONDS,
        )
    }

    fun freshDBMessages(sessionId: String?, messages: RealmResults<DBMessage>?) {
        // Acts only when the list is null or empty.
        messages?.let {
            if (it.isNotEmpty()) {
                return
            }
        }
        val syncSavedMessages = SyncMsgKeyManager.isSyncSavedMessages(sessionId)
        if (!syncSavedMessages) {
            return
        }
        // The flag is deleted before the refresh, so one flag yields at most one refresh.
        SyncMsgKeyManager.deleteSyncSavedMessage(sessionId)
        val realm = getRealmInstance() ?: return
        realm.refresh()
    }

    fun checkAiAssistantMsgByBackstage(): List<String> {
        val sessionIds = mutableListOf<String>()
        mAiSendAskMsgMap.keys.forEach { sessionId ->
            checkAiAssistantSendMessageTimeOut(sessionId)
            val lastSendTime = mAiSendAskMsgMap.get(sessionId)?.sendTime ?: 0L
            // A sendTime of 0 counts as no pending ask, so it never times out.
            if (lastSendTime > 0 && System.currentTimeMillis() - lastSendTime > SEND_ASK_AI_MSG_TIME_OUT) {
                stopSendStatusAskAiMsg(sessionId)
            }
        }
        //只执行流式文本区间的校验
        mStartFlowTextTimeMap.keys.forEach { sessionId ->
            val flowTextTimeMap = mStartFlowTextTimeMap.get(sessionId) ?: 0L
            if (flowTextTimeMap > 0) {
                Logger.info("ChatMsgModule", "checkFlowCompensationByBackstage")
                // Only true when there are no stream messages at all, for any session, and this
                // session's start time is older than the timeout.
                val noActive =
                    mAiFlowMsgMap.isNullOrEmpty() && System.currentTimeMillis() - flowTextTimeMap > MOMAN_FLOW_TEXT_TIME_OUT
                if (noActive && isCheckNetworkToast(false)) {
                    // The assistant id can be added once per timed-out session, so the result may
                    // hold duplicates.
                    sessionIds.add(DBContactsManage.getDBAssistantId())
                }
                mAiFlowMsgMap?.forEach { msg ->
                    if (msg.value.sessionId == sessionId && System.currentTimeMillis() - msg.value.receiveFlowTime > MOMAN_FLOW_TEXT_TIME_OUT) {
                        requestAiAssistantCompensation(
                            msg.key, msg.value
                        )
                    }
                }
                // Past the maximum reply time the flow is stopped even if messages are still
                // arriving.
                if (System.currentTimeMillis() - flowTextTimeMap >= MOMAN_REPLY_MAX_TIME) {
                    stopFlowText(sessionId = sessionId)
                }
            }
        }
        return sessionIds
    }
    fun checkAiSendAskMsg(localId: String?, status: Int) {
        localId ?: return
        if (localId.length == 0) return
        val sessionId = DBMsgManage.getDBMessageLocalIdBySessionId(localId) ?: return
        val msgInfo = mAiSendAskMsgMap.get(sessionId) ?: return
        // Only the pending ask of that session, matched by localId and reaching SUCCESS, ends the
        // sending state; other statuses leave it in place.
        if (localId == msgInfo.localId) {
            val success = MessageSendStatusEnum.SUCCESS.statusCode
            if (status == success) {
                stopSendStatusAskAiMsg(sessionId)
            }
        }
    }
    fun checkFlowCompensationBySync(msg: DBMessage) {
        checkAiSendAskMsg(msg.localId, msg.status)
        val msgId = msg.msgId ?: return
        if (msgId.isEmpty()) return
        Logger.info("ChatMsgModule", "checkFlowCompensationBySync")
        val dbSyncMessage = DBMsgManage.getDBMessageBySimpleMessage(msg.msgId)
        // When the synced copy reports generate status "1", its content and UI status replace the
        // message's and the flow entry is dropped without compensation.
        if (dbSyncMessage?.momanReplyStatusGenerate == "1") {
            msg.content = dbSyncMessage.content
            val momanStatus = DBManager.getMessageByMsgId(msg.msgId)?.uiStatusInfo
            msg.uiStatusInfo = momanStatus
            removeAiAssistantFlowMessage(msg.msgId, msg.sessionId)
            return
        }
        val flowMsgInfo = mAiFlowMsgMap?.get(msg.msgId)
        // No stream entry for this msgId means compensation is requested by msgId alone.
        if (flowMsgInfo == null) {
            // 流式文本消息未收到eventstream消息,只用镜像消息更新
            requestAiAssistantCompensation(msg.msgId)
            return
        }
        // 1. 更新流式文本消息内容 保证生成中状态展示的消息文本正确
        val emptyContent = msg.content.isNullOrEmpty() && dbSyncMessage != null && dbSyncMessage?.content?.isNotEmpty() == true
        // The synced content wins when the local content is empty, or when it is longer. Example:
        // 10 local characters against 25 synced gives the synced text.
        if (emptyContent) {
            msg.content = dbSyncMessage?.content
        } else if ((dbSyncMessage?.content?.length ?: 0) > (msg.content?.length ?: 0)) {
            msg.content = dbSyncMessage?.content
        }
        // Compensation is requested on a sequence gap, a stale stream, or buffered stream content.
        // Example: currentSeq 3 and incoming sequence 5 is a gap, since 5 > 3 + 1.
        if (msg.momanFlowTextSequence > flowMsgInfo.currentSeq + 1 || System.currentTimeMillis() - flowMsgInfo.receiveFlowTime > MOMAN_FLOW_TEXT_TIME_OUT || flowMsgInfo.afterEventStreamContentList.isNotEmpty()) {
            requestAiAssistantCompensation(
                msg.msgId, flowMsgInfo
            )
            return
        }
    }
    fun checkFlowStatus(sessionId: String?) {
        sessionId?.let {
            if (it.isEmpty()) return
            val forceStopTime = mForeStopFlowTimeMap.get(it) ?: 0L
            // Within FORCE_STOP_INTERVAL_TIME of a forced stop the flow is neither started nor
            // refreshed; a stored time of 0 means no forced stop.
            if (forceStopTime == 0L || (System.currentTimeMillis() - forceStopTime > FORCE_STOP_INTERVAL_TIME)) {
                if (isFlowingText(it).not()) {
                    startFlowText(it)
                } else {
                    mStartFlowTextTimeMap.put(it, System.currentTimeMillis())
                }
            }
            // A pending ask is stopped whether or not the flow was started above.
            if (isSendingAskAiMsg(it)) {
                stopSendStatusAskAiMsg(it)
            }
        }
    }
    fun checkIsStopFlowText(msg: DBMessage) {
        // Only moman reply messages are handled: generate status "1" drops the stream entry,
        // anything else goes through sync compensation.
        if (msg.uiStatusInfo?.isMomanReplyStatus == true) {
            if (msg.uiStatusInfo?.momanReplyStatusGenerate == "1") {
                removeAiAssistantFlowMessage(msg.msgId, msg.sessionId)
            } else {
                checkFlowCompensationBySync(msg)
            }
        }
    }
}
