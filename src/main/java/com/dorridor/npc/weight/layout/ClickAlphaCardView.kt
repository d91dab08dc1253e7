/*
 * Card that fades to 60% opacity while pressed and returns to full opacity on release or cancel.
 * When disabledLongClick is set, it skips the fade and returns CardView's own result.
 */
package com.dorridor.npc.weight.layout

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.cardview.widget.CardView

/**
 * 点击后透明处理
 */
@SuppressLint("Registered")
class ClickAlphaCardView : CardView {
    /**
     * A null context is force-unwrapped and throws NullPointerException.
     */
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
        return if (action == MotionEvent.ACTION_DOWN) {
            alpha = 0.6f
            // Claiming ACTION_DOWN even when the superclass did not keeps later events coming, so
            // the UP or CANCEL that restores opacity arrives.
            true
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            alpha = 1f
            onTouchEvent
        } else {
            onTouchEvent
        }
    }

}
