/*
 * Watches touches that pass through to child views for a rightward horizontal swipe and fires a
 * callback when one is seen. onInterceptTouchEvent records the start on DOWN, weighs each MOVE and
 * clears the flags on UP or CANCEL, so a gesture must begin with DOWN for the deltas to mean
 * anything. Before it acts, a gesture first closes any open menu returned by
 * SwipeMenuView.getViewCache, and that gesture then stops counting as a swipe. Interception is
 * never claimed. Once a swipe fires, onTouchEvent swallows the rest of the gesture for any events
 * that reach this layout, and while detection runs, the override refuses children's requests to
 * block interception.
 */
package com.dorridor.npc.im.chat

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.dorridor.npc.weight.SwipeMenuView

/**
 * 侧滑手势处理容器
 */
class SwipeGestureFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Invoked at most once per gesture, on the MOVE that first qualifies as a right swipe.
     */
    private var onSwipeCallback: (() -> Unit)? = null

    private var swipeStartX = 0f
    private var swipeStartY = 0f
    /**
     * True from DOWN until the gesture fires, turns away, or ends.
     */
    private var isSwipeDetecting = false
    private var hasTriggered = false
    /**
     * Once set, every later MOVE of the same gesture returns at once, so a touch used to close a
     * menu cannot also fire the swipe.
     */
    private var hasClosedSwipeMenu = false
    private val minSwipeDistance = context.resources.displayMetrics.density * 20 // 最小滑动距离
    private val minSwipeRatio = 1.1f // 最小滑动比例（水平距离 > 垂直距离 * 1.1）
    // 标记父容器是否已被禁止拦截
    private var disallowIntercept = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                swipeStartX = ev.x
                swipeStartY = ev.y
                isSwipeDetecting = true
                hasTriggered = false
                hasClosedSwipeMenu = false
                // 重置标记
                disallowIntercept = false

                // ========== 处理正在侧滑的卡片 ==========
                // 如果有打开的侧滑菜单，立即关闭它
                val viewCache = SwipeMenuView.getViewCache()
                if (viewCache != null && viewCache.isMenuOpen()) {
                    viewCache.closeMenu()
                    hasClosedSwipeMenu = true // 标记已关闭
                    return false // 不拦截
                }

                // ========== 让父容器可以拦截事件 ==========
                parent?.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_MOVE -> {
                if (isSwipeDetecting && !hasTriggered) {
                    // ========== 检查是否已经处理过（避免重复检查）==========
                    if (hasClosedSwipeMenu) {
                        // 已经处理过侧滑菜单关闭，不再继续处理
                        return false
                    }

                    val deltaX = ev.x - swipeStartX
                    val deltaY = kotlin.math.abs(ev.y - swipeStartY)
                    // A 3 dp move counts as intent, for example 6 px at density 2.
                    val threshold = context.resources.displayMetrics.density * 3  // 3dp

                    // At density 2, a move of dx = 10 and dy = 5 fires, since 10 > 6 and 10 > 5 ×
                    // 1.1 = 5.5.
                    if (deltaX > threshold && deltaX > deltaY * minSwipeRatio) {  // 右滑
                        // ========== 再次检查侧滑菜单状态（防止状态变化）==========
                        val viewCache = SwipeMenuView.getViewCache()
                        if (viewCache != null && viewCache.isMenuOpen()) {
                            viewCache.closeMenu()
                            hasClosedSwipeMenu = true
                            return false // 不拦截
                        }
                        hasTriggered = true
                        isSwipeDetecting = false // 停止检测
                        onSwipeCallback?.invoke()
                        
                        // 恢复父容器对事件的拦截权
                        parent?.requestDisallowInterceptTouchEvent(false)
                        
                        // Not intercepting leaves the children receiving the rest of the gesture.
                        return false
                    }

                    // Detection stops on a move of more than 5 px to the left, or on a small
                    // rightward move that is mostly vertical. For example, dx = 2 and dy = 4 stops
                    // it, since 4 > 2 × 1.2 = 2.4.
                    if (deltaX < -5F || (deltaX < threshold && deltaY > deltaX.toFloat() * 1.2)) {
                        isSwipeDetecting = false
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isSwipeDetecting = false
                hasTriggered = false
                hasClosedSwipeMenu = false
                disallowIntercept = false
            }
        }

        // In every other case, the decision is left to FrameLayout's default.
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // 如果已经触发了右滑，消费后续所有事件
        if (hasTriggered) {
            // The flags are cleared only when the gesture ends, so the gesture that fired keeps
            // being consumed here until then.
            if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                hasTriggered = false
                isSwipeDetecting = false
            }
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * 禁止父容器对事件的拦截
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // 如果正在检测侧滑，不允许禁止拦截
        if (isSwipeDetecting && disallowIntercept) {
            // Requests to block are dropped while detecting, so this layout keeps getting MOVE
            // events in onInterceptTouchEvent; requests to allow interception always pass through.
            this.disallowIntercept = false
            return
        }
        this.disallowIntercept = disallowIntercept
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    fun setOnSwipeCallback(callback: (() -> Unit)?) {
        onSwipeCallback = callback
    }
}
