package com.dorridor.npc.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.LayoutItemOutputResultBinding
import com.bumptech.glide.Glide

/**
 * The card of an AI output result message: its cover, template name and file name.
 */
class OutputResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = LayoutItemOutputResultBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(result: com.dorridor.npc.db.entity.DBImOutputResult?) {
        binding.tvOutputTitle.text = result?.templateName ?: ""
        binding.tvOutputDesc.text = result?.attachmentFileName ?: ""
        val url = result?.imageUrl
        binding.ivOutputCover.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!url.isNullOrEmpty()) Glide.with(this).load(url).into(binding.ivOutputCover)
    }
}
