/*
 * Takes over nested scrolls on an AppBarLayout so that, while the bar is fully expanded, a drag
 * with negative dy (finger moving down) pushes the tab row and pager down at half the finger's
 * speed instead of scrolling. onStartNestedScroll looks up the views. onNestedPreScroll builds a
 * non-positive totalOffset and the pending sticky height. On release, onStopNestedScroll applies
 * that height or animates back, and resetState clears everything. A title's alpha and a single
 * vibration follow how far the pull has gone.
 */
package com.dorridor.npc.test

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.math.MathUtils
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.dorridor.npc.App
import com.dorridor.npc.R
import app.log.Logger
import com.dorridor.npc.util.VibratorUtils
import kotlin.math.abs

class CustomAppBarLayoutBehavior(context: Context, attrs: AttributeSet) :
    AppBarLayout.Behavior(context, attrs) {


    /**
     * Looked up again at the start of every nested scroll; tabLayout and viewPager are
     * dereferenced with !! in the custom drag path, so those ids must resolve.
     */
    private var stickyTopView: View? = null
    private var tabLayout: View? = null
    private var viewPager: View? = null

    /**
     * Kept within -maxOffset..0 by the clamp in onNestedPreScroll; negative means pulled down, and
     * resetState sets it back to 0.
     */
    private var totalOffset = 0 // 累计滑动偏移量
    /**
     * Height the sticky block gets on release: collapsedHeight plus abs(totalOffset), capped at
     * collapsedHeight + maxOffset; 0 when idle.
     */
    private var stickyHeight = 0 // 吸顶布局高度（非吸顶时可返回0）
    private val tag = "CustomAppBarLayoutBehavior"
    /**
     * Used by setTotalOffset for the haptic tick and by onStopNestedScroll to choose between
     * keeping the expansion and springing back.
     */
    private val expandThreshold = 100 // 展开阈值（100px）
    private val maxOffset = 500 // 最大可滑动偏移

    /**
     * Read once on first access and then fixed, so later changes to the sticky view's height,
     * including ones made here, don't change it.
     */
    private val collapsedHeight: Int by lazy { getStickyTopHeight() } // 收起高度
    private val scrollFactor = 0.5f // 滑动系数：1.0=手指滑多少收多少，0.5=手指滑2px收1px
    private var titleView: View? = null
    /**
     * When true, drags go to the superclass and onStopNestedScroll only resets.
     */
    private var locked = false
    private var enabled = false

    override fun onStartNestedScroll(
        parent: CoordinatorLayout, child: AppBarLayout, directTargetChild: View,
        target: View, nestedScrollAxes: Int, type: Int
    ): Boolean {
        stickyTopView = child.findViewById(R.id.ll_sticky_top)
        tabLayout = child.findViewById(R.id.ll_tabLayout)
        viewPager = parent.rootView.findViewById(R.id.view_pager)
        return super.onStartNestedScroll(
            parent,
            child,
            directTargetChild,
            target,
            nestedScrollAxes,
            type
        )
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        abl: AppBarLayout,
        target: View,
        type: Int
    ) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)

        // A release while locked or while the bar is partly collapsed discards the pull instead of
        // applying it.
        if (locked || abl.top != 0) {
            resetState()
            return
        }
        Logger.d(tag, "onStopNestedScroll: totalOffset:$totalOffset")
        (target as? RecyclerView)?.stopScroll()
        when {
            // Beyond 100px the expansion is kept: the sticky block takes stickyHeight, e.g.
            // totalOffset -240 with collapsedHeight 120 gives 360.
            abs(totalOffset) > expandThreshold -> {
                stickyTopView?.apply {
                    layoutParams.height = stickyHeight
                    requestLayout()
                }
                resetState()
            }

            totalOffset == 0 -> {
                resetState()
            }

            else -> {
                // Pulls of 1 to 100px, e.g. -60, spring back: the title is hidden and the sticky
                // height is animated down to collapsedHeight.
                titleView?.alpha = 0f
                animateToCollapsed()
            }
        }
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: AppBarLayout,
        target: View, dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        // 禁用：直接走父类，不做任何自定义
        if (!enabled) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
            return
        }

        // 锁定：跳过自定义滑动逻辑，走父类让AppBarLayout联动
        if (locked || child.top != 0 || (dy >= 0 && (totalOffset >= 0 || dy <= 0))) {
            // Custom handling runs only with the bar fully expanded (top 0), either for negative
            // dy or for positive dy while a pull is still open (totalOffset < 0); every other
            // case, including dy 0, scrolls normally.
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
            return
        }

        // 确保吸顶布局已初始化
        if (stickyTopView == null) return

        // 自定义滑动逻辑：线性映射 + 平滑适配
        val adjustedDy = (dy * scrollFactor).toInt() // 线性调整滑动量
        // toInt truncates toward zero, so dy -3 gives -1 and dy ±1 gives 0. Once the pull reaches
        // maxOffset, only steps back toward 0 are applied, yet the full dy is still consumed
        // below, so the list does not move.
        if (abs(totalOffset) < maxOffset || (totalOffset < 0 && adjustedDy > 0)) {
            // 计算新偏移
            val newOffset = totalOffset + adjustedDy
            // Trims the step to what is left: totalOffset -480 with adjustedDy -30 would reach
            // -510, so only -20 is applied; a step past 0 is cut to -totalOffset.
            val clampedAdjustedDy = when {
                newOffset < -maxOffset -> -maxOffset - totalOffset // 到达上限，只滑剩余
                newOffset > 0 -> -totalOffset                    // 回到初始，只回剩余
                else -> adjustedDy
            }

            // 更新状态
            setTotalOffset(MathUtils.clamp(totalOffset + clampedAdjustedDy, -maxOffset, 0))
            // The minus sign turns a negative step into a downward shift of the tab row and pager;
            // the sticky block's own height is untouched until release.
            ViewCompat.offsetTopAndBottom(tabLayout!!, -clampedAdjustedDy)
            ViewCompat.offsetTopAndBottom(viewPager!!, -clampedAdjustedDy)
            val targetHeight = MathUtils.clamp(
                collapsedHeight + abs(totalOffset),
                collapsedHeight,
                collapsedHeight + maxOffset
            )
            stickyHeight = targetHeight
        }

        // The title shows from 50px of pull and hides again below that.
        if (abs(totalOffset) >= 50) {
            titleView?.alpha = 1f
        } else {
            titleView?.alpha = 0f
        }

        // 告诉系统：消耗全部滑动量（阻止其他滑动冲突）
        consumed[1] = dy
    }

    private fun resetState() {
        titleView?.alpha = 0f
        // Going to 0 never vibrates, since the vibration needs 100px or more.
        setTotalOffset(0)
        stickyHeight = 0
    }

    /**
     * Shrinks the sticky block from stickyHeight to collapsedHeight over 100ms, then clears state
     * in onAnimationEnd; does nothing without a sticky view.
     */
    private fun animateToCollapsed() {
        stickyTopView?.let { view ->
            ValueAnimator.ofInt(stickyHeight, collapsedHeight).apply {
                addUpdateListener { anim -> view.applyAnimatedHeight(anim) }
                duration = 100
                start()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        resetState()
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

    /**
     * Yields 0 before any sticky view has been found.
     */
    private fun getStickyTopHeight() = stickyTopView?.height ?: 0

    private fun setTotalOffset(totalOffset: Int) {
        // Vibrates only when the pull crosses into 100px or more: -90 to -105 fires, -105 to -120
        // does not; skipped while locked.
        if (!locked && abs(totalOffset) >= expandThreshold && abs(this.totalOffset) < expandThreshold) {
            VibratorUtils.vibrate2(App.getContext(), 10)
        }
        this.totalOffset = totalOffset
    }

    fun setOnExpandChangedListener(listener: OnExpandChangedListener) {

    }

    interface OnExpandChangedListener {

    }
}
