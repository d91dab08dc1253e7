/*
 * Keeps one in-memory table of streamed AI reply flows, keyed by message id, applies incoming
 * stream events to each flow in sequence order, and writes the assembled result onto the matching
 * Realm message. Events enter through addFlowForCmdDataObj. An event whose sequence is currentSeq
 * + 1 goes to performAddEvent, and checkAfterEvent then drains any buffered events that now follow
 * in order. An event that arrives out of order is parked in afterEventStreamContentList. If it is
 * still waiting 1.5 s later, compensationAiReply fetches the server's latest snapshot and resets
 * currentSeq to it. Knowledge-base output flows are only posted as events, while other flows are
 * batched in mPendingSaveMap or written at once when the finished event arrives.
 */
package com.dorridor.npc.im.ai_flow

import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBMsgUiStatusInfo
import com.dorridor.npc.db.entity.DBReferenceSource
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.MemoryGenerateCmdIdTypeEnum
import com.dorridor.npc.enums.SmartReplyCmdIdTypeEnum
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.asyncExecuteTransaction
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.extension.realmInstance
import com.dorridor.npc.im.ai_flow.emums.AiReplyTypeEnum
import com.dorridor.npc.im.ai_flow.entity.AiFlowCompleteInfo
import com.dorridor.npc.im.ai_flow.entity.AiReplyEvent
import com.dorridor.npc.im.ai_flow.entity.AiReplyFlowMessage
import com.dorridor.npc.im.ai_flow.entity.StreamInfoDto
import com.dorridor.npc.im.module.ChatMsgModule
import com.dorridor.npc.im.smart_reply.SmartScenarioCodeEnum
import com.dorridor.npc.util.TimerManager
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * AI回复流式事件管理工具
 */
