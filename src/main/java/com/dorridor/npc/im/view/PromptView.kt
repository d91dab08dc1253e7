/*
 * A FrameLayout that shows one chat message as text, with an optional list of suggested questions
 * and a link that opens the prompt screen. Each constructor first looks up the child views, then
 * builds the list adapter and sets the link listener. showPrompt stores the message and the click
 * flag, then refreshPromptList fills the text, the times and the question list from that stored
 * message. Tapping a question sends its text as a new message through AiAssistantUtils, unless
 * clicks are turned off or the session is still producing a reply.
 */
package com.dorridor.npc.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBMsgPromptQuestion
import com.dorridor.npc.db.entity.interfaces.IMsgPromptQuestion
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.module.ChatMsgModule
import com.dorridor.npc.im.util.AiAssistantUtils
import com.dorridor.npc.ui.ai.detail.AiAssistantPromptActivity
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.textView.NPChatTextView

/**
 * 文字+提问列表
 */
class PromptView : FrameLayout {

    /**文字内容*/
    private lateinit var mTvPromptContent: NPChatTextView

    /**文字内容时间*/
    private lateinit var mTvPromptContentDate: TextView

    /**提问列表容器*/
    private lateinit var mFlPrompt: FrameLayout

    /**提问列表*/
    private lateinit var mRvPrompt: RecyclerView

    /**学习更多*/
    private lateinit var mTvPromptLearnMore: TextView

    /**时间*/
    private lateinit var mTvPromptDate: TextView

    /**消息*/
    private var mMsg: DBMessage? = null

    /**是否可以点击*/
    private var mEnableClick: Boolean = true

    /**
     * Created once in setAdapter during construction; refreshPromptList only swaps its models.
     */
    private lateinit var mAdapter: BindingAdapter

    /**
     * init must run before setAdapter and setListener, because those read the lateinit mRvPrompt
     * and mTvPromptLearnMore, which would throw if they were not yet assigned.
     */
    constructor(context: Context) : super(context) {
        init()
        setAdapter()
        setListener()
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
        setAdapter()
        setListener()
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
        setAdapter()
        setListener()
        initialize(context, attrs)
    }

    private fun init() {
        inflate(context, R.layout.layout_prompt_view, this)
        mTvPromptContent = findViewById(R.id.tv_prompt_content)
        mTvPromptContentDate = findViewById(R.id.tv_prompt_content_date)
        mFlPrompt = findViewById(R.id.fl_prompt)
        mRvPrompt = findViewById(R.id.rv_prompt)
        mTvPromptLearnMore = findViewById(R.id.tv_prompt_learn_more)
        mTvPromptDate = findViewById(R.id.tv_prompt_date)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {

    }

    /**
     * A null message, or a null or empty promptSourceList, only changes the container's visibility
     * and leaves the adapter's earlier models in place. isShowTime controls both the time appended
     * inside the text view and the visibility of both date views.
     */
    private fun refreshPromptList(isShowTime: Boolean = true) {
        val list = mMsg?.promptSourceList
        val isEmpty = list.isNullOrEmpty()
        mFlPrompt.visibility = com.dorridor.npc.extension.setGone(!isEmpty)
        if (!isEmpty) {
            mAdapter.models = list
        }

        mTvPromptContent.bindMessage(content = mMsg?.content, dateStr = mMsg?.createTime, isAppendTime = isShowTime)
        mTvPromptDate.visibility = com.dorridor.npc.extension.setGone(isShowTime)
        mTvPromptContentDate.visibility = com.dorridor.npc.extension.setGone(isShowTime)

        if (isShowTime) {
            // Both date views get the same formatted createTime. When isShowTime is false, they
            // keep their old text and only their visibility changes.
            val format = TimeFormatUtil.formatDate(mMsg?.createTime)
            mTvPromptDate.text = format
            mTvPromptContentDate.text = format
        }
    }


    private fun setAdapter() {
        // linear() gives the RecyclerView a linear layout manager, and setup builds the adapter
        // whose item type is keyed on IMsgPromptQuestion.
        mAdapter = mRvPrompt.linear().setup {
            addType<IMsgPromptQuestion>(R.layout.item_prompt_view)
            onBind {
                // Binding and clicks expect a DBMsgPromptQuestion, so any other IMsgPromptQuestion
                // model is left unbound here and ignored on click.
                val model = this.getModelOrNull<DBMsgPromptQuestion>() ?: return@onBind
                val tvTaskTitle = findView<TextView>(R.id.tv_prompt_view_content)
                val tvTopicViewHint = findView<TextView>(R.id.tv_prompt_view_hint)
                tvTaskTitle.text = model.content
                tvTopicViewHint.text = model.memoryDescription
                tvTopicViewHint.visibility = com.dorridor.npc.extension.setGone(!model.memoryDescription.isNullOrEmpty())
            }

            onFastClick(R.id.ll_topic_view_item) {
                // mEnableClick is read at tap time, so a later showPrompt with enableClick false
                // also blocks rows that are already bound.
                if (!mEnableClick) {
                    return@onFastClick
                }

                val model = this.getModelOrNull<DBMsgPromptQuestion>() ?: return@onFastClick
                // A reply still being sent or streamed for this message's session blocks a new
                // question, and a toast is shown instead.
                if (ChatMsgModule.INSTANCE.isSendingAskAiMsg(mMsg?.sessionId) || ChatMsgModule.INSTANCE.isFlowingText(mMsg?.sessionId)) {
                    showToast(R.string.toast_ai_assistant_generating)
                    return@onFastClick
                }

                AiAssistantUtils.sendTextMsg(model.content)
            }
        }
    }

    private fun setListener() {
        mTvPromptLearnMore.setOnClickListener {
            // The prompt screen is launched with this view's own context.
            AiAssistantPromptActivity.Launcher.start(context)
        }
    }


    /**
     * Must be called before anything is shown. Each call replaces the stored message and rebinds
     * the text, times and list. By default, clicks are enabled and times are shown.
     */
    fun showPrompt(
        msg: DBMessage?,
        enableClick: Boolean = true,
        isShowJiaoBiao: Boolean = true,
        isShowTime: Boolean = true
    ) {
        mMsg = msg
        mEnableClick = enableClick
        refreshPromptList(isShowTime)
    }


}
