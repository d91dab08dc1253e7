package com.dorridor.npc.im.module

import android.widget.ImageView
import com.dorridor.npc.api.bean.model.msg.AiFlowMessage
import com.dorridor.npc.api.bean.model.vote.VotePull
import com.dorridor.npc.api.manager.ApiManager
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBSegmentContent
import com.dorridor.npc.db.util.DBMsgManage
import com.dorridor.npc.enums.MentionUserTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.isChatGpt
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isMediaMsg
import com.dorridor.npc.extension.isThirdAi
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.im.smart_reply.SmartScenarioCodeEnum
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.SharedPrefs
import com.dorridor.npc.websocket.WebSocketUtil
import java.util.concurrent.ConcurrentHashMap

class ChatMsgModule {

    private val unionImageViewMap = mutableMapOf<String, ImageView>()

    private val mReverseIndexMap = ConcurrentHashMap<String, MutableMap<String, String>>()

    private var mAiFlowTextShowGenerateList = mutableListOf<String>()

    private val mThirdAiCurrentSession = mutableMapOf<String, String>()

    /**
     * Returns the view previously held for this localId, or null.
     */
    fun addUnionImageView(localId: String, imageView: ImageView): ImageView? {
        return unionImageViewMap.put(localId, imageView)
    }

    companion object {
        private const val TAG: String = "ChatMsgModule"

        private const val REQUEST_INTERVAL_TIME: Long = 30000L
    }

    fun addDeepSeekCurrentSession(channelType: Int, sessionId: String?) {
        if (sessionId.isNullOrEmpty()) return
        // Keyed by channelType as a string. A later session for the same channel replaces the
        // earlier one.
        mThirdAiCurrentSession[channelType.toString()] = sessionId
    }

    fun addShowFlowTextShowGenerate(localId: String?) {
        if (localId.isNullOrEmpty()) return
        mAiFlowTextShowGenerateList.add(localId)
    }

    /**
     * AI助手请求接口推送补偿
     *
     * @param flowMessage 流文消息类
     */
    private fun requestAiAssistantCompensation(
        messageId: String?,
        flowMessage: AiFlowMessage? = null,
        isFailedRetry: Boolean = true
    ) {
        // Clearing the timestamp on every early exit keeps the 30 s throttle below from blocking
        // the next attempt.
        if (messageId.isNullOrEmpty() || !isCheckNetworkToast(false)) {
            flowMessage?.requestingCompensationTime = 0L
            return
        }
        val organizationId = DBMsgManage.getDBMessageByOrganizationId(messageId)
        // A message from another organization than the current one is not compensated.
        if (organizationId != AccountManager.getInstance().getCurrentOrganizationId()) {
            flowMessage?.requestingCompensationTime = 0L
            return
        }
        // At most one request per flow message every REQUEST_INTERVAL_TIME (30 s). A timestamp of
        // 0 never blocks.
        if (flowMessage != null &&
            System.currentTimeMillis() - flowMessage.requestingCompensationTime < REQUEST_INTERVAL_TIME
        ) {
            Logger.info(TAG, "requestAiAssistantCompensation $messageId 正在请求中...")
            return
        }
        val tag = "requestAiAssistantCompensation__$messageId"
        SharedPrefs.record(tag)
        Logger.info(TAG, "requestAiAssistantCompensation $messageId start")
        // The timestamp is set before the lookup, so if the message is missing from the database
        // no request is sent and calls within 30 s are still skipped.
        flowMessage?.requestingCompensationTime = System.currentTimeMillis()
        val params = mutableMapOf<String, Any>()
        val dbMessage = DBManager.getMessageByMsgId(messageId)
        dbMessage?.let {
            // Third-party AI messages map to CHAT_GPT or DEEP_SEEK. Others map to COLUMN for
            // column tasks, otherwise AI_ASSISTANT.
            val scenarioCode: String = if (it.isThirdAi()) {
                if (it.isChatGpt()) SmartScenarioCodeEnum.CHAT_GPT.typeCode
                else SmartScenarioCodeEnum.DEEP_SEEK.typeCode
            } else {
                if (it.sessionType == TaskTypeEnum.TASK_COLUMN.taskTypeCode) {
                    SmartScenarioCodeEnum.COLUMN.typeCode
                } else {
                    SmartScenarioCodeEnum.AI_ASSISTANT.typeCode
                }
            }
            params["scenarioCode"] = scenarioCode
            params["msgId"] = messageId
            ApiManager.INSTANCE.assistantFlowCompensation(
                params,
                RequestAiAssistantCompensationCallback(
                    messageId,
                    flowMessage,
                    this,
                    isFailedRetry
                ).apply { mIsShowToastMsg = false }
            )
        }
    }

