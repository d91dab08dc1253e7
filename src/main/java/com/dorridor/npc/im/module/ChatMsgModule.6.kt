package com.dorridor.npc.im.module

import android.annotation.SuppressLint
import android.widget.ImageView
import com.dorridor.npc.App
import com.dorridor.npc.api.bean.model.msg.AiAskMessage
import com.dorridor.npc.api.bean.model.msg.AiFlowMessage
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isFileExistForMessage
import io.realm.RealmResults
import java.util.concurrent.ConcurrentHashMap

class ChatMsgModule {
    companion object {
        private const val TAG = "ChatMsgModule"
        /**
         * 25 * 1000 = 25,000 ms window during which an ask message counts as still sending.
         */
        private const val SEND_ASK_AI_MSG_TIME_OUT: Long = 25 * 1000
        /**
         * 60 * 1000 = 60,000 ms upper bound on how long flow text counts as running.
         */
        private const val MOMAN_REPLY_MAX_TIME: Long = 60 * 1000
    }

    private var mAiFlowMsgMap: Map<String, AiFlowMessage>? = null

    // 存储所有合并多媒体消息数据的Map<sessionId,Map<合并多媒体ID,List<DBMessage>>
    private val mAllUnionMediaMsgMap: ConcurrentHashMap<String, Map<String, MutableList<DBMessage>>> =
        ConcurrentHashMap()

    private val unionImageViewMap: MutableMap<String, ImageView> = mutableMapOf()

    // 反向索引：sessionId -> (localId -> 映射值)
    private val mReverseIndexMap: ConcurrentHashMap<String, Map<String, String>> = ConcurrentHashMap()
    private var mAiSendAskMsgMap: MutableMap<String, AiAskMessage> = mutableMapOf()
    private var mStartFlowTextTimeMap: MutableMap<String, Long> = mutableMapOf()
    private var mBackgroundSessionId: String? = null

    private var mAiFlowTextShowGenerateList: ArrayList<String> = arrayListOf()

    private val mThirdAiNewSessionTime: MutableMap<String, Long> = mutableMapOf()
    private val mThirdAiCurrentSession: MutableMap<String, String> = mutableMapOf()

    fun getReverseIndexStats(): String {
        val sessionCount = mReverseIndexMap.size
        val totalMappings = mReverseIndexMap.values.sumOf { it.size }
        // Guards division by zero; for example, 3 sessions with 10 mappings give 3.33.
        val avgMappingsPerSession = if (sessionCount > 0) {
            totalMappings.toFloat() / sessionCount
        } else {
            0f
        }

        return "反向索引统计：会话数=$sessionCount, 总映射数=$totalMappings, 平均每会话映射数=${"%.2f".format(avgMappingsPerSession)}"
    }

    fun isThirdAiNeedCreateRoom(channelType: Int): Boolean {
        val lastTime = mThirdAiNewSessionTime[channelType.toString()] ?: 0L
        // 30 * 60 * 1000 = 1,800,000 ms, so a room is needed when none was ever recorded or the
        // last one is over 30 minutes old.
        return lastTime == 0L || (lastTime > 0L && (System.currentTimeMillis() - lastTime) > 30 * 60 * 1000)
    }

    fun getThirdAiCurrentSessionId(channelType: Int): String? {
        if (isThirdAiNeedCreateRoom(channelType)) {
            // The stale cached session is dropped so that a later call cannot return it after the
            // window has expired.
            mThirdAiCurrentSession.remove(channelType.toString())
            return null
        }
        // With no cached session inside the window, the last session id stored in the database is
        // used.
        return mThirdAiCurrentSession[channelType.toString()]
            ?: return DBThirdPartChatManager.getThirdAiLastSessionId(
                channelType
            )
    }

    fun getUnionImageView(localId: String): ImageView? {
        return unionImageViewMap[localId]
    }

