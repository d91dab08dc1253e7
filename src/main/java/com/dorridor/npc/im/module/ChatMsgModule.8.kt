package com.dorridor.npc.im.module

import android.text.TextUtils
import com.dorridor.npc.api.bean.model.msg.AiAskMessage
import com.dorridor.npc.api.bean.model.msg.AiFlowMessage
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBSegmentContent
import com.dorridor.npc.db.util.DBDraftManager
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.enums.MentionUserTypeEnum
import com.dorridor.npc.extension.getReferList
import com.dorridor.npc.extension.isThirdChannel
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.im.ai_flow.AiReplyFlowHelper
import com.dorridor.npc.im.smart_reply.SmartReplyUtil
import com.dorridor.npc.im.util.ImHttpUtil
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.websocket.WebSocketUtil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * 发送、接收、更新 消息
 */

class ChatMsgModule {
    companion object {
        val INSTANCE: ChatMsgModule by lazy {
            ChatMsgModule()
        }

        /**
         * Fallback limit for an AI flow: 45 000 ms.
         */
        private val MOMAN_REPLY_MAX_TIME: Long = 45 * 1000L
        /**
         * Timeout for a pending AI ask: 600 000 ms (10 minutes).
         */
        private val SEND_ASK_AI_MSG_TIME_OUT: Long = 10 * 60 * 1000L
    }


    private var mBackgroundSessionId: String? = null

    /**
     * 外层key：relatedId，内层Map为[localId/msgId：List<DBMessage>] 保存relatedId对应的聚合消息
     */
    private val mAllUnionMediaMsgMap = ConcurrentHashMap<String, MutableMap<String, MutableList<DBMessage>>>()
    /**
     * Keyed like mAllUnionMediaMsgMap, but this is a plain map and not a concurrent one.
     */
    private val allUnionMediaResultMap = mutableMapOf<String, MutableMap<String, MutableList<DBMessage>>>()
    fun getMediaUnionMsgList(relatedId: String?, localId: String?): MutableList<DBMessage>? {
        return mAllUnionMediaMsgMap[relatedId]?.get(localId)
    }

    //保存<sessionId,aiSendAskMsg>数据
    private var mAiSendAskMsgMap = mutableMapOf<String, AiAskMessage>()

    //保存<sessionId,startFlowTextTime>
    private var mStartFlowTextTimeMap = mutableMapOf<String, Long>()
    //保存<sessionId,aiFlowMsg>数据
    private var mAiFlowMsgMap: MutableMap<String, AiFlowMessage>? = null
    //保存<sessionId,forceStopTime>
    private var mForeStopFlowTimeMap = mutableMapOf<String, Long>()


    /**
     * 通过WebSocket发送文本消息，草稿含多段内容时逐段延迟发送
     */
    fun sendSocketContentMsg(
        content: String,
        sessionId: String,
        sessionType: Int,
        isQuickReply: Boolean,
        replyMsg: DBMessage?,
        list: List<Map<String, Any?>>?,
        isTranslated: Boolean = false,
        assistantRestrain: Map<String, Any?>? = null,
        urlPreviewInfo: Map<String, Any?>? = null
    ) {
        val dbDraftBySegmentContentList = DBDraftManager.getDBDraftBySegmentContentList(sessionId)
        // Multi-segment drafts are sent one segment per scheduled task: segment 0 at 0 ms, segment
        // 1 at 1000 ms, segment 2 at 2000 ms. Each task calls this method again with list = null,
        // and the content passed in here is not sent.
        if ((dbDraftBySegmentContentList?.size ?: 0) > 1) {
            // 多段草稿逐段间隔1秒发送
            dbDraftBySegmentContentList?.forEachIndexed { i: Int, content: DBSegmentContent ->
                TimerManager.scheduleDelayed(
                    "sendSocketContentMsg_${i}",
                    i * 1000L,
                    work = {
                    },
                    workOnMain = {
                        this.sendSocketContentMsg(
                            content = content.content ?: "",
                            sessionId = sessionId,
                            sessionType = sessionType,
                            isQuickReply = isQuickReply,
                            replyMsg = replyMsg,
                            list = null,
                            isTranslated = isTranslated,
                            assistantRestrain = assistantRestrain,
                            urlPreviewInfo = urlPreviewInfo
                        )
                    },
                    TimeUnit.MILLISECONDS
                )
            }
            return
        }
        WebSocketUtil.sendContentMsg(
            content,
            sessionId,
            sessionType,
            isQuickReply,
            replyMsg,
            if (list.isNullOrEmpty()) null else list,
            assistantRestrain = assistantRestrain,
            urlPreviewInfo = urlPreviewInfo
        )
    }

