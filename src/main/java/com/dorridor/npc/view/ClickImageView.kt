/*
 * Image button that drops to 60% opacity while pressed and shows at 40% opacity while disabled.
 */
package com.dorridor.npc.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ClickImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        isClickable = true
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        alpha = when {
            !isEnabled -> 0.4f
            isPressed -> 0.6f
            else -> 1f
        }
    }
}
