package com.dorridor.npc.im.module

import android.widget.ImageView
import com.google.gson.reflect.TypeToken
import com.dorridor.npc.api.bean.model.msg.AiAskMessage
import com.dorridor.npc.api.bean.model.msg.AiFlowMessage
import com.dorridor.npc.api.bean.model.msg.EventStreamContent
import com.dorridor.npc.api.bean.model.vote.VotePull
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.entity.websocket.ContentBean
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.getSGson
import com.dorridor.npc.util.TimerManager
import io.realm.OrderedCollectionChangeSet
import io.realm.Sort
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class ChatMsgModule {
    // 获取中图合并之前的消息列表 key
    private val mAllUnionMediaMsgMap = ConcurrentHashMap<String, MutableMap<String, List<DBMessage>>>()

    private val unionImageViewMap = mutableMapOf<String, ImageView>()

    private val allUnionMediaResultMap = mutableMapOf<String, MutableMap<String, List<DBMessage>>>()

    private val mReverseIndexMap = ConcurrentHashMap<String, MutableMap<String, String>>()

    private val mProgressCacheMap = ConcurrentHashMap<String, MutableMap<String, ProgressCache>>()

    private var mAiSendAskMsgMap = mutableMapOf<String, AiAskMessage>()

    internal var mStartFlowTextTimeMap = mutableMapOf<String, Long>()

    private var mForeStopFlowTimeMap = mutableMapOf<String, Long>()

    private var mAiFlowTextShowGenerateList = mutableListOf<String>()

    private var mBackgroundSessionId: String? = null

    internal var mAiFlowMsgMap: Map<String, AiFlowMessage>? = null

    private val mVoteInfoRequestList = mutableMapOf<String, VotePull>()

    private val mThirdAiNewSessionTime = mutableMapOf<String, Long>()

    private val mThirdAiCurrentSession = mutableMapOf<String, String>()

    companion object {
        const val TAG = "ChatMsgModule"
        const val TIME_START_CHECK_VOTEINFO_REQUEST = "TIME_START_CHECK_VOTEINFO_REQUEST"

        const val TASK_CHAT_START_SEND_ASK_AI_MSG = "TASK_CHAT_START_SEND_ASK_AI_MSG"

        const val TASK_CHAT_START_FLOW_TEXT = "CHAT_STARTFLOWTEXT"

        const val DEEPSEEK_NAME_MAX_LEN = 255

        // 30 minutes in milliseconds.
        const val DEEPSEEK_NEW_SESSION_TIME = 1000L * 60 * 30

        const val MEDIA_UNION_MAX_COUNT = 4

        const val SPANNABLE_CACHE_MAX_COUNT = 50

        const val SPANNABLE_ROOM_CACHE_MAX_COUNT = 10

        // 70 seconds in milliseconds.
        private val MOMAN_REPLY_MAX_TIME = 1000L * 70

        private val MOMAN_FLOW_TEXT_TIME_OUT = 1000L * 20

        private val FORCE_STOP_INTERVAL_TIME = 1000L * 2

        private val SEND_ASK_AI_MSG_TIME_OUT = 1000L * 20

        const val MOMAN_END_FLAG = "●"

        // The single shared instance is created on first use under a lock.
        val INSTANCE: ChatMsgModule by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ChatMsgModule() }

        const val RETRY_TASK_REQUESTAIASSISTANTCOMPENSATION = "requestAiAssistantCompensation_"
    }

    /**
     * 缓存乱序到达的流片段，延迟后仍有缓存则请求补偿
     */
    private fun addAfterAiAssistantFlowText(
        msgId: String?,
        aiFlowMessage: AiFlowMessage,
        eventStreamContent: EventStreamContent
    ) {
        // Fragments with no message id are dropped because the timer could not find the message
        // again.
        if (msgId.isNullOrEmpty()) {
            return
        }
        aiFlowMessage.afterEventStreamContentList.add(eventStreamContent)
        val afterEventStreamContentList = aiFlowMessage.afterEventStreamContentList
        if (afterEventStreamContentList.size > 1) {
            // The list is kept ordered by sequence because the merge loop only ever looks at the
            // first element.
            afterEventStreamContentList.sortBy { it.sequence }
        }
        // After 1.5 seconds, compensation is requested only if the message is still in
        // mAiFlowMsgMap and some fragments remain unmerged.
        TimerManager.startTimer("addAfterAiAssistantFlowText", 1500L, {
        }, {
            mAiFlowMsgMap?.get(msgId)?.let { message ->
                if (message.afterEventStreamContentList.isNotEmpty()) {
                    requestAiAssistantCompensation(msgId, message)
                }
            }
        }, TimeUnit.MILLISECONDS)
    }

    private fun cacheProgress(
        relatedId: String?,
        localId: String?,
        progress: Int,
        messageCount: Int,
        uploadStatus: Boolean
    ) {
        if (relatedId.isNullOrEmpty() || localId.isNullOrEmpty()) {
            return
        }
        // The inner map for a relatedId is created the first time a progress value is cached for
        // it.
        var map = mProgressCacheMap[relatedId]
        if (map == null) {
            map = mutableMapOf()
            mProgressCacheMap[relatedId] = map
        }
        map[localId] = ProgressCache(progress, System.currentTimeMillis(), messageCount, uploadStatus)
    }

    /**
     * 变化范围内是否包含提醒消息或标记消息
     */
    private fun changeRangesWorkbenchBadge(
        changeRanges: List<OrderedCollectionChangeSet.Range>,
        messages: List<DBMessage>
    ): Boolean {
        if (changeRanges.isEmpty()) {
            return false
        }
        return try {
            changeRanges.filter { range ->
                val startIndex = range.startIndex
                // take and drop clamp to the list size, so a range that runs past the end yields a
                // shorter slice instead of throwing. With startIndex 2 and length 3, the slice is
                // indices 2 to 4.
                messages.take(range.length + startIndex).drop(startIndex).any {
                    it.type == MessageTypeEnum.REMINDER.typeCode || it.isFlag
                }
            }.isNotEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 按序号把缓存的后续流片段拼接到消息中
     */
    private fun checkAfterEventStreamContent(msg: DBMessage, localMsg: DBMessage?, aiFlowMessage: AiFlowMessage) {
        val afterEventStreamContentList = aiFlowMessage.afterEventStreamContentList
        if (afterEventStreamContentList.isNullOrEmpty()) {
            return
        }
        var content = afterEventStreamContentList.firstOrNull()
        // Only the fragment right after currentSeq is merged, and the loop stops at the first gap.
        // With currentSeq 3 and cached sequences 4, 5 and 7, fragments 4 and 5 are applied,
        // currentSeq becomes 5, and 7 stays cached.
        while (content != null && content.sequence == aiFlowMessage.currentSeq + 1) {
            if (!content.segmentContent.isNullOrEmpty()) {
                msg.content = localMsg?.content.orEmpty() + content.segmentContent.orEmpty()
            }
            if (!content.segmentThinking.isNullOrEmpty()) {
                msg.thinkingContent = localMsg?.thinkingContent.orEmpty() + content.segmentThinking.orEmpty()
            } else {
                // Without a thinking segment, thinkingContent is reset to the local copy, so the
                // update always carries the stored thinking text.
                msg.thinkingContent = localMsg?.thinkingContent
            }
            aiFlowMessage.currentSeq = content.sequence
            afterEventStreamContentList.remove(content)
            content = afterEventStreamContentList.firstOrNull()
        }
    }

    /**
     * 将超时未发送成功的消息置为失败，全部失败时停止流消息
     */
    private fun checkAiAssistantSendMessageTimeOut(sessionId: String?) {
        var list: List<DBMessage>? = null
        // If no Realm instance is available, list stays null and nothing is marked as failed.
        getRealmInstance()?.use { realm ->
            list = realm.query(DBMessage::class.java)
                .equalTo("sendByMe", true)
                .equalTo("sessionId", sessionId)
                .equalTo("type", MessageTypeEnum.TXT.typeCode)
                .notEqualTo("status", MessageSendStatusEnum.SUCCESS.statusCode)
                .notEqualTo("status", MessageSendStatusEnum.FAIL.statusCode)
                .sort("createTime", Sort.ASCENDING)
                .findAll()
                ?.let { realm.copyFromRealm(it) }
        }
        Logger.log(TAG, "checkAiAssistantMessageStatus count:${list?.size}")
        var failCount = 0
        list?.forEach { message ->
            if (System.currentTimeMillis() - message.createTime > SEND_ASK_AI_MSG_TIME_OUT) {
                Logger.log(TAG, "resend localId:${message.localId} status:${message.status},content:${message.content}")
                DBManager.updateMessageSendStatus(message.localId, MessageSendStatusEnum.FAIL.statusCode)
                failCount++
            }
        }
        // The failCount > 0 check matters because an empty or null list would otherwise give 0 ==
        // 0. The flow stops only when every pending text message in the session timed out in this
        // pass.
        if (failCount > 0 && failCount == (list?.size ?: 0)) {
            stopFlowText(sessionId = sessionId)
        }
    }

    private fun clearProgressCache(relatedId: String?, localId: String? = null) {
        if (relatedId.isNullOrEmpty()) {
            return
        }
        // With a localId, only that entry is dropped and the relatedId bucket is kept. Without
        // one, the whole bucket is removed.
        if (!localId.isNullOrEmpty()) {
            mProgressCacheMap[relatedId]?.remove(localId)
            return
        }
        mProgressCacheMap[relatedId]?.clear()
        mProgressCacheMap.remove(relatedId)
    }

    /**
     * 获取中图合并之前的图片列表
     */
    private fun getMediaUnionMsgMap(relatedId: String): MutableMap<String, List<DBMessage>> {
        // The inner map is created on first access, so callers always get a map they can write to.
        var unionMsgMap = mAllUnionMediaMsgMap[relatedId]
        if (unionMsgMap == null) {
            unionMsgMap = mutableMapOf()
            mAllUnionMediaMsgMap[relatedId] = unionMsgMap
        }
        return unionMsgMap
    }

    /**
     * 获取中图合并最后未合并的图片
     */
    private fun getMediaUnionResultMap(relatedId: String): MutableMap<String, List<DBMessage>> {
        // The inner map is created on first access, so callers always get a map they can write to.
        var unionResultMap = allUnionMediaResultMap[relatedId]
        if (unionResultMap == null) {
            unionResultMap = mutableMapOf()
            allUnionMediaResultMap[relatedId] = unionResultMap
        }
        return unionResultMap
    }

    private fun getProgressCache(relatedId: String?, localId: String?): ProgressCache? {
        if (relatedId.isNullOrEmpty() || localId.isNullOrEmpty()) {
            return null
        }
        return mProgressCacheMap[relatedId]?.get(localId)
    }

    /**
     * This returns null for an empty string, a parse failure or an empty parsed list. It never
     * returns an empty list.
     */
    private fun getSegmentReferList(referJson: String?): List<ContentBean.ReferUser>? {
        if (referJson.isNullOrEmpty()) {
            return null
        }
        return try {
            if (referJson.isNotEmpty()) {
                val referList: List<ContentBean.ReferUser>? = if (referJson.isNullOrEmpty()) {
                    null
                } else {
                    getSGson().fromJson(referJson, object : TypeToken<List<ContentBean.ReferUser>>() {}.type)
                }
                if (!referList.isNullOrEmpty()) {
                    return referList
                }
            }
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
