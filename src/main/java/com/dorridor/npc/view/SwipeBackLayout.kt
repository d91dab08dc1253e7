/*
 * Holds one page and lets the user drag it away sideways to go back: dragging from the drag edge moves the page;
 * let go past a third of the width (or flung) it leaves the screen and OnFinishListener.onFinishState runs,
 * otherwise it slides back and onRestore runs. Attribute (R.styleable.SwipeBackLayout): drag_edge (0 left, 1 right).
 */
package com.dorridor.npc.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.dorridor.npc.R
import kotlin.math.abs

class SwipeBackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The edge the page is dragged from. */
    enum class DragEdge { LEFT, RIGHT }

    /** Which way the page moves. */
    enum class DragRange { LEFT_TO_RIGHT, RIGHT_TO_LEFT }

    interface OnFinishListener {
        fun onFinishState(dragRange: DragRange)
        fun onRestore() {}
    }

    interface OnSwipeBackListener {
        fun onViewPositionChanged(fractionAnchor: Float, fractionScreen: Float)
        fun onDragToLeftOrRight(dragRange: DragRange, moveWidth: Int, rangePercent: Int, isTouchUp: Boolean) {}
        fun onStartDragging(mDragRange: DragRange) {}
    }

    private var dragEdge = DragEdge.LEFT
    private var enabledDragging = true
    private var finishListener: OnFinishListener? = null
    private var swipeBackListener: OnSwipeBackListener? = null
    private var dragging = false
    private var finishing = false

    private val dragRange get() = if (dragEdge == DragEdge.LEFT) DragRange.LEFT_TO_RIGHT else DragRange.RIGHT_TO_LEFT

    private val helper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean = enabledDragging && child === getChildAt(0)

        override fun getViewHorizontalDragRange(child: View): Int = width

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            if (dragEdge == DragEdge.LEFT) left.coerceIn(0, width) else left.coerceIn(-width, 0)

        override fun onViewDragStateChanged(state: Int) {
            if (state == ViewDragHelper.STATE_DRAGGING && !dragging) {
                dragging = true
                swipeBackListener?.onStartDragging(dragRange)
            } else if (state == ViewDragHelper.STATE_IDLE) {
                dragging = false
                val left = getChildAt(0)?.left ?: 0
                if (finishing && abs(left) >= width) finishListener?.onFinishState(dragRange)
                else if (left == 0) finishListener?.onRestore()
                finishing = false
            }
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            val fraction = if (width == 0) 0f else abs(left).toFloat() / width
            swipeBackListener?.onViewPositionChanged(fraction, fraction)
            swipeBackListener?.onDragToLeftOrRight(dragRange, abs(left), (fraction * 100).toInt(), false)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val left = abs(releasedChild.left)
            val fling = if (dragEdge == DragEdge.LEFT) xvel > 1000 else xvel < -1000
            finishing = fling || left > width / 3
            val target = if (!finishing) 0 else if (dragEdge == DragEdge.LEFT) width else -width
            swipeBackListener?.onDragToLeftOrRight(dragRange, left, if (width == 0) 0 else left * 100 / width, true)
            helper.settleCapturedViewAt(target, 0)
            invalidate()
        }
    })

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwipeBackLayout)
        dragEdge = if (a.getInt(R.styleable.SwipeBackLayout_drag_edge, 0) == 1) DragEdge.RIGHT else DragEdge.LEFT
        a.recycle()
        setDragEdge(dragEdge)
    }

    fun setDragEdge(edge: DragEdge) {
        dragEdge = edge
        helper.setEdgeTrackingEnabled(if (edge == DragEdge.LEFT) ViewDragHelper.EDGE_LEFT else ViewDragHelper.EDGE_RIGHT)
    }

    fun setEnabledDragging(enabled: Boolean) {
        enabledDragging = enabled
    }

    fun setOnFinishListener(listener: OnFinishListener?) {
        finishListener = listener
    }

    fun setOnSwipeBackListener(listener: OnSwipeBackListener?) {
        swipeBackListener = listener
    }

    fun isDragging(): Boolean = dragging

    /** Puts the page back in place at once. */
    fun restoreLayout() {
        helper.abort()
        getChildAt(0)?.let { ViewCompat.offsetLeftAndRight(it, -it.left) }
        dragging = false
        finishing = false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        enabledDragging && (helper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev))

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enabledDragging) return super.onTouchEvent(event)
        helper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (helper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this)
    }
}
