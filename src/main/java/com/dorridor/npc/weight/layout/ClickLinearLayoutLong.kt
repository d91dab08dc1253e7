/*
 * Linear layout that drops to 60% opacity on touch-down and settles at 90% opacity, not full
 * opacity, on release or cancel, so once pressed it stays slightly faded. disabledLongClick turns
 * the effect off.
 */
package com.dorridor.npc.weight.layout

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

@SuppressLint("Registered")
class ClickLinearLayoutLong : LinearLayout {
    constructor(context: Context?) : super(context!!) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    ) {
    }

    var disabledLongClick = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val onTouchEvent = super.onTouchEvent(event)
        if (disabledLongClick)
            return onTouchEvent
        val action = event.action
        // True on DOWN keeps the following UP or CANCEL coming here even if LinearLayout declined
        // the event.
        return if (action == MotionEvent.ACTION_DOWN) {
            alpha = 0.6f
            true
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            alpha = 0.9f
            onTouchEvent
        } else {
            onTouchEvent
        }
    }

}
