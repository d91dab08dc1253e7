package com.dorridor.npc.weight.textView

import android.view.View
import android.widget.TextView
import android.text.style.ClickableSpan
import com.dorridor.npc.db.entity.DBMessageEx
import com.dorridor.npc.extension.openBrowser

/** A styled range of a message that carries a link: a tap opens the link. */
class MarkdownLinkSpan(private val msgFontStyle: DBMessageEx.MsgFontStyle, private val textView: TextView) : ClickableSpan() {
    override fun onClick(widget: View) {
        textView.context.openBrowser(msgFontStyle.link)
    }
}
