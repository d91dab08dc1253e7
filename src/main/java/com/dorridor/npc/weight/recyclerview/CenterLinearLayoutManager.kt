/*
 * Makes smooth scrolls center the target item inside the RecyclerView rather than aligning it to
 * an edge. smoothScrollToPosition installs a CenterSmoothScroller, which overrides both the
 * distance and the speed calculations.
 */
package com.dorridor.npc.weight.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * recyclerview 居中滑动的 linerayout
 */
class CenterLinearLayoutManager:LinearLayoutManager {


    /**
     * 显示没有限制
     *
     * @param context
     */
    constructor(context: Context) : super(context) {}


    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleResz: Int
    ) : super(context, attrs, defStyleAttr, defStyleResz) {
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        // Without a RecyclerView there is no context, so the call does nothing.
        val context = recyclerView?.context ?: return
        val smoothScroller: RecyclerView.SmoothScroller = CenterSmoothScroller(context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * 这里计算的是 对于的 item 的 top 距离 recyclerview 的 top = position 位置
         *
         *
         * 上面部分的相减是 recyclerview 的中点
         *
         *
         * 下面的是 这个 item 的中点
         */
        override fun calculateDtToFit(
            viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int,
            snapPreference: Int
        ): Int {
            // The result is the box center minus the view center, and snapPreference is ignored.
            // Example: box 0..1000 (center 500) and view 700..900 (center 800) give -300.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart
                    + (viewEnd - viewStart) / 2)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            val densityDpi = if ((displayMetrics?.densityDpi) != null) {
                displayMetrics?.densityDpi!!
            } else {
                //默认 500。可以自己修改
                500
            }
            // Milliseconds per pixel. At densityDpi 500, or with no metrics, this gives 1 ms per
            // pixel, and the scroll is slower on lower-density screens.
            return 500f / densityDpi
        }

    }
}
