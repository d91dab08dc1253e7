/*
 * Shows an external link card inside a response bubble. bindData stores the message and fills the
 * icon, link text and button text from its external link. setupViews attaches a listener to the
 * button that opens the stored link in a browser. Because the listener reads the stored message
 * when the button is clicked, it uses whichever message was bound last.
 */
package com.dorridor.npc.ui.miro.itemview.resp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.GmateLinkItemBinding
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.extension.openBrowser
import com.dorridor.npc.ui.miro.itemview.BaseRespOCIView

/**
 * GMate链接消息视图
 * 显示GMate链接通知
 */
class RGmateLinkOCIView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRespOCIView<GmateLinkItemBinding>(context, attrs, defStyleAttr) {

    /**
     * Written by bindData and read by the button listener, so it stays null until the first bind.
     */
    private var topicMessage: TopicResultMessage? = null

    override fun createBinding(): GmateLinkItemBinding {
        return GmateLinkItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun bindData(data: TopicResultMessage) {
        topicMessage = data
        getRow().bind(data)
        val externalLink = data.externalLink
        // Clearing all three views keeps text or an icon from an earlier bind from staying on
        // screen when this message has no link.
        if (externalLink == null) {
            binding.ivLinkIcon.setImageDrawable(null)
            binding.tvLinkName.text = ""
            binding.tvGoLink.text = ""
            return
        }
        ImageLoader.loadImage(context, externalLink.icon, binding.ivLinkIcon)
        // A null text or button label shows as empty, not as "null".
        binding.tvLinkName.text = externalLink.text ?: ""
        binding.tvGoLink.text = externalLink.buttonText ?: ""
    }

    override fun canHandleBubbleLongClick(): Boolean {
        return true
    }

    override fun setupViews() {
        super.setupViews()
        binding.tvGoLink.setOnClickListener {
            // If the message, the link object or the URL is null, the click does nothing.
            topicMessage?.externalLink?.link?.let {link->
                context.openBrowser(link)
            }
        }
    }
}
