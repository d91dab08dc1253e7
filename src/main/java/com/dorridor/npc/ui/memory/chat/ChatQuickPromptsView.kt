/*
 * Shows a closable panel that lists AI quick prompts in a vertical list; tapping a prompt sends
 * its text as a message to the current conversation, shows a success toast and hides the panel.
 * Each constructor inflates the binding first, then wires the close button and builds the adapter,
 * since both dereference the binding. The panel can hold Realm query results and a change
 * listener, and every hide path that reaches them detaches the listener and drops the results.
 */
package com.dorridor.npc.ui.memory.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import app.binding.ChatPromptsBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.entity.chat.DBChatAiPrompt
import com.dorridor.npc.extension.animVisibilityBottom
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.im.util.AiAssistantUtils
import io.realm.RealmChangeListener
import io.realm.RealmResults

class ChatQuickPromptsView : FrameLayout, IBinding<ChatPromptsBinding> {

    override var binding: ChatPromptsBinding? = null

    /**
     * Each row only shows the prompt's taskPrompt text in tv_content.
     */
    class PromptAdapter(resId: Int) : BaseModuleAdapter<DBChatAiPrompt>(resId) {
        override fun mConvert(holder: BaseViewHolder, data: DBChatAiPrompt, position: Int) {
            holder.setText(R.id.tv_content, data.taskPrompt)
        }
    }

    lateinit var mAdapter: BaseModuleAdapter<DBChatAiPrompt>
    var conversationId: String? = null

    /**
     * A null value is read by hidePrompts as nothing attached, so it hides at once without the
     * animation.
     */
    var promptResults: RealmResults<DBChatAiPrompt>? = null
    var resultsListener: RealmChangeListener<RealmResults<DBChatAiPrompt>>? = null
    private fun initRecycler() {
        mAdapter = PromptAdapter(R.layout.item_chat_prompts).apply {
            addChildClickViewIds(R.id.tv_content)
            setOnItemChildClickListener { adapter, view, position ->
                if (ClickGuard.isFastClick()) return@setOnItemChildClickListener
                if (!isCheckNetworkToast()) return@setOnItemChildClickListener
                // The prompt is looked up by the tapped row's position in the panel's own adapter.
                val item = this@ChatQuickPromptsView.mAdapter.getItem(position)
                AiAssistantUtils.sendTextMsgByToolbar(
                    context,
                    item.taskPrompt,
                    this@ChatQuickPromptsView.conversationId
                )
                showToastSuccess(R.string.toast_sent)
                // A non-forced hide, so it animates away only while results are attached.
                hidePrompts()
            }
        }
        binding!!.contentList.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = mAdapter
        }

    }

    private fun setupCloseButton() {
        visibility = false.setGone()
        binding!!.closeImage.setOnClickListener {
            hidePrompts()
        }
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
    }

    override fun initBinding() {
        binding = ChatPromptsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * initBinding must come before setupCloseButton and initRecycler, which use binding!! and
     * would throw on a null binding.
     */
    constructor(context: Context) : super(context) {
        initBinding()
        setupCloseButton()
        initRecycler()
        initAttrs(context, attrs = null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding()
        setupCloseButton()
        initRecycler()
        initAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initBinding()
        setupCloseButton()
        initRecycler()
        initAttrs(context, attrs)
    }

    /** Hides the prompts; [isForce] hides them at once without the animation. */
    fun hidePrompts(isForce: Boolean = false) {
        // The forced path skips the GONE and null checks and always detaches and hides.
        if (isForce) {
            resultsListener?.let { listener -> promptResults?.removeChangeListener(listener) }
            promptResults = null
            visibility = View.GONE
            return
        }
        // Already hidden, so the listener and results are left as they are.
        if (visibility == View.GONE) return
        if (promptResults == null) {
            visibility = View.GONE
            return
        }

        // The listener is removed before the reference is dropped, so later result changes no
        // longer reach this view.
        resultsListener?.let { l -> promptResults?.removeChangeListener(l) }
        promptResults = null
        this@ChatQuickPromptsView.animVisibilityBottom(false)
    }

}
