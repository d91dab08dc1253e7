/*
 * Relative layout that drops to 60% opacity on touch-down and goes back to full opacity on release
 * or cancel. With disabledLongClick set, only RelativeLayout's own handling applies.
 */
package com.dorridor.npc.weight.layout

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 * 点击后透明处理
 */
@SuppressLint("Registered")
class ClickAlphaRelativeLayout : RelativeLayout {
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
        // The superclass sees every event first, so click and long-click detection still run.
        val onTouchEvent = super.onTouchEvent(event)
        if (disabledLongClick)
            return onTouchEvent
        val action = event.action
        return if (action == MotionEvent.ACTION_DOWN) {
            alpha = 0.6f
            // Returning true on DOWN makes this view receive the rest of the gesture, including
            // the UP or CANCEL that restores alpha.
            true
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            alpha = 1f
            onTouchEvent
        } else {
            onTouchEvent
        }
    }

}
