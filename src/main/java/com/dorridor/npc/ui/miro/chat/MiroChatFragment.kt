package com.dorridor.npc.ui.miro.chat

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentMiroChatBinding
import app.chat.MessageStatusListener
import app.chat.itemmap.ChatItemRegistry
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.ui.miro.MemoryHomeFragment
import com.dorridor.npc.ui.miro.MiroRoomManager
import com.dorridor.npc.ui.miro.itemview.BaseOCIView
import com.dorridor.npc.ui.miro.itemview.BaseRespOCIView
import com.dorridor.npc.ui.miro.think.adapter.ThinkTagStripper
import com.dorridor.npc.api.bean.model.memory.CostInfo
import com.dorridor.npc.api.bean.model.miro.HeavyContent
import com.dorridor.npc.ui.miro.think.entity.InputData
import com.dorridor.npc.ui.miro.think.entity.StepData
import com.dorridor.npc.ui.miro.think.entity.ThinkChainData
import com.dorridor.npc.ui.miro.think.entity.ThinkChainPayloadData
import com.dorridor.npc.ui.miro.think.entity.WorkflowData
import com.dorridor.npc.util.file.SparkFileHelper
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import im.MessageSender
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import miro.MiroMsgStatus
import org.json.JSONObject
import com.dorridor.npc.entity.ActionEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The AI chat page: the turns of one chat (loaded from the server, cached for the questions
 * drawer), the welcome view while it is empty, and the editor below. The streamed answer arrives
 * from MiroRoomManager through the editor, which hands each question and answer chunk here.
 */
class MiroChatFragment : ChatView(), MessageStatusListener {

    /** The kinds of rows; only the chat kinds are questions and answers. */
    enum class MessageType(val type: Int) {
        User_Message(1),
        AI_MESSAGE(2),
        THINK_CHAIN(3),
        POSTER(4);

        companion object {
            fun isChatType(type: Int): Boolean = type == User_Message.type || type == AI_MESSAGE.type || type == THINK_CHAIN.type

            fun senderOf(msg: TopicResultMessage): Int =
                if (msg.type == User_Message.type) MessageSender.ME.code else MessageSender.AI.code
        }
    }

    /** A question or an answer row. */
    abstract class MessageItem(val message: TopicResultMessage)

    class SelfMessage(message: TopicResultMessage) : MessageItem(message)

    class ArchivedMember(message: TopicResultMessage) : MessageItem(message) {
        fun getContent(): String? = message.content
    }

    class OtherMessage(val message: TopicResultMessage)

    private val registry = ChatItemRegistry()
    private var turnId: String? = null
    private var status: String? = null
    private var isWaiting = false
    private var isLoading = false
    private val feedbacks = HashMap<Int, String?>()

    override var mIsRegisterEventBus: Boolean = true

    override fun initBinding() {
        binding = FragmentMiroChatBinding.inflate(layoutInflater)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        val msg = event.info as? TopicResultMessage ?: return
        if (msg.roomId != getChatId()) return
        when (event.eventType) {
            // a question picked in the questions drawer
            ActionEvent.EventCode.CODE_MIRO_CHAT_TARGET_MSG_ID -> scrollToTurn(msg.msgId)
            // a question highlighted or cleared there
            ActionEvent.EventCode.CODE_MIRO_FRESH_HIGHLIGHT -> findMessage(msg.msgId)?.let { it.isHighlight = msg.isHighlight; notifyMessagesChanged() }
        }
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        roomId = arguments?.getString("chatId").orEmpty()
        turnId = arguments?.getString("turnId") ?: targetMessages.remove(roomId)
        val rv = binding!!.rvChat
        mAdapter = rv.linear().setup {
            addType<SelfMessage> { registry.getLayoutIdForType(message.type) }
            addType<ArchivedMember> { registry.getLayoutIdForType(message.type) }
            addType<OtherMessage> { registry.getLayoutIdForType(message.type) }
            onBind {
                val msg = messageOf(getModel())
                (itemView as? BaseRespOCIView<*>)?.getRow()?.delegate = this@MiroChatFragment
                (itemView as? BaseOCIView<*, *, *>)?.bindData(msg)
            }
        }
        binding!!.smartRefreshLayout.setEnableRefresh(false)
        binding!!.groupScrollToEnd.setOnClickListener { scrollToBottom("scrollToEnd") }
        childFragmentManager.beginTransaction().add(R.id.content, MiroEditorFragment()).commit()
        showWelcome()
        refreshHistory(false)
    }

    fun getChatId(): String? = roomId.ifEmpty { null }

    fun setChatId(chatId: String?) {
        roomId = chatId.orEmpty()
        (parentFragment as? MemoryHomeFragment)?.let {
            it.updateTopBarVisibility(roomId.isNotEmpty())
            it.updateBottomBarVisibility(roomId.isNotEmpty())
        }
    }

