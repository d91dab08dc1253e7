package com.dorridor.npc.im.module

import com.dorridor.npc.App
import com.dorridor.npc.api.bean.model.msg.AiFlowMessage
import com.dorridor.npc.api.bean.model.msg.EventStreamContent
import com.dorridor.npc.api.manager.DownloadTaskManager
import app.log.Logger
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBReferenceSource
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.VibratorUtils
import com.dorridor.npc.websocket.WebSocketUtil
import io.realm.RealmResults
import java.util.concurrent.ConcurrentHashMap
import java.util.LinkedHashMap

class ChatMsgModule {

    private val mAllUnionMediaMsgMap = ConcurrentHashMap<String, MutableMap<String, MutableList<DBMessage>>>()

    private var mForeStopFlowTimeMap: MutableMap<String, Long> = LinkedHashMap()
    private var mAiFlowMsgMap: MutableMap<String, AiFlowMessage>? = null

    fun cancelMediaUnionSendingDataMessage(relatedId: String?, localId: String?) {
        val safeRelatedId = relatedId ?: return
        val safeLocalId = localId ?: return
        val lastMsgMap = mAllUnionMediaMsgMap[safeRelatedId] ?: return
        val localGroup = lastMsgMap[safeLocalId] ?: return
        if (localGroup.isEmpty()) {
            return
        }
        try {
            // Iterating over a copy keeps the loop independent of changes made to the group while
            // uploads are cancelled.
            localGroup.toList().forEach { mediaMessage ->
                if (MessageSendStatusEnum.isUploading(mediaMessage) && mediaMessage.status != MessageSendStatusEnum.COMPRESSING.statusCode) {
                    WebSocketUtil.cancelUploadMessage(mediaMessage.localId ?: "")
                }
            }
        } catch (e: Exception) {
            Logger.error("ChatMsgModule", "cancelMediaUnionSendingDataMessage error: ${e.message}")
        }
    }

    fun cancelMediaUnionDownload(relatedId: String?, localId: String?) {
        val safeRelatedId = relatedId ?: return
        val safeLocalId = localId ?: return
        val lastMsgMap = mAllUnionMediaMsgMap[safeRelatedId] ?: return
        // Download groups are keyed by the union key derived from localId, whereas the send-cancel
        // path uses localId itself as the key.
        val unionKey = getMediaUnionByKeyId(safeLocalId, safeRelatedId)
        val localGroup = lastMsgMap[unionKey] ?: return
        if (localGroup.isEmpty()) {
            return
        }
        try {
            localGroup.toList().forEach { mediaMessage ->
                if (DownloadTaskManager.INSTANCE.isDownloading(mediaMessage.localId)) {
                    DownloadTaskManager.INSTANCE.cancelTask(mediaMessage.localId)
                    Logger.info("ChatMsgModule", "cancelMediaUnionDownload ${mediaMessage.localId}")
                }
            }
        } catch (e: Exception) {
            Logger.error("ChatMsgModule", "cancelMediaUnionDownload error: ${e.message}")
        }
    }

    fun changeRangesMsgCheckFlowText(msg: DBMessage?) {
        // This only acts on messages sent by me, and only while the session is not currently
        // flowing text.
        if (msg != null && !isFlowingText(msg.sessionId) && msg.sendByMe) {
            checkAiSendAskMsg(msg.localId, msg.status)
            // Only a failed send or a failed / force-stopped reply stops the flowing text
            if (msg.status != MessageSendStatusEnum.FAIL.statusCode && msg.uiStatusInfo?.isReplyFailedOrForceStop != true) {
                return
            }
            stopFlowText(sessionId = msg.sessionId)
        }
    }

