/*
 * Frame layout that drops to 60% opacity while pressed.
 */
package com.dorridor.npc.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ClickFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        alpha = if (isPressed) 0.6f else 1f
    }
}