    fun getTurnId(): String? = turnId ?: getLastTurnId()

    fun getSelectedMsgId(): String? = turnId

    fun getLastTurnId(): String? = items.lastOrNull { it is MessageItem }?.let { (it as MessageItem).message.let { m -> m.turnId ?: m.msgId } }

    fun getMessages(): List<Any> = items

    fun getMessageList(): List<Any> = items

    /** The questions of the chat, for the questions drawer. */
    fun getTopicResultList(): List<TopicResultMessage> = items.map { messageOf(it) }.filter { it.type == MessageType.User_Message.type }

    fun getTrackingParams(): Map<String, Any?> = mapOf("chatId" to getChatId(), "turnId" to getLastTurnId())

    /** The plain text of an answer: its think tags dropped, trimmed. */
    fun extractMessageText(content: String?): String = ThinkTagStripper.stripThinkTags(content)?.trim().orEmpty()

    override fun getStatus(): String? = status

    fun setStatus(status: String?) {
        this.status = status
    }

    fun setWaiting(waiting: Boolean) {
        isWaiting = waiting
        val last = items.lastOrNull() as? ArchivedMember ?: return
        last.message.isShowTopLoading = waiting
        notifyMessagesChanged()
    }

    fun updateGeneratingState(wasGenerating: Boolean, isGenerating: Boolean) {
        if (isGenerating && status != MiroMsgStatus.CANCELLED.typeName) status = MiroMsgStatus.GENERATING.typeName
        if (wasGenerating != isGenerating) notifyMessagesChanged()
    }

    /** Adds a question or an answer chunk, or replaces the row of the same message. */
    fun addOrUpdateMessage(msg: TopicResultMessage) {
        if (!isAdded || binding == null) return
        val item = createAdapterMsg(msg, msg.type)
        val index = indexOfMessage(msg.msgId, msg.localId)
        if (index >= 0) {
            items[index] = item
            mAdapter.mutable[index] = item
            mAdapter.notifyItemChanged(index)
        } else {
            items.add(item)
            mAdapter.models = items
            scrollToBottom("addMessage")
        }
        showWelcome()
    }

    fun modifyAiMessage(msg: TopicResultMessage) = addOrUpdateMessage(msg)

    fun notifyMessagesChanged() {
        if (binding == null) return
        mAdapter.models = items
        showWelcome()
    }

    fun onMyMsgFailed(msgId: String) {
        val index = indexOfMessage(msgId, msgId)
        if (index < 0) return
        messageOf(items[index]).isFailed = true
        mAdapter.notifyItemChanged(index)
    }

    fun onAiComplete(aiMsgId: String, isContinue: Boolean) {
        isWaiting = false
        findMessage(aiMsgId)?.let {
            it.isPrintComplete = true
            it.isShowTopLoading = false
        }
        notifyMessagesChanged()
        scrollToBottom("onAiComplete")
    }

    fun scrollToBottom(source: String) {
        val rv = binding?.rvChat ?: return
        if (items.isNotEmpty()) rv.post { rv.scrollToPosition(items.size - 1) }
    }

    fun scrollToTurn(turnId: String?) {
        this.turnId = turnId
        val index = items.indexOfFirst { it is MessageItem && (it.message.turnId == turnId || it.message.msgId == turnId) }
        if (index >= 0) binding?.rvChat?.scrollToPosition(index)
    }

    fun refresh() = refreshHistory(false)

    fun reloadMessages() = refreshHistory(false)

