package com.dorridor.npc.weight.textView

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.text.style.ClickableSpan
import com.dorridor.npc.db.entity.DBMessageEx

/** A styled range of a message that carries a link: a tap opens the link. */
class MarkdownLinkSpan(private val msgFontStyle: DBMessageEx.MsgFontStyle, private val textView: TextView) : ClickableSpan() {
    override fun onClick(widget: View) {
        val link = msgFontStyle.link ?: return
        try {
            textView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: Exception) {
        }
    }
}
