/*
 * Keeps in-memory chat state, shared through the INSTANCE singleton, and answers queries about it.
 * addMediaUnionMsg groups consecutive media messages from one sender per session into
 * mAllUnionMediaMsgMap and builds a localId reverse index. checkAddMediaRealmResults pairs each
 * group with live Realm results, checkMediaUnionMsg copies status changes back, and the
 * getMediaUnion and isMediaUnion queries read the groups. For the AI assistant, startSendAskAiMsg
 * and startFlowText start per-session timers, aiAssistantFlowContentPush merges streamed segments
 * in sequence order and requests compensation for gaps, and stopFlowText ends the flow. Vote
 * pulls, third-party AI sessions, drafts and translations go to database and network helpers.
 */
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
import com.dorridor.npc.api.manager.ApiManager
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
import com.dorridor.npc.App
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.db.entity.DBReferenceSource
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.util.VibratorUtils
import io.realm.RealmResults
import java.util.LinkedHashMap
import android.annotation.SuppressLint
import chat.media.MsgMediaHelper
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.entity.DBSessionFields
import com.dorridor.npc.extension.isFileExistForMessage
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.im.sync.msg.manager.SyncMsgKeyManager
import android.content.Context
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.FileApiManager
import com.dorridor.npc.db.util.DBFolderManager
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.db.util.DBThirdPartChatManager
import android.text.TextUtils
import com.dorridor.npc.db.entity.chat.DBDraftEmojiInfo
import com.dorridor.npc.entity.EditRangeBean
import com.dorridor.npc.enums.ChatMsgSendModeEnum
import com.dorridor.npc.im.ai_flow.AiReplyFlowHelper
import com.dorridor.npc.db.util.DBDraftManager
import com.dorridor.npc.extension.getReferList
import com.dorridor.npc.extension.isThirdChannel
import com.dorridor.npc.im.smart_reply.SmartReplyUtil
import com.dorridor.npc.im.util.ImHttpUtil

class ChatMsgModule {
    /**
     * Media groups: relatedId (session) to group key to the ordered member messages.
     * addMediaUnionMsg rebuilds it, removeMediaUnion and removeMediaUnionByItem edit it, and
     * almost every media-union query reads it. The outer map is concurrent, but the inner maps and
     * lists are plain collections, so most readers iterate over a toList() snapshot.
     */
    private val mAllUnionMediaMsgMap = ConcurrentHashMap<String, MutableMap<String, MutableList<DBMessage>>>()

    /**
     * ImageViews registered by callers under a message localId. A plain map, emptied only by
     * clearUnionImageAll or per entry by removeUnionImageView.
     */
    private val unionImageViewMap = mutableMapOf<String, ImageView>()

    /**
     * Per session, group key to the live Realm messages that checkAddMediaRealmResults matched to
     * that group's members. checkMediaUnionMsg copies fields from these into the cached copies in
     * mAllUnionMediaMsgMap.
     */
    private val allUnionMediaResultMap = mutableMapOf<String, MutableMap<String, MutableList<DBMessage>>>()

    /**
     * Per session, member localId to the key of the group that holds it, so getMediaUnionByKeyId
     * can answer without scanning every group. addMediaUnionMsg fills it, lookups that fall back
     * to a scan add entries, and removals prune it.
     */
    private val mReverseIndexMap = ConcurrentHashMap<String, MutableMap<String, String>>()

    /**
     * Per session, group key to the last progress computed by getMediaUnionProgress. An entry is
     * reused only while ProgressCache.isValid holds.
     */
    private val mProgressCacheMap = ConcurrentHashMap<String, MutableMap<String, ProgressCache>>()

    /**
     * Per session, the ask message that is being sent to the AI. stopSendStatusAskAiMsg resets
     * sendTime to 0 and keeps the entry, so a sendTime of 0 means nothing is pending rather than a
     * missing key.
     */
    private var mAiSendAskMsgMap = mutableMapOf<String, AiAskMessage>()

    /**
     * Per session, the time the current AI flow started. isFlowingText counts a session as flowing
     * only while this is positive and less than MOMAN_REPLY_MAX_TIME old. stopFlowText removes the
     * key.
     */
    internal var mStartFlowTextTimeMap = mutableMapOf<String, Long>()

    /**
     * Per session, the time of the last forced stop. checkFlowStatus will not restart a flow
     * within FORCE_STOP_INTERVAL_TIME of it, and a finished reply in aiAssistantFlowContentPush
     * resets it to 0.
     */
    private var mForeStopFlowTimeMap = mutableMapOf<String, Long>()

    /**
     * localIds added through addShowFlowTextShowGenerate. The list is only checked for membership
     * and cleared as a whole, and a localId added twice is stored twice.
     */
    private var mAiFlowTextShowGenerateList = mutableListOf<String>()

    /**
     * Session id set through setBackgroundSession. isChatDetailForegroundSession counts it as
     * foreground only when the caller passes isIncludeBackground.
     */
    private var mBackgroundSessionId: String? = null

    /**
     * Per msgId, the stream state of an AI reply: last merged sequence, last receive time,
     * buffered later segments and the last compensation request time. aiAssistantFlowContentPush
     * creates the map lazily, and removeShowFlowTextShowGenerate sets it back to null.
     */
    var mAiFlowMsgMap: MutableMap<String, AiFlowMessage>? = null

    /**
     * Pending vote pulls keyed by msgId. The remove methods drop entries by msgId, by session, by
     * a msgId list, or all at once.
     */
    private val mVoteInfoRequestList = mutableMapOf<String, VotePull>()

    /**
     * Per channelType (as a string), the time a new third-party AI session was last recorded. A
     * value of 0 or an absent key makes isThirdAiNeedCreateRoom return true.
     */
    private val mThirdAiNewSessionTime = mutableMapOf<String, Long>()

    /**
     * Per channelType (as a string), the current third-party AI session id.
     * getThirdAiCurrentSessionId drops it once the channel needs a new room.
     */
    private val mThirdAiCurrentSession = mutableMapOf<String, String>()

    companion object {
        const val TAG = "ChatMsgModule"
        const val TIME_START_CHECK_VOTEINFO_REQUEST = "TIME_START_CHECK_VOTEINFO_REQUEST"

        const val TASK_CHAT_START_SEND_ASK_AI_MSG = "TASK_CHAT_START_SEND_ASK_AI_MSG"

        const val TASK_CHAT_START_FLOW_TEXT = "CHAT_STARTFLOWTEXT"

        const val DEEPSEEK_NAME_MAX_LEN = 255

        // 1000 * 60 * 30 = 1,800,000 ms, which is 30 minutes. isThirdAiNeedCreateRoom uses the
        // same span written as a literal.
        const val DEEPSEEK_NEW_SESSION_TIME = 1000L * 60 * 30

        const val MEDIA_UNION_MAX_COUNT = 4

        const val SPANNABLE_CACHE_MAX_COUNT = 50

        const val SPANNABLE_ROOM_CACHE_MAX_COUNT = 10

        // 70,000 ms. This is the longest a session counts as flowing, and startFlowText schedules
        // its fallback stop after this delay.
        private val MOMAN_REPLY_MAX_TIME = 1000L * 70

        // 20,000 ms without a new stream segment. After this, the background check and the sync
        // check ask for compensation.
        private val MOMAN_FLOW_TEXT_TIME_OUT = 1000L * 20

        // 2,000 ms after a forced stop during which checkFlowStatus will not start the flow again.
        private val FORCE_STOP_INTERVAL_TIME = 1000L * 2

        // 20,000 ms. An ask message still pending after this long is treated as failed, and its
        // send state is ended.
        private val SEND_ASK_AI_MSG_TIME_OUT = 1000L * 20

        const val MOMAN_END_FLAG = "●"

        // A single shared instance, created on first access under a lock. All the maps above
        // therefore live for the whole process.
        val INSTANCE: ChatMsgModule by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ChatMsgModule() }

        const val RETRY_TASK_REQUESTAIASSISTANTCOMPENSATION = "requestAiAssistantCompensation_"

        // 30,000 ms is the minimum gap between two compensation requests for the same flow
        // message. It applies only when the caller passes the AiFlowMessage.
        private const val REQUEST_INTERVAL_TIME: Long = 30000L

