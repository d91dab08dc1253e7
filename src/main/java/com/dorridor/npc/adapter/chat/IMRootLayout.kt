/*
 * The wrapper of every chat row: in select mode it takes the touches of a selectable message for itself, so a
 * tap selects the row instead of reaching the views inside it.
 */
package com.dorridor.npc.adapter.chat

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class IMRootLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var interceptTouchEvent = false

    fun setInterceptTouchEvent(intercept: Boolean) {
        interceptTouchEvent = intercept
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean =
        interceptTouchEvent || super.onInterceptTouchEvent(ev)
}
