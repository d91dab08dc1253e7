/*
 * Keeps the span's text color as given and removes the underline; tapping the span does nothing.
 */
package com.dorridor.npc.ui.toolbar.tab

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class MentionColorSpan(private val color: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        // 空实现，什么都不做
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