    /**
     * 添加更多的投票如果有需要历史拉取的
     */
    private fun requestPullVoteList(votePullList: List<VotePull>, dataId: String? = null) {
        if (votePullList.isEmpty() || !isCheckNetworkToast(false)) return

        val idStringBuilder = StringBuilder()
        // A null dataId becomes an empty entry, so ids a, null, c join as "a,,c".
        val mIds = votePullList.toList().map { it.dataId ?: "" }
        mIds.forEach {
            if (idStringBuilder.isNotEmpty()) idStringBuilder.append(",")
            idStringBuilder.append(it)
        }
        if (dataId != null) {
            Logger.info(TAG, "addVoteInfoRequest request dataIds:$dataId")
        } else {
            Logger.info(TAG, "addVoteInfoRequest request content:$idStringBuilder")
        }
        // An explicit dataId replaces the joined ids in the request, but the callback still
        // receives the whole votePullList.
        ApiManager.INSTANCE.votePullVoteList(dataId ?: idStringBuilder.toString(), RequestPullVoteListCallback(votePullList, this).apply {
            mIsShowToastMsg = false
        })

    }

    /**
     * The reverse index maps, per session, each member localId to the key of the media group that
     * holds it.
     */
    private fun updateReverseIndex(sessionId: String, localId: String, key: String) {
        val reverseIndexMap: MutableMap<String, MutableMap<String, String>> = mReverseIndexMap
        reverseIndexMap.getOrPut(sessionId) { mutableMapOf() }[localId] = key
    }

    private fun updateReverseIndexForMsgList(sessionId: String, key: String, msgList: List<DBMessage>) {
        val reverseIndexMap: MutableMap<String, MutableMap<String, String>> = mReverseIndexMap
        val indexMap = reverseIndexMap.getOrPut(sessionId) { mutableMapOf() }
        for (message in msgList) {
            message.localId?.let { indexMap[it] = key }
        }
    }

    /**
     * 添加媒体联合消息项。
     *
     * @param relatedId 当前会话标识
     * @param messages 需要添加到映射表中的消息列表
     */
    fun addMediaUnionMsg(
        relatedId: String?,
        messages: MutableList<DBMessage>?
    ) {
        // State for the session is reset before the empty check, so a null or empty list leaves
        // the session with no groups.
        if (relatedId.isNullOrEmpty()) return
        val lastMsgTime = System.currentTimeMillis()
        val unionMsgMap = getMediaUnionMsgMap(relatedId)
        unionMsgMap.clear()
        mReverseIndexMap[relatedId]?.clear()  // 清空当前会话的反向索引
        clearProgressCache(relatedId)
        if (messages.isNullOrEmpty()) return

        val addList = mutableListOf<DBMessage>() // 准备用于存储符合条件的消息的列表
        var unionMediaCount = 0 // 统一媒体计数器

        // 将当前分组的副本按最后一条消息的本地ID存入映射，更新反向索引后清空分组
        fun addToUnionMediaCopyMap() {
            val lastLocalId = addList.lastOrNull()?.localId
            if (lastLocalId != null) {
                // A copy is stored because addList is cleared and reused for the next group.
                unionMsgMap[lastLocalId] = addList.toMutableList()
                updateReverseIndexForMsgList(relatedId, lastLocalId, addList)
                unionMediaCount++
            }
            addList.clear()
        }

        // 尝试执行以下操作，如果中间发生错误则捕获异常并处理
        try {
            // 复制messages，避免遍历过程中列表被修改
            val listCopy = messages.toList()
            // Example: A media, A media, text, B media, C media gives groups keyed m2 [m1, m2], m4
            // [m4] and m5 [m5].
            var preSenderId: String? = null // 用于记录上一条消息的发送者ID
            listCopy.forEachIndexed { index, dbMessage ->
                // 只有未撤回、无文本、非广播、非回复的媒体消息参与合并
                if (!dbMessage.recalled &&
                    dbMessage.content.isNullOrEmpty() &&
                    dbMessage.isBroadcastCode == 0 &&
                    dbMessage.replyMsg == null &&
                    dbMessage.isMediaMsg()
                ) {
                    // 检查是否与前一条消息的发送者不同，如果不同，则添加到映射中
                    if (preSenderId != dbMessage.senderId && preSenderId != null) {
                        addToUnionMediaCopyMap()
                    }
                    // 添加新的符合条件的消息到列表中
                    addList.add(dbMessage)
                    // 更新用于判断的发送者ID
                    preSenderId = dbMessage.senderId
                } else {
                    // 如果不符合条件，则添加当前列表到映射中，并重置以待下一组消息
                    addToUnionMediaCopyMap()
                    // After a break, the next qualifying message always starts a new group even
                    // from the same sender.
                    preSenderId = null // 重置发送者ID以区分不同的消息组
                }
                // 当达到列表的最后一项时，确保最后一组消息也被添加到映射中
                if (index == listCopy.lastIndex) {
                    addToUnionMediaCopyMap()
                }
            }

        } catch (e: Exception) {
            // 捕获并记录处理过程中的任何异常
            Logger.error(TAG, "addMediaUnionMsg error: ${e.message}")
        }
        Logger.info(TAG, "addMediaUnionMsg relatedId::$relatedId count:${messages.size} unionMediaMsgMap:${unionMsgMap.keys.size} unionMediaCount:$unionMediaCount runTime:${System.currentTimeMillis() - lastMsgTime}ms") // 记录处理结果
    }

