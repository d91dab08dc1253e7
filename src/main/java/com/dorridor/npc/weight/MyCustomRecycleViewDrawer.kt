/*
 * The message list of a chat page: a RecyclerView that keeps a horizontal swipe away from itself when the page
 * sits in a drawer or a swipe-back layout (it leaves mostly-horizontal drags to its parent).
 */
package com.dorridor.npc.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class MyCustomRecycleViewDrawer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
            }
            MotionEvent.ACTION_MOVE -> if (abs(e.x - downX) > abs(e.y - downY) * 2) return false
        }
        return super.onInterceptTouchEvent(e)
    }
}
