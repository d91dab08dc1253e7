/*
 * Provides a RecyclerView that also passes its touch events to an optional interceptTouchListener,
 * while the RecyclerView's own handling still decides the return values.
 */
package com.dorridor.npc.weight.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class CustomInterceptRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    var interceptTouchListener: ((MotionEvent?) -> Unit)? = null

    // 重写方法返回false时，接下来的touch事件才能被当前view的onTouchEvent接收
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // Every event seen here is reported, ACTION_DOWN included, before the parent's logic runs.
        interceptTouchListener?.invoke(e)
        // 调用父类并返回它的返回值，确保原有的touch事件监听功能正常

        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // Null events are reported too, but ACTION_DOWN is not reported from this method.
        if (e == null || e.action != MotionEvent.ACTION_DOWN) {
            interceptTouchListener?.invoke(e)
        }
        return super.onTouchEvent(e)
    }

    fun setOnInterceptTouchListener(onInterceptTouchEvent: ((MotionEvent?) -> Unit)) {
        interceptTouchListener = onInterceptTouchEvent
    }
}