        const val OPEN_CO_MEMORY_DELAY = 1300L
    }

    /**
     * 缓存乱序到达的流片段，延迟后仍有缓存则请求补偿
     */
    private fun addAfterAiAssistantFlowText(
        msgId: String?,
        aiFlowMessage: AiFlowMessage,
        eventStreamContent: EventStreamContent
    ) {
        // The segment is added to the buffer first, and the buffer is sorted by sequence so
        // checkAfterEventStreamContent can take segments from its head in order. Example: a buffer
        // [7, 4] becomes [4, 7] after sorting.
        if (msgId.isNullOrEmpty()) {
            return
        }
        aiFlowMessage.afterEventStreamContentList.add(eventStreamContent)
        val afterEventStreamContentList = aiFlowMessage.afterEventStreamContentList
        if (afterEventStreamContentList.size > 1) {
            afterEventStreamContentList.sortBy { it.sequence }
        }
        // After 1500 ms the message is looked up again in mAiFlowMsgMap. Compensation is requested
        // only if that flow still exists and its buffer was not drained by in-order segments in
        // the meantime.
        TimerManager.startTimer("addAfterAiAssistantFlowText", 1500L, {
        }, {
            mAiFlowMsgMap?.get(msgId)?.let { message ->
                if (message.afterEventStreamContentList.isNotEmpty()) {
                    requestAiAssistantCompensation(msgId, message)
                }
            }
        }, TimeUnit.MILLISECONDS)
    }

    /**
     * Stores the result with the current time and the group size at computation.
     * ProgressCache.isValid checks both of these. Null or empty ids store nothing.
     */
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
        // For each range, take and drop select the messages at indices start until start+length.
        // Example: start 3 and length 2 give take(5).drop(3), which is indices 3 and 4. The result
        // is true as soon as one range holds a REMINDER message or a flagged one. An exception
        // counts as false.
        if (changeRanges.isEmpty()) {
            return false
        }
        return try {
            changeRanges.filter { range ->
                val startIndex = range.startIndex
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
        // Drains the sorted buffer while its head is exactly currentSeq + 1, appending each
        // segment's text and thinking and advancing currentSeq. Example: currentSeq 3 and a buffer
        // [4, 5, 7] merge 4 and 5, leave currentSeq at 5, and keep 7 buffered. Text is appended to
        // msg.content when it is set, and otherwise to the local copy.
        val afterEventStreamContentList = aiFlowMessage.afterEventStreamContentList
        if (afterEventStreamContentList.isNullOrEmpty()) {
            return
        }
        var content = afterEventStreamContentList.firstOrNull()
        while (content != null && content.sequence == aiFlowMessage.currentSeq + 1) {
            if (!content.segmentContent.isNullOrEmpty()) {
                msg.content = (msg.content ?: localMsg?.content).orEmpty() + content.segmentContent.orEmpty()
            }
            if (!content.segmentThinking.isNullOrEmpty()) {
                msg.thinkingContent = (msg.thinkingContent ?: localMsg?.thinkingContent).orEmpty() + content.segmentThinking.orEmpty()
            } else {
                // Without a thinking segment, the thinking text merged so far is kept, falling
                // back to the local copy, so the update always carries the stored thinking text.
                msg.thinkingContent = msg.thinkingContent ?: localMsg?.thinkingContent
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
        // Reads this session's own TXT messages that are neither SUCCESS nor FAIL, oldest first.
        // They are copied out of Realm so they stay usable after the instance closes.
        var list: List<DBMessage>? = null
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
        // Each pending message older than SEND_ASK_AI_MSG_TIME_OUT is marked FAIL in the database.
        // The flow is stopped only when every pending message failed. Example: 3 pending and 2
        // timed out leaves the flow running.
        var failCount = 0
        list?.forEach { message ->
            if (System.currentTimeMillis() - message.createTime > SEND_ASK_AI_MSG_TIME_OUT) {
                Logger.log(TAG, "resend localId:${message.localId} status:${message.status},content:${message.content}")
                DBManager.updateMessageSendStatus(message.localId, MessageSendStatusEnum.FAIL.statusCode)
                failCount++
            }
        }
        if (failCount > 0 && failCount == (list?.size ?: 0)) {
            stopFlowText(sessionId = sessionId)
        }
    }

    /**
     * With a localId, only that group's cache entry is dropped. Without one, the whole session's
     * cache is cleared and removed.
     */
    private fun clearProgressCache(relatedId: String?, localId: String? = null) {
        if (relatedId.isNullOrEmpty()) {
            return
        }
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
    private fun getMediaUnionMsgMap(relatedId: String): MutableMap<String, MutableList<DBMessage>> {
        // Returns the stored map itself and creates it on first use. Callers that clear or fill
        // the result change the shared state directly.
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
    private fun getMediaUnionResultMap(relatedId: String): MutableMap<String, MutableList<DBMessage>> {
        // Same get-or-create pattern for the Realm result map, which is also returned by
        // reference.
        var unionResultMap = allUnionMediaResultMap[relatedId]
        if (unionResultMap == null) {
            unionResultMap = mutableMapOf()
            allUnionMediaResultMap[relatedId] = unionResultMap
        }
        return unionResultMap
    }

    /**
     * Null when either id is empty or nothing is cached. The caller still has to check validity
     * with isValid.
     */
    private fun getProgressCache(relatedId: String?, localId: String?): ProgressCache? {
        if (relatedId.isNullOrEmpty() || localId.isNullOrEmpty()) {
            return null
        }
        return mProgressCacheMap[relatedId]?.get(localId)
    }

    /**
     * Parses a JSON array of ReferUser with Gson. Empty input, an empty parsed list and a parse
     * error each return null, so callers only need a null check.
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

    /** The segment's mentions in the form a sent message carries them (as for a draft's segments). */
    private val DBSegmentContent.refDBUserId: MutableList<MutableMap<String, Any>>?
        get() = getSegmentReferList(referJSON)?.map {
            // Each mention becomes a map with id (id, falling back to userId, then ""), name (or
            // "") and the NORMAL_USER type code. The same shape is built inline by the segment
            // send helpers.
            mutableMapOf<String, Any>(
                "id" to (orStr(it.id, it.userId) ?: ""),
                "name" to (it.name ?: ""),
                "type" to MentionUserTypeEnum.NORMAL_USER.typeCode,
            )
        }?.toMutableList()

    /**
     * Returns the view that was stored before under this localId, or null if there was none.
     */
    fun addUnionImageView(localId: String, imageView: ImageView): ImageView? {
        return unionImageViewMap.put(localId, imageView)
    }

    /**
     * Null or empty session ids are ignored, so a stored session is never replaced by an empty
     * one.
     */
    fun addDeepSeekCurrentSession(channelType: Int, sessionId: String?) {
        if (sessionId.isNullOrEmpty()) return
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
    fun requestAiAssistantCompensation(
        messageId: String?,
        flowMessage: AiFlowMessage? = null,
        isFailedRetry: Boolean = true
    ) {
        // Without a message id or a network connection, no request is sent. The flow's request
        // time is reset to 0 so that the next call is not held back by the 30 s interval.
        if (messageId.isNullOrEmpty() || !isCheckNetworkToast(false)) {
            flowMessage?.requestingCompensationTime = 0L
            return
        }
        // The message must belong to the organization that is currently active. Otherwise the
        // request is dropped and the interval is reset in the same way.
        val organizationId = DBMsgManage.getDBMessageByOrganizationId(messageId)
        if (organizationId != AccountManager.getInstance().getCurrentOrganizationId()) {
            flowMessage?.requestingCompensationTime = 0L
            return
        }
        // Only a flow message passed in is throttled. Example: a request made 10 s ago blocks this
        // one until 30 s have passed. Calls without a flow message, such as from
        // checkFlowCompensationBySync, skip this check.
        if (flowMessage != null &&
            System.currentTimeMillis() - flowMessage.requestingCompensationTime < REQUEST_INTERVAL_TIME
        ) {
            Logger.info(TAG, "requestAiAssistantCompensation $messageId 正在请求中...")
            return
        }
        val tag = "requestAiAssistantCompensation__$messageId"
        SharedPrefs.record(tag)
        Logger.info(TAG, "requestAiAssistantCompensation $messageId start")
        // The time is stamped before the request is sent, so calls made while the request is still
        // in flight are held back by the interval check above.
        flowMessage?.requestingCompensationTime = System.currentTimeMillis()
        val params = mutableMapOf<String, Any>()
        val dbMessage = DBManager.getMessageByMsgId(messageId)
        dbMessage?.let {
            // Third-party AI messages use the CHAT_GPT or DEEP_SEEK scenario. Other messages use
            // COLUMN for a TASK_COLUMN session and AI_ASSISTANT otherwise. The callback receives
            // the flow and isFailedRetry, and its error toast is turned off.
            val scenarioCode: Int = if (it.isThirdAi()) {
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
        // Nothing is requested offline or for an empty list. Each VotePull's dataId is joined with
        // commas, and a null dataId becomes an empty item. Example: ids x and y give "x,y".
        if (votePullList.isEmpty() || !isCheckNetworkToast(false)) return

        val idStringBuilder = StringBuilder()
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
        // A dataId passed in is sent instead of the joined ids. The callback always receives the
        // whole VotePull list.
        ApiManager.INSTANCE.votePullVoteList(dataId ?: idStringBuilder.toString(), PullVoteListCallback(votePullList, this).apply {
            mIsShowToastMsg = false
        })

    }

    /**
     * Maps one member localId to its group key and creates the session's index if needed.
     */
    private fun updateReverseIndex(sessionId: String, localId: String, key: String) {
        val reverseIndexMap: MutableMap<String, MutableMap<String, String>> = mReverseIndexMap
        reverseIndexMap.getOrPut(sessionId) { mutableMapOf() }[localId] = key
    }

    /**
     * Points every member with a localId at the same group key. Members without a localId get no
     * index entry.
     */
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
        // The session's groups, reverse index and progress cache are cleared before anything else.
        // A null or empty message list therefore leaves this session with no groups at all.
        if (relatedId.isNullOrEmpty()) return
        val lastMsgTime = System.currentTimeMillis()
        val unionMsgMap = getMediaUnionMsgMap(relatedId)
        unionMsgMap.clear()
        mReverseIndexMap[relatedId]?.clear()  // 清空当前会话的反向索引
        clearProgressCache(relatedId)
        if (messages.isNullOrEmpty()) return

        // The current run of consecutive qualifying media messages. It is flushed into a group
        // whenever the run breaks.
        val addList = mutableListOf<DBMessage>() // 准备用于存储符合条件的消息的列表
        var unionMediaCount = 0 // 统一媒体计数器

        // 将当前分组的副本按最后一条消息的本地ID存入映射，更新反向索引后清空分组
        fun addToUnionMediaCopyMap() {
            // The group key is the localId of the run's last message. Every run is stored, even a
            // single message. A run whose last message has no localId is dropped.
            val lastLocalId = addList.lastOrNull()?.localId
            if (lastLocalId != null) {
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
            var preSenderId: String? = null // 用于记录上一条消息的发送者ID
            // Example: A(s1) image, B(s1) image, C text, D(s2) image, E(s1) image. A and B form
            // group B, C flushes the run, E's new sender flushes group D, and the end of the list
            // flushes group E.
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
                    // Resetting to null makes the next qualifying message start a new run without
                    // a flush.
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
        // If an exception stops the loop, the groups built so far stay in place and only this
        // summary is logged.
        Logger.info(TAG, "addMediaUnionMsg relatedId::$relatedId count:${messages.size} unionMediaMsgMap:${unionMsgMap.keys.size} unionMediaCount:$unionMediaCount runTime:${System.currentTimeMillis() - lastMsgTime}ms") // 记录处理结果
    }

    /**
     * Sends one segment over WebSocket, with its mentions converted like refDBUserId. lastMsg is
     * sent as the reply target only when isActFriend is 0.
     */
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
                    put("id", orStr(it.id, it.userId) ?: "")
                    put("name", it.name ?: "")
                    put("type", MentionUserTypeEnum.NORMAL_USER.typeCode)
                }
            }?.toMutableList(),
            extraContent = extraContent,
        )
    }

    /**
     * Same segment send with the ask flag and extras added. lastMsg is sent as the reply target
     * only when lastIsAct is 0.
     */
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
        // Non-forced, so stopFlowText can still keep the flow running while recent segments exist.
        module.stopFlowText(false, it)
    }

    /**
     * localId must be the group key, because a member's localId finds nothing here. Upload is
     * cancelled for members that are uploading but not in the COMPRESSING state. Failures are
     * logged and stop the loop.
     */
    fun cancelMediaUnionSendingDataMessage(relatedId: String?, localId: String?) {
        val safeRelatedId = relatedId ?: return
        val safeLocalId = localId ?: return
        val lastMsgMap = mAllUnionMediaMsgMap[safeRelatedId] ?: return
        val localGroup = lastMsgMap[safeLocalId] ?: return
        if (localGroup.isEmpty()) {
            return
        }
        try {
            localGroup.toList().forEach { mediaMessage ->
                if (MessageSendStatusEnum.isUploading(mediaMessage) && mediaMessage.status != MessageSendStatusEnum.COMPRESSING.statusCode) {
                    WebSocketUtil.cancelUploadMessage(mediaMessage.localId ?: "")
                }
            }
        } catch (e: Exception) {
            Logger.error("ChatMsgModule", "cancelMediaUnionSendingDataMessage error: ${e.message}")
        }
    }

    /**
     * The localId is first resolved to its group key, so any member can cancel the whole group's
     * downloads. Only members with a running download task are cancelled.
     */
    fun cancelMediaUnionDownload(relatedId: String?, localId: String?) {
        val safeRelatedId = relatedId ?: return
        val safeLocalId = localId ?: return
        val lastMsgMap = mAllUnionMediaMsgMap[safeRelatedId] ?: return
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
        // Acts only on the user's own message while no flow is running. The pending ask is checked
        // first, and a failed send or a failed or force-stopped reply then stops the flow.
        if (msg != null && !isFlowingText(msg.sessionId) && msg.sendByMe) {
            checkAiSendAskMsg(msg.localId, msg.status)
            // Only a failed send or a failed / force-stopped reply stops the flowing text
            if (msg.status != MessageSendStatusEnum.FAIL.statusCode && msg.uiStatusInfo?.isReplyFailedOrForceStop() != true) {
                return
            }
            stopFlowText(sessionId = msg.sessionId)
        }
    }

    /**
     * Changes only the cached copy of the first member with this localId and returns true.
     * Unflagging also resets flagStyleType to 0. The database is not written here.
     */
    fun changeUnionMediasFlag(relatedId: String?, localId: String?, isFlag: Boolean, flagStyleType: Int): Boolean {
        val safeRelatedId = relatedId ?: return false
        val safeLocalId = localId ?: return false
        val lastMsgMap = mAllUnionMediaMsgMap[safeRelatedId] ?: return false
        try {
            lastMsgMap.entries.toList().forEach { entry ->
                val mediaGroup = entry.value
                mediaGroup.toList().forEach { mediaMessage ->
                    if (safeLocalId == mediaMessage.localId) {
                        mediaMessage.isFlag = isFlag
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

    /**
     * Every cached member whose msgId is in msgIds gets saveFlag 1 or 0. An empty or null session,
     * or no ids, does nothing.
     */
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

    /**
     * Sets remindFlag on the first cached member with this msgId and then stops.
     */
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
                        return
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error("ChatMsgModule", "changeUnionMediasRemindFlag error: ${e.message}")
        }
    }

    /**
     * The result map is cleared first, so an early return still leaves no stale pairings. Without
     * results or without groups the method returns false.
     */
    fun checkAddMediaRealmResults(relatedId: String?, messagesRealmResults: RealmResults<DBMessage>?): Boolean {
        val safeRelatedId = relatedId ?: return false
        val unionMediaResultMap = getMediaUnionResultMap(safeRelatedId)
        unionMediaResultMap.clear()
        if (messagesRealmResults == null || messagesRealmResults.isEmpty()) {
            return false
        }
        val last = System.currentTimeMillis()
        val unionMediaMsgMap = getMediaUnionMsgMap(safeRelatedId)
        if (unionMediaMsgMap.isEmpty()) {
            return false
        }
        // An index from localId to live message that keeps the Realm order. Messages without a
        // localId are skipped.
        val newMsgMap = LinkedHashMap<String, DBMessage>()
        try {
            for (message in messagesRealmResults) {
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
                    // Each group is mapped, in member order, to the live objects of the members
                    // found in the results. Example: group B=[A, B] with only B in the results
                    // becomes B=[B live]. Groups with no match are left out, and true is returned
                    // if any group matched.
                    val list = mediaGroup.mapNotNull { mediaMessage ->
                        newMsgMap[mediaMessage.localId ?: return@mapNotNull null]
                    }
                    if (list.isNotEmpty()) {
                        unionMediaResultMap[key] = list.toMutableList()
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

    fun aiAssistantFlowContentPush(msg: DBMessage, localMsg: DBMessage?, eventStreamContent: EventStreamContent?): Boolean {
        // The return value tells the caller whether to save msg. Pushes without a msgId or
        // content, or from another organization, skip all logic and return true.
        var isSave = true
        val msgId = msg.msgId
        if (!msgId.isNullOrEmpty() && eventStreamContent != null && msg.organizationId == AccountManager.get().organizationId) {
            val sessionId = orStr(msg.sessionId, localMsg?.sessionId)
            // A reply already stored as finished wins over anything later. The flow is dropped and
            // false stops the caller from overwriting it.
            if (localMsg?.uiStatusInfo?.isMomanReplyStatusFinish() == true) {
                Logger.info("ChatMsgModule", "aiAssistantFlowContentPush 已经保存End了")
                removeAiAssistantFlowMessage(msg.msgId, msg.sessionId)
                return false
            }
            // A failed or force-stopped push ends the tracking, and true lets that status be
            // saved.
            if (msg.uiStatusInfo?.isReplyFailedOrForceStop() == true) {
                Logger.info("ChatMsgModule", "aiAssistantFlowContentPush 强制停止或失败 ${msg.uiStatusInfo?.npcReplyStatus}")
                removeAiAssistantFlowMessage(msg.msgId, msg.sessionId)
                return true
            }
            Logger.info("ChatMsgModule", "aiAssistantFlowContentPush start")
            if (mAiFlowMsgMap == null) {
                mAiFlowMsgMap = LinkedHashMap()
            }
            val newMessage = mAiFlowMsgMap!![msg.msgId]
            // Finish push: the full text and thinking come from the push's all-segment fields,
            // falling back to the local copy when they are empty.
            if (msg.uiStatusInfo?.isMomanReplyStatusFinish() == true) {
                Logger.info("ChatMsgModule", "aiAssistantFlowContentPush MomanReplyStatusFinish")
                removeAiAssistantFlowMessage(msg.msgId, msg.sessionId)
                msg.uiStatusInfo?.momanReplyStatusFinish()
                msg.content = eventStreamContent.allSegmentContent?.takeIf { it.isNotEmpty() } ?: localMsg?.content
                msg.thinkingContent = eventStreamContent.allSegmentThinking?.takeIf { it.isNotEmpty() } ?: localMsg?.thinkingContent
                msg.referenceSources.clear()
                val referenceSources = eventStreamContent.allSegmentReferenceSources
                // Reference sources are rebuilt from the push only when the push is newer than the
                // local copy by updateTime. Otherwise the local list is kept.
                if (!referenceSources.isNullOrEmpty() && msg.updateTime > (localMsg?.updateTime ?: 0L)) {
                    for (source in referenceSources) {
                        msg.referenceSources.add(DBReferenceSource(source))
                    }
                } else {
                    msg.referenceSources.addAll(localMsg?.referenceSources ?: emptyList())
                }
                // The device vibrates only when the chat that is open is the assistant and the
                // reply was not force-stopped.
                val ai = App.getChatInfoData()
                if (ai?.relatedId == DBContactsManage.getDBAssistantId()) {
                    msg.uiStatusInfo?.let { statusInfo ->
                        if (!statusInfo.isReplyForceStop()) {
                            VibratorUtils.vibrate2(App.getAppContext(), 20)
                        }
                    }
                }
                if (sessionId != null) {
                    mForeStopFlowTimeMap[sessionId] = 0
                }
            } else {
                // An in-progress segment (re)starts the session timer through checkFlowStatus and
                // ends the pending ask state.
                checkFlowStatus(sessionId)
                Logger.info("ChatMsgModule", "aiAssistantFlowContentPush ing aiFlowMessage:$newMessage")
                if (newMessage == null) {
                    val aiFlowMessage = AiFlowMessage()
                    aiFlowMessage.sessionId = sessionId
                    // A new flow starts at sequence 1 and uses the segment as the whole text. If
                    // the first segment that arrives is later than 1, it is buffered and not saved
                    // until the earlier ones arrive.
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
                    mAiFlowMsgMap!![msg.msgId!!] = aiFlowMessage
                } else {
                    newMessage.receiveFlowTime = System.currentTimeMillis()
                    // In-order segments are appended to the stored local text, not to msg.content.
                    // The caller must pass the stored message as localMsg. Example: local "hel"
                    // with segment 3 "lo" at currentSeq 2 gives "hello".
                    if (newMessage.currentSeq + 1 == eventStreamContent.sequence) {
                        newMessage.currentSeq = eventStreamContent.sequence
                        if (!eventStreamContent.segmentContent.isNullOrEmpty()) {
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
                        // A gap is buffered, which also starts the 1.5 s compensation timer, and
                        // isSave is false so the incomplete text is not stored.
                        addAfterAiAssistantFlowText(msg.msgId, newMessage, eventStreamContent)
                        isSave = false
                    }
                    // Runs after every push to an existing flow, so buffered segments that now
                    // follow currentSeq are merged right away.
                    checkAfterEventStreamContent(msg, localMsg, newMessage)
                }
            }
            Logger.info("ChatMsgModule", "aiAssistantFlowContentPush ${eventStreamContent.sequence} think:${msg.uiStatusInfo?.momanReplyStatusThink} search:${msg.uiStatusInfo?.momanReplyStatusSearch} generate:${msg.uiStatusInfo?.momanReplyStatusGenerate} isSave:$isSave segmentThinking:${eventStreamContent.segmentThinking} content:${eventStreamContent.segmentContent} ")
        }
        return isSave
    }

    /**
     * On an IO thread, clears the session's emoji field in a transaction. A missing session or an
     * exception changes nothing else.
     */
    fun clearDBSessionEmoji(sessionId: String?) {
        sessionId ?: return
        runIOThread {
            try {
                getRealmInstance()?.use { instance ->
                    instance.executeTransaction { realm ->
                        val session = realm.where(DBSession::class.java)
                            .equalTo(DBSessionFields.SESSION_ID, sessionId)
                            .findFirst()
                        session?.emoji = null
                    }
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

    /**
     * Reports CODE_CHAT_WORKBENCH_FRESH_BADGE at most once. Changed ranges are checked first, then
     * deleted ones, then inserted ones, and the first hit stops the checks. Null or empty results
     * report nothing.
     */
    @SuppressLint("CheckResult")
    fun checkWorkbenchBadge(
        messages: RealmResults<DBMessage>?,
        changeRanges: MutableList<OrderedCollectionChangeSet.Range>,
        deleteRanges: MutableList<OrderedCollectionChangeSet.Range>,
        insertionRanges: MutableList<OrderedCollectionChangeSet.Range>
    ) {
        messages ?: return
        if (messages.isEmpty()) return
        val needRefresh = changeRangesWorkbenchBadge(changeRanges, messages)
        if (needRefresh) {
            EventTracker.ErrorCodeLogger.report(ActionEvent.EventCode.CODE_CHAT_WORKBENCH_FRESH_BADGE)
            return
        }
        val needRefreshByDelete = changeRangesWorkbenchBadge(deleteRanges, messages)
        if (needRefreshByDelete) {
            EventTracker.ErrorCodeLogger.report(ActionEvent.EventCode.CODE_CHAT_WORKBENCH_FRESH_BADGE)
            return
        }
        val needRefreshByInsertion = changeRangesWorkbenchBadge(insertionRanges, messages)
        if (needRefreshByInsertion) {
            EventTracker.ErrorCodeLogger.report(ActionEvent.EventCode.CODE_CHAT_WORKBENCH_FRESH_BADGE)
            return
        }
    }

    /**
     * Drops pending vote pulls of this session whose msgId is not among the messages now shown.
     * Example: m1 and m2 are pending and only m2 is shown, so m1 is removed. Entries of other
     * sessions stay.
     */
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

        if (waitCheckClearList.isNotEmpty()) {
            removeVoteInfoRequestList(waitCheckClearList)
        }
    }

    /**
     * On an IO thread, writes the message update time and channel type onto the stored session. An
     * empty session id does nothing.
     */
    fun checkDeepSeekDBSessionMsgUpdateTime(sessionId: String?, channelType: Int, time: Long) {
        sessionId?.let {
            if (sessionId.isEmpty()) return
            runIOThread {
                try {
                    getRealmInstance()?.use { instance ->
                        instance.executeTransaction { realm ->
                            val query = realm.where(DBSession::class.java)
                            query.equalTo(DBSessionFields.SESSION_ID, sessionId)
                            val session = query.findFirst()
                            session?.msgUpdateTime = time
                            session?.dialogChannelType = channelType
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Both the groups and the Realm pairings must exist, otherwise false is returned. The return
     * value tells the caller whether any cached copy changed and a refresh is needed.
     */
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
                for ((localId, msgList) in resultMapSnapshot) {
                    val validMsgList = mutableListOf<DBMessage>()
                    // 先过滤出有效的数据，避免同步无效数据
                    for (msg in msgList) {
                        // Invalid Realm objects, such as deleted ones, are skipped, so no fields
                        // are read from them.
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
                                // A copy is refreshed when it is still uploading or when any
                                // tracked field differs. Example: a copy in an upload state with a
                                // live SUCCESS message gets the new status, and the method returns
                                // true.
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
        return needNotify
    }

    /**
     * Empties every session's Realm pairings, groups, reverse index and progress cache. Image
     * views and AI flow state are not touched.
     */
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

    /**
     * mainLocalId must be the group key. Every cached member of that group is unflagged and its
     * style is reset to 0.
     */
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
            for (msg in msgListSnapshot) {
                msg.isFlag = false
                msg.flagStyleType = 0
            }
        } catch (e: Exception) {
            Logger.error("ChatMsgModule", "clearUnionMediaFlag error: ${e.message}")
        }
    }

    fun clearUnionMsg(relatedId: String?) {
        // Removes one session's pairings, groups, reverse index and progress cache. Each inner map
        // is cleared before its key is removed.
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
        // Also cancels the timer stored under the key that matches
        // TIME_START_CHECK_VOTEINFO_REQUEST.
        if (mVoteInfoRequestList.isEmpty()) return
        Logger.info("ChatMsgModule", "clearVoteInfoRequest")
        mVoteInfoRequestList.clear()
        TimerManager.cancel("TIME_START_CHECK_VOTEINFO_REQUEST")
    }

    /**
     * localId must be the group key. Downloads start for the first four members whose file is not
     * on disk. A member that already has its file still counts toward the four. Example: in a
     * group of 6 where member 2 exists, members 1, 3 and 4 are downloaded.
     */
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
            for (msg in listSnapshot) {
                if (count >= maxCount) {
                    break
                }
                if (isFileExistForMessage(msg).not()) {
                    MsgMediaHelper.startDownloadMsg(msg)
                }
                count++
            }
        } catch (e: Exception) {
            // 记录错误信息
            Logger.error("ChatMsgModule", "downloadMediaUnionAll error: ${e.message}")
        }
    }

    fun freshChatRoomInfo() {
        // After a 500 ms delay, posts CODE_CHAT_MSG_FRESH with true, or with false if the timer
        // reports failure.
        TimerManager.schedule(
            disposableKey = "ChatMsgModule_freshChatRoomInfo",
            delay = 500,
            success = {
                EventTracker.postEvent(ActionEvent.EventCode.CODE_CHAT_MSG_FRESH, true)
            },
            failure = {
                EventTracker.postEvent(ActionEvent.EventCode.CODE_CHAT_MSG_FRESH, false)
            },
            timeUnit = TimeUnit.MILLISECONDS,
        )
    }

    fun freshDBMessages(sessionId: String?, messages: RealmResults<DBMessage>?) {
        // Acts only when the results are null or empty and the session is marked as having synced
        // saved messages. The mark is cleared before the Realm instance is refreshed and closed,
        // so this happens once per mark.
        messages?.let {
            if (it.isNotEmpty()) {
                return
            }
        }
        val syncSavedMessages = SyncMsgKeyManager.isSyncSavedMessages(sessionId)
        if (!syncSavedMessages) {
            return
        }
        SyncMsgKeyManager.deleteSyncSavedMessage(sessionId)
        val realm = getRealmInstance() ?: return
        realm.use { it.refresh() }
    }

    fun checkAiAssistantMsgByBackstage(): List<String> {
        // Periodic check that returns the sessions the caller should act on. A pending ask first
        // gets its timed-out messages failed, and its send state is ended once the ask is older
        // than SEND_ASK_AI_MSG_TIME_OUT.
        val sessionIds = mutableListOf<String>()
        mAiSendAskMsgMap.keys.forEach { sessionId ->
            checkAiAssistantSendMessageTimeOut(sessionId)
            val lastSendTime = mAiSendAskMsgMap.get(sessionId)?.sendTime ?: 0L
            if (lastSendTime > 0 && System.currentTimeMillis() - lastSendTime > SEND_ASK_AI_MSG_TIME_OUT) {
                stopSendStatusAskAiMsg(sessionId)
            }
        }
        //只执行流式文本区间的校验
        mStartFlowTextTimeMap.keys.toList().forEach { sessionId ->
            val flowTextTimeMap = mStartFlowTextTimeMap.get(sessionId) ?: 0L
            if (flowTextTimeMap > 0) {
                Logger.info("ChatMsgModule", "checkFlowCompensationByBackstage")
                // When no flow message is tracked at all, the flow started more than 20 s ago, and
                // the network is up, the assistant's id is returned. Example: a flow started 25 s
                // ago with mAiFlowMsgMap empty adds the assistant id.
                val noActive =
                    mAiFlowMsgMap.isNullOrEmpty() && System.currentTimeMillis() - flowTextTimeMap > MOMAN_FLOW_TEXT_TIME_OUT
                if (noActive && isCheckNetworkToast(false)) {
                    sessionIds.add(DBContactsManage.getDBAssistantId())
                }
                // Every tracked flow message of this session that has been silent for more than 20
                // s gets a compensation request, subject to the 30 s interval.
                mAiFlowMsgMap?.forEach { msg ->
                    if (msg.value.sessionId == sessionId && System.currentTimeMillis() - msg.value.receiveFlowTime > MOMAN_FLOW_TEXT_TIME_OUT) {
                        requestAiAssistantCompensation(
                            msg.key, msg.value
                        )
                    }
                }
                // Once the flow is 70 s old a non-forced stop is requested. stopFlowText may still
                // keep it running while other segments arrive.
                if (System.currentTimeMillis() - flowTextTimeMap >= MOMAN_REPLY_MAX_TIME) {
                    stopFlowText(sessionId = sessionId)
                }
            }
        }
        return sessionIds
    }

    fun checkAiSendAskMsg(localId: String?, status: Int) {
        // Finds the session through the database from the localId. Only the ask that is currently
        // pending there counts, and only a SUCCESS status ends its send state.
        localId ?: return
        if (localId.length == 0) return
        val sessionId = DBMsgManage.getDBMessageLocalIdBySessionId(localId) ?: return
        val msgInfo = mAiSendAskMsgMap.get(sessionId) ?: return
        if (localId == msgInfo.localId) {
            val success = MessageSendStatusEnum.SUCCESS.statusCode
            if (status == success) {
                stopSendStatusAskAiMsg(sessionId)
            }
        }
    }

    fun checkFlowCompensationBySync(msg: DBMessage) {
        // The pending ask is checked first so a successful send clears the send state even when
        // the message has no msgId.
        checkAiSendAskMsg(msg.localId, msg.status)
        val msgId = msg.msgId ?: return
        if (msgId.isEmpty()) return
        Logger.info("ChatMsgModule", "checkFlowCompensationBySync")
        val dbSyncMessage = DBMsgManage.getDBMessageBySimpleMessage(msg.msgId)
        // When the database already marks generation as done, its text and status replace the
        // synced message's, and flow tracking ends.
        if (dbSyncMessage?.momanReplyStatusGenerate == "1") {
            msg.content = dbSyncMessage.content
            val momanStatus = DBManager.getMessageByMsgId(msg.msgId)?.uiStatusInfo
            msg.uiStatusInfo = momanStatus
            removeAiAssistantFlowMessage(msg.msgId, msg.sessionId)
            return
        }
        val flowMsgInfo = mAiFlowMsgMap?.get(msg.msgId)
        // No stream segment was tracked for this message, so only compensation can fill it in.
        if (flowMsgInfo == null) {
            // 流式文本消息未收到eventstream消息,只用镜像消息更新
            requestAiAssistantCompensation(msg.msgId)
            return
        }
        // 1. 更新流式文本消息内容 保证生成中状态展示的消息文本正确
        val emptyContent = msg.content.isNullOrEmpty() && dbSyncMessage != null && dbSyncMessage?.content?.isNotEmpty() == true
        if (emptyContent) {
            msg.content = dbSyncMessage?.content
        } else if ((dbSyncMessage?.content?.length ?: 0) > (msg.content?.length ?: 0)) {
            msg.content = dbSyncMessage?.content
        }
        // Compensation is requested on a sequence gap, after 20 s without segments, or while
        // segments are still buffered. Example: currentSeq 4 with a synced sequence of 6 is a gap,
        // because 6 > 5.
        if (msg.momanFlowTextSequence > flowMsgInfo.currentSeq + 1 || System.currentTimeMillis() - flowMsgInfo.receiveFlowTime > MOMAN_FLOW_TEXT_TIME_OUT || flowMsgInfo.afterEventStreamContentList.isNotEmpty()) {
            requestAiAssistantCompensation(
                msg.msgId, flowMsgInfo
            )
            return
        }
    }

    fun checkFlowStatus(sessionId: String?) {
        // A flow is not (re)started within 2 s of a forced stop. Otherwise the timer starts if the
        // session is idle, or only the start time is refreshed, which leaves the fallback stop
        // scheduled by startFlowText unchanged. Any pending ask state ends because a reply has
        // arrived.
        sessionId?.let {
            if (it.isEmpty()) return
            val forceStopTime = mForeStopFlowTimeMap.get(it) ?: 0L
            if (forceStopTime == 0L || (System.currentTimeMillis() - forceStopTime > FORCE_STOP_INTERVAL_TIME)) {
                if (isFlowingText(it).not()) {
                    startFlowText(it)
                } else {
                    mStartFlowTextTimeMap.put(it, System.currentTimeMillis())
                }
            }
            if (isSendingAskAiMsg(it)) {
                stopSendStatusAskAiMsg(it)
            }
        }
    }

    fun checkIsStopFlowText(msg: DBMessage) {
        // Only messages waiting for an AI reply are handled. A generated reply ends flow tracking,
        // and any other state goes through the sync compensation check.
        if (msg.uiStatusInfo?.isMomanReplyStatus == true) {
            if (msg.uiStatusInfo?.momanReplyStatusGenerate == "1") {
                removeAiAssistantFlowMessage(msg.msgId, msg.sessionId)
            } else {
                checkFlowCompensationBySync(msg)
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 变量&初始化
    ///////////////////////////////////////////////////////////////////////////
    private val TAG = "ChatMsgModule"

    /**
     * 刷新第三方AI新会话时间列表（time 为 0 时清除该渠道的当前会话）
     * @param channelType Int
     * @param time Long
     */
    fun freshThirdAINewSessionTime(channelType: Int, time: Long) {
        // A time of 0 also forgets the channel's current session, so the next lookup has to create
        // a room.
        if (time == 0L) {
            mThirdAiCurrentSession.remove(channelType.toString())
        }
        mThirdAiNewSessionTime[channelType.toString()] = time
    }

    fun getBackgroundSession(): String? {
        return mBackgroundSessionId
    }

    fun getDBSessionDataByFirstUnread(
            lockSessionTime: HashMap<String, Long>,
            isFilterEmail: Boolean,
            filterChannelTypeList: List<Int?>? = null,
            isFilterAiAssistant: Boolean = false
    ): DBSession? {
        // Excluded sessions are the locked sessions plus the relatedId from App.getStartTime(),
        // which is "" when that is null.
        val excludeSupportAgent = lockSessionTime.keys.toMutableList()
        val historyUnreadTime: String = App.getStartTime()?.relatedId ?: ""
        // 如果不包含，添加
        if (!excludeSupportAgent.contains(historyUnreadTime)) {
            excludeSupportAgent.add(historyUnreadTime)
        }

        // When pendingStatus is not empty, the first unread session in that folder wins.
        // Otherwise, or if the folder has no unread session, the search runs over all sessions.
        if (AccountManager.getInstance().pendingStatus.isNotEmpty()) {
            // 先从当前文件夹中获取未读会话
            val dbSession =
                    DBFolderManager.getFirstUnreadDBSessionByFolderId(
                            AccountManager.getInstance().pendingStatus,
                            excludeSupportAgent,
                            isFilterEmail,
                            filterChannelTypeList,
                            isFilterAiAssistant
                    )
            if (null != dbSession) {
                return dbSession
            }
        }

        val dbSession =
                DBManager.getDBSessionByFirstUnread(
                        excludeSupportAgent,
                        isFilterEmail,
                        filterChannelTypeList,
                        isFilterAiAssistant
                )
        return dbSession
    }

    /**
     * 获取消息的标旗颜色
     * @param msg DBMessage?
     */
    fun getFlagStyle(msg: DBMessage?): Int {
        // A media message in a group takes its style from the group's first flagged member. Other
        // messages use their own flagStyleType.
        if (null == msg) {
            return 0
        }

        // 如果是媒体消息，且为合并消息
        if (msg.isMediaMsg() && isMediaUnionByExistListMsg(msg.sessionId, msg.localId)) {
            val mediaUnionMsgMap = mAllUnionMediaMsgMap[msg.sessionId]
            if (mediaUnionMsgMap.isNullOrEmpty()) {
                return FlagStyleTypeEnum.UN_FLAG.typeCode
            }
            for (entry in mediaUnionMsgMap) {
                val dbMessageList = entry.value
                if (dbMessageList.isEmpty()) {
                    continue
                }
                val isMessageId = dbMessageList.any { it.localId == msg.localId }
                if (!isMessageId) {
                    continue
                }
                val flagMsg = dbMessageList.firstOrNull { it.isFlag }
                return flagMsg?.flagStyleType ?: FlagStyleTypeEnum.BLUE_FLAG.typeCode
            }
            return FlagStyleTypeEnum.UN_FLAG.typeCode
        }

        return msg.flagStyleType
    }

    // 媒体合并消息中本地不存在的文件总大小
    fun getMediaUnionAllFileSize(relatedId: String?, localId: String?): String {
        // 将key 转为 (localId or msgId)
        if (localId == null) {
            return ""
        }
        if (relatedId == null) {
            return ""
        }
        // The localId is resolved to its group key, so any member works. The file sizes of members
        // without a local file are summed and formatted. A missing file entry counts as 0.
        val mediaUnionMsgMap = mAllUnionMediaMsgMap[relatedId] ?: return ""
        val unionBack2Key = getMediaUnionByKeyId(localId, relatedId)
        val messageList = mediaUnionMsgMap[unionBack2Key] ?: return ""
        if (messageList.isEmpty()) {
            return ""
        }

        var size = 0L
        try {
            val messageListTemp = messageList.toList()
            for (message in messageListTemp) {
                val isExists = isFileExistForMessage(message)
                if (isExists) {
                    // 文件存在
                    continue
                }
                // 文件不存在
                size += message.file?.size ?: 0
            }
        } catch (e: Exception) {
            Logger.d(TAG, "getMediaUnionAllFileSize error: ${e.message}")
        }

        return MessageTextUtils.formatFileSize(size)
    }

    // 媒体未读消息合并，计算发送媒体消息失败数量
    fun getMediaUnionByFailCount(relatedId: String?, localId: String?): Int {
        // 将key 转为 (localId or msgId)
        if (localId == null) {
            return 0
        }
        if (relatedId == null) {
            return 0
        }
        // Any member's localId is resolved to the group, and the members whose status is FAIL are
        // counted.
        val messageList =
                getMediaUnionMsgList(relatedId, getMediaUnionByKeyId(localId, relatedId)) ?: return 0

        return messageList.count { it.status == MessageSendStatusEnum.FAIL.statusCode }
    }

    /**
     * Resolves a member localId to the key of its group. An empty id gives "", and the id itself
     * is returned when there are no groups or no group holds it.
     */
    fun getMediaUnionByKeyId(localId: String?, relatedId: String?): String {
        // 将key转为 (localId or msgId)
        if (localId.isNullOrEmpty()) {
            return ""
        }
        if (mAllUnionMediaMsgMap.isEmpty()) {
            return localId
        }

        // Lookup order: reverse index, then the id as a key, then a scan of the groups that
        // records the hit in the index. Example: group B=[A, B] resolves A to B. Without a
        // relatedId, every session is searched the same way.
        return try {
            // 优先使用反向索引查找
            if (relatedId.isNullOrEmpty()) {
                // relatedId为空，遍历所有反向索引
                for ((_, idToKeyMap) in mReverseIndexMap) {
                    idToKeyMap[localId]?.let { return it }
                }

                // 反向索引未命中，从主Map中获取
                for ((_, mediaMap) in mAllUnionMediaMsgMap) {
                    if (mediaMap.containsKey(localId)) {
                        return localId
                    }
                }

                // 最终兜底：遍历查找 → 填充索引
                for ((sid, mediaMap) in mAllUnionMediaMsgMap) {
                    for ((k, msgList) in mediaMap) {
                        if (msgList.size > 0 && msgList.any { it.localId == localId }) {
                            // 填充反向索引，下次查找会直接命中
                            updateReverseIndex(sid, localId, k)
                            return k
                        }
                    }
                }
                localId
            } else {
                // 使用反向索引快速查找
                val idToKeyMap = mReverseIndexMap[relatedId]
                if (idToKeyMap != null) {
                    val targetKey = idToKeyMap[localId]
                    if (targetKey != null) {
                        return targetKey
                    }
                }

                // 反向索引未命中，从主Map中获取
                val mediaMap = mAllUnionMediaMsgMap[relatedId]
                if (mediaMap.isNullOrEmpty()) {
                    return localId
                }
                if (mediaMap.containsKey(localId)) {
                    return localId
                }
                // 遍历查找包含该消息的Key
                for ((k, msgList) in mediaMap) {
                    if (msgList.size > 0 && msgList.any { it.localId == localId }) {
                        // 填充反向索引
                        updateReverseIndex(relatedId, localId, k)
                        return k
                    }
                }
                localId
            }
        } catch (e: Exception) {
            localId
        }
    }

    /**
     * Matches msgId against each member's msgId or localId and returns the first member of that
     * group. It returns null when nothing matches.
     */
    fun getMediaUnionMainMsgById(relatedId: String?, msgId: String?): DBMessage? {
        if (relatedId == null) {
            return null
        }
        val mediaMap = mAllUnionMediaMsgMap[relatedId] ?: return null

        try {
            // 遍历全部合并消息
            for (messageList in mediaMap.values.toList()) {
                // 遍历每个
                val valuesTemp = messageList.toList()
                for (value in valuesTemp) {
                    // 如果匹配
                    if (value.msgId == msgId || value.localId == msgId) {
                        // 返回第一个
                        return messageList[0]
                    }
                }
            }
        } catch (e: Exception) {
            Logger.d(TAG, "getMediaUnionMainMsgById error: ${e.message}")
        }
        return null
    }

    // 媒体未读消息合并，判断是否为暂停下载消息（true 为暂停媒体消息）
    fun getMediaUnionMsgByPauseDownload(relatedId: String?, localId: String?): Boolean {
        // Searches every group of the session for the member and reports whether isPauseDownload
        // is 1.
        if (localId == null) {
            return false
        }
        if (relatedId == null) {
            return false
        }
        val mediaMap = mAllUnionMediaMsgMap[relatedId] ?: return false

        try {
            // 遍历全部合并消息
            for (messageList in mediaMap.values.toList()) {
                // 遍历每个
                val value = messageList.firstOrNull { it.localId == localId }

                // 如果匹配
                if (value != null) {
                    // 返回是否暂停下载
                    return value.isPauseDownload == 1
                }
            }
        } catch (e: Exception) {
            Logger.d(TAG, "getMediaUnionMsgByPauseDownload error: ${e.message}")
        }
        return false
    }

    // 从合并的未读消息中，获取消息数量
    fun getMediaUnionMsgCount(relatedId: String?, localId: String?): Int {
        // localId must be the group key. A member's own localId gives 0.
        if (localId == null) {
            return 0
        }
        if (relatedId == null) {
            return 0
        }
        val mediaMap = mAllUnionMediaMsgMap[relatedId] ?: return 0
        val messageList = mediaMap[localId]

        return messageList?.size ?: 0
    }

    /**
     * Returns the stored list, not a copy, found by key or by scanning for a member. Changes to it
     * alter the group itself.
     */
    fun getMediaUnionMsgList(relatedId: String?, localId: String?): MutableList<DBMessage>? {
        if (localId == null) {
            return null
        }
        if (relatedId == null) {
            return null
        }
        val mediaMap = mAllUnionMediaMsgMap[relatedId] ?: return null
        return when {
            mediaMap.containsKey(localId) -> {
                mediaMap[localId]
            }
            else -> {
                // 遍历查找包含该消息的列表
                try {
                    for (messageList in mediaMap.values.toList()) {
                        if (messageList.isEmpty()) {
                            continue
                        }
                        if (messageList.any { it.localId == localId }) {
                            return messageList
                        }
                    }
                } catch (e: Exception) {
                    Logger.d(TAG, "getMediaUnionMsgList error: ${e.message}")
                }
                null
            }
        }
    }

    fun getMediaUnionMsgListBySuccess(
            relatedId: String?,
            localId: String?,
            messages: RealmResults<DBMessage>?
    ): MutableList<DBMessage>? {
        // localId must be the group key, and only SUCCESS members are returned. When results are
        // given, each member is swapped for its live Realm object in group order, and members
        // missing from the results are dropped.
        if (localId == null) {
            return null
        }
        if (relatedId == null) {
            return null
        }
        if (mAllUnionMediaMsgMap.isEmpty()) {
            return null
        }
        val mediaMap = mAllUnionMediaMsgMap[relatedId] ?: return null
        if (messages.isNullOrEmpty()) {
            // 只返回成功数据
            return mediaMap[localId]?.filter { it.status == MessageSendStatusEnum.SUCCESS.statusCode }?.toMutableList()
        }
        val resultList = mutableListOf<DBMessage>()
        try {
            // 匹配数据
            // 只返回成功数据
            val messageList = mediaMap[localId]?.filter { it.status == MessageSendStatusEnum.SUCCESS.statusCode }
            messageList?.toList()?.forEach {
                val result = messages.firstOrNull { msg ->
                    msg.localId == it.localId
                }
                if (result != null) resultList.add(result)
            }
            return resultList
        } catch (e: Exception) {
            Logger.d(TAG, "getMediaUnionMsgListBySuccess error: ${e.message}")
            return resultList
        }
    }

    // 媒体未读消息合并，文件不存在显示条数
    fun getMediaUnionNoExistCount(context: Context, relatedId: String?, localId: String?): String {
        // 将key 转为 (localId or msgId)
        if (localId == null) {
            return ""
        }
        if (relatedId == null) {
            return ""
        }
        // Any member resolves to its group. Members without a local file are counted by type: all
        // videos, all non-videos (pictures), or a mixed item count, with the singular string used
        // for 1. Example: two images and one video give the items string with "3".
        val mediaUnionMsgMap = mAllUnionMediaMsgMap[relatedId] ?: return ""
        val unionBack2Key = getMediaUnionByKeyId(localId, relatedId)
        val messageList = mediaUnionMsgMap[unionBack2Key] ?: return ""
        if (messageList.isEmpty()) {
            return ""
        }
        try {
            val messageListTemp = messageList.toList()
            val noExistFileList = messageListTemp.filter { message ->
                val isExists = isFileExistForMessage(message)
                // 文件不存在
                !isExists
            }
            if (noExistFileList.isEmpty()) {
                return ""
            }

            // 图片
            var picCount = 0
            // 视频
            var vidoeCount = 0
            noExistFileList.forEach {
                if (it.type == MessageTypeEnum.VIDEO.typeCode) {
                    vidoeCount++
                } else {
                    picCount++
                }
            }

            val count = noExistFileList.size
            if (count == picCount) {
                val strId = if (count == 1) R.string.workbench_medias_total_picture
                else R.string.workbench_medias_total_pictures
                return context.getString(strId, count.toString())
            }
            if (count == vidoeCount) {
                val strId = if (count == 1) R.string.workbench_medias_total_video
                else R.string.workbench_medias_total_videos
                return context.getString(strId, count.toString())
            }
            val strId = if (count == 1) R.string.chat_medias_item_ else R.string.chat_medias_items_
            return context.getString(strId, count.toString())
        } catch (e: Exception) {
            Logger.d(TAG, "getMediaUnionNoExistCount error: ${e.message}")
            return ""
        }
    }

    // 媒体未读消息合并，进度条百分比（0-100）
    fun getMediaUnionProgress(relatedId: String?, localId: String?): Int {
        // localId must be the group key. A cached value younger than 2 s with the same group size
        // is returned directly.
        if (relatedId == null) {
            return 0
        }
        if (localId == null) {
            return 0
        }
        val recoverMediaMap = mAllUnionMediaMsgMap[relatedId] ?: return 0
        val recoverMediaList = recoverMediaMap[localId]
        if (recoverMediaList.isNullOrEmpty()) {
            return 0
        }

        try {
            // 检查缓存：如果缓存有效，直接返回缓存的进度
            val cache = getProgressCache(relatedId, localId)
            if (cache != null && cache.isValid(recoverMediaList.size)) {
                return cache.progress
            }

            // 性能优化：限制进度计算范围
            // 只计算前4条消息：各消息进度之和，除以 (条数*100) 再乘 100
            val maxProgressMessages = 4
            val messagesToCalculate = if (recoverMediaList.size > maxProgressMessages) {
              recoverMediaList.take(maxProgressMessages)
            } else {
                recoverMediaList
            }

            if (messagesToCalculate.isEmpty()) {
                return 0
            }

            // 判断类型：任一消息正在上传则按上传计算
            val isUploadStatus = messagesToCalculate.any { MessageSendStatusEnum.isUploading(it) }
            val messagesToCalculateCount = messagesToCalculate.size
            
            // 计算总进度
            var totalProgress = 0f
            var completedCount = 0
            
            for (i in 0 until messagesToCalculateCount) {
                val message = messagesToCalculate[i]
                
                // Each member counts 100 when done, its live progress while it is transferring,
                // and 1 otherwise. Example: upload members SUCCESS, SENDING, uploading at 40 and
                // idle give 241/400*100 = 60.25, which becomes 60.
                val progress = if (isUploadStatus) {
                    // 上传状态：发送成功或发送中取值100
                    if (message.status == MessageSendStatusEnum.SUCCESS.statusCode ||
                            message.status == MessageSendStatusEnum.SENDING.statusCode) {
                      100
                    } else {
                        // 获取上传进度（可能正在上传）
                        if (message.localId != null && FileApiManager.INSTANCE.isUploading(message.localId)) {
                            FileApiManager.INSTANCE.getUploadProgress(message.localId)
                        } else {
                          1
                        }
                    }
                } else {
                    // 下载状态：文件已存在取值100
                    if (isFileExistForMessage(message)) {
                        100
                    } else {
                        // 获取下载进度（可能正在下载）
                        if (message.localId != null && DownloadTaskManager.INSTANCE.isDownloading(message.localId)) {
                            MsgMediaHelper.getDownloadProgressOrDefault(message.localId)
                        } else {
                            // 默认进度
                          1
                        }
                    }
                }
                totalProgress += progress
                completedCount++
            }

            // 计算进度
            val progress = if (completedCount <= 0) 0f else (totalProgress / (completedCount * 100) * 100)
            val progressInt = progress.toInt()
            
            // 缓存计算结果
            cacheProgress(relatedId, localId, progressInt, recoverMediaList.size, isUploadStatus)
            
            return progressInt
        } catch (e: Exception) {
            // 静默处理异常，避免影响其他功能
            return 0
        }
    }

    /**
     * 获取进度缓存统计信息（用于调试和监控）
     */
    fun getProgressCacheStats(): String {
        // Counts sessions and cached entries and gives the average per session, which is 0 when
        // nothing is cached.
        val cacheSize = mProgressCacheMap.size
        val totalCacheCount = mProgressCacheMap.values.sumOf { it.size }
        val averageCacheCount = if (cacheSize > 0) {
            totalCacheCount.toFloat() / cacheSize
        } else {
            0f
        }
        return "进度缓存统计：会话数=$cacheSize, 总缓存数=$totalCacheCount, 平均每会话缓存数=${String.format("%.2f", averageCacheCount)}"
    }

    /**
     * Same counts for the reverse index.
     */
    fun getReverseIndexStats(): String {
        val sessionCount = mReverseIndexMap.size
        val totalMappings = mReverseIndexMap.values.sumOf { it.size }
        val avgMappingsPerSession = if (sessionCount > 0) {
            totalMappings.toFloat() / sessionCount
        } else {
            0f
        }

        return "反向索引统计：会话数=$sessionCount, 总映射数=$totalMappings, 平均每会话映射数=${"%.2f".format(avgMappingsPerSession)}"
    }

    fun isThirdAiNeedCreateRoom(channelType: Int): Boolean {
        // True when no time is recorded, when it is 0, or when it is more than 30 minutes old.
        // Example: a time recorded 31 minutes ago needs a new room.
        val lastTime = mThirdAiNewSessionTime[channelType.toString()] ?: 0L
        return lastTime == 0L || (lastTime > 0L && (System.currentTimeMillis() - lastTime) > 30 * 60 * 1000)
    }

    fun getThirdAiCurrentSessionId(channelType: Int): String? {
        // An expired channel forgets its session and returns null. Otherwise the remembered
        // session is used, falling back to the last one stored in the database.
        if (isThirdAiNeedCreateRoom(channelType)) {
            mThirdAiCurrentSession.remove(channelType.toString())
            return null
        }
        return mThirdAiCurrentSession[channelType.toString()]
            ?: return DBThirdPartChatManager.getThirdAiLastSessionId(
                channelType
            )
    }

    fun getUnionImageView(localId: String): ImageView? {
        return unionImageViewMap[localId]
    }

    /**
     * Whether the message belongs to any group of the session. The checks run from the cheapest to
     * the dearest: key lookup, reverse index, then a full scan.
     */
    fun isMediaUnionByExistListMsg(relatedId: String?, localId: String?): Boolean {
        if (localId == null) return false
        if (relatedId == null) return false
        if (mAllUnionMediaMsgMap.isEmpty()) return false
        // 首先判断 isMediaUnionMsg 权重大，数据小
        if (isMediaUnionMsg(relatedId, localId)) return true
        // 然后通过反向索引和合并列表查找
        try {
            mReverseIndexMap[relatedId]?.let { unionMsgId ->
                if (unionMsgId.containsKey(localId)) {
                    return true
                }
            }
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
        // True only when localId is a group key itself.
        return mAllUnionMediaMsgMap[relatedId]?.containsKey(localId) == true
    }

    fun isMediaUnionMsgByItem(relatedId: String?, localId: String?): Boolean {
        // True only for members that are not the key of their group.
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
        // localId must be the group key. Every member must be reported as download-failed by the
        // database.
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
        return true
    }

    fun isMediaUnionExistSuccess(relatedId: String?, localId: String?): Boolean {
        if (localId == null) return false
        if (relatedId == null) return false
        // Any member resolves to its group. The result is true if any member has SUCCESS status.
        val messages = mAllUnionMediaMsgMap[relatedId]?.get(getMediaUnionByKeyId(localId, relatedId))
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
        // localId must be the group key. The result is true if any member is in an upload state.
        if (localId == null) return false
        if (relatedId == null) return false
        return mAllUnionMediaMsgMap[relatedId]?.get(localId)?.any { message ->
            MessageSendStatusEnum.isUploading(message)
        } == true
    }

    //判断合并多媒体是否存在上传失败的消息
    fun isMediaUnionExistUploadFailed(relatedId: String?, localId: String?): Boolean {
        // localId must be the group key. The result is true if any member has FAIL status.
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
        // localId must be the group key. Only the first four members are checked for a running
        // download.
        if (localId == null) return false
        if (relatedId == null) return false
        val messages = mAllUnionMediaMsgMap[relatedId]?.get(localId)
        if (messages.isNullOrEmpty()) return false
        try {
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
        // localId must be the group key. All of the first four members must have their file on
        // disk.
        if (localId == null) return false
        if (relatedId == null) return false
        val messages = mAllUnionMediaMsgMap[relatedId]?.get(localId)
        if (messages.isNullOrEmpty()) return false
        try {
            return messages.toList().take(4).all { message ->
                isFileExistForMessage(message)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "isMediaUnionExistAll error: ${e.message}")
        }
        return true
    }

    // 判断合并多媒体前4条中成功状态的消息附件是否都存在
    fun isMediaUnionHideFileSize(relatedId: String?, localId: String?): Boolean {
        // The size stays hidden unless one of the first four members has SUCCESS status and lacks
        // its file. Members that are not successful never make it visible.
        if (localId == null) return false
        if (relatedId == null) return false
        val messages = mAllUnionMediaMsgMap[relatedId]?.get(localId)
        if (messages.isNullOrEmpty()) return false
        var hideFileSize = true
        try {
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
        // True when the group found through startMsg (as key or member) also contains lastMsg.
        if (relatedId == null) return false
        if (startMsg == null) return false
        if (lastMsg == null) return false
        val mediaUnionMsgList = getMediaUnionMsgList(relatedId, startMsg.localId)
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
        // True when any member is in an upload state, or one of the first four has a running
        // download.
        if (localId == null) return false
        if (relatedId == null) return false
        val messages = mAllUnionMediaMsgMap[relatedId]?.get(localId)
        if (messages.isNullOrEmpty()) return false
        try {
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
        // Marks the session unread in the database, then reports CODE_CHAT_A_NOTIFY_FRESH for it.
        if (sessionId == null) return
        DBManager.markUnreadForSessionId(sessionId)
        EventTracker.ErrorCodeLogger.report(ActionEvent.EventCode.CODE_CHAT_A_NOTIFY_FRESH, sessionId)
    }

    fun initMsgCheckFlowText(messages: RealmResults<DBMessage>?) {
        // Inspects only the last message of the results, and only when the user sent it. A failed
        // send or a failed or force-stopped reply stops the flow. A reply that is still awaited
        // and not yet generated, with no tracked stream and with a network connection, triggers
        // compensation.
        if (messages.isNullOrEmpty()) return
        val msg = messages.last()
        if (msg != null && msg.sendByMe) {
            Logger.info(TAG, "initMsgCheckFlowText")
            checkAiSendAskMsg(msg.localId, msg.status)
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
                msg.uiStatusInfo?.isMomanReplyStatus == true -> {
                    // 不是之前可能由于网络断开，列表进入页面时，看看是否需要进行补偿操作
                    if (msg.uiStatusInfo?.momanReplyStatusGenerate != "1" && mAiFlowMsgMap?.get(msg.msgId) == null && isCheckNetworkToast(false)) {
                        // 请求补偿操作
                        requestAiAssistantCompensation(messageId = msg.msgId)
                    }
                }
            }
        }
    }

    fun isChatDetailBackgroundSession(sessionId: String?): Boolean {
        return sessionId == mBackgroundSessionId
    }

    fun isChatDetailForegroundSession(
        sessionId: String?,
        isIncludeBackground: Boolean = false
    ): Boolean {
        // False when no chat is open, even for the background session. The background check is
        // lazy, so it runs only when isIncludeBackground is true.
        if (sessionId.isNullOrEmpty()) return false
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
        return isChatDetailSessionId || if (!isIncludeBackground) false else isIncludeDialogSessionId
    }

    fun isSendingAskAiMsg(sessionId: String?): Boolean {
        // True while the pending ask's sendTime is positive and less than 20 s old.
        if (sessionId.isNullOrEmpty()) return false
        val askAiMsg = mAiSendAskMsgMap[sessionId] ?: return false
        val sendTime = askAiMsg.sendTime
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
        // Only assistant messages whose generate status is "1" qualify.
        val isSupport = msg.senderId == DBContactsManage.getDBAssistantId() &&
                msg.uiStatusInfo?.momanReplyStatusGenerate == "1"
        Logger.info(TAG, "isSupportNotification:$isSupport")
        return isSupport
    }

    fun isFlowingText(sessionId: String?): Boolean {
        // True while the flow start is positive and less than 70 s old. Example: a start 71 s ago
        // reads as not flowing even if the map entry is still there.
        if (sessionId.isNullOrEmpty()) return false
        val startTime = mStartFlowTextTimeMap[sessionId] ?: 0L
        return (startTime > 0 && (System.currentTimeMillis() - startTime) < (MOMAN_REPLY_MAX_TIME))
            .also {
                Logger.info(TAG, "sessionId:$sessionId isFlowingText:$it")
            }
    }

    fun isFlag(msg: DBMessage?): Boolean {
        // A grouped picture or video counts as flagged when any member of its group is flagged.
        // Other messages use their own flag.
        if (msg == null) return false
        if (msg.type == MessageTypeEnum.PICTURE.typeCode || msg.type == MessageTypeEnum.VIDEO.typeCode) {
            if (isMediaUnionByExistListMsg(msg.sessionId, msg.localId)) {
                val unionMap = mAllUnionMediaMsgMap[msg.sessionId] ?: return false
                // 找到包含该消息的合并组，组内任一消息被标记即视为已标记
                return unionMap.values.firstOrNull { list ->
                    list.any { dbMessage -> dbMessage.localId == msg.localId }
                }?.any { dbMessage -> dbMessage.isFlag } == true
            }
        }
        return msg.isFlag
    }

    fun openCoMemoryDelayTim() {
        // Runs a 1300 ms countdown with empty callbacks under a fixed key.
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
        // Calls getMediaUnionByKeyId the given number of times and logs the total time, the
        // average time and the sizes of the index and the groups. Nothing runs when there are no
        // groups.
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
        // Same timing loop for getMediaUnionProgress. After the first call, repeated calls are
        // mostly served from the progress cache.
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
        // After a reconnect, every tracked flow asks for compensation, each still subject to its
        // 30 s interval.
        mAiFlowMsgMap?.forEach { requestAiAssistantCompensation(it.key, it.value) }
    }

    fun reSendMediaUnionMessage(relatedId: String?, localId: String?) {
        localId ?: return
        relatedId ?: return
        // Any member resolves to its group. Only FAIL members are resent, using the stored
        // message. An accepted resend sets the cached copy to WAIT_FOR_UPLOAD so the group shows
        // as pending at once.
        val keyId = getMediaUnionByKeyId(localId, relatedId)
        val allUnionMediaList = mAllUnionMediaMsgMap[relatedId]
        allUnionMediaList ?: return
        val list = allUnionMediaList[keyId]
        list ?: return

        try {
            list.toList().forEach {
                if (it.status != MessageSendStatusEnum.FAIL.statusCode) {
                    return@forEach
                }
                val message = DBManager.getMessageByLocalId(it.localId)
                message ?: return@forEach
                WebSocketUtil.resendMessage(message).apply {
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
        // Cancels the countdown under the same key string that requestAiAssistantCompensation
        // records, drops the tracking, and notifies the flow helper. The session is then stopped
        // without force, using the database session of msgId when sessionId is empty.
        val taskKey = "requestAiAssistantCompensation__$msgId"
        TimerManager.cancelCountDown(taskKey)
        mAiFlowMsgMap?.remove(msgId)
        AiReplyFlowHelper.INSTANCE.removeAiReplyFlowMessage(msgId, sessionId)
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
        // The Realm pairing is removed only when the session has groups. The index removal drops
        // the index entry of the key's own localId.
        localId ?: return
        relatedId ?: return

        mAllUnionMediaMsgMap[relatedId]?.also {
            if (it.containsKey(localId)) {
                it.remove(localId)
                // 清理反向索引：移除 localId 对应的反向索引
                mReverseIndexMap[relatedId]?.remove(localId)
                clearProgressCache(relatedId, localId)
            }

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
        // Needs a localId, a relatedId and at least one group. Each session group is visited over
        // a snapshot, so entries can be removed and re-keyed inside the loop.
        if (TextUtils.isEmpty(localId) || mAllUnionMediaMsgMap.isEmpty() || relatedId.isNullOrEmpty()) {
            return false
        }
        val result = runCatching {
            val map = mAllUnionMediaMsgMap[relatedId] ?: return@runCatching false
            val mediaUnionMsgMap = allUnionMediaResultMap[relatedId]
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
                        // was the key, fewer than 4 remain, or the first message is not the key, the
                        // old entry is dropped. If 4 or more remain, it is stored again under the
                        // new first message's localId.
                        // Example: group "a" holds a,b,c,d,e; removing "a" leaves 4 and re-keys
                        // the group as "b". Removing "b" from a,b,c,d drops the group entirely.
                        if (key == localId || unionMsgList.size < 4 || unionMsgList[0].localId.orEmpty() != key) {
                            mediaUnionMsgMap?.remove(key)
                        }
                        if (unionMsgList.size >= 4) {
                            val localId = unionMsgList[0].localId ?: ""
                            mediaUnionMsgMap?.put(localId, unionMsgList)
                        }
                    }
                }
                // The group itself follows the same rule as its Realm pairing above. When it keeps
                // 4 or more members, the reverse index is rebuilt under the new first localId and
                // the old key's entry is dropped.
                val removedMessage = msgList.firstOrNull { it.localId == localId } ?: continue
                msgList.remove(removedMessage)
                if (key == localId || msgList.size < 4 || msgList[0].localId.orEmpty() != key) {
                    map.remove(key)
                    mReverseIndexMap[relatedId]?.remove(key)
                }
                if (msgList.size >= 4) {
                    val id = msgList[0].localId.orEmpty()
                    map[id] = msgList
                    updateReverseIndexForMsgList(relatedId, id, msgList)
                    mReverseIndexMap[relatedId]?.remove(key)
                }
                // The removed member's own index entry is dropped, and true is returned after the
                // first group that held it.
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
        // After a 100 ms countdown, the whole flow-message map is set to null.
        // aiAssistantFlowContentPush creates a new map on the next segment.
        TimerManager.startCountDown(
            "removeShowFlowTextShowGenerate_",
            100L,
            {},
            {
                mAiFlowMsgMap?.run {
                    mAiFlowMsgMap = null
                }
            },
            TimeUnit.MILLISECONDS
        )
    }

    fun removeUnionImageView(localId: String): ImageView? {
        return unionImageViewMap.remove(localId)
    }

    fun removeVoteInfoRequest(msgId: String?) {
        // Does nothing when no pulls are pending or the id is null.
        if (mVoteInfoRequestList.isNotEmpty()) {
            Logger.info(TAG, "removeVoteInfoRequest:$msgId")
            msgId ?: return
            mVoteInfoRequestList.remove(msgId)
        }
    }

    fun removeVoteInfoRequestBySession(sessionId: String?) {
        // Collects the msgIds of this session's pulls first and then removes them, so the map is
        // not changed while it is filtered.
        if (sessionId == null || mVoteInfoRequestList.isEmpty()) {
            return
        }
        try {
            // 移除所有指定会话ID的投票请求
            // 使用 values.filter 查找所有匹配的投票请求，然后移除
            val votePullList = mVoteInfoRequestList.values.filter { it.sessionId == sessionId }
            if (votePullList.isNotEmpty()) {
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
        // Removes each listed msgId. Ids that are not pending are ignored.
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
        // Stored messages without vote info are skipped. The socket's dataIds are passed so the
        // request uses them instead of the ids built from the messages.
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
                val message = DBManager.getMessageByMsgId(iterator.next())
                if (message != null) {
                    messageList.add(message)
                }
            }
            
            val validMessages = mutableListOf<DBMessage>()
            val messageIterator = messageList.iterator()
            while (messageIterator.hasNext()) {
                val message = messageIterator.next()
                if (message.voteVrf != null) {
                    validMessages.add(message)
                }
            }
            
            val votePullList = mutableListOf<VotePull>()
            val validMessageIterator = validMessages.iterator()
            while (validMessageIterator.hasNext()) {
                val message = validMessageIterator.next()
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
        // A null session saves nothing. The draft is written on an IO thread by saveChatDraftTask.
        sessionId ?: return

        runIOThread {
            saveChatDraftTask(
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
        }
    }

    fun saveEmailDraft(
        text: String,
        sessionId: String?,
        emailId: String?
    ) {
        // A null session ends the IO task before anything is saved.
        runIOThread {
            saveEmailDraftTask(text, sessionId ?: return@runIOThread, emailId.orEmpty())
        }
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
        // The translation is stored as manual when isAutoTrans is false, and the new localId is
        // handed to saveTranslationTask with the callback.
        runIOThread {
            val localId = DBManager.saveTranslation(msgId, transContent, sourceLang, targetLang, !isAutoTrans, manualLang, sessionId = sessionId)
            saveTranslationTask(resultUnit, localId)
        }
    }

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
        // When the session's stored draft has more than one segment, the content and list passed
        // in are not sent. Each segment is scheduled i seconds later (0, 1000, 2000 ms...), which
        // keeps their order.
        val dbDraftBySegmentContentList = DBDraftManager.getDBDraftBySegmentContentList(sessionId)
        if ((dbDraftBySegmentContentList?.size ?: 0) > 1) {
            // 多段草稿逐段间隔1秒发送
            dbDraftBySegmentContentList?.forEachIndexed { i: Int, content: DBSegmentContent ->
                TimerManager.scheduleDelayed(
                    "sendSocketContentMsg_${i}",
                    i * 1000L,
                    block = {
                    },
                    subscribe = {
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
        // A single message is sent directly, and an empty mention list is passed as null.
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
        // The reply target is the message named by aiReplyMsgId, if there is one. A suggested GIF
        // is sent first, tagged with smartReplyLocalId.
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
        if (content.isNotEmpty()) {
            // A multi-segment suggestion is copied segment by segment and sent one per second,
            // with mentions from refDBUserId. The draft is deleted right after scheduling, before
            // the delayed sends run.
            if ((msg.segmentContentList?.size ?: 0) > 1) {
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
                        block = {
                        },
                        subscribe = {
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

            // A single-segment suggestion sends its text with its old mentions converted to id,
            // name and NORMAL_USER maps.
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
        // Records the start, clears any forced-stop time, and replaces the session's fallback
        // timer. After 70 s that timer requests a non-forced stop. The send-button refresh event
        // is posted last.
        if (sessionId.isNullOrEmpty()) {
            return
        }
        Logger.info(ChatMsgModule::class.java.simpleName, "startFlowText sessionId:${sessionId}")
        mStartFlowTextTimeMap[sessionId] = System.currentTimeMillis()
        mForeStopFlowTimeMap.remove(sessionId)
        "CHAT_STARTFLOWTEXT_${sessionId}".let {
            TimerManager.cancel(it)
            TimerManager.scheduleDelayed(
                it,
                MOMAN_REPLY_MAX_TIME,
                block = {},
                subscribe = {
                    stopFlowText(false, sessionId)
                    Logger.info(ChatMsgModule::class.java.simpleName, "startFlowText->stopFlowText sessionId:${sessionId}, done")
                },
                TimeUnit.MILLISECONDS
            )
        }

        EventTracker.ErrorCodeLogger.post(ActionEvent.EventCode.CODE_AI_ASSISTANT_FRESH_SEND_BTN, sessionId)
    }

    /**
     * 记录AI提问消息的发送状态，并启动AI流计时器
     */
    fun startSendAskAiMsg(localId: String?, sessionId: String?) {
        // Stores the ask with the current time and replaces its 20 s timer, which ends the send
        // state. The flow timer is started as well, so the session counts as flowing before any
        // reply arrives.
        if (localId.isNullOrEmpty() || sessionId.isNullOrEmpty()) {
            return
        }
        mAiSendAskMsgMap[sessionId] = AiAskMessage().apply {
            this.sendTime = System.currentTimeMillis()
            this.localId = localId
        }
        "TASK_CHAT_START_SEND_ASK_AI_MSG_${sessionId}".let {
            TimerManager.cancel(it)
            TimerManager.scheduleDelayed(
                it,
                SEND_ASK_AI_MSG_TIME_OUT,
                block = {},
                subscribe = {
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
        // Forces a stop of every session that is flowing, working over a key snapshot because
        // stopFlowText removes keys, and then stops all flows in the helper.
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

    fun stopFlowText(isForceStop: Boolean = false, sessionId: String?) {
        //结束aiFlow效果
        Logger.info(ChatMsgModule::class.java.simpleName, "stopFlowText sessionId:${sessionId} start")
        // Nothing happens for a session whose flow never started or already stopped.
        if (sessionId.isNullOrEmpty()) {
            return
        }

        val startFlowTextTime = mStartFlowTextTimeMap[sessionId] ?: 0L
        Logger.info(ChatMsgModule::class.java.simpleName, "stopFlowText sessionId:${sessionId} startFlowTextTime:${startFlowTextTime}")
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
            // Third-party AI sessions stop right away, forced or not.
            if (DBThirdPartChatManager.isThirdAiDBThirdPartSession(sessionId)) {
                mStartFlowTextTimeMap.remove(sessionId)
                TimerManager.cancel(it)
                //停止流
                AiReplyFlowHelper.INSTANCE.stopFlowText(isForceStop, sessionId)
                EventTracker.ErrorCodeLogger.post(ActionEvent.EventCode.CODE_AI_ASSISTANT_FRESH_SEND_BTN, sessionId)
                return
            }

            //多AI流会话
            //先判断是否有AI回复消息，时间在最大回复时间内
            if (!isForceStop) {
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
                        return
                    }
                }
            }

            mStartFlowTextTimeMap.remove(sessionId)
            TimerManager.cancel(it)
            //停止流
            AiReplyFlowHelper.INSTANCE.stopFlowText(isForceStop, sessionId)
            EventTracker.ErrorCodeLogger.post(ActionEvent.EventCode.CODE_AI_ASSISTANT_FRESH_SEND_BTN, sessionId)
        }
    }

    /**
     * 停止AI提问消息的发送状态
     */
    fun stopSendStatusAskAiMsg(sessionId: String?) {
        // The entry is kept and only reset to sendTime 0 and a null localId. The timeout timer is
        // cancelled and the send button is refreshed. A send that is not pending does nothing.
        if (sessionId.isNullOrEmpty()) {
            return
        }
        val sendMsg = mAiSendAskMsgMap[sessionId]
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
        EventTracker.ErrorCodeLogger.post(ActionEvent.EventCode.CODE_AI_ASSISTANT_FRESH_SEND_BTN, sessionId)
    }

    /**
     * 更新群内未处理的邀请消息条数
     */
    fun updateGroupInviteCountBySessionId(sessionId: String?, groupInviteCount: Int) {
        // Writes the invite count on an IO thread. A null session writes nothing.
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
        // The group is found by key or by a member, and its key is taken from its first member
        // (localId, else msgId). Listed ids are removed by msgId or localId from both the Realm
        // pairing and the group.
        if (msgIdList.isEmpty() || mAllUnionMediaMsgMap.isEmpty() || TextUtils.isEmpty(key)) {
            return
        }
        val imageMsgAllMap = mAllUnionMediaMsgMap[relatedId] ?: return
        val imageMsgResultAllMap = allUnionMediaResultMap[relatedId]
        getMediaUnionMsgList(relatedId, key)?.let { imageMsgList ->
            //将聚合列表中msgIdList对应的消息移除，剩下的更新
            if (imageMsgList.isNotEmpty()) {
                val key = imageMsgList[0].run { localId.orStr(msgId) }
                val imageResultMsgList =
                    imageMsgResultAllMap?.get(key)
                for (delMsgId in msgIdList.toMutableList()) {
                    imageResultMsgList?.filter { it.isValid }?.find {
                        it.msgId == delMsgId || it.localId == delMsgId
                    }?.also {
                        imageResultMsgList.remove(it)
                        if (imageResultMsgList.size < 4) {
                            imageMsgResultAllMap?.remove(key)
                        }
                    }
                    imageMsgList.find {
                        it.msgId == delMsgId || it.localId == delMsgId
                    }?.also {
                        imageMsgList.remove(it)
                        // A group left with fewer than 4 members is dropped, and the method stops.
                        // Example: deleting a and b from [a, b, c, d, e] leaves 3, so group a is
                        // removed.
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
                // If the key member itself was deleted, the group and its pairing are stored again
                // under the new first localId. Example: deleting a from [a, b, c, d, e] moves the
                // group to key b.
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
            /**
             * 2000 ms, the longest time a cached progress value is reused.
             */
            const val CACHE_VALID_TIME = 2000L
        }

        /**
         * Valid only while younger than 2 s and computed for the same group size. Example: a value
         * cached 1.5 s ago for 4 members is recomputed once the group has 5.
         */
        fun isValid(currentMessageCount: Int,): Boolean {
            return System.currentTimeMillis() - timestamp < CACHE_VALID_TIME &&
                    messageCount == currentMessageCount
        }
    }
}
