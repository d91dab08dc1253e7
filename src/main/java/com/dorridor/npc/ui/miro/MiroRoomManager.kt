package com.dorridor.npc.ui.miro

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorridor.npc.api.bean.model.memory.CostInfo
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.bean.model.miro.AiRoom
import com.dorridor.npc.api.bean.model.miro.AiRoomResp
import com.dorridor.npc.api.bean.model.miro.HeavyContent
import com.dorridor.npc.api.bean.model.miro.MiroMessageTask
import com.dorridor.npc.api.bean.model.miro.MiroSSEEvent
import com.dorridor.npc.api.bean.model.miro.MiroSSEEventType
import com.dorridor.npc.api.bean.model.miro.MiroToolCallTask
import com.dorridor.npc.api.bean.model.miro.MiroWorkflowEngine
import com.dorridor.npc.api.bean.model.miro.MiroWorkflowStep
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.service.miro.MiroSSEService
import com.dorridor.npc.ui.miro.chat.MiroChatFragment
import com.dorridor.npc.ui.miro.think.entity.InputData
import com.dorridor.npc.ui.miro.think.entity.StepData
import com.dorridor.npc.ui.miro.think.entity.ThinkChainData
import com.dorridor.npc.ui.miro.think.entity.ThinkChainPayloadData
import com.dorridor.npc.ui.miro.think.entity.WorkflowData
import com.dorridor.npc.ui.output.chat.editor.base.AIAttachmentEditorFragment.AttachmentItem
import com.dorridor.npc.util.AccountManager
import com.google.gson.Gson
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ConcurrentHashMap

/**
 * The AI chats of the user: the room list of the drawer (recent chats from the server, cached in
 * memory) and the answer streams, one [MiroWorkflowEngine] per work id (the chat id, or a local id
 * until the server names the new chat). Stream events reach the [Listener]s on the main thread. The main agent's
 * steps (its messages and tool calls) make the answer's think chain; the end of the stream brings the answer's cost
 * (costInfo) and, in heavy mode, its runs (heavy).
 */
class MiroRoomManager private constructor() : MiroWorkflowEngine.Callback {

    /** The stream callbacks; each listener drops the work ids that are not its own. */
    open class Listener {
        open fun onReceiveMyMsgByFailed(workId: String, msgId: String) {}
        open fun onFreshRoomId(workId: String, roomId: String) {}
        open fun onReceiveMyMsg(workId: String, msgList: List<TopicResultMessage>?) {}
        open fun onModifyAiMsg(workId: String, msg: TopicResultMessage) {}
        open fun onReceiveAiMsg(workId: String, msg: TopicResultMessage) {}
        open fun onComplete(workId: String, aiMsgId: String, isContinue: Boolean) {}
        open fun onFailed(workId: String, e: Throwable?) {}
    }

    /** Retry delays in seconds (the unit of the timers that wait them): 1, 2, 4 … capped at 30. */
    object RetryBackoff {
        fun calculateDelay(retryCount: Int): Long = (1L shl (retryCount - 1).coerceIn(0, 5)).coerceAtMost(30L)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val roomList = MutableLiveData<List<AiRoom>>(emptyList())
    private val listeners = CopyOnWriteArrayList<Listener>()
    private val engines = ConcurrentHashMap<String, MiroWorkflowEngine>()
    private val aiMessages = ConcurrentHashMap<String, TopicResultMessage>()
    /** The chat mode of each work id's question (base, pro, heavy). */
    private val modes = ConcurrentHashMap<String, String>()

    /** Business accounts hide the heavy-run time until it is known. */
    var isBusiness: Boolean = false

    fun getRoomList(): LiveData<List<AiRoom>> = roomList

    fun findRoom(chatId: String?): AiRoom? = roomList.value?.firstOrNull { it.chatId == chatId }

    /** Loads the recent chats (first page) into the room list. */
    fun refreshRoomList() {
        if (!AccountManager.getInstance().hasAccessToken()) return
        val map = mapOf<String, Any>("page" to 1, "pageSize" to 100)
        ApiManager.INSTANCE.micoAiRecentList(map, object : ApiCallback<BaseDataBean<AiRoomResp>>() {
            override fun onFailed(e: Throwable) {}

            override fun onSuccess(t: BaseDataBean<AiRoomResp>) {
                roomList.value = t.data?.history.orEmpty()
            }
        }.apply { mIsShowToastMsg = false })
    }