    fun changeUnionMediasFlag(relatedId: String?, localId: String?, isFlag: Boolean, flagStyleType: Int): Boolean {
        val safeRelatedId = relatedId ?: return false
        val safeLocalId = localId ?: return false
        val lastMsgMap = mAllUnionMediaMsgMap[safeRelatedId] ?: return false
        try {
            // forEach is inline, so the return true below leaves the whole function at the first
            // match rather than just the lambda.
            lastMsgMap.entries.toList().forEach { entry ->
                val mediaGroup = entry.value
                mediaGroup.toList().forEach { mediaMessage ->
                    if (safeLocalId == mediaMessage.localId) {
                        mediaMessage.flag = isFlag
                        // Unflagging also resets the style to 0.
                        mediaMessage.flagStyleType = if (!isFlag) 0 else flagStyleType
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error("ChatMsgModule", "changeUnionMediasFlag error: ${e.message}")
        }
        return false
    }

    fun changeUnionMediasSaveFlag(relatedId: String?, isSave: Boolean, vararg msgIds: String) {
        val safeRelatedId = relatedId ?: return
        if (safeRelatedId.isEmpty() || msgIds.isEmpty()) {
            return
        }
        val lastMsgMap = mAllUnionMediaMsgMap[safeRelatedId] ?: return
        try {
            lastMsgMap.entries.toList().forEach { entry ->
                val mediaGroup = entry.value
                mediaGroup.toList().forEach { mediaMessage ->
                    if (msgIds.contains(mediaMessage.msgId)) {
                        mediaMessage.saveFlag = if (isSave) 1 else 0
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error("ChatMsgModule", "changeUnionMediasSaveFlag error: ${e.message}")
        }
    }

    fun changeUnionMediasRemindFlag(relatedId: String?, msgId: String?, isRemind: Boolean) {
        val safeRelatedId = relatedId ?: return
        val safeMsgId = msgId ?: return
        if (safeRelatedId.isEmpty() || safeMsgId.isEmpty()) {
            return
        }
        val lastMsgMap = mAllUnionMediaMsgMap[safeRelatedId] ?: return
        try {
            lastMsgMap.entries.toList().forEach { entry ->
                val mediaGroup = entry.value
                mediaGroup.toList().forEach { mediaMessage ->
                    if (safeMsgId == mediaMessage.msgId) {
                        mediaMessage.remindFlag = if (isRemind) 1 else 0
                        // Only the first message with this msgId is updated.
                        return
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error("ChatMsgModule", "changeUnionMediasRemindFlag error: ${e.message}")
        }
    }

    fun checkAddMediaRealmResults(relatedId: String?, messagesRealmResults: RealmResults<DBMessage>?): Boolean {
        val safeRelatedId = relatedId ?: return false
        val unionMediaResultMap = getMediaUnionResultMap(safeRelatedId)
        // The result map is cleared first, so on a false return it is left empty.
        unionMediaResultMap.clear()
        if (messagesRealmResults == null || messagesRealmResults.isEmpty()) {
            return false
        }
        val last = System.currentTimeMillis()
        val unionMediaMsgMap = getMediaUnionMsgMap(safeRelatedId)
        if (unionMediaMsgMap.isEmpty()) {
            return false
        }
        val newMsgMap = LinkedHashMap<String, DBMessage>()
        try {
            for (message in messagesRealmResults) {
                // Messages without a localId are skipped. A later message with the same localId
                // replaces an earlier one.
                newMsgMap[message.localId ?: continue] = message
            }
        } catch (e: Exception) {
            Logger.error("ChatMsgModule", "checkAddMediaRealmResults build map error: ${e.message}")
            return false
        }
        var hasAdd = false
        try {
            unionMediaMsgMap.entries.toList().forEach { entry ->
                val key = entry.key
                val mediaGroup = entry.value
                if (mediaGroup.isNotEmpty()) {
                    // This keeps the group's order but swaps in the instances from the query
                    // results. Group members missing from the results are dropped.
                    val list = mediaGroup.mapNotNull { mediaMessage ->
                        newMsgMap[mediaMessage.localId ?: return@mapNotNull null]
                    }
                    if (list.isNotEmpty()) {
                        unionMediaResultMap[key] = list
                        hasAdd = true
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error("ChatMsgModule", "checkAddMediaRealmResults error: ${e.message}")
        }
        Logger.info("ChatMsgModule", "checkAddMediaRealmResults relatedId:$relatedId count:${newMsgMap.size} unionMediaResultMap:${unionMediaResultMap.keys.size} runTime:${System.currentTimeMillis() - last}ms")
        return hasAdd
    }

    /**
     * Returns whether msg should be saved. It returns false when the stored reply has already
     * finished or when the segment arrived out of order and was held back.
     */
    fun aiAssistantFlowContentPush(msg: DBMessage, localMsg: DBMessage?, eventStreamContent: EventStreamContent?): Boolean {
        var isSave = true
        val msgId = msg.msgId
        // Messages without a msgId or stream content, or from another organization, skip all flow
        // handling and are saved as-is.
        if (!msgId.isNullOrEmpty() && eventStreamContent != null && msg.organizationId == AccountManager.get().organizationId) {
            val sessionId = orStr(msg.sessionId, localMsg?.sessionId)
            // Once the stored copy is marked finished, later pushes for it are dropped and not
            // saved, so a late segment cannot overwrite the final text.
            if (localMsg?.uiStatusInfo?.isMomanReplyStatusFinish == true) {
                Logger.info("ChatMsgModule", "aiAssistantFlowContentPush 已经保存End了")
                removeAiAssistantFlowMessage(msg.msgId, msg.sessionId)
                return false
            }
            // A failed or force-stopped reply ends tracking but is still saved, so that status
            // reaches the stored message.
            if (msg.uiStatusInfo?.isReplyFailedOrForceStop == true) {
                Logger.info("ChatMsgModule", "aiAssistantFlowContentPush 强制停止或失败 ${msg.uiStatusInfo?.npcReplyStatus}")
                removeAiAssistantFlowMessage(msg.msgId, msg.sessionId)
                return true
            }
            Logger.info("ChatMsgModule", "aiAssistantFlowContentPush start")
            if (mAiFlowMsgMap == null) {
                mAiFlowMsgMap = LinkedHashMap()
            }
            // This lookup happens before the finish branch, because the finish branch removes the
            // entry.
            val newMessage = mAiFlowMsgMap!![msg.msgId]
            if (msg.uiStatusInfo?.isMomanReplyStatusFinish == true) {
                Logger.info("ChatMsgModule", "aiAssistantFlowContentPush MomanReplyStatusFinish")
                removeAiAssistantFlowMessage(msg.msgId, msg.sessionId)
                msg.uiStatusInfo?.momanReplyStatusFinish()
                // If the accumulated stream text is empty, the stored content is kept so the final
                // save never blanks the message.
                msg.content = eventStreamContent.allSegmentContent?.takeIf { it.isNotEmpty() } ?: localMsg?.content
                msg.thinkingContent = eventStreamContent.allSegmentThinking?.takeIf { it.isNotEmpty() } ?: localMsg?.thinkingContent
                msg.referenceSources.clear()
                val referenceSources = eventStreamContent.allSegmentReferenceSources
                // Streamed sources replace the stored ones only when this message is newer than
                // the local copy; otherwise the local sources are kept.
                if (!referenceSources.isNullOrEmpty() && msg.updateTime > (localMsg?.updateTime ?: 0L)) {
                    for (source in referenceSources) {
                        msg.referenceSources.add(DBReferenceSource(source))
                    }
                } else {
                    msg.referenceSources.addAll(localMsg?.referenceSources ?: emptyList())
                }
                val ai = App.getChatInfoData()
                // The device vibrates only when the open chat is the assistant and the reply was
                // not force-stopped.
                if (ai?.relatedId == DBContactsManage.getDBAssistantId()) {
                    msg.uiStatusInfo?.let { statusInfo ->
                        if (!statusInfo.isReplyForceStop) {
                            VibratorUtils.vibrate2(App.getAppContext(), 20)
                        }
                    }
                }
                if (sessionId != null) {
                    mForeStopFlowTimeMap[sessionId] = 0
                }
            } else {
                checkFlowStatus(sessionId)
                Logger.info("ChatMsgModule", "aiAssistantFlowContentPush ing aiFlowMessage:$newMessage")
                if (newMessage == null) {
                    val aiFlowMessage = AiFlowMessage()
                    aiFlowMessage.sessionId = sessionId
                    // When a message is seen for the first time, only sequence 1 starts the text
                    // directly. Any later first segment is held back and not saved.
                    if (eventStreamContent.sequence == 1) {
                        aiFlowMessage.currentSeq = 1
                        if (!eventStreamContent.segmentContent.isNullOrEmpty()) {
                            msg.content = eventStreamContent.segmentContent
                        }
                        if (!eventStreamContent.segmentThinking.isNullOrEmpty()) {
                            msg.thinkingContent = eventStreamContent.segmentThinking
                        } else {
                            msg.thinkingContent = localMsg?.thinkingContent
                        }
                    } else {
                        addAfterAiAssistantFlowText(msg.msgId, aiFlowMessage, eventStreamContent)
                        isSave = false
                    }
                    aiFlowMessage.receiveFlowTime = System.currentTimeMillis()
                    // msgId was checked to be non-empty at the top of this branch.
                    mAiFlowMsgMap!![msg.msgId!!] = aiFlowMessage
                } else {
                    newMessage.receiveFlowTime = System.currentTimeMillis()
                    // A segment is applied only if it directly follows the last one applied. For
                    // example, with currentSeq 3, sequence 4 is appended, while sequence 6 is
                    // handed to addAfterAiAssistantFlowText and this push is not saved.
                    if (newMessage.currentSeq + 1 == eventStreamContent.sequence) {
                        newMessage.currentSeq = eventStreamContent.sequence
                        if (!eventStreamContent.segmentContent.isNullOrEmpty()) {
                            // The new segment is appended to the stored local content, so localMsg
                            // must already hold the text of every segment up to currentSeq.
                            val oldContent = localMsg?.content ?: ""
                            msg.content = oldContent + (eventStreamContent.segmentContent ?: "")
                        } else {
                            msg.content = localMsg?.content ?: ""
                        }
                        if (!eventStreamContent.segmentThinking.isNullOrEmpty()) {
                            val oldThinkingContent = localMsg?.thinkingContent ?: ""
                            msg.thinkingContent = oldThinkingContent + (eventStreamContent.segmentThinking ?: "")
                        } else {
                            msg.thinkingContent = localMsg?.thinkingContent
                        }
                    } else {
                        addAfterAiAssistantFlowText(msg.msgId, newMessage, eventStreamContent)
                        isSave = false
                    }
                    // This runs after both the in-order and the held-back path.
                    checkAfterEventStreamContent(msg, localMsg, newMessage)
                }
            }
            Logger.info("ChatMsgModule", "aiAssistantFlowContentPush ${eventStreamContent.sequence} think:${msg.uiStatusInfo?.momanReplyStatusThink} search:${msg.uiStatusInfo?.momanReplyStatusSearch} generate:${msg.uiStatusInfo?.momanReplyStatusGenerate} isSave:$isSave segmentThinking:${eventStreamContent.segmentThinking} content:${eventStreamContent.segmentContent} ")
        }
        return isSave
    }

}
