/*
 * RecyclerView extensions for hiding the keyboard, looking up visible positions, setting up the
 * layout manager, attaching overscroll and scrolling from code. The touch listener only watches
 * events and never consumes them. The position helpers return -1 whenever there is no linear
 * layout answer. Both scrolling helpers pair an instant jump with a posted smooth scroll, so the
 * animation starts from a finished layout near the target.
 */
package com.dorridor.npc.extension

import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.weight.recyclerview.SpeedHoverLinearLayoutManager
import overscroll.OverScrollHelper
import kotlin.math.abs

/*
列表纵向滑动或点击空白处时收起软键盘
  */
fun RecyclerView.addTouchIntercept() {

    this.addOnItemTouchListener (object : RecyclerView.OnItemTouchListener {

        // Each listener keeps its own state; downY from the last ACTION_DOWN is the reference
        // point for the move threshold.
        var downX = 0f
        var downY = 0f

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.actionMasked) {
                // A down over an item keeps the keyboard open. Only a down on empty area, where no
                // child sits under the touch, hides it.
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x
                    downY = e.y
                    // 只有点击空白处才隐藏键盘
                    rv.findChildViewUnder(e.x, e.y)?.let {

                    } ?: kotlin.run {
                        RxKeyboardTool.hideKeyboard(this@addTouchIntercept)
                    }
                }
                // Example: a down at y=200 followed by a move to y=205 keeps the keyboard, while a
                // move to y=215 hides it. Horizontal distance is ignored, and every later move
                // past 10px calls hide again.
                MotionEvent.ACTION_MOVE -> {
                    // 纵向滑动超过10px时
                    if (abs(e.y - this.downY) > 10) {
                        RxKeyboardTool.hideKeyboard(this@addTouchIntercept)
                    }
                }
            }
            // Always false, so the RecyclerView never takes over the gesture and its children
            // still get clicks and scrolls.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }

    })
}


fun RecyclerView?.getFirstPos(): Int {
    // Returns -1 for a null view, a missing layout manager, or one that is not a
    // LinearLayoutManager (GridLayoutManager counts as linear). An empty list also gives -1,
    // through RecyclerView.NO_POSITION.
    return when (val lm = this?.layoutManager) {
        null -> {
            -1
        }
        !is LinearLayoutManager -> {
            -1
        }
        else -> {
            lm.findFirstVisibleItemPosition()
        }
    }
}

fun RecyclerView?.getLastPos(): Int {
    return when (val lm = this?.layoutManager) {
        null -> {
            -1
        }
        !is LinearLayoutManager -> {
            -1
        }
        else -> {
            lm.findLastVisibleItemPosition()
        }
    }
}

/**
 * 使用SpeedHoverLinearLayoutManager作为布局管理器
 */
fun RecyclerView.linearSpeed(
    orientation: Int = LinearLayoutManager.VERTICAL,
    reverseLayout: Boolean = false,
    scrollEnabled: Boolean = true,
    stackFromEnd: Boolean = false,
): RecyclerView {
    // Replaces any existing layout manager, and returns this for chaining.
    this.layoutManager =
        SpeedHoverLinearLayoutManager(context, orientation, reverseLayout).also {
            it.setScrollEnabled(scrollEnabled)
            it.stackFromEnd=stackFromEnd
        }
    return this
}

fun RecyclerView?.setOverScroll(orientation: Int = 0): Unit {
    if (this == null) {
        return
    }
    OverScrollHelper.attach(
        this,
        orientation
    )
}

/*
* 丝滑的滚动到指定的position
* */
fun RecyclerView.smoothMoveToPosition(position: Int) {
    // firstItem and lastItem are the layout positions of the first and last attached children.
    // This visible window decides which of the three branches runs.
    val firstItem: Int = getChildLayoutPosition(getChildAt(0))
    val lastItem: Int = getChildLayoutPosition(getChildAt(childCount - 1))
    if (position < firstItem) {
        smoothScrollToPosition(position)
    } else if (position <= lastItem) {
        // Example: with visible positions 5..12 and target 8, movePosition is 3, and scrolling by
        // that child's top brings it to the top edge.
        val movePosition: Int = position - firstItem
        if (movePosition >= 0 && movePosition < childCount) {
            val top = getChildAt(movePosition).top
            smoothScrollBy(0,top)
        }

    } else {
        // Example: with visible 5..12 and target 30, the jump lays out 30, and the posted rerun
        // then finds it in range and aligns it to the top.
        scrollToPosition(position) // 目标在可见范围之后：先跳转，再通过post继续定位
        if (position < (adapter?.itemCount ?: 0)) {
            post { smoothMoveToPosition(position) }
        }
    }
}

/**
 * 平滑滚动RecyclerView到顶部的扩展函数
 * 
 * 此方法先打断当前惯性滑动，若第一个可见位置大于10则先直接跳到位置10，
 * 再使用平滑滚动移动到第一个位置。
 */
fun RecyclerView.smoothScrollToTop() {
    // Stopping first keeps a running fling from fighting the scroll started here.
    stopScroll()
    val layoutManager = layoutManager
    if (layoutManager !is LinearLayoutManager) return
    
    // 如果当前位置大于第10个，先跳跃到第10个位置
    if (layoutManager.findFirstVisibleItemPosition() > 10) {
        // Example: when the first visible position is 500, the list jumps to 10, so the smooth
        // scroll animates ten items instead of five hundred.
        layoutManager.scrollToPositionWithOffset(10, 0)
    }
    
    // 通过post在之后平滑滚动到顶部
    post {smoothScrollToPosition(0)}
}
