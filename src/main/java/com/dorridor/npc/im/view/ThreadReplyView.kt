/*
 * Displays a tappable reply count for a chat thread and, on tap, opens the thread chat screen for
 * the stored session and thread ids. Callers drive it through showThreadReply, which hides the
 * view when the count is missing or not positive.
 */
package com.dorridor.npc.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.ui.thirdparty.ThreadChatActivity
import app.binding.ThreadReplyBinding

class ThreadReplyView : FrameLayout, IBinding<ThreadReplyBinding> {

    override var binding: ThreadReplyBinding? = null

    private var mSessionId: String? = null
    private var mThreadId: String? = null

    constructor(context: Context) : super(context) {
        // The binding is inflated first because setListener and initialize dereference it with !!.
        initBinding()
        setListener()
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding()
        setListener()
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initBinding()
        setListener()
        initialize(context, attrs)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        // The top divider color comes from the trv_line_bg_color attribute and defaults to
        // token_Divide_Primary. The typed array is recycled once it has been read.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ThreadReplyView)
        val lineBgColor = ta.getColor(
            R.styleable.ThreadReplyView_trv_line_bg_color,
            ContextCompat.getColor(context, R.color.token_Divide_Primary)
        )
        ta.recycle()
        binding!!.run {
            vTopLine.setBackgroundColor(lineBgColor)
        }
    }

    private fun setListener() {
        binding!!.run {
            threadReplyLayout.setOnClickListener {
                // The ids are read at click time, so the values from the latest shown
                // showThreadReply call are used.
                ThreadChatActivity.start(context, mSessionId, mThreadId)
            }
        }
    }

    override fun hideBinding() {
        super.hideBinding()
    }

    override fun initBinding() {
        binding = ThreadReplyBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun showThreadReply(
        count: Int?,
        sessionId: String? = null,
        threadId: String? = null
    ) {
        val showView = count != null && count > 0
        visibility = showView.setGone()
        // Returns before storing the ids, so a hidden view keeps the ids from the last call that
        // showed it.
        if (!showView) {
            return
        }
        mSessionId = sessionId
        mThreadId = threadId
        binding!!.run {
            // A count of 1 uses the singular string; a count of 4, for example, fills
            // chat_slack_replies_ with "4".
            threadReplyTextView.text = if (count == 1) {
                context.getString(R.string.chat_slack_1_reply)
            } else {
                context.getString(R.string.chat_slack_replies_, count.toString())
            }
        }
    }

}