    fun refreshRooms() = refreshRoomList()

    fun syncRooms() = refreshRoomList()

    fun refreshMiroRoom() = refreshRoomList()

    fun removeRoom(chatId: String?) {
        roomList.value = roomList.value.orEmpty().filter { it.chatId != chatId }
    }

    /** Drops a chat that only exists here (never created on the server); notify refreshes the list. */
    fun removeLocalRoom(chatId: String, notify: Boolean) {
        stopStream(chatId, null, false)
        removeRoom(chatId)
        if (notify) refreshRoomList()
    }

    fun deleteLocalRoom(chatId: String?, notify: Boolean) {
        removeLocalRoom(chatId ?: return, notify)
    }

    fun clearRoomData() {
        roomList.postValue(emptyList())
    }

    fun clearChatData() {
        engines.values.forEach { it.stop() }
        engines.clear()
        aiMessages.clear()
    }

    fun addAiStreamListener(listener: Listener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeAiStreamListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun getWorkflowEngine(workId: String?): MiroWorkflowEngine? = workId?.let { engines[it] }

    fun isGenerating(workId: String?): Boolean = getWorkflowEngine(workId)?.workflow?.isCompleted == false

    /** Whether an answer of this chat is streaming, whatever its work id. */
    fun isStreaming(chatId: String): Boolean =
        engines.values.any { !it.workflow.isCompleted && (it.workId == chatId || it.workflow.chatId == chatId) }

    /** Back in the foreground: reconnects the streams that dropped meanwhile. */
    fun onAppForeground() {
        engines.values.filter { !it.workflow.isCompleted }.forEach { it.startSSEConnection() }
    }

    /**
     * Shows the question at once (local id), then streams the answer. A background service keeps
     * the stream alive while the app is in the background.
     */
    fun sendMessage(
        workId: String, chatId: String, content: String, params: Map<String, Any>,
        attachments: List<AttachmentItem>?, msgId: String?, mode: String, forceHideLoading: Boolean
    ) {
        val now = System.currentTimeMillis()
        val myMsg = TopicResultMessage(
            roomId = chatId.ifEmpty { workId },
            localId = workId + "_" + now,
            content = content,
            type = MiroChatFragment.MessageType.User_Message.type
        )
        myMsg.createTime = now
        myMsg.updateTime = now
        myMsg.chatMode = mode
        notify { it.onReceiveMyMsg(workId, listOf(myMsg)) }
        engines[workId]?.stop()
        modes[workId] = mode
        val engine = MiroWorkflowEngine(workId, params, this)
        if (chatId.isNotEmpty()) engine.workflow.chatId = chatId
        engines[workId] = engine
        engine.startSSEConnection()
        MiroSSEService.run(workId)
    }

    /** Stops the stream of a work id locally; notify also ends the answer for the listeners. */
    fun stopStream(workId: String, reason: String?, notify: Boolean) {
        val engine = engines.remove(workId) ?: return
        engine.workflow.isCompleted = true
        engine.stop()
        MiroSSEService.stop()
        if (notify) notify { it.onComplete(workId, engine.workflow.msgId.orEmpty(), false) }
    }

    fun cancelLocal(workId: String) {
        stopStream(workId, "cancel", false)
    }

    private fun notify(block: (Listener) -> Unit) {
        mainHandler.post { listeners.forEach(block) }
    }

    /** The answer bubble of a stream: one reporter step whose message task holds the text so far. */
    private fun aiMessageOf(engine: MiroWorkflowEngine): TopicResultMessage? {
        val wf = engine.workflow
        val msgId = wf.msgId ?: return null
        return aiMessages.getOrPut(msgId) {
            TopicResultMessage(
                roomId = wf.chatId, msgId = msgId, turnId = msgId,
                type = MiroChatFragment.MessageType.AI_MESSAGE.type
            ).apply {
                createTime = System.currentTimeMillis()
                chatMode = modes[engine.workId].orEmpty()
                isPrintComplete = false
                isPrinting = true
                isShowTopLoading = true
            }
        }
    }

    private fun updateContent(msg: TopicResultMessage, engine: MiroWorkflowEngine) {
        val text = engine.workflow.finalMessage.orEmpty()
        msg.content = text
        msg.updateTime = System.currentTimeMillis()
        if (text.isNotEmpty()) msg.isShowTopLoading = false
        val task = ThinkChainData(
            type = "message", id = msg.msgId, state = if (engine.workflow.isCompleted) "completed" else "running",
            timestamp = msg.createTime, payload = ThinkChainPayloadData(isEnd = engine.workflow.isCompleted, text = text)
        )
        val think = engine.workflow.steps.firstOrNull { it.agentName == "main" }?.tasks?.takeIf { it.isNotEmpty() }?.let { tasks ->
            StepData(type = "agentic", id = "main", agentName = "main", agentId = "main", tasks = tasks.map { thinkChainTask(it) })
        }
        msg.workflowData = WorkflowData(
            id = engine.workflow.id, name = engine.workflow.name,
            steps = listOfNotNull(think, StepData(type = "agentic", id = msg.msgId, agentName = "reporter", agentId = "reporter", tasks = listOf(task)))
        )
    }

    /** A step of the main agent as the think chain shows it: a message, or a tool call with its input and result. */
    private fun thinkChainTask(task: com.dorridor.npc.api.bean.model.miro.MiroTask): ThinkChainData = when (task) {
        is MiroToolCallTask -> ThinkChainData(type = "tool_call", id = task.id, state = "completed", timestamp = task.timestamp,
            payload = ThinkChainPayloadData(toolName = task.toolName, isEnd = task.result != null,
                input = gson.fromJson(gson.toJson(task.input), InputData::class.java).apply { result = task.result }))
        is MiroMessageTask -> ThinkChainData(type = "message", id = task.id, state = "completed", timestamp = task.timestamp,
            payload = ThinkChainPayloadData(isEnd = true, text = task.content))
        else -> ThinkChainData(type = "message", id = task.id, timestamp = task.timestamp)
    }

    private val gson = Gson()

    // The stream's callbacks arrive on its io thread; the answer is updated on the main thread.
    override fun onEvent(engine: MiroWorkflowEngine, event: MiroSSEEvent) {
        mainHandler.post { handleEvent(engine, event) }
    }

    private fun handleEvent(engine: MiroWorkflowEngine, event: MiroSSEEvent) {
        val wf = engine.workflow
        val workId = engine.workId
        if (engines[workId] !== engine) return
        when (event.type) {
            MiroSSEEventType.WORKFLOW_START -> {
                val chatId = event.data["chatId"] as? String
                wf.id = event.data["workflowId"] as? String
                wf.msgId = event.data["msgId"] as? String
                val isNewChat = wf.chatId.isNullOrEmpty() && !chatId.isNullOrEmpty()
                wf.chatId = chatId ?: wf.chatId
                if (isNewChat) {
                    notify { it.onFreshRoomId(workId, chatId!!) }
                    mainHandler.post { refreshRoomList() }
                }
                aiMessageOf(engine)?.let { msg -> notify { it.onReceiveAiMsg(workId, msg) } }
            }

            MiroSSEEventType.AGENT_START -> wf.steps.add(MiroWorkflowStep(id = event.data["agentId"] as? String,
                agentId = event.data["agentId"] as? String, agentName = event.data["agentName"] as? String))

            MiroSSEEventType.MESSAGE_DELTA, MiroSSEEventType.MESSAGE -> {
                val piece = (event.data["delta"] ?: event.data["content"]) as? String ?: return
                // the main agent's messages are its reasoning, shown in the think chain
                val step = wf.steps.lastOrNull()
                if (step?.agentName == "main") {
                    val task = step.tasks.lastOrNull() as? MiroMessageTask ?: MiroMessageTask(id = "main_${step.tasks.size}").also { step.tasks.add(it) }
                    task.content = if (event.type == MiroSSEEventType.MESSAGE) piece else task.content + piece
                    notifyThinking(engine)
                    return
                }
                wf.finalMessage = if (event.type == MiroSSEEventType.MESSAGE) piece else wf.finalMessage.orEmpty() + piece
                val msg = aiMessageOf(engine) ?: return
                updateContent(msg, engine)
                notify { it.onReceiveAiMsg(workId, msg) }
            }

            // a tool call of the current agent, then its result
            MiroSSEEventType.TOOL_CALL_INPUT -> {
                @Suppress("UNCHECKED_CAST")
                wf.steps.lastOrNull()?.tasks?.add(MiroToolCallTask(id = event.data["toolCallId"] as? String ?: "tool_${wf.steps.size}",
                    toolName = event.data["toolName"] as? String, input = (event.data["input"] as? Map<String, Any>).orEmpty()))
                notifyThinking(engine)
            }

            MiroSSEEventType.TOOL_CALL_DELTA -> {
                val task = wf.steps.flatMap { it.tasks }.filterIsInstance<MiroToolCallTask>().lastOrNull { it.id == event.data["toolCallId"] } ?: return
                task.result = task.result.orEmpty() + (event.data["result"] as? String).orEmpty()
                notifyThinking(engine)
            }

            MiroSSEEventType.WORKFLOW_END -> {
                aiMessageOf(engine)?.let { msg ->
                    event.data["costInfo"]?.let { msg.costInfo = gson.fromJson(gson.toJson(it), CostInfo::class.java) }
                    event.data["heavy"]?.let { msg.heavyContent = gson.fromJson(gson.toJson(it), HeavyContent::class.java) }
                }
                finish(engine)
            }
            MiroSSEEventType.HEARTBEAT, MiroSSEEventType.WORKFLOW_HEARTBEAT -> {
                aiMessageOf(engine)?.heartBeatTime = System.currentTimeMillis()
                MiroSSEService.renewWakeLock()
            }

            else -> {}
        }
    }

    /** The answer shows the main agent's steps as they come. */
    private fun notifyThinking(engine: MiroWorkflowEngine) {
        val msg = aiMessageOf(engine) ?: return
        updateContent(msg, engine)
        notify { it.onReceiveAiMsg(engine.workId, msg) }
    }

    override fun onStreamEnd(engine: MiroWorkflowEngine) {
        mainHandler.post { if (engines[engine.workId] === engine) finish(engine) }
    }

    override fun onStreamError(engine: MiroWorkflowEngine, e: Throwable) {
        mainHandler.post { handleError(engine, e) }
    }

    private fun handleError(engine: MiroWorkflowEngine, e: Throwable) {
        val workId = engine.workId
        if (engines[workId] !== engine) return
        engines.remove(workId)
        MiroSSEService.stop()
        val msg = aiMessageOf(engine)
        if (msg == null) {
            notify { it.onFailed(workId, e) }
            return
        }
        msg.isFailed = true
        msg.isPrinting = false
        notify {
            it.onReceiveAiMsg(workId, msg)
            it.onFailed(workId, e)
        }
    }

    private fun finish(engine: MiroWorkflowEngine) {
        val workId = engine.workId
        if (engine.workflow.isCompleted) return
        engine.workflow.isCompleted = true
        engines.remove(workId)
        MiroSSEService.stop()
        modes.remove(workId)
        val msg = aiMessageOf(engine)
        if (msg != null) {
            updateContent(msg, engine)
            msg.isPrinting = false
            msg.isPrintComplete = true
            msg.isShowTopLoading = false
            aiMessages.remove(msg.msgId)
        }
        notify {
            if (msg != null) it.onReceiveAiMsg(workId, msg)
            it.onComplete(workId, msg?.msgId.orEmpty(), false)
        }
        // the heavy run's sheets that are open follow the answer to its end
        msg?.heavyContent?.let { EventTracker.post(ActionEvent.EventCode.CODE_MIRO_HEAVY_SSE_COMPLETE, it) }
        mainHandler.post { refreshRoomList() }
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance: MiroRoomManager by lazy { MiroRoomManager() }

        @JvmStatic
        fun getInstance(): MiroRoomManager = instance

        val retryBackoff = RetryBackoff

        /** Seconds to wait before retry number retryCount. */
        fun getRetryDelay(retryCount: Int): Long = RetryBackoff.calculateDelay(retryCount)

        fun retryDelay(retryCount: Int): Long = RetryBackoff.calculateDelay(retryCount)

        fun getBackoffDelayMillis(retryCount: Int): Long = RetryBackoff.calculateDelay(retryCount)
    }
}