    //建议回复的草稿发送：先发送图片，再发送文字
    fun sendSuggestionSmartReply(msg: DBMessage, sessionId: String, sessionType: Int) {
        // The replied-to message is looked up only when aiReplyMsgId is set.
        val aiReplyMsg = if (msg.aiReplyMsgId.isNullOrEmpty()) null else
            DBManager.getMessageByMsgId(msg.aiReplyMsgId)

        //先发送图片
        val assistantRestrain: Map<String, Any?> =
            mapOf(Pair("smartReplyLocalId", msg.smartReplyLocalId))
        val imgContent = msg.file
        if (imgContent != null) {
            //AI建议发送图片时，带上建议回复标识smartReplyLocalId
            imgContent.aiEmojiInfo?.let { gidInfo ->
                SmartReplyUtil.sendGif(
                    sessionId,
                    sessionType,
                    gidInfo,
                    aiReplyMsg,
                    localId = msg.smartReplyLocalId
                )
            }
        }

        //发送文本
        val content = msg.content ?: ""
        // With empty text, only the GIF (if any) is sent, and the draft is still deleted.
        if (content.isNotEmpty()) {
            if ((msg.segmentContentList?.size ?: 0) > 1) {
                // Each segment is copied with only its content and referJSON before its send is
                // scheduled.
                val sendSegmentContentList = mutableListOf<DBSegmentContent>()

                msg.segmentContentList?.forEach { content ->
                    val segmentContent = DBSegmentContent()
                    segmentContent.content = content.content
                    segmentContent.referJSON = content.referJSON
                    sendSegmentContentList.add(segmentContent)
                }

                sendSegmentContentList.forEachIndexed { i: Int, content: DBSegmentContent ->
                    TimerManager.scheduleDelayed(
                        "sendSuggestionSmartReply_${i}",
                        i * 1000L,
                        work = {
                        },
                        workOnMain = {
                            WebSocketUtil.sendContentMsg(
                                content.content ?: "",
                                sessionId,
                                sessionType,
                                false,
                                aiReplyMsg,
                                content.refDBUserId,
                                isThumbUpSmartReply = false,
                                assistantRestrain = assistantRestrain,
                            )
                        },
                        TimeUnit.MILLISECONDS
                    )
                }

                //草稿直接从数据库中删除
                ImHttpUtil.deleteMsg(msg)
                DBManager.deleteMessageByMsgId(msg.sessionId, msg.msgId)
                return
            }

            // Mentions are sent as id/name/type maps. The id falls back to userId, and both id and
            // name fall back to an empty string.
            val oldRefers = msg.getReferList(msg.isThirdChannel())
                ?.map { refer ->
                    val referMap = mapOf<String, Any?>(
                        "id" to (refer.id.orStr(refer.userId) ?: ""),
                        "name" to (refer.name ?: ""),
                        "type" to MentionUserTypeEnum.NORMAL_USER.typeCode
                    )
                    return@map referMap
                }?.toList()
            WebSocketUtil.sendContentMsg(
                content,
                sessionId,
                sessionType,
                false,
                aiReplyMsg,
                oldRefers,
                assistantRestrain = assistantRestrain,
            )

        }
        //草稿直接从数据库中删除
        ImHttpUtil.deleteMsg(msg)
        DBManager.deleteMessageByMsgId(msg.sessionId, msg.msgId)
    }

    fun setBackgroundSession(sessionId: String?) {
        this.mBackgroundSessionId = sessionId
    }

    /**
     * 启动AI流计时器
     */
    fun startFlowText(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) {
            return
        }
        Logger.info(ChatMsgModule::class.java.simpleName, "startFlowText sessionId:${sessionId}")
        // Starting again resets the start time and clears any earlier force-stop mark.
        mStartFlowTextTimeMap[sessionId] = System.currentTimeMillis()
        mForeStopFlowTimeMap.remove(sessionId)
        "CHAT_STARTFLOWTEXT_${sessionId}".let {
            // Cancelling before scheduling keeps one 45 s fallback timer per session. A restart
            // pushes its deadline back to a full 45 s from now.
            TimerManager.cancel(it)
            TimerManager.scheduleDelayed(
                it,
                MOMAN_REPLY_MAX_TIME,
                work = {},
                workOnMain = {
                    stopFlowText(false, sessionId)
                    Logger.info(ChatMsgModule::class.java.simpleName, "startFlowText->stopFlowText sessionId:${sessionId}, done")
                },
                TimeUnit.MILLISECONDS
            )
        }

