/*
 * Shows one assistant reply row in the chat. bind renders the markdown answer, folds the thinking
 * text past seven lines, toggles a generating hint and hands stream items to the reply view.
 * bindAiAssistState drives the failure and retry block. Long presses on the reply view or the text
 * call the menu block set through setOnShowMenuListener. onFinishInflate finds a RespView by the
 * id it gives itself and moves it into the content group.
 */
package com.dorridor.npc.ui.miro.itemview.resp

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.AssistantRespRowBinding
import app.chat.MessageStatusListener
import com.luck.picture.lib.tools.ScreenUtils
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.extension.setPaddingStart
import com.dorridor.npc.extension.toMarkdown
import com.dorridor.npc.im.view.AssistantResponseView
import com.dorridor.npc.ui.miro.chat.MiroChatFragment
import com.dorridor.npc.ui.miro.itemview.BaseOCIRow
import generation.GenerationStatus

class RespRow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseOCIRow(context, attrs, defStyleAttr) {
    /**
     * Inflated straight into this row, so its root is already a child before onFinishInflate runs
     * and counts toward the childCount check there.
     */
    val binding = AssistantRespRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Defaults to a no-op, so long presses before a listener is set are consumed and do nothing.
     */
    var mOnShowMenuBlock: (View) -> Unit = { }

    var delegate: MessageStatusListener? = null

    init {
        // rowId lives in the companion, so every RespRow shares one generated id.
        id = rowId

        binding.assistantRespView.setOnLongClickListener {
            // When ClickGuard reports a fast click, the press is consumed without opening the
            // menu.
            if (ClickGuard.isFastClick()) return@setOnLongClickListener true
            mOnShowMenuBlock(binding.assistantRespView)
            true
        }

        // Unlike the reply view, presses on the text skip the fast-click guard.
        binding.tvContent.setOnLongClickListener {
            mOnShowMenuBlock(binding.tvContent)
            true
        }
    }

    fun setOnShowMenuListener(showMenuBlock: (View) -> Unit) {
        mOnShowMenuBlock = showMenuBlock
    }



    companion object {
        val rowId: Int by lazy { View.generateViewId() }
    }

    fun bind(data: TopicResultMessage) {
        // Width for markdown rendering is the screen width less PX_24 on each side.
        val newMaxWidth = DisplayUtils.getScreenWidth(context) - resources.getDimensionPixelSize(R.dimen.PX_24) * 2

        binding.tvContent.text = data.content.toMarkdown(context, newMaxWidth)
        // Null or whitespace-only content hides the text view.
        binding.tvContent.visibility = if (data.content != null && data.content!!.isNotBlank()) View.VISIBLE else View.GONE

        // Reset first, so a reused row shows the toggle only when the check below finds more than
        // seven lines.
        binding.tvThinkingMore.visibility = View.GONE

        // think
        if (binding.tvThinking.text.toString().isNotEmpty() && binding.groupThinking.visibility == View.VISIBLE) {
            // 调整 tvThinking 的最大宽度
            val screenWidth = ScreenUtils.getScreenWidth(context) - resources.getDimensionPixelOffset(R.dimen.PX_78)
            // bind never sets the thinking text itself. Lifting the limit before measuring makes
            // lineCount count the full text rather than an earlier fold.
            binding.tvThinking.maxLines = Int.MAX_VALUE
            // Exact width with unbounded height makes the lines wrap as on screen, before the
            // row's own layout pass.
            binding.tvThinking.measure(
                View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Laying it out now gives the view its size, so lineCount can be read at once.
            binding.tvThinking.layout(0, 0, binding.tvThinking.measuredWidth, binding.tvThinking.measuredHeight)
            // 检查实际行数，超过 7 行时折叠
            val actualLineCount = binding.tvThinking.lineCount
            if (actualLineCount > 7) {
                binding.tvThinkingMore.visibility = View.VISIBLE
                // With isExpanded, all lines show with "show less"; otherwise the text is cut to
                // seven lines with "show more".
                if (data.isExpanded) {
                    binding.tvThinkingMore.text = context.getString(R.string.memories_show_less)
                    binding.tvThinking.maxLines = Int.MAX_VALUE
                } else {
                    binding.tvThinkingMore.text = context.getString(R.string.memories_show_more)
                    binding.tvThinking.maxLines = 7
                }
            }
        }

        binding.tvGenerating.visibility = View.GONE
        val topicResult = data.topicResult
        // The hint appears only while the status is Generating and both the answer and the
        // thinking text are blank.
        if (topicResult != null && topicResult.status == GenerationStatus.Generating.code) {
            if (binding.tvContent.text.toString().isBlank() && binding.tvThinking.text.toString().isBlank()) binding.tvGenerating.visibility = View.VISIBLE
        }
        binding.memoryCollectView.setData(data.progressCard)
        // Think-chain messages hide the answer text even when content exists, overriding the
        // visibility set above.
        if (data.type == MiroChatFragment.MessageType.THINK_CHAIN.type) binding.tvContent.visibility = View.GONE


        // Stream items go in as a fresh list, which is empty when there is no stream info or its
        // list is null or empty.
        binding.assistantRespView.showAiReplyView(ArrayList<Any>().apply {
            data.streamInfoDto?.let {
                if (!it.streamInfos.isNullOrEmpty()) {
                    addAll(it.streamInfos!!)
                }
            }
        })
    }

    fun clearContent() {
        binding.tvContent.text = ""
    }

    /** After a failed generation, the row's text (the guide message) stays shown when it has any. */
    fun showTextRespGuideMsgViewAfterFailed() {
        binding.tvContent.visibility = if (binding.tvContent.text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun bindAiAssistState(chatStatus: Int, modelPosition: Int, modelCount: Int) {
        // Retry shows only for the last model: with modelCount 3, only modelPosition 2 gets it.
        if (chatStatus == GenerationStatus.Failed.code) {
            binding.incGenerateFailed.content.visibility = View.VISIBLE
            binding.incGenerateFailed.content.setPaddingStart(0)
            if (modelPosition == modelCount - 1) {
                binding.incGenerateFailed.llAiAssistRetry.visibility = View.VISIBLE
            } else {
                binding.incGenerateFailed.llAiAssistRetry.visibility = View.GONE
            }
        } else {
            binding.incGenerateFailed.content.visibility = View.GONE
            binding.incGenerateFailed.llAiAssistRetry.visibility = View.GONE
        }
    }

    /**
     * 绑定后修正视图
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // 找到 RespView 元素，将 Gravity 置为 start
        val respView = findViewById<RespView>(RespView.viewId)
        (respView.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.START

        // 从 root 中移出 RespView，放到 group_content 里面
        if (childCount == 2) {
            // Only with exactly two children is RespView moved from the row root into
            // group_content. The gravity cast above runs in every case.
            removeView(respView)
            findViewById<ViewGroup>(R.id.group_content).addView(respView)
        }

    }
}
