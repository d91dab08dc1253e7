/*
 * Edit text with a clear icon at its end (attribute clear_icon of R.styleable.ClearEditText), shown while it
 * has focus and text; a tap on the icon empties the field. It listens to its own focus changes: a caller that
 * sets another OnFocusChangeListener hands the event on through onFocusChange.
 */
package com.dorridor.npc.weight

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.dorridor.npc.R

class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), View.OnFocusChangeListener {

    private var clearDrawable: Drawable? = null
    private var hasFocused = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText)
        clearDrawable = a.getDrawable(R.styleable.ClearEditText_clear_icon)
            ?: compoundDrawablesRelative[2]
            ?: ContextCompat.getDrawable(context, R.drawable.ic_common_close)
        a.recycle()
        clearDrawable?.let { it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
        setClearIconVisible(false)
        onFocusChangeListener = this
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        if (icon != null && event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt()
            val inIcon = if (layoutDirection == LAYOUT_DIRECTION_RTL) x < totalPaddingStart
            else x > width - totalPaddingEnd
            if (inIcon) {
                setText("")
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        hasFocused = hasFocus
        setClearIconVisible(hasFocus && !text.isNullOrEmpty())
    }

    fun setClearIconVisible(visible: Boolean) {
        val d = compoundDrawablesRelative
        setCompoundDrawablesRelative(d[0], d[1], if (visible) clearDrawable else null, d[3])
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        // also called while the superclass is constructed, before clearDrawable is set
        if (clearDrawable != null && hasFocused) setClearIconVisible(!s.isNullOrEmpty())
    }
}
