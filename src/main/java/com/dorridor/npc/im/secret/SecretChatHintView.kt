package com.dorridor.npc.im.secret

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.dorridor.npc.R

/**
 * The notice in the middle of a new secret chat: who started it, or that it waits for the other
 * side.
 */
class SecretChatHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
    }

    fun showHintView(createByMe: Boolean, name: String?) {
        text = if (createByMe) context.getString(R.string.chat_secret_waiting_)
        else context.getString(R.string.chat_secret_created_, name ?: "")
    }
}
