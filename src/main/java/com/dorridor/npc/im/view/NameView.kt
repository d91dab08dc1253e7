package com.dorridor.npc.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.dorridor.npc.db.entity.DBContact

/**
 * The sender's name above a message in a group chat; a tap on it opens the sender.
 */
class NameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** The advisor contact behind the sender, when the sender acts as one. */
    var advisorContact: DBContact? = null
        private set

    fun showNameView(name: String?, isShow: Boolean, advisorContact: DBContact? = null) {
        this.advisorContact = advisorContact
        visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) text = name
    }

    fun setNameClickListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }
}