    fun isMediaUnionByExistListMsg(relatedId: String?, localId: String?): Boolean {
        if (localId == null) return false
        if (relatedId == null) return false
        // Quick exit before any lookup when no union data is loaded.
        if (mAllUnionMediaMsgMap.isEmpty()) return false
        // 首先判断 isMediaUnionMsg 权重大，数据小
        if (isMediaUnionMsg(relatedId, localId)) return true
        // 然后通过反向索引和合并列表查找
        try {
            // Fast path through the reverse index, which is keyed by the same id as the union map.
            mReverseIndexMap[relatedId]?.let { unionMsgId ->
                if (unionMsgId.containsKey(localId)) {
                    return true
                }
            }
            // Fallback full scan over every message of every group in the session.
            return mAllUnionMediaMsgMap[relatedId]?.any { (_, messages) ->
                messages.any { (it.localId == localId) }
            } == true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    fun isMediaUnionMsg(relatedId: String?, localId: String?): Boolean {
        if (localId == null) return false
        if (relatedId == null) return false
        return mAllUnionMediaMsgMap[relatedId]?.containsKey(localId) == true
    }

    fun isMediaUnionMsgByItem(relatedId: String?, localId: String?): Boolean {
        // A localId that is itself a group key returns false; only member messages filed under
        // some other key return true.
        if (isMediaUnionMsg(relatedId, localId)) return false
        if (relatedId == null) return false
        val unionMap = mAllUnionMediaMsgMap[relatedId] ?: return false
        try {
            return unionMap.values.toList().any { dbMessages ->
                dbMessages.toList().any { message -> message.localId == localId }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "isMediaUnionMsgByItem error: ${e.message}")
        }
        return false
    }

    fun isMediaUnionAllDownloadFailed(relatedId: String?, localId: String?): Boolean {
        if (localId == null) return false
        if (relatedId == null) return false
        val messages = mAllUnionMediaMsgMap[relatedId]?.get(localId)
        if (messages.isNullOrEmpty()) return false
        try {
            return messages.toList().all { message ->
                DBManager.isExistMsgDownFailed(message)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "isMediaUnionAllDownloadFailed error: ${e.message}")
        }
        // If reading the list throws, the group is treated as all failed; an empty or missing
        // group returns false instead.
        return true
    }

    fun isMediaUnionExistSuccess(relatedId: String?, localId: String?): Boolean {
        if (localId == null) return false
        if (relatedId == null) return false
        // Unlike the sibling checks, the group key comes from getMediaUnionByKeyId(localId), not
        // from localId itself.
        val messages = mAllUnionMediaMsgMap[relatedId]?.get(getMediaUnionByKeyId(localId))
        if (messages.isNullOrEmpty()) return false
        try {
            return messages.toList()
                .any { message -> message.status == MessageSendStatusEnum.SUCCESS.statusCode }
        } catch (e: Exception) {
            Logger.error(TAG, "isMediaUnionExistSuccess error: ${e.message}")
        }
        return false
    }

    //判断合并多媒体是否存在正在上传的消息
    fun isMediaUnionUploading(relatedId: String?, localId: String?): Boolean {
        if (localId == null) return false
        if (relatedId == null) return false
        return mAllUnionMediaMsgMap[relatedId]?.get(localId)?.any { message ->
            MessageSendStatusEnum.isUploading(message)
        } == true
    }

    //判断合并多媒体是否存在上传失败的消息
    fun isMediaUnionExistUploadFailed(relatedId: String?, localId: String?): Boolean {
        if (localId == null) return false
        if (relatedId == null) return false
        val messages = mAllUnionMediaMsgMap[relatedId]?.get(localId)
        if (messages.isNullOrEmpty()) return false
        try {
            return messages.toList()
                .any { message -> message.status == MessageSendStatusEnum.FAIL.statusCode }
        } catch (e: Exception) {
            Logger.error(TAG, "isMediaUnionExistUploadFailed error: ${e.message}")
        }
        return false
    }

    // 只检查前4条消息
    fun isMediaUnionDownloading(relatedId: String?, localId: String?): Boolean {
        if (localId == null) return false
        if (relatedId == null) return false
        val messages = mAllUnionMediaMsgMap[relatedId]?.get(localId)
        if (messages.isNullOrEmpty()) return false
        try {
            // For a group of nine, only messages 0 to 3 are checked, so a download further in is
            // not reported.
            return messages.toList().take(4).any { message ->
                DownloadTaskManager.INSTANCE.isDownloading(message.localId)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "isMediaUnionDownloading error: ${e.message}")
        }
        return false
    }

    // 只检查前4条消息的附件是否都存在
    fun isMediaUnionExistAll(relatedId: String?, localId: String?): Boolean {
        if (localId == null) return false
        if (relatedId == null) return false
        val messages = mAllUnionMediaMsgMap[relatedId]?.get(localId)
        if (messages.isNullOrEmpty()) return false
        try {
            // Only the first four attachments must exist; later ones are ignored.
            return messages.toList().take(4).all { message ->
                isFileExistForMessage(message)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "isMediaUnionExistAll error: ${e.message}")
        }
        // As in the download-failed check, an exception makes this return true, while a missing or
        // empty group returns false.
        return true
    }

    // 判断合并多媒体前4条中成功状态的消息附件是否都存在
    fun isMediaUnionHideFileSize(relatedId: String?, localId: String?): Boolean {
        if (localId == null) return false
        if (relatedId == null) return false
        val messages = mAllUnionMediaMsgMap[relatedId]?.get(localId)
        if (messages.isNullOrEmpty()) return false
        var hideFileSize = true
        try {
            // All messages are walked, but only the first four can clear hideFileSize. A
            // non-success message never clears it, and neither does any success message from index
            // 4 on.
            messages.toList().forEachIndexed { index, message ->
                // 判断消息是否是成功状态, 不是成功状态，则可以隐藏文件大小
                val isSuccessStatus = message.status == MessageSendStatusEnum.SUCCESS.statusCode
                // 成功状态且文件不存在，则不隐藏
                if (index < 4 && isSuccessStatus && !isFileExistForMessage(message)) {
                    hideFileSize = false
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "isMediaUnionHideFileSize error: ${e.message}")
        }
        return hideFileSize
    }

    // 判断多媒体消息是否是相同的合并多媒体消息
    fun isMediaUnionSame(relatedId: String?, startMsg: DBMessage?, lastMsg: DBMessage?): Boolean {
        if (relatedId == null) return false
        if (startMsg == null) return false
        if (lastMsg == null) return false
        val mediaUnionMsgList = getMediaUnionMsgList(relatedId, startMsg.localId)
        // The group is found by the start message's localId and then searched for the last
        // message.
        if (mediaUnionMsgList.isNullOrEmpty()) return false
        try {
            return mediaUnionMsgList.toList().any { message ->
                message.localId == lastMsg.localId
            }
        } catch (e: Exception) {
            Logger.error(TAG, "isMediaUnionSame error: ${e.message}")
            return false
        }
    }

    // 判断合并多媒体是否有消息正在上传或下载中
    fun isMediaUnionProgressing(relatedId: String?, localId: String?): Boolean {
        if (localId == null) return false
        if (relatedId == null) return false
        val messages = mAllUnionMediaMsgMap[relatedId]?.get(localId)
        if (messages.isNullOrEmpty()) return false
        try {
            // Uploading is checked on every message, but downloading only on the first four (index
            // < 4).
            return messages.toList().withIndex().any { (index, message) ->
                // 是否正在上传中
                MessageSendStatusEnum.isUploading(message) ||
                        // 是否是正在下载中（只检查前4条）
                        (DownloadTaskManager.INSTANCE.isDownloading(message.localId) && index < 4)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "isMediaUnionProgressing error: ${e.message}")
        }
        return false
    }

    // 更新会话的未读标记
    @SuppressLint("CheckResult")
    fun markUnreadForSessionId(sessionId: String?) {
        if (sessionId == null) return
        DBManager.markUnreadForSessionId(sessionId)
        EventTracker.ErrorCodeLogger.report(10104, sessionId)
    }

    fun initMsgCheckFlowText(messages: RealmResults<DBMessage>?) {
        if (messages.isNullOrEmpty()) return
        // Only the newest message in the results is inspected, and only if it was sent by me.
        val msg = messages.last()
        if (msg != null && msg.sendByMe) {
            Logger.info(TAG, "initMsgCheckFlowText")
            // This runs for every message sent by me, before and whatever the status branch below.
            checkAiSendAskMsg(msg.localId, msg.status)
            // The branches are tried in order, so a failed send stops the flow text even if other
            // status flags are set. Compensation is requested only when the reply is not marked
            // "1", no flow message is held for msgId, and the network check passes.
            when {
                // 自己发送的，判断消息发送失败
                msg.status == MessageSendStatusEnum.FAIL.statusCode -> {
                    // 停止流式输出的状态
                    stopFlowText(sessionId = msg.sessionId)
                }

                // 自己发送的，判断消息可能已经回答失败 或者 前端点击强制停止
                msg.uiStatusInfo?.isReplyFailedOrForceStop() == true -> {
                    // 停止流式输出的状态
                    stopFlowText(sessionId = msg.sessionId)
                }

                // 判断是否评估消息，且正在等待生成AI回复, 这里是判断是否需要进行补偿操作
                msg.uiStatusInfo?.isMomanReplyStatus() == true -> {
                    // 不是之前可能由于网络断开，列表进入页面时，看看是否需要进行补偿操作
                    if (msg.uiStatusInfo?.momanReplyStatusGenerate != "1" && mAiFlowMsgMap?.get(msg.msgId) == null && isCheckNetworkToast(false)) {
                        // 请求补偿操作
                        requestAiAssistantCompensation(msgId = msg.msgId)
                    }
                }
            }
        }
    }

    fun isChatDetailBackgroundSession(sessionId: String?): Boolean {
        // When no background session is set, a null sessionId also matches, because null == null
        // is true.
        return sessionId == mBackgroundSessionId
    }

    fun isChatDetailForegroundSession(
        sessionId: String?,
        isIncludeBackground: Boolean
    ): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        // With no foreground chat open this returns false, even if sessionId equals the background
        // session.
        if (App.chatInfoData?.relatedId.isNullOrEmpty()) return false
        // 前台当前对话的sessionId
        val isChatDetailSessionId = sessionId == App.chatInfoData?.relatedId
        // 是否包含后台对话的sessionId
        // 后台对话的sessionId为之前点击返回按钮退出对话界面的sessionId，
        // 为了等待AI 评估通知，但是由于页面已经退出，所以只能通过后台对话的sessionId来判断
        val isIncludeDialogSessionId by lazy {
            if (mBackgroundSessionId.isNullOrEmpty()) return@lazy false
            sessionId == mBackgroundSessionId
        }
        // The lazy background match is evaluated only when isIncludeBackground is true.
        return isChatDetailSessionId || if (!isIncludeBackground) false else isIncludeDialogSessionId
    }

    fun isSendingAskAiMsg(sessionId: String?): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        val askAiMsg = mAiSendAskMsgMap[sessionId] ?: return false
        val sendTime = askAiMsg.sendTime
        // A sendTime of 0 or less never counts, and the state ends 25 s after sending without any
        // cleanup.
        return (sendTime > 0 && (System.currentTimeMillis() - sendTime) < SEND_ASK_AI_MSG_TIME_OUT)
            .also {
                Logger.info(TAG, "isSendingAskAiMsg sessionId：$sessionId isSendingAskAiMsg:$it")
            }
    }

    fun isShowFlowTextShowGenerate(localId: String?): Boolean {
        if (localId.isNullOrEmpty()) return false
        return mAiFlowTextShowGenerateList.contains(localId)
    }

    // 助手发送且已生成回复的消息才支持通知
    fun isSupportNotification(msg: DBMessage): Boolean {
        val isSupport = msg.senderId == DBContactsManage.getDBAssistantId() &&
                msg.uiStatusInfo?.momanReplyStatusGenerate == "1"
        Logger.info(TAG, "isSupportNotification:$isSupport")
        return isSupport
    }

    fun isFlowingText(sessionId: String?): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        val startTime = mStartFlowTextTimeMap[sessionId] ?: 0L
        // With no recorded start the time is 0, which is never flowing; otherwise flowing lasts at
        // most 60 s from the start.
        return (startTime > 0 && (System.currentTimeMillis() - startTime) < (MOMAN_REPLY_MAX_TIME))
            .also {
                Logger.info(TAG, "sessionId:$sessionId isFlowingText:$it")
            }
    }

    fun isFlag(msg: DBMessage?): Boolean {
        if (msg == null) return false
        // Only pictures and videos can take their flag from a union group.
        if (msg.type == MessageTypeEnum.PICTURE.typeCode || msg.type == MessageTypeEnum.VIDEO.typeCode) {
            if (isMediaUnionByExistListMsg(msg.sessionId, msg.localId)) {
                // A picture or video that passes the union check but is not found in any group
                // list returns false here, not its own isFlag.
                val unionMap = mAllUnionMediaMsgMap[msg.sessionId] ?: return false
                // 找到包含该消息的合并组，组内任一消息被标记即视为已标记
                return unionMap.values.firstOrNull { list ->
                    list.any { dbMessage -> dbMessage.localId == msg.localId }
                }?.any { dbMessage -> dbMessage.isFlag } == true
            }
        }
        return msg.isFlag
    }
}
