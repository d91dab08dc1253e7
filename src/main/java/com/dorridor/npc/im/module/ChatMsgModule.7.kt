package com.dorridor.npc.im.module

import android.text.TextUtils
import android.widget.ImageView
import com.dorridor.npc.api.bean.model.msg.AiFlowMessage
import com.dorridor.npc.api.bean.model.vote.VotePull
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.chat.DBDraftEmojiInfo
import com.dorridor.npc.db.util.DBMsgManage
import com.dorridor.npc.entity.EditRangeBean
import com.dorridor.npc.enums.ChatMsgSendModeEnum
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.im.ai_flow.AiReplyFlowHelper
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.websocket.WebSocketUtil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class ChatMsgModule {

    companion object {
        private const val TAG = "ChatMsgModule"
        const val OPEN_CO_MEMORY_DELAY = 1300L
    }

    /**
     * 反向索引缓存
     * 外层 Map: key=relatedId（会话ID）, value=Map<String, String>
     * 内层 Map: key=localId（消息ID）, value=keyId（映射主键ID）
     * 用于从 localId 反查 keyId
     */
    private val mReverseIndexMap = ConcurrentHashMap<String, MutableMap<String, String>>()

    /**
     * 进度缓存 Map：key=relatedId（会话ID）, value=Map<String, ProgressCache>
     * 内层 Map: key=localId（消息ID）, value=ProgressCache
     * 用于缓存 getMediaUnionProgress 的结果
     */
    private val mProgressCacheMap = ConcurrentHashMap<String, MutableMap<String, ProgressCache>>()

    /**
     * Null means no AI flow messages are tracked. removeShowFlowTextShowGenerate resets it to
     * null.
     */
    private var mAiFlowMsgMap: MutableMap<String, AiFlowMessage>? = null

    /**
     * relatedId -> group key -> messages of one media group. The group key is the first message's
     * localId, which removeMediaUnionByItem keeps true after removals.
     */
    private val mAllUnionMediaMsgMap = ConcurrentHashMap<String, MutableMap<String, MutableList<DBMessage>>>()

    fun openCoMemoryDelayTim() {
        // Both callbacks do nothing. The only effect is a countdown of 1300 ms under this name.
        TimerManager.startCountDown(
            "Chat_MSG_MODEL_OPEN_CO_MEMORY",
            OPEN_CO_MEMORY_DELAY,
            {},
            {},
            TimeUnit.MILLISECONDS
        )
    }

    /**
     * 性能测试方法：测量 getMediaUnionByKeyId 方法的耗时
     * 
     * @param testLocalId 测试用的 localId
     * @param testRelatedId 测试用的 relatedId（会话ID）
     * @param iterations 测试迭代次数
     */
    fun performanceTestGetMediaUnionByKeyId(testLocalId: String, testRelatedId: String?, iterations: Int) {
        // With no media groups the lookup has nothing to find, so the timing is skipped.
        if (mAllUnionMediaMsgMap.isEmpty()) {
            Logger.info(TAG, "性能测试：媒体组合消息映射为空，跳过测试")
            return
        }

        // ========== 测试 getMediaUnionByKeyId 方法 ==========
        val startTime = System.currentTimeMillis()
        repeat(iterations) {
            getMediaUnionByKeyId(testLocalId, testRelatedId)
        }
        val endTime = System.currentTimeMillis()
        val totalTime = endTime - startTime
        // With iterations 0 nothing runs, and the average is 0/0 = NaN, or Infinity if any time
        // elapsed.
        val averageTime = totalTime.toFloat() / iterations

        // 输出测试结果
        Logger.info(TAG, "性能测试结果：")
        Logger.info(TAG, "  测试次数: $iterations")
        Logger.info(TAG, "  总耗时: ${totalTime}ms")
        Logger.info(TAG, "  平均耗时: ${String.format("%.3f", averageTime)}ms")
        Logger.info(TAG, "  反向索引大小: ${mReverseIndexMap.values.sumOf { it.size }}")
        Logger.info(TAG, "  媒体组合消息总数: ${mAllUnionMediaMsgMap.values.sumOf { it.size }}")
    }

    /**
     * 性能测试方法：直接测试 getMediaUnionProgress 方法的性能
     * 
     * @param testLocalId 测试用的 localId
     * @param testRelatedId 测试用的 relatedId（会话ID）
     * @param iterations 测试迭代次数
     */
    fun performanceTestGetMediaUnionProgress(testLocalId: String, testRelatedId: String?, iterations: Int) {
        if (mAllUnionMediaMsgMap.isEmpty()) {
            Logger.info(TAG, "性能测试：媒体组合消息映射为空，跳过测试")
            return
        }

        // ========== 测试 getMediaUnionProgress 方法 ==========
        val startTime = System.currentTimeMillis()
        repeat(iterations) {
            getMediaUnionProgress(testRelatedId, testLocalId)
        }
        val endTime = System.currentTimeMillis()
        val totalTime = endTime - startTime
        val averageTime = totalTime.toFloat() / iterations

        // 输出测试结果
        Logger.info(TAG, "getMediaUnionProgress 性能测试结果：")
        Logger.info(TAG, "  测试次数: $iterations")
        Logger.info(TAG, "  总耗时: ${totalTime}ms")
        Logger.info(TAG, "  平均耗时: ${String.format("%.3f", averageTime)}ms")
        Logger.info(TAG, "  进度缓存大小: ${mProgressCacheMap.values.sumOf { it.size }}")
        Logger.info(TAG, "  媒体组合消息总数: ${mAllUnionMediaMsgMap.values.sumOf { it.size }}")
    }


    fun reConnectOK() {
        // Every flow message still tracked gets compensation again after reconnecting. Nothing
        // happens once the map is null.
        mAiFlowMsgMap?.forEach { requestAiAssistantCompensation(it.key, it.value) }
    }

    fun reSendMediaUnionMessage(relatedId: String?, localId: String?) {
        localId ?: return
        relatedId ?: return
        val keyId = getMediaUnionByKeyId(localId, relatedId)
        val allUnionMediaList = mAllUnionMediaMsgMap[relatedId]
        allUnionMediaList ?: return
        val list = allUnionMediaList[keyId]
        list ?: return

        try {
            // A copy is iterated because a message's status can change while this runs. Only FAIL
            // messages are resent, each reloaded from the database by localId.
            list.toList().forEach {
                if (it.status != MessageSendStatusEnum.FAIL.statusCode) {
                    return@forEach
                }
                val message = DBManager.getMessageByLocalId(it.localId)
                message ?: return@forEach
                WebSocketUtil.resendMessage(message).apply {
                    // Status moves to WAIT_FOR_UPLOAD only when resendMessage returns true. A
                    // message whose resend was refused stays FAIL and is picked up by the next
                    // call.
                    if (this) {
                        it.status = MessageSendStatusEnum.WAIT_FOR_UPLOAD.statusCode
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "reSendMediaUnionMessage error: ${e.message}")
        }
    }

    fun removeAiAssistantFlowMessage(msgId: String?, sessionId: String?) {
        Logger.info(TAG, "removeAiAssistantFlowMessage $msgId")
        if (msgId.isNullOrEmpty()) {
            return
        }
        // The countdown is cancelled by this name, which is built from the msgId.
        val taskKey = "requestAiAssistantCompensation__$msgId"
        TimerManager.cancelCountDown(taskKey)
        mAiFlowMsgMap?.remove(msgId)
        AiReplyFlowHelper.INSTANCE.removeAiReplyFlowMessage(msgId, sessionId)
        // stopFlowText receives sessionId, or a session looked up by msgId via orStr.
        stopFlowText(sessionId = sessionId.orStr(DBMsgManage.getDBMessageBySessionId(msgId)))
    }

    /**
     * 根据 relatedId 和 localId 移除整个媒体组合（一组）
     * 
     * @param relatedId 会话ID，媒体组合的关联ID
     * @param localId 媒体组合的主键 localId
     * 
     * 功能说明：
     * 1. 从 mAllUnionMediaMsgMap 中移除 localId 对应的媒体组合
     * 2. 清理反向索引缓存和进度缓存
     * 3. 清理 allUnionMediaResultMap（媒体组合处理结果映射）中的对应结果
     */
    fun removeMediaUnion(relatedId: String?, localId: String?) {
        localId ?: return
        relatedId ?: return

        mAllUnionMediaMsgMap[relatedId]?.also {
            if (it.containsKey(localId)) {
                it.remove(localId)
                // 清理反向索引：移除 localId 对应的反向索引
                mReverseIndexMap[relatedId]?.remove(localId)
                clearProgressCache(relatedId, localId)
            }

            // The result map is cleared even when the data map has no group under localId. This
            // happens only when relatedId has a data map at all.
            allUnionMediaResultMap[relatedId]?.also { resultMap ->
                if (resultMap.containsKey(localId)) {
                    resultMap.remove(localId)
                }
            }
        }
    }

    /**
     * 从媒体组合中移除 localId 对应的单条消息，组合剩余不足 4 条时移除整个组合
     * 成功移除时返回 true，否则返回 false
     */
    fun removeMediaUnionByItem(relatedId: String?, localId: String?): Boolean {
        // Empty input or an empty cache counts as "not removed".
        if (TextUtils.isEmpty(localId) || mAllUnionMediaMsgMap.isEmpty() || relatedId.isNullOrEmpty()) {
            return false
        }
        val result = runCatching {
            val map = mAllUnionMediaMsgMap[relatedId] ?: return@runCatching false
            val mediaUnionMsgMap = allUnionMediaResultMap[relatedId]
            // Entries are copied first because the loop removes and re-puts keys in map.
            for (entry in map.entries.toList()) {
                val key = entry.key
                val msgList = entry.value
                mediaUnionMsgMap?.get(key)?.also { unionMsgList ->
                    val list = ArrayList<DBMessage>()
                    unionMsgList.forEach { dbMessage ->
                        if (dbMessage.isValid) {
                            list.add(dbMessage)
                        }
                    }
                    list.firstOrNull { message ->
                        message.localId == localId
                    }?.let { message ->
                        // 先清理缓存（mediaUnionMsgMap），再清理数据源（mAllUnionMediaMsgMap）
                        unionMsgList.remove(message)
                        // A group only survives with at least 4 messages. When the removed message
                        // was the key, or fewer than 4 remain, the old entry is dropped. If 4 or
                        // more remain, it is stored again under the new first message's localId.
                        // Example: group "a" holds a,b,c,d,e; removing "a" leaves 4 and re-keys
                        // the group as "b". Removing "b" from a,b,c,d drops the group entirely.
                        if (key == localId || unionMsgList.size < 4) {
                            mediaUnionMsgMap?.remove(key)
                        }
                        if (unionMsgList.size >= 4) {
                            val localId = unionMsgList[0].localId ?: ""
                            mediaUnionMsgMap?.put(localId, unionMsgList)
                        }
                    }
                }
                // Only the group that holds localId is changed, and the method returns after that
                // first match. Groups without it fall through to the next entry.
                val removedMessage = msgList.firstOrNull { it.localId == localId } ?: continue
                msgList.remove(removedMessage)
                // Same 4-message rule as above, applied to the data map. The reverse index follows
                // each re-key so later localId lookups land on the new group key.
                if (key == localId || msgList.size < 4) {
                    map.remove(key)
                    mReverseIndexMap[relatedId]?.remove(key)
                }
                if (msgList.size >= 4) {
                    val id = msgList[0].localId.orEmpty()
                    map[id] = msgList
                    updateReverseIndexForMsgList(relatedId, id, msgList)
                    mReverseIndexMap[relatedId]?.remove(key)
                }
                mReverseIndexMap[relatedId]?.remove(localId)
                return@runCatching true
            }
            return@runCatching false
        }
        // 成功返回结果，异常时记录日志并返回 false
        return result.getOrElse { e ->
            if (e !is Exception) {
                throw e
            }
            Logger.error(TAG, "removeMediaUnionByItem error: ${e.message}")
            false
        }
    }

    fun removeShowFlowTextShowGenerate() {
        TimerManager.startCountDown(
            "removeShowFlowTextShowGenerate_",
            100L,
            {},
            {
                // After 100 ms the whole flow-message map is dropped, so a later reConnectOK sends
                // no compensation.
                mAiFlowMsgMap?.run {
                    mAiFlowMsgMap = null
                }
            },
            TimeUnit.MILLISECONDS
        )
    }

    private val unionImageViewMap: MutableMap<String, ImageView> = mutableMapOf()

    /**
     * Same shape and keys as mAllUnionMediaMsgMap. removeMediaUnionByItem keeps both maps keyed
     * alike.
     */
    private val allUnionMediaResultMap: MutableMap<String, MutableMap<String, MutableList<DBMessage>>> = mutableMapOf()

    fun removeUnionImageView(localId: String): ImageView? {
        return unionImageViewMap.remove(localId)
    }

    /** 存储当前的投票请求列表 */
    private val mVoteInfoRequestList = mutableMapOf<String, VotePull>()

    fun removeVoteInfoRequest(msgId: String?) {
        if (mVoteInfoRequestList.isNotEmpty()) {
            Logger.info(TAG, "removeVoteInfoRequest:$msgId")
            msgId ?: return
            mVoteInfoRequestList.remove(msgId)
        }
    }

    fun removeVoteInfoRequestBySession(sessionId: String?) {
        if (sessionId == null || mVoteInfoRequestList.isEmpty()) {
            return
        }
        try {
            // 移除所有指定会话ID的投票请求
            // 使用 values.filter 查找所有匹配的投票请求，然后移除
            val votePullList = mVoteInfoRequestList.values.filter { it.sessionId == sessionId }
            if (votePullList.isNotEmpty()) {
                // The msgIds are collected before removing so that values is not iterated while
                // the map changes. Removal goes by msgId, so only entries keyed by their msgId are
                // removed.
                val msgIds = votePullList.map { it.msgId }
                msgIds.forEach { msgId ->
                    mVoteInfoRequestList.remove(msgId)
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "removeVoteInfoRequestBySession error: ${e.message}")
        }
    }

    fun removeVoteInfoRequestList(msgIdList: List<String>?) {
        if (mVoteInfoRequestList.isNotEmpty() && !msgIdList.isNullOrEmpty()) {
            try {
                msgIdList?.forEach {
                    mVoteInfoRequestList.remove(it)
                }
            } catch (e: Exception) {
                Logger.error(TAG, "removeVoteInfoRequestList error: ${e.message}")
            }
        }
    }

    /**
     * 根据 WebSocket 接收的 dataIds 请求投票列表
     * 
     * 功能说明：
     * 1. 根据消息ID查询对应的消息记录
     * 2. 获取消息中的投票信息（voteVrf），构造请求参数
     * 3. 调用投票列表请求方法
     * 
     * @param dataIds WebSocket 通知中的投票数据ID
     * @param msgIds 需要请求投票列表的消息ID列表
     */
    fun requestPullVoteListBySocket(dataIds: String, msgIds: List<String>) {
        if (dataIds.isEmpty()) {
            return
        }
        if (msgIds.isEmpty()) {
            return
        }
        try {
            val messageList = mutableListOf<DBMessage>()
            val iterator = msgIds.toList().iterator()
            while (iterator.hasNext()) {
                // Ids with no stored message are skipped.
                val message = DBManager.getMessageByMsgId(iterator.next())
                if (message != null) {
                    messageList.add(message)
                }
            }
            
            val validMessages = mutableListOf<DBMessage>()
            val iterator2 = messageList.iterator()
            while (iterator2.hasNext()) {
                val message = iterator2.next()
                // Messages without voteVrf are skipped. If none remain, an empty list is still
                // passed to requestPullVoteList.
                if (message.voteVrf != null) {
                    validMessages.add(message)
                }
            }
            
            val votePullList = mutableListOf<VotePull>()
            val iterator3 = validMessages.iterator()
            while (iterator3.hasNext()) {
                val message = iterator3.next()
                // A missing dataId becomes "" and a missing nextRequestTime becomes 0.
                val votePull = VotePull(
                    msgId = message.msgId,
                    sessionId = message.sessionId,
                    dataId = message.voteVrf?.dataId ?: "",
                    nextRequestTime = message.voteVrf?.nextRequestTime ?: 0L
                )
                votePullList.add(votePull)
            }
            
            requestPullVoteList(votePullList.toList(), dataIds)
        } catch (e: Exception) {
            Logger.error(TAG, "requestPullVoteListBySocket error: ${e.message}")
        }
    }

    fun saveChatDraft(
        sessionId: String?,
        mentionList: MutableList<EditRangeBean>,
        inputChangeTime: Long,
        text: String,
        sendMode: String,
        chatMsgSendModeEnum: ChatMsgSendModeEnum,
        msgId: String?,
        isShownGifRv: Boolean,
        replyGifList: MutableList<DBDraftEmojiInfo>?
    ) {
        // Without a session the draft is not saved.
        sessionId ?: return

        runIOThread(
            saveChatDraftIO(
                text,
                inputChangeTime,
                isShownGifRv,
                sessionId,
                mentionList,
                sendMode,
                chatMsgSendModeEnum,
                msgId,
                replyGifList
            )
        )
    }

    fun saveEmailDraft(
        text: String,
        sessionId: String?,
        emailId: String?
    ) {
        runIOThread(
            saveEmailDraftIO(text, sessionId, emailId)
        )
    }

    fun saveTranslation(
        sessionId: String?,
        msgId: String,
        transContent: String?,
        sourceLang: String?,
        targetLang: String,
        isAutoTrans: Boolean,
        manualLang: String,
        msgTime: Long,
        resultUnit: (String) -> Unit
    ) {
        runIOThread(
            saveTranslationIO(
                sessionId,
                msgId,
                transContent,
                sourceLang,
                targetLang,
                isAutoTrans,
                manualLang,
                msgTime,
                resultUnit
            )
        )
    }
}
