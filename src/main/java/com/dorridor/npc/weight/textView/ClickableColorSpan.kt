/*
 * A clickable span drawn in normalTextColor (on normalBgColor), in pressedTextColor on pressedBgColor while
 * pressed, underlined when asked; a click runs onClick.
 */
package com.dorridor.npc.weight.textView

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableColorSpan(
    private val normalTextColor: Int,
    private val normalBgColor: Int = 0,
    private val pressedTextColor: Int = normalTextColor,
    private val pressedBgColor: Int = 0,
    private val isUnderline: Boolean = false,
    private val onClick: () -> Unit
) : ClickableSpan() {

    private var pressed = false

    fun setPressed(pressed: Boolean) {
        this.pressed = pressed
    }

    override fun onClick(widget: View) = onClick()

    override fun updateDrawState(ds: TextPaint) {
        ds.color = if (pressed) pressedTextColor else normalTextColor
        ds.bgColor = if (pressed) pressedBgColor else normalBgColor
        ds.isUnderlineText = isUnderline
    }
}
