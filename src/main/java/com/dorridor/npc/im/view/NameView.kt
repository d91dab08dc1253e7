package com.dorridor.npc.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * The sender's name above a message in a group chat; a tap on it opens the sender.
 */
class NameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Whether the sender has the advisor enabled. */
    var advisorContact: Boolean = false
        private set

    fun showNameView(name: String?, isShow: Boolean, advisorContact: Boolean = false) {
        this.advisorContact = advisorContact
        visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) text = name
    }

    fun setNameClickListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }
}
