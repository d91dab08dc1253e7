/*
 * Shows a sent memo as a bubble with its title and summary. With no memo info the bind returns at
 * once, so the text views keep whatever they showed before.
 */
package com.dorridor.npc.ui.miro.itemview.send

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.SendMemoBinding
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.ui.miro.itemview.BaseSendOCIView

class SMemoOCIView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseSendOCIView<SendMemoBinding>(context, attrs, defStyleAttr) {

    override fun createBinding(): SendMemoBinding {
        return SendMemoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun bindData(data: TopicResultMessage) {
        val info = data.memoInfo ?: return
        // A null title or summary becomes an empty string, which clears text left from an earlier
        // bind.
        binding.tvTitle.text = info.title ?: ""
        binding.tvContent.text = info.summary ?: ""
    }

    override fun setupViews() {
        super.setupViews()
        // Click handling is attached to the bubble only after the base setup has run.
        bindClickListeners(getBubbleView())
    }
}
