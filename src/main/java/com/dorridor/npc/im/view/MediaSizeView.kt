package com.dorridor.npc.im.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dorridor.npc.R
import com.dorridor.npc.util.MessageTextUtils

/**
 * The size label of a picture, video or file message, with when the file expires on the server
 * (today, or in how many days) when an expiry time is set.
 */
class MediaSizeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun showFileInfo(size: Long?, expireTime: Long?) {
        val sizeText = MessageTextUtils.formatFileSize(size)
        val expire = expireTime ?: 0L
        if (expire <= 0L) {
            text = sizeText
            return
        }
        val days = ((expire - System.currentTimeMillis()) / DAY_MS).coerceAtLeast(0)
        val expireText = if (days == 0L) context.getString(R.string.chat_file_expires_today)
        else context.getString(R.string.chat_file_expires_in_days_, days.toString())
        text = "$sizeText · $expireText"
    }

    private companion object {
        const val DAY_MS = 24 * 60 * 60 * 1000L
    }
}
