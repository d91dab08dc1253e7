package com.dorridor.npc.extension

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.view.MotionEvent
import android.widget.TextView

/*
 * TextView helpers.
 */

/**
 * Shows styled text that is cut with "…" at the last allowed line, which TextView's own
 * ellipsize does not do for spanned text.
 */
fun TextView.fixSpannableEllipsis(text: CharSequence) {
    setText(text)
    val shown = this.text
    post {
        if (this.text !== shown) return@post
        val layout = layout ?: return@post
        if (maxLines <= 0 || layout.lineCount <= maxLines) return@post
        val end = (layout.getLineEnd(maxLines - 1) - 1).coerceIn(0, text.length)
        setText(SpannableStringBuilder(text.subSequence(0, end)).append("…"))
    }
}

/** Shows the view pressed while a finger is down on it; the touch still reaches the text's links. */
@SuppressLint("ClickableViewAccessibility")
fun TextView.setPressTouchListener() {
    setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.isPressed = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.isPressed = false
        }
        false
    }
}
