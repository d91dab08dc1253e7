/*
 * Provides a RecyclerView that claims no touch streams from its children while scrollEnabled is
 * false, which is the default.
 */
package com.dorridor.npc.weight.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.dorridor.npc.common.view.base.TBaseRecyclerView

class NoScrollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TBaseRecyclerView(context, attrs, defStyleAttr) {

    var scrollEnabled = false
    override var mIsEnableOverscroll = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When scrollEnabled is false, the && short-circuits and the base intercept logic does not
        // run at all.
        return scrollEnabled && super.onInterceptTouchEvent(ev)
    }
}