    private fun sendSuggestionSmartReplySegment(
        it: DBSegmentContent,
        module: ChatMsgModule,
        privatekey: String,
        senderType: Int,
        isActFriend: Int,
        lastMsg: DBMessage?,
        extraContent: Map<String, Any>?,
    ): Unit = run {
        WebSocketUtil.sendContentMsg(
            it.content ?: "",
            privatekey,
            senderType,
            false,
            if (isActFriend == 0) lastMsg else null,
            module.getSegmentReferList(it.referJSON)?.map {
                mutableMapOf<String, Any>().apply {
                    // Every mention is sent as a normal user, and a missing id or name becomes an
                    // empty string.
                    put("id", orStr(it.id, it.userId) ?: "")
                    put("name", it.name ?: "")
                    put("type", MentionUserTypeEnum.NORMAL_USER.typeCode)
                }
            }?.toMutableList(),
            extraContent = extraContent,
        )
    }

    private fun sendSocketContentMsgSegment(
        contentList: DBSegmentContent,
        module: ChatMsgModule,
        privateKey: String,
        lastQuoteType: Int,
        isAtMe: Boolean,
        lastIsAct: Int,
        lastMsg: DBMessage?,
        isAiAskMsg: Boolean,
        extraContent: Map<String, Any>?,
        extra: Map<String, Any>?,
    ): Unit = run {
        WebSocketUtil.sendContentMsg(
            contentList.content ?: "",
            privateKey,
            lastQuoteType,
            isAtMe,
            if (lastIsAct == 0) lastMsg else null,
            module.getSegmentReferList(contentList.referJSON)?.map {
                mutableMapOf<String, Any>().apply {
                    put("id", orStr(it.id, it.userId) ?: "")
                    put("name", it.name ?: "")
                    put("type", MentionUserTypeEnum.NORMAL_USER.typeCode)
                }
            }?.toMutableList(),
            isAiAskMsg,
            extraContent = extraContent,
            extra = extra,
        )
    }

    private fun saveTranslationDefaultCallback(it: String?) = run {

    }

    private fun sendSuggestionSmartReplyNoOp() = run {

    }

    private fun sendSocketContentMsgNoOp() = run {

    }

    private fun startSendAskAiMsgNoOp() = run {

    }

    private fun startFlowTextNoOp() = run {

    }

    /**
     * 停止发送Ai助手状态消息
     *
     * @param it 会话标识符
     */
    private fun startSendAskAiMsgStop(it: String, module: ChatMsgModule) = run {
        module.stopSendStatusAskAiMsg(it)
    }

    /**
     * 非强制停止流式文本
     *
     * @param it 会话标识符
     */
    private fun startFlowTextStop(it: String, module: ChatMsgModule) = run {
        module.stopFlowText(false, it)
    }
}