        EventTracker.ErrorCodeLogger.post(50030, sessionId)
    }

    /**
     * 记录AI提问消息的发送状态，并启动AI流计时器
     */
    fun startSendAskAiMsg(localId: String?, sessionId: String?) {
        if (localId.isNullOrEmpty() || sessionId.isNullOrEmpty()) {
            return
        }
        // Only one pending ask is kept per session, and a newer ask replaces the older one.
        mAiSendAskMsgMap[sessionId] = AiAskMessage().apply {
            this.sendTime = System.currentTimeMillis()
            this.localId = localId
        }
        "TASK_CHAT_START_SEND_ASK_AI_MSG_${sessionId}".let {
            TimerManager.cancel(it)
            // If no reply ends it sooner, the ask status is cleared after 10 minutes.
            TimerManager.scheduleDelayed(
                it,
                SEND_ASK_AI_MSG_TIME_OUT,
                work = {},
                workOnMain = {
                    stopSendStatusAskAiMsg(sessionId)
                },
                TimeUnit.MILLISECONDS
            )
        }

        //启动AI计时器
        startFlowText(sessionId)
    }

    /**
     * 立即结束所有AI流
     */
    fun stopAllFlowText() {
        try {
            // stopFlowText会从map中移除key，这里遍历副本
            for (key in mStartFlowTextTimeMap.keys.toList()) {
                //强制停止流
                stopFlowText(true, key)
            }
        } catch (e: Exception) {
            Logger.error(ChatMsgModule::class.java.simpleName, "stopAllFlowText error:${e.message}")
        }
        //统一处理多会话
        AiReplyFlowHelper.INSTANCE.stopAllFlowText()
    }

    fun stopFlowText(isForceStop: Boolean, sessionId: String?) {
        //结束aiFlow效果
        Logger.info(ChatMsgModule::class.java.simpleName, "stopFlowText sessionId:${sessionId} start")
        if (sessionId.isNullOrEmpty()) {
            return
        }

        val startFlowTextTime = mStartFlowTextTimeMap[sessionId] ?: 0L
        Logger.info(ChatMsgModule::class.java.simpleName, "stopFlowText sessionId:${sessionId} startFlowTextTime:${startFlowTextTime}")
        // A missing start time means no flow is running, so a second stop for the same session
        // does nothing.
        if (startFlowTextTime == 0L) {
            return
        }
        //记录为强制停止标志位
        if (isForceStop) {
            //结束发送流效果
            stopSendStatusAskAiMsg(sessionId)
            mForeStopFlowTimeMap[sessionId] = System.currentTimeMillis()
        }

        "CHAT_STARTFLOWTEXT_${sessionId}".let {
            // Third-party AI sessions stop at once and never get the still-flowing check below.
            if (DBThirdPartChatManager.isThirdAiDBThirdPartSession(sessionId)) {
                mStartFlowTextTimeMap.remove(sessionId)
                TimerManager.cancel(it)
                //停止流
                AiReplyFlowHelper.INSTANCE.stopFlowText(isForceStop, sessionId)
                EventTracker.ErrorCodeLogger.post(50030, sessionId)
                return
            }

            //多AI流会话
            //先判断是否有AI回复消息，时间在最大回复时间内
            if (!isForceStop) {
                // A timer-driven stop is skipped while any message in mAiFlowMsgMap, from any
                // session, got a flow chunk within the last 45 s. When no such message exists, the
                // check falls back to the helper for this session. When the map is null or empty,
                // neither check runs and the stop goes ahead.
                if (!mAiFlowMsgMap.isNullOrEmpty()) {
                    var isExistFlowing = mAiFlowMsgMap?.values?.any { msg ->
                        System.currentTimeMillis() - msg.receiveFlowTime < MOMAN_REPLY_MAX_TIME
                    } ?: false
                    if (!isExistFlowing) {
                        isExistFlowing = AiReplyFlowHelper.INSTANCE.isReplyingBySessionId(sessionId)
                    }
                    //如果仍有AI回复消息在流式输出，忽略计时器的兜底停止
                    if (isExistFlowing) {
                        Logger.info(
                            ChatMsgModule::class.java.simpleName,
                            "stopFlowText sessionId:${sessionId} isExistFlowing:${isExistFlowing}"
                        )
                        // Returning here keeps the start time in mStartFlowTextTimeMap, so a later
                        // stop call can still end this flow.
                        return
                    }
                }
            }

            mStartFlowTextTimeMap.remove(sessionId)
            TimerManager.cancel(it)
            //停止流
            AiReplyFlowHelper.INSTANCE.stopFlowText(isForceStop, sessionId)
            EventTracker.ErrorCodeLogger.post(50030, sessionId)
        }
    }

    /**
     * 停止AI提问消息的发送状态
     */
    fun stopSendStatusAskAiMsg(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) {
            return
        }
        val sendMsg = mAiSendAskMsgMap[sessionId]
        // A sendTime of 0 marks an ask that is no longer pending. The entry is reset below rather
        // than removed.
        if (sendMsg == null || sendMsg.sendTime == 0L) {
            return
        }
        "TASK_CHAT_START_SEND_ASK_AI_MSG_${sessionId}".let {
            TimerManager.cancel(it)
        }
        sendMsg.let {
            it.sendTime = 0
            it.localId = null
        }
        EventTracker.ErrorCodeLogger.post(50030, sessionId)
    }

    /**
     * 更新群内未处理的邀请消息条数
     */
    fun updateGroupInviteCountBySessionId(sessionId: String?, groupInviteCount: Int) {
        // Only null is rejected, so an empty sessionId still reaches the database update.
        if (sessionId == null) {
            return
        }
        runIOThread {
            DBManager.updateGroupInviteCountBySessionId(sessionId, groupInviteCount)
        }
    }

    /**
     * 更新聚合消息
     */
    fun removeMediaUnionByItem(
        relatedId: String?,
        key: String?,
        msgIdList: List<String>
    ) {
        if (msgIdList.isEmpty() || mAllUnionMediaMsgMap.isEmpty() || TextUtils.isEmpty(key)) {
            return
        }
        val imageMsgAllMap = mAllUnionMediaMsgMap[relatedId] ?: return
        val imageMsgResultAllMap = allUnionMediaResultMap[relatedId]
        getMediaUnionMsgList(relatedId, key)?.let { imageMsgList ->
            //将聚合列表中msgIdList对应的消息移除，剩下的更新
            if (imageMsgList.isNotEmpty()) {
                // This key shadows the parameter. It is taken from the first message of the group
                // (localId, else msgId), and the group is stored under that key.
                val key = imageMsgList[0].run { localId.orStr(msgId) }
                val imageResultMsgList =
                    imageMsgResultAllMap?.get(key)
                // This loop runs over a copy of msgIdList.
                for (delMsgId in msgIdList.toMutableList()) {
                    // Only result items whose isValid is true can be matched for removal.
                    imageResultMsgList?.filter { it.isValid }?.find {
                        it.msgId == delMsgId || it.localId == delMsgId
                    }?.also {
                        imageResultMsgList.remove(it)
                        // A result group with fewer than 4 items is no longer kept as an
                        // aggregate.
                        if (imageResultMsgList.size < 4) {
                            imageMsgResultAllMap?.remove(key)
                        }
                    }
                    imageMsgList.find {
                        it.msgId == delMsgId || it.localId == delMsgId
                    }?.also {
                        imageMsgList.remove(it)
                        // Once the raw group drops below 4 items, it is removed and no further IDs
                        // are processed.
                        if (imageMsgList.size < 4) {
                            imageMsgAllMap.remove(key)
                            return
                        }
                    }
                }

                //如果删的是头像，就把第二个值设置为头像
                if (msgIdList.isEmpty()) {
                    return
                }
                // When the removed IDs include the group's head key, the group is stored again
                // under the new first message's localId, or an empty string if that is null.
                val isContains = msgIdList.any { it == key }
                if (!isContains) {
                    return
                }
                imageMsgAllMap.remove(key)
                imageMsgAllMap[imageMsgList[0].run { localId ?: "" }] = imageMsgList
                imageMsgResultAllMap?.let {
                    imageMsgResultAllMap.remove(key)
                }
                //将imageResultMsgList新头像加入
                if (imageResultMsgList.isNullOrEmpty()) {
                    return
                }
                imageMsgResultAllMap?.put(imageResultMsgList[0].run { localId ?: "" }, imageResultMsgList)
            }
        }
    }

    /**
     * 缓存进度信息
     */
    data class ProgressCache(
        val progress: Int,          // 进度
        val timestamp: Long,        // 时间戳
        val messageCount: Int,         // 消息数量
        val uploadStatus: Boolean
    ) {
        // 缓存有效时间（2秒）
        companion object {
            const val CACHE_VALID_TIME = 2000L
        }

        /**
         * The cache is valid for under 2000 ms and only while the message count is unchanged. With
         * timestamp 1000, it is valid at 2500 (1500 < 2000) and invalid at 3000.
         */
        fun isValid(currentMessageCount: Int,): Boolean {
            return System.currentTimeMillis() - timestamp < CACHE_VALID_TIME &&
                    messageCount == currentMessageCount
        }
    }
}
