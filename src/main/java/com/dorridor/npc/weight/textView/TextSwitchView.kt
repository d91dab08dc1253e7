/*
 * One-line text switcher: setText slides the new text in, upwards or (setAnimation(false)) downwards;
 * setCurrentText changes it without animation.
 */
package com.dorridor.npc.weight.textView

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextSwitcher
import android.widget.TextView

class TextSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextSwitcher(context, attrs) {

    init {
        setFactory {
            TextView(context).apply {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
        }
        setAnimation(true)
    }

    /** up: the new text comes from below. */
    fun setAnimation(up: Boolean) {
        val sign = if (up) 1f else -1f
        inAnimation = slide(sign, 0f)
        outAnimation = slide(0f, -sign)
    }

    private fun slide(from: Float, to: Float): Animation =
        TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to).apply { duration = 300 }
}
