/*
 * Movement method for text views with clickable spans: a tap on a span clicks it, any other touch is left to the
 * view (so the row under it still gets its click), and the text is not selected.
 */
package com.dorridor.npc.weight.textView

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class LinkMovementHelper : LinkMovementMethod() {

    companion object MovementHelperInstance {
        @get:JvmName("instanceValue")
        private val instance by lazy { LinkMovementHelper() }

        @JvmStatic
        fun getInstance(): LinkMovementHelper = instance
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) return false
        val layout = widget.layout ?: return false
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val line = layout.getLineForVertical(y)
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            Selection.removeSelection(buffer)
            return false
        }
        val off = layout.getOffsetForHorizontal(line, x.toFloat())
        val links = buffer.getSpans(off, off, ClickableSpan::class.java)
        if (links.isEmpty()) {
            Selection.removeSelection(buffer)
            return false
        }
        if (action == MotionEvent.ACTION_UP) {
            links[0].onClick(widget)
            Selection.removeSelection(buffer)
        }
        return true
    }
}