    /**
     * Loads the chat's turns from the server and caches them for the questions drawer. Answers
     * that are still streaming keep their rows. scrollToEnd scrolls to the last turn, else to the
     * target turn if there is one.
     */
    fun refreshHistory(scrollToEnd: Boolean) {
        val chatId = getChatId() ?: return
        if (isLoading) return
        isLoading = true
        binding?.loadingView?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        ApiManager.INSTANCE.miroAiChatMsgList(mapOf<String, Any>("chatId" to chatId), object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                isLoading = false
                binding?.loadingView?.visibility = View.GONE
            }

            override fun onSuccess(t: JSONObjectRespBean) {
                isLoading = false
                if (binding == null || chatId != getChatId()) return
                binding!!.loadingView.visibility = View.GONE
                val data = t.data ?: return
                SparkFileHelper.saveChatMessage(chatId, data.toString())
                showHistory(chatId, data)
                if (scrollToEnd || turnId == null) scrollToBottom("history") else scrollToTurn(turnId)
            }
        }.apply { mIsShowToastMsg = false }, this, false)
    }

    private fun showHistory(chatId: String, data: JSONObject) {
        val arr = data.optJSONArray("history") ?: return
        val list = ArrayList<Any>()
        for (i in 0 until arr.length()) {
            val o = arr.optJSONObject(i) ?: continue
            val isUser = o.optString("role") == "user"
            val id = o.optString("id").ifEmpty { null }
            val streaming = findMessage(id)?.takeIf { !it.isPrintComplete }
            val msg = streaming ?: TopicResultMessage(
                roomId = chatId, msgId = id, turnId = o.optString("turnId").ifEmpty { id },
                type = if (isUser) MessageType.User_Message.type else MessageType.AI_MESSAGE.type,
                content = o.optString("content")
            ).apply {
                createTime = o.optLong("createdAt")
                updateTime = createTime
                isHighlight = o.optBoolean("is_highlighted")
                if (!isUser) {
                    workflowData = answerWorkflow(msgId, content, o.optJSONArray("steps"))
                    chatMode = o.optString("mode")
                    o.optJSONObject("costInfo")?.let { costInfo = gson.fromJson(it.toString(), CostInfo::class.java) }
                    o.optJSONObject("heavy")?.let { heavyContent = gson.fromJson(it.toString(), HeavyContent::class.java) }
                }
            }
            list.add(createAdapterMsg(msg, msg.type))
        }
        items.clear()
        items.addAll(list)
        notifyMessagesChanged()
    }

    private val gson = com.google.gson.Gson()

    /** An answer of the history as the steps the answer views show: the main agent's tool calls, if any, and the reporter. */
    private fun answerWorkflow(msgId: String?, content: String?, steps: org.json.JSONArray?) = WorkflowData(
        id = msgId,
        steps = listOfNotNull(
            steps?.takeIf { it.length() > 0 }?.let { arr ->
                StepData(type = "agentic", id = "main", agentName = "main", agentId = "main", tasks = (0 until arr.length()).map { i ->
                    val step = arr.getJSONObject(i)
                    ThinkChainData(type = "tool_call", id = step.optString("toolCallId"), state = "completed", payload = ThinkChainPayloadData(
                        toolName = step.optString("toolName"), isEnd = true,
                        input = gson.fromJson(step.optJSONObject("toolInput")?.toString() ?: "{}", InputData::class.java).apply { result = step.optString("result") }))
                })
            },
            StepData(type = "agentic", id = msgId, agentName = "reporter", agentId = "reporter",
                tasks = listOf(ThinkChainData(type = "message", id = msgId, state = "completed", payload = ThinkChainPayloadData(text = content)))))
    )

    private fun showWelcome() {
        val b = binding ?: return
        b.viewWelcome.visibility = if (items.isEmpty() && getChatId() == null) View.VISIBLE else View.GONE
    }

    /** Hands the text of the last answer to block (null when there is none). */
    fun selectShareText(block: (String?) -> Unit) {
        lifecycleScope.launch {
            flow<String?> { LoadLastAiMsgSuspend(this@MiroChatFragment).run(this) }.collect(LambdaFlowCollector<String?>(block))
        }
    }

    fun requestQuestion(block: (String?) -> Unit) = selectShareText(block)

    // MessageStatusListener: what the answer rows ask of their chat

    override fun isMessageRead(msgId: String?): Boolean =
        msgId != null && (items.lastOrNull { it is ArchivedMember } as? ArchivedMember)?.message?.msgId == msgId

    override fun isMessageLoaded(msgId: String?): Boolean = findMessage(msgId)?.isPrintComplete == true

    override fun getMessageIndex(msgId: String?): Int =
        items.filterIsInstance<ArchivedMember>().indexOfFirst { it.message.msgId == msgId }

    override fun getMessageContent(msgId: String?): String? = feedbacks[getMessageIndex(msgId)]

    override fun isStreaming(): Boolean =
        status == MiroMsgStatus.GENERATING.typeName || MiroRoomManager.getInstance().isStreaming(roomId)

    override fun onTurnChanged(turnIndex: Int, type: String?) {
        feedbacks[turnIndex] = type
    }

    override fun onMessageRemoved(msgId: String?) {
        val index = indexOfMessage(msgId, null)
        if (index < 0) return
        items.removeAt(index)
        notifyMessagesChanged()
    }

    companion object {
        /** Turns to scroll to when a chat page opens, by chat id. */
        private val targetMessages = HashMap<String, String?>()

        fun create(chatId: String? = null, turnId: String? = null): MiroChatFragment = MiroChatFragment().apply {
            arguments = Bundle().apply {
                putString("chatId", chatId)
                putString("turnId", turnId)
            }
        }

        fun newInstance(chatId: String?): MiroChatFragment = create(chatId)

        fun setTargetMessage(chatId: String?, msgId: String?) {
            targetMessages[chatId.orEmpty()] = msgId
        }
    }

    object Factory {
        fun create(chatId: String? = null, turnId: String? = null): MiroChatFragment = MiroChatFragment.create(chatId, turnId)
    }
}
