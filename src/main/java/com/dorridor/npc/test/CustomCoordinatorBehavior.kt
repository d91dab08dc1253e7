/*
 * Lets a RecyclerView stretch a sticky header when it is dragged at its top. A negative dy grows
 * the header toward 800px and a positive dy shrinks it back, and the whole scroll is consumed.
 * totalDy holds the extra height beyond collapsedHeight. On release, snapToEdge animates the
 * header fully open or fully closed, depending on which side of the midpoint totalDy is on, then
 * writes the matching totalDy. The header is found by id from the root view at the start of each
 * nested scroll.
 */
package com.dorridor.npc.test

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.R
import app.log.Logger

class CustomCoordinatorBehavior(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<RecyclerView>(context, attrs) {


    /**
     * Extra header height above collapsedHeight, kept between 0 and expandedHeight -
     * collapsedHeight.
     */
    private var totalDy = 0
    private val tag = "CustomCoordinatorBehavi"

    /**
     * Fixed at the sticky view's height the first time it is read; later resizing doesn't change
     * it.
     */
    private val collapsedHeight: Int by lazy { getStickyTopHeight() } // 收起高度
    private val expandedHeight = 800 // 展开高度
    private var stickyTopView: View? = null

    override fun onStartNestedScroll(
        parent: CoordinatorLayout, child: RecyclerView,
        directTargetChild: View, target: View,
        nestedScrollAxes: Int, type: Int
    ): Boolean {
        stickyTopView = child.rootView.findViewById<View>(R.id.ll_sticky_top)
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: RecyclerView, target: View,
        dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        // Resizing runs only when the list sits at top 0 and cannot scroll further up, for
        // negative dy or for positive dy while the header is still stretched; other scrolls go to
        // the superclass.
        if (child.top != 0 || child.canScrollVertically(-1) || (dy >= 0 && (totalDy <= 0 || dy <= 0))) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        } else {
            stickyTopView?.let { stickyTopView ->

                // 计算目标总高度（往上扯放大，往下拉缩小）
                val newTotalDy = totalDy - dy // dy为负数，扯上表示总高度增加；dy为正数，拉下表示总高度减少
                // 限制totalDy范围：不能超过expandedHeight - collapsedHeight，也不能低于0（对应正常高度）
                val clampedNewTotalDy = if (dy < 0) {
                    // Pulling caps the extra height at the range, and pushing floors it at 0. With
                    // collapsedHeight 200, totalDy 550 and dy -80, the sum 630 is capped to 600,
                    // giving a height of 800.
                    Math.min(newTotalDy, expandedHeight - collapsedHeight)
                } else {
                    Math.max(newTotalDy, 0)
                }
                // 目标高度 = 正常高度 + clampedNewTotalDy
                val targetHeight = collapsedHeight + clampedNewTotalDy
                // 确保高度不超过expandedHeight，不小于正常高度
                val clampedHeight = when {
                    dy < 0 -> targetHeight.coerceAtMost(expandedHeight)
                    else -> targetHeight.coerceAtLeast(collapsedHeight)
                }
                val layoutParams = stickyTopView.layoutParams
                layoutParams.height = clampedHeight
                stickyTopView.layoutParams = layoutParams
                stickyTopView.requestLayout()
                // The list stays put while the header resizes; when no sticky view exists, nothing
                // is consumed.
                consumed[1] = dy // 消耗全部滑动量
                totalDy = clampedNewTotalDy
            }
        }

        Logger.d(
            tag,
            "onNestedScroll: dy:" + dy + "  child.top:" + child.top + "  totalDy:" + totalDy
        )
    }


    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: RecyclerView,
        target: View,
        type: Int
    ) {
        Logger.d(tag, "onStopNestedScroll")
        super.onStopNestedScroll(coordinatorLayout, child, target, type)

        // A fling is stopped only while the header is stretched.
        if (totalDy > 0) {
            (target as? RecyclerView)?.stopScroll()
        }


        snapToEdge()
    }

    // 松手后吸附到上下边缘
    private fun snapToEdge() {
        // A fully expanded header, with totalDy equal to the range, is left as is.
        if (totalDy < expandedHeight - collapsedHeight) {
            stickyTopView?.let { stickyTopView ->
                val shouldExpand = totalDy > (expandedHeight - collapsedHeight) / 2 // 判断是展开还是收起
                val targetHeight = if (shouldExpand) expandedHeight else collapsedHeight
                val animator = ValueAnimator.ofInt(stickyTopView.height, targetHeight)
                animator.addUpdateListener { anim ->
                    stickyTopView.applyAnimatedHeight(anim)
                }
                animator.duration = 200
                animator.start()
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // totalDy changes only when the animation ends, so during the 200ms it
                        // still holds the value from release.
                        totalDy = if (shouldExpand) expandedHeight - collapsedHeight else 0
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
        }
    }

    private fun View.applyAnimatedHeight(anim: ValueAnimator) {
        layoutParams.height = anim.animatedValue as Int
        requestLayout()
    }

    private fun getStickyTopHeight() = stickyTopView?.height ?: 0
}