class AiReplyFlowHelper {
    /**
     * The string constants are disposable keys handed to TimerManager, so a pending delayed task
     * can later be cancelled by the same key.
     */
    companion object {
        const val RETRY_TASK_COMPENSATION_AI_REPLY = "retry_task_compensation_ai_reply"
        private const val TAG = "AiFlowHelper"
        const val TIMER_ADD_AFTER_EVENT = "timer_add_after_event"
        const val TIMER_SAVE_AI_REPLY_FLOW = "timer_save_ai_reply_flow"

        /**
         * One shared helper holds both maps, so every caller sees the same set of flows.
         */
        val INSTANCE: AiReplyFlowHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AiReplyFlowHelper() }
    }

    /**
     * msgId,AiReplyFlowMessage的映射map
     */
    private var mAiReplyFlowMap: MutableMap<String, AiReplyFlowMessage> = linkedMapOf()

    /**
     * 待批量保存的AI回复流
     */
    private var mPendingSaveMap: MutableMap<String, AiReplyFlowMessage> = linkedMapOf()

    /**
     * 添加延迟的事件
     * @param msgId 消息ID
     * @param flowMessage 回复流消息实体
     * @param aiReplyEvent 回复流事件
     */
    private fun addAfterEvent(msgId: String?, flowMessage: AiReplyFlowMessage, aiReplyEvent: AiReplyEvent) {
        // Without a msgId the delayed timer would have no map entry to look up, so the event is
        // dropped rather than buffered.
        if (msgId.isNullOrEmpty()) return
        // The buffer is kept sorted by sequence so checkAfterEvent only ever has to inspect its
        // head. For example, buffer [7] plus a new event 5 becomes [5, 7]. A duplicate sequence is
        // kept as a second entry.
        flowMessage.afterEventStreamContentList.apply {
            add(aiReplyEvent)
            if (size > 1) sortBy { it.sequence }
        }
        // The 1.5 s timer rereads mAiReplyFlowMap when it fires. If the flow was removed
        // meanwhile, or the gap was filled and the buffer drained, no compensation request is
        // sent.
        TimerManager.scheduleDelayed(
            disposableKey = TIMER_ADD_AFTER_EVENT,
            delay = 1500L,
            block = {},
            subscribe = {
                mAiReplyFlowMap[msgId]?.let {
                    if (it.afterEventStreamContentList.isNotEmpty()) {
                        compensationAiReply(msgId, it)
                    }
                }
            },
            timeUnit = TimeUnit.MILLISECONDS
        )
    }

    /**
     * 检查并更新维护的内容信息
     * @param msgId 消息ID
     * @param flowMessage 回复流消息实体
     */
    private fun checkAfterEvent(msgId: String?, flowMessage: AiReplyFlowMessage?) {
        // msgId is not used here; only the flow's own state drives the drain.
        if (flowMessage == null) return
        var aiReplyEvent = flowMessage.afterEventStreamContentList.firstOrNull()
        // Each pass applies the head only if it is exactly the next expected sequence.
        // performAddEvent advances currentSeq, so the next pass expects one more. With currentSeq
        // 4 and buffer [5, 6, 9], events 5 and 6 are applied and the loop stops at 9 because 7 is
        // missing.
        while (true) {
            val seq = flowMessage.currentSeq + 1
            // A duplicate or stale head, whose sequence is at most currentSeq, also stops the
            // loop. It stays buffered until a compensation result removes everything at or below
            // latestSequence.
            if (aiReplyEvent?.sequence == seq) {
                performAddEvent(flowMessage, aiReplyEvent)
                flowMessage.afterEventStreamContentList.remove(aiReplyEvent)
                aiReplyEvent = flowMessage.afterEventStreamContentList.firstOrNull()
            } else {
                break
            }
        }
    }

    /**
     * 补偿AI回复流中间数据
     *
     * @param msgId 消息ID
     * @param flowMessage 回复流消息实体
     * @param isFailedRetry 是否失败重试（失败时,在2s后会重试一次）
     */
    private fun compensationAiReply(
        msgId: String?,
        flowMessage: AiReplyFlowMessage? = null,
        isFailedRetry: Boolean = true
    ) {
        // When msgId is empty or isCheckNetworkToast(false) returns false, the request marker is
        // cleared so the next trigger is not held back by the 30 s window below.
        if (msgId.isNullOrEmpty() || !isCheckNetworkToast(false)) {
            flowMessage?.requestingCompensationTime = 0
            return
        }
        // 如果上次请求的时间小于30秒,直接返回
        if (flowMessage != null
            && System.currentTimeMillis() - flowMessage.requestingCompensationTime < TimeUnit.SECONDS.toMillis(30)
        ) {
            // A request started at time t blocks further calls until t + 30 s. Success and failure
            // both reset the marker to 0, which reopens the window early.
            Logger.i(TAG, "compensationAiReply $msgId 正在请求中...")
            return
        }
        // 失败重试任务，统一只保留最后一次
        TimerManager.cancel(RETRY_TASK_COMPENSATION_AI_REPLY)
        // 正在请求中,修改时间
        flowMessage?.requestingCompensationTime = System.currentTimeMillis()
        // 是否是知识库输出
        val isOutput = flowMessage?.isOutput == true
        // isOutput and isSmartReply are captured before the request, so the callback dispatches on
        // the flow's type at send time.
        val isSmartReply = flowMessage?.isSmartReply == true
        // Output flows are identified to the server by msgId. All other flows send the
        // completeInfo localId, which is null when flowMessage is null, together with the
        // AI_ASSISTANT scenario code.
        val map = linkedMapOf<String, Any?>()
        if (isOutput) map["msgId"] = msgId
        else {
            map["localId"] = flowMessage?.completeInfo?.localId
            map["scenarioCode"] = SmartScenarioCodeEnum.AI_ASSISTANT.typeCode
        }
        // isOutput is passed along with the body. The result goes to the output or non-output
        // success handler, and a failure carries the caller's isFailedRetry into
        // compensationAiReplyFailed.
        ApiManager.INSTANCE.aiReplyCompensation(map, isOutput, object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                compensationAiReplyFailed(msgId, isFailedRetry, flowMessage, e)
            }

            override fun onSuccess(t: JSONObjectRespBean) {
                if (isOutput) {
                    compensationOutputReplySuccess(msgId, t.data)
                } else compensationAiReplySuccess(msgId, isSmartReply, t.data)
            }
        })
    }

    /**
     * 知识库输出类型补偿成功
     * @param msgId 消息ID
     */
    internal fun compensationOutputReplySuccess(msgId: String, data: JSONObject?) {
        // With no data, nothing changes and requestingCompensationTime stays set, so another
        // request waits out the 30 s window.
        data ?: return
        // org.json optInt yields 0 when the key is missing. currentSeq then becomes 0 and sequence
        // 1 is the next event accepted in order.
        val latestSequence = data.optInt("latestSequence")
        var message = mAiReplyFlowMap[msgId]
        // The whole response is parsed as TopicResultMessage to obtain roomId and the server's
        // streamInfoDto.
        val topicResultMessage = sGson.fromJson(data.toString(), TopicResultMessage::class.java)
        // No cached flow exists, so one is rebuilt from the server snapshot. currentSeq starts at
        // latestSequence, so only newer events are applied to it.
        if (message == null) {
            val localId = data.optString("localId")
            val completeInfo = AiFlowCompleteInfo(localId, msgId)
            topicResultMessage.streamInfoDto?.streamInfos?.let { infos ->
                if (infos.isNotEmpty())
                    completeInfo.streamInfoDto.streamInfos.addAll(infos)
            }
            message = AiReplyFlowMessage(
                sessionId = topicResultMessage.roomId,
                isOutput = true,
                completeInfo = completeInfo
            ).apply {
                currentSeq = latestSequence
            }
            mAiReplyFlowMap[msgId] = message
            // For an output flow, this posts the topic-think-chain event rather than writing to
            // the database.
            saveAiReplyFlow(msgId, message)
        } else {
            // Clearing the marker lets a later gap trigger compensation without waiting 30 s.
            message.requestingCompensationTime = 0
            // 更新数据接收时间
            message.receiveFlowTime = System.currentTimeMillis()
            // 更新最新的序列号
            message.currentSeq = latestSequence
            // The snapshot replaces the locally assembled stream infos outright. Anything built
            // from events is discarded in favour of the server's copy.
            message.completeInfo?.apply {
                streamInfoDto.streamInfos.clear()
                topicResultMessage.streamInfoDto?.streamInfos?.let {
                    if (it.isNotEmpty()) {
                        streamInfoDto.streamInfos.addAll(it)
                    }
                }
            }
            // 检查afterEventStreamContentList中的事件,清除已经处理过的事件
            message.afterEventStreamContentList.run {
                // Buffered events already covered by the snapshot are dropped. With latestSequence
                // 10 and buffer [9, 11, 13], 9 is removed, checkAfterEvent applies 11 (currentSeq
                // 10 to 11) and stops at 13.
                removeAll { it.sequence <= latestSequence }
                // The flow is saved or posted only when newer buffered events remain. An empty
                // buffer leaves the replaced snapshot unsaved here.
                if (isNotEmpty()) {
                    // 检查并更新维护的内容信息
                    checkAfterEvent(msgId, message)
                    // 保存记录,这个回复流会存在afterEventStreamContentList中的多个事件情况
                    saveAiReplyFlow(msgId, message)
                }
            }
        }
    }

    /**
     * 智能回复和AI助手类型补偿成功
     * @param msgId 消息ID
     * @param isSmartReply 是否是智能回复(区分智能打招呼和AI助手)
     * @param data MomanDB.Message
     */
    internal fun compensationAiReplySuccess(msgId: String, isSmartReply: Boolean, data: JSONObject?) {
        data ?: return
        val latestSequence = data.optInt("latestSequence")
        // The server message is stored through DBManager before the cached flow is touched, so the
        // database row reflects the server copy on both branches below.
        val msgJson = data.optJSONObject("msg")
        // 保存原始消息
        val toDBMessage = DBMessage(msgJson)
        DBManager.addOrUpdateMessage(toDBMessage)
        var message = mAiReplyFlowMap[msgId]
        // With no cached flow, the flow is restored from the message just stored, and currentSeq
        // is then overwritten with latestSequence. No saveAiReplyFlow is needed because the row
        // was already written.
        if (message == null) {
            // 创建AI回复流并缓存
            message = createAiReplyFlow(toDBMessage, isSmartReply)
            message.currentSeq = latestSequence // 恢复流式，设置为最新的序列号
            mAiReplyFlowMap[msgId] = message
        } else {
            message.requestingCompensationTime = 0 // 清除请求标记
            // 更新数据接收时间
            message.receiveFlowTime = System.currentTimeMillis()
            // 更新最新的序列号
            message.currentSeq = latestSequence
            // 更新sessionId
            message.sessionId = toDBMessage.sessionId
            // finished, referenceSources and the stream are all taken from the server message. The
            // stream is replaced only when its JSON is non-empty; otherwise the locally assembled
            // one is kept.
            message.completeInfo?.apply {
                // 更新内容完成状态
                val status = toDBMessage.uiStatusInfo
                finished = status?.isMomanReplyStatusFinish() == true
                // 更新当前最新的信息源信息
                referenceSources = toDBMessage.referenceSources
                // 更新内容
                val streamContentJSON = toDBMessage.streamDtoJSON
                if (!streamContentJSON.isNullOrEmpty()) {
                    streamInfoDto = sGson.fromJson(toDBMessage.streamDtoJSON, StreamInfoDto::class.java)
                }
            }
            // 检查afterEventStreamContentList中的事件,清除已经处理过的事件
            message.afterEventStreamContentList.run {
                // Same pruning as the output path. Only events newer than latestSequence survive
                // and are drained in order.
                removeAll { it.sequence <= latestSequence }
                if (isNotEmpty()) {
                    // 检查并更新维护的内容信息
                    checkAfterEvent(msgId, message)
                    // 保存记录,这个回复流会存在afterEventStreamContentList中的多个事件情况
                    saveAiReplyFlow(msgId, message)
                }
            }
        }
    }


    /**
     * 创建AI回复流
     * @param msg AI助手消息实体
     * @param isSmartReply 是否是智能回复(区分智能打招呼和AI助手)
     */
    private fun createAiReplyFlow(msg: DBMessage, isSmartReply: Boolean): AiReplyFlowMessage {
        // Rebuilds a flow from a stored message. currentSeq continues from the stored
        // momanFlowTextSequence, and isOutput keeps its default. When streamDtoJSON is empty,
        // completeInfo keeps its default streamInfoDto.
        return AiReplyFlowMessage().apply {
            currentSeq = msg.momanFlowTextSequence
            startTime = msg.createTime
            receiveFlowTime = System.currentTimeMillis()
            sessionId = msg.sessionId
            this.isSmartReply = isSmartReply
            // 复原AI回复内容
            completeInfo = AiFlowCompleteInfo().apply {
                localId = msg.localId
                msgId = msg.msgId
                // 内容完成状态
                val status = msg.uiStatusInfo
                finished = status?.isMomanReplyStatusFinish() == true
                // 当前最新的信息源信息
                referenceSources = msg.referenceSources
                // 复原内容
                val streamContentJSON = msg.streamDtoJSON
                if (!streamContentJSON.isNullOrEmpty()) {
                    streamInfoDto = sGson.fromJson(msg.streamDtoJSON, StreamInfoDto::class.java)
                }
            }
        }
    }

    /**
     * Handles a failed compensation request, clearing the marker and deciding whether to retry
     * once.
     */
    private fun compensationAiReplyFailed(
        msgId: String,
        isFailedRetry: Boolean,
        flowMessage: AiReplyFlowMessage?,
        e: Throwable
    ) {
        Logger.i(TAG, "compensationAiReply onFailed ${e.message}")
        // The marker is cleared on whatever flow the map now holds for msgId, which may not be the
        // object passed in.
        mAiReplyFlowMap[msgId]?.requestingCompensationTime = 0
        // A retry runs at most once, because it passes isFailedRetry false. compensationAiReply
        // cancels RETRY_TASK_COMPENSATION_AI_REPLY before each request, so only the latest retry
        // stays scheduled. The call from addFlowForCmdDataObj passes false and never retries.
        if (isFailedRetry) {
            // 如果是失败重试,在2s后重试一次
            TimerManager.scheduleDelayed(
                disposableKey = RETRY_TASK_COMPENSATION_AI_REPLY,
                delay = 2,
                block = {},
                subscribe = {
                    compensationAiReply(msgId, flowMessage, false)
                },
                timeUnit = TimeUnit.SECONDS
            )
        }
    }

    /**
     * 获取父级事件
     * @param completeInfo 主事件数据
     * @param child 需要查找父级的子事件
     */
    private fun getParent(completeInfo: AiFlowCompleteInfo, child: AiReplyEvent?): AiReplyEvent? {
        // 如果这个childParentUid是空,直接返回空的父级
        if (child?.parentUid.isNullOrEmpty()) return null
        // Walks child.path from the root. The first element is matched against the top-level
        // streamInfos, and each later element is matched in the previous match's children, always
        // taking the last entry with that uid.
        var parent: AiReplyEvent? = null
        child?.path?.forEachIndexed { index, s ->
            parent = if (index == 0) {
                completeInfo.streamInfoDto.streamInfos.lastOrNull { it.uid == s }
            } else {
                // Once a step finds nothing, parent is null and every later step also yields null.
                parent?.children?.lastOrNull { it.uid == s }
            }
            // 如果有查找到对应的父级,然后判断是不是需要的那个
            if (parent != null && s == child?.parentUid) return@forEachIndexed
        }
        // For path ["a", "b"], with a top-level "a" whose children contain "b", the result is that
        // "b" node.
        return parent
    }

    /**
     * 添加并处理流式事件
     * @param flowMessage 回复流消息实体
     * @param aiReplyEvent 流式事件实体
     */
    private fun performAddEvent(flowMessage: AiReplyFlowMessage, aiReplyEvent: AiReplyEvent) {
        // Without completeInfo the event is ignored and currentSeq is not advanced.
        val completeInfo = flowMessage.completeInfo ?: return

        // This is the live list inside completeInfo, so every branch below mutates the flow's
        // state in place.
        val streamInfos = completeInfo.streamInfoDto.streamInfos

        // 根据事件类型处理逻辑
        when (aiReplyEvent.type) {
            // Content chunks are appended to the latest entry with the same uid, so "Hel" followed
            // by "lo" gives "Hello". For output flows any existing CONTENT entry matches, so all
            // output text collects in one entry whatever its uid.
            AiReplyTypeEnum.CONTENT.typeStr -> {
                // content 事件：拼接或创建新对象
                val lastEvent = streamInfos.lastOrNull {
                    it.uid == aiReplyEvent.uid ||
                            (flowMessage.isOutput && it.type == AiReplyTypeEnum.CONTENT.typeStr)
                }
                if (lastEvent == null) {
                    // 第一次出现，插入新事件
                    streamInfos.add(aiReplyEvent)
                } else {
                    // 拼接内容
                    if (lastEvent.content == null) {
                        lastEvent.content = aiReplyEvent.content
                    } else {
                        lastEvent.content += aiReplyEvent.content
                    }
                }
            }

            // Root thinking entries live at the top level and are upserted by uid.
            AiReplyTypeEnum.THINKING_ROOT.typeStr -> {
                // thinking_root 事件：不存在则新增，存在则更新
                val lastEvent = streamInfos.lastOrNull { it.uid == aiReplyEvent.uid }
                if (lastEvent == null) {
                    // 第一次出现，插入新事件
                    streamInfos.add(aiReplyEvent)
                } else {
                    // 用新事件更新已有事件
                    lastEvent.updateByEvent(aiReplyEvent)
                }
            }

            // Nested events attach under the parent found through the event's path. If no parent
            // is found, the event is dropped but currentSeq still advances below.
            AiReplyTypeEnum.THINKING.typeStr, AiReplyTypeEnum.TOOL_CALL.typeStr -> {
                // 这两种事件：添加到父级的 children，uid 在父级 children 中不存在则新增，存在则替换
                val parent = getParent(completeInfo, aiReplyEvent)
                if (parent != null) {
                    val children = parent.children
                    if (children == null) {
                        parent.children = mutableListOf(aiReplyEvent)
                    } else {
                        val existingIndex = children.lastOrNull { it.uid == aiReplyEvent.uid }
                        if (existingIndex == null) {
                            children.add(aiReplyEvent)
                        } else {
                            // 替换内容字段
                            existingIndex.updateByEvent(aiReplyEvent)
                        }
                    }
                }
            }

            // Handled exactly like the thinking and tool-call branch: an upsert by uid inside the
            // parent's children.
            AiReplyTypeEnum.TOOL_USE.typeStr, AiReplyTypeEnum.REASONING.typeStr -> {
                // tool_use 和 reasoning 事件：与 thinking 相同，添加到父级的 children
                val parent = getParent(completeInfo, aiReplyEvent)
                if (parent != null) {
                    val children = parent.children
                    if (children == null) {
                        parent.children = mutableListOf(aiReplyEvent)
                    } else {
                        val existingIndex = children.lastOrNull { it.uid == aiReplyEvent.uid }
                        if (existingIndex == null) {
                            children.add(aiReplyEvent)
                        } else {
                            // 更新字段
                            existingIndex.updateByEvent(aiReplyEvent)
                        }
                    }
                }
            }

            // Analysis text is concatenated like top-level content, but inside the parent's
            // children and matched by uid only.
            AiReplyTypeEnum.ANALYSIS.typeStr -> {
                // analysis 事件：类似 content，拼接到父级的 children
                val parent = getParent(completeInfo, aiReplyEvent)
                if (parent != null) {
                    val children = parent.children
                    if (children == null) {
                        parent.children = mutableListOf(aiReplyEvent)
                    } else {
                        val existingIndex = children.lastOrNull { it.uid == aiReplyEvent.uid }
                        if (existingIndex == null) {
                            children.add(aiReplyEvent)
                        } else {
                            // 拼接内容
                            if (existingIndex.content == null) {
                                existingIndex.content = aiReplyEvent.content
                            } else {
                                existingIndex.content += aiReplyEvent.content
                            }
                        }
                    }
                }
            }
        }
        // finished only latches to true here and is never cleared. The assignment after it records
        // this event's sequence as the last one applied, which checkAfterEvent relies on.
        if (!completeInfo.finished && aiReplyEvent.isGenerateFinished()) {
            completeInfo.finished = true
        }
        // 更新处理过的最新的序列号
        flowMessage.currentSeq = aiReplyEvent.sequence
    }

    /**
     * 批量保存AI回复流
     */
    private fun performBatchSave() {
        if (mPendingSaveMap.isEmpty()) return
        // 复制待批量保存的数据并清空待批量保存的数据
        val copy = mPendingSaveMap.toMap()
        mPendingSaveMap.clear()
        // 在当前线程先序列化内容和复制信息源,后台事务只使用这些快照
        val jsonMap = copy.mapValues { entry -> entry.value.completeInfo?.streamInfoDto?.let { sGson.toJson(it) } }
        val sourcesMap = copy.mapValues { it.value.completeInfo?.referenceSources?.toList() }
        // Without a Realm instance the batch has already been cleared and is not queued again.
        realmInstance?.let { ins ->
            ins.asyncExecuteTransaction { realm ->
                copy.forEach { (msgId, aiReplyFlow) ->
                    try {
                        // A flow with no completeInfo has no JSON and is skipped.
                        val streamJson = jsonMap[msgId] ?: return@forEach
                        // The row is matched by msgId or by the flow's localId, and the first hit
                        // is updated.
                        val msg = realm.query(DBMessage::class.java, false).beginGroup()
                            .equalTo("msgId", msgId).or()
                            .equalTo("localId", aiReplyFlow.completeInfo?.localId).endGroup().findFirst() ?: return@forEach
                        // Backfills the live flow's sessionId from the stored row when the flow
                        // never had one.
                        if (aiReplyFlow.sessionId.isNullOrEmpty()) {
                            aiReplyFlow.sessionId = msg.sessionId
                        }
                        if (msg.uiStatusInfo == null) {
                            msg.uiStatusInfo = DBMsgUiStatusInfo()
                        }
                        // A finished flow gets momanReplyStatusFinish. Otherwise the row is only
                        // flagged as still replying.
                        if (aiReplyFlow.completeInfo?.finished == true) {
                            msg.uiStatusInfo?.momanReplyStatusFinish()
                        } else {
                            msg.uiStatusInfo?.isMomanReplyStatus = true
                        }
                        msg.streamDtoJSON = streamJson
                        // 更新信息源
                        sourcesMap[msgId]?.run {
                            if (isNotEmpty()) {
                                msg.referenceSources.clear()
                                msg.referenceSources.addAll(this)
                            }
                        }
                    } catch (e: Exception) {
                        // A failure on one message is logged and the loop moves on to the rest of
                        // the batch.
                        Logger.e(TAG, "保存AI回复流失败 msgId:${msgId}, error:${e.message}" )
                    }
                }
            }
        }
    }

    /**
     * 保存AI回复流
     * @param msgId 消息ID
     * @param flowMessage 回复流消息实体
     */
    private fun saveAiReplyFlow(msgId: String?, flowMessage: AiReplyFlowMessage) {
        // 如果是知识库输出类型,就不保存,只发送事件
        if (flowMessage.isOutput) {
            // Output flows are never persisted; listeners receive completeInfo instead.
            EventTracker.post(ActionEvent.EventCode.CODE_MEMORY_TOPIC_THINK_CHAIN, flowMessage.completeInfo)
            return
        }
        if (msgId.isNullOrEmpty()) return
        // 不立即执行保存操作,而是将其放入批量保存的待办列表,
        // 在经过一段时间后统一保存
        mPendingSaveMap[msgId] = flowMessage
        // Cancel-then-schedule makes this a debounce. Calls at 0, 100 and 250 ms produce a single
        // write at about 450 ms, and the map keeps one entry per msgId, the latest flow.
        TimerManager.cancel(TIMER_SAVE_AI_REPLY_FLOW)
        TimerManager.scheduleDelayed(
            TIMER_SAVE_AI_REPLY_FLOW,
            200,
            block = {

            },
            subscribe = {
                performBatchSave()
            },
            timeUnit = TimeUnit.MILLISECONDS
        )
    }

    /**
     * Used when a flow finishes. It writes on the calling thread instead of joining the 200 ms
     * batch.
     */
    private fun saveAiReplyFlowImmediately(msgId: String?, flowMessage: AiReplyFlowMessage) {
        // 如果是知识库输出类型,就不保存,只发送事件
        if (flowMessage.isOutput) {
            EventTracker.post(ActionEvent.EventCode.CODE_MEMORY_TOPIC_THINK_CHAIN, flowMessage.completeInfo)
            return
        }
        if (msgId.isNullOrEmpty()) return
        // Without stream data nothing is written, including the finished status.
        val streamData = flowMessage.completeInfo?.streamInfoDto ?: return
        val streamJson = sGson.toJson(streamData)
        // use closes the instance when the block ends, including the early return when no row
        // matches.
        realmInstance?.use { ins ->
            val msg = ins.query(DBMessage::class.java, false).beginGroup()
                .equalTo("msgId", msgId).or()
                .equalTo("localId", flowMessage.completeInfo?.localId).endGroup().findFirst() ?: return
            ins.performExecuteTransaction {
                // The row was found before the transaction began, so it is checked for validity
                // before being written.
                if (msg.isValid()) {// 判断对象是否有效
                    if (flowMessage.sessionId.isNullOrEmpty()) {
                        flowMessage.sessionId = msg.sessionId
                    }
                    if (msg.uiStatusInfo == null) {
                        msg.uiStatusInfo = DBMsgUiStatusInfo()
                    }
                    if (flowMessage.completeInfo?.finished == true) {
                        msg.uiStatusInfo?.momanReplyStatusFinish()
                    } else {
                        msg.uiStatusInfo?.isMomanReplyStatus = true
                    }
                    msg.streamDtoJSON = streamJson
                    // 更新信息源
                    flowMessage.completeInfo?.referenceSources?.run {
                        if (isNotEmpty()) {
                            msg.referenceSources.clear()
                            msg.referenceSources.addAll(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * 添加AI回复流的数据
     * @param cmdData 回复流数据
     * @param cmdDataId 回复流类型ID
     * @see [MemoryGenerateCmdIdTypeEnum]
     */
    fun addFlowForCmdDataObj(cmdData: JSONObject?, cmdDataId: Int) {
        // A missing cmdData or info object ends processing with no state change.
        cmdData ?: return
        val info = cmdData.optJSONObject("info") ?: return
        val sTime = System.currentTimeMillis()
        // 智能知识库的输出模式
        val isOutput = cmdDataId == MemoryGenerateCmdIdTypeEnum.OUTPUT_FLOW.typeCode
        // 是否是智能快回的深度思考
        val isSmartReply = cmdDataId == SmartReplyCmdIdTypeEnum.SMART_REPLY_DEEP_THINKING.typeCode
        // data may be null; the event is still built from it, and its sequence and type drive
        // everything below.
        val data = info.optJSONObject("data")
        // Smart-reply flows are keyed by localId and all others by msgId, so map keys mix both
        // kinds of id.
        val localId = info.optString("localId")
        // 智能快回使用localId,其余使用msgId
        val msgId = if (isSmartReply) localId else info.optString("msgId")
        val orgId = info.optString("orgId")
        val relatedId = info.optString("relatedId")
        val taskType = info.optInt("taskType")
        val channelType = info.optInt("channelType")
        val aiReplyEvent = AiReplyEvent(data)
        // Without a key the event cannot be tracked, so it is dropped.
        if (msgId.isNullOrEmpty()) return
        var message = mAiReplyFlowMap[msgId]
        if (message == null) {
            // 如果不是知识库输出模式,需要检测数据库中是否存在对应的消息数据
            // 如果有就需要还原之前的流式内容
            val msg = if (isOutput) null else DBManager.getMessageByMsgId(msgId)
            // A stored message means the stream was interrupted earlier. The flow is restored with
            // currentSeq from the stored sequence, so following events continue from there without
            // compensation.
            if (msg != null) {
                // 如果存在消息,就还原之前的流式内容
                message = createAiReplyFlow(msg, isSmartReply)
                mAiReplyFlowMap[msgId] = message
            } else {
                // No stored message exists, so a fresh flow is created with its session taken from
                // relatedId.
                message = AiReplyFlowMessage(
                    sessionId = relatedId,
                    isOutput = isOutput,
                    isSmartReply = isSmartReply,
                    completeInfo = AiFlowCompleteInfo(localId, msgId)
                )
                mAiReplyFlowMap[msgId] = message
                // 知识库输出类型不需要补偿
                if (!isOutput && !isSmartReply) {
                    // Only AI-assistant flows request a server snapshot here, and a failure is not
                    // retried because isFailedRetry is false.
                    compensationAiReply(msgId, message, false)
                }
            }
        }
        // 维护最新的cmdData
        message.completeInfo?.cmdDataJSON = cmdData.toString()
        // 维护最新的 事件内容
        if (aiReplyEvent.content?.isNotEmpty() == true) {
            // 部分的事件内容是存储在content中的,所以需要维护这个content这个字段
            message.completeInfo?.eventContent = aiReplyEvent.content
        }
        Logger.i(
            TAG,
            " addFlowForCmdDataObj msgId:$msgId, seq:${aiReplyEvent.sequence}, type:${aiReplyEvent.type}, content:${aiReplyEvent.content}"
        )

        // A finished event skips the sequence check entirely. It marks the flow finished, replaces
        // streamInfoDto with the full snapshot from data when present, and returns before the ordering logic,
        // so events still buffered are never applied.
        if (aiReplyEvent.isGenerateFinished()) {
            // Gson returns null for a null JSON string, so the snapshot replaces streamInfoDto
            // only when data carries streamInfoDto.
            message.completeInfo?.finished = true
            val streamInfoDtoJSON = data?.optJSONObject("streamInfoDto")?.toString()
            val streamInfoDto = sGson.fromJson<StreamInfoDto>(streamInfoDtoJSON, StreamInfoDto::class.java)
            if (streamInfoDto != null) message.completeInfo?.streamInfoDto = streamInfoDto
            // 完成数据中有最新的信息源信息,所以需要赋值
            data?.optJSONArray("referenceSources")?.let { jsonArray ->
                message.completeInfo?.referenceSources = arrayListOf()
                // When the array is present, even if empty, the sources are replaced by a fresh
                // list built from it.
                for (i in 0 until jsonArray.length()) {
                    message.completeInfo?.referenceSources?.add(
                        DBReferenceSource(jsonArray.optJSONObject(i))
                    )
                }
            }
            // 放在子线程中执行
            runIOThread {
                // 在生成结束后,立即保存,不走延迟保存的那个方法
                saveAiReplyFlowImmediately(msgId, message)
                // 检查会话最后一条消息
                DBManager.checkLastMsgBySessionId(message.sessionId)
            }
            // 移除缓存
            ChatMsgModule.INSTANCE.removeAiAssistantFlowMessage(msgId, message.sessionId)
            // runTime covers only the synchronous work. The immediate save and the last-message
            // check may still be running on the IO thread.
            Logger.i(
                TAG,
                "addFlowForCmdDataObj GenerateFinished runTime:${System.currentTimeMillis() - sTime}ms"
            )
            // Finished events return here, so they skip both checkFlowStatus and the refresh event
            // posted below.
            return
        } else {
            // 检测流式回复的状态
            ChatMsgModule.INSTANCE.checkFlowStatus(message.sessionId)
        }
        // 符合既定的顺序,就直接处理,否则就添加到afterEventStreamContentList中
        if (message.currentSeq + 1 == aiReplyEvent.sequence) {
            /* 1. 解析回复的事件数据
            2.处理AiReplyEvent中的内容(填充completeInfo.streamInfoDto)
             */
            performAddEvent(message, aiReplyEvent)
            // 检查并更新维护的内容信息
            checkAfterEvent(msgId, message)
            // 保存记录
            saveAiReplyFlow(msgId, message)
        } else {
            // Out-of-order events are buffered, including stale ones at or below currentSeq. With
            // currentSeq 4, event 6 waits; when 5 arrives it is applied, and 6 is then drained.
            addAfterEvent(msgId, message, aiReplyEvent)
        }
        // The refresh is posted with the session id whether the event was applied or only
        // buffered.
        EventTracker.post(ActionEvent.EventCode.CODE_CHAT_A_NOTIFY_FRESH, message.sessionId)
        Logger.i(TAG, "addFlowForCmdDataObj runTime:${System.currentTimeMillis() - sTime}ms")
    }

    /**
     * 获取 当前会话正在AI回复的流式内容
     * @param sessionId 会话ID
     */
    fun getFlowingContent(sessionId: String?): String? {
        // values is copied first and the first flow in insertion order for the session wins.
        val flowingMessage = mAiReplyFlowMap.values.toList().firstOrNull { it.sessionId == sessionId }
        // Returns eventContent, or an empty string when a flow exists without one, or null when
        // the session has no flow. This separates replying with no text yet from not replying.
        return flowingMessage?.completeInfo?.eventContent ?: flowingMessage?.let { "" }
    }

    /**
     * 获取 当前会话是否正在AI回复中
     * @param sessionId 会话ID
     */
    fun isReplyingBySessionId(sessionId: String?): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        // Any cached flow counts, including a finished one, until it is removed from the map.
        return mAiReplyFlowMap.values.any { it.sessionId == sessionId }
    }

    /**
     * 移除旧缓存的AI回复消息
     * @param msgId 消息ID
     * @param sessionId 会话ID
     */
    fun removeAiReplyFlowMessage(msgId: String?, sessionId: String?) {
        if (msgId.isNullOrEmpty()) return
        // The retry key is shared by all messages, so removing any flow cancels whichever retry is
        // pending.
        TimerManager.cancel(RETRY_TASK_COMPENSATION_AI_REPLY)
        mAiReplyFlowMap.remove(msgId)
        // Dropping the pending entry keeps the next batch from writing this flow. A pending 1.5 s
        // timer finds no map entry and does nothing.
        mPendingSaveMap.remove(msgId)
    }

    /**
     * 停止所有的AI回复
     */
    fun stopAllFlowText() {
        // Each cached flow triggers ChatMsgModule.stopFlowText for its session, so a session
        // holding two flows is stopped twice. The flows themselves stay in the map.
        mAiReplyFlowMap.values.forEach {
            ChatMsgModule.INSTANCE.stopFlowText(true, it.sessionId)
        }
    }

    /**
     * 停止AI回复的流式生成
     * @param isForceStop 是否强制停止
     * @param sessionId 会话ID
     */
    fun stopFlowText(isForceStop: Boolean = false, sessionId: String?) {
        Logger.i(TAG, "stopFlowText sessionId:${sessionId} start")
    }

}
