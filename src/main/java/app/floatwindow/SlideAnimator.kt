/*
 * Builds window slide animations for a floating view by moving its WindowManager.LayoutParams x or
 * y between its current spot and a point just off one screen edge. calculateSlideEdges picks the
 * edge and axis from the side pattern, or from whichever edge is nearest. It returns an off-screen
 * start, the current coordinate as the target, and whether the move is horizontal. buildAnimator
 * turns that triple into an Int ValueAnimator, reversing it for exits. On each frame the value is
 * written into params and pushed with updateViewLayout. The params object is changed in place, so
 * the edges are computed once, before the animation starts moving x or y.
 */
package app.floatwindow

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.enums.SidePattern.*
import ui.window.anim.WindowAnimatorFactory
import screen.ScreenUtil

open class SlideAnimator : WindowAnimatorFactory {

    override fun createAnimator(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): Animator {
        // Always builds the exit direction, so the animator runs from the current position out to
        // the off-screen edge.
        return buildAnimator(view, params, windowManager, sidePattern, true)
    }

    fun buildAnimator(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern,
        isExit: Boolean
    ): Animator {
        val (startX, targetX, isHorizontalMove) = calculateSlideEdges(view, params, windowManager, sidePattern)
        // An entry runs from start to target, from off screen into place, and an exit swaps the
        // ends. Example: view.right 200 and params.x 100 near the left edge give startX -200 and
        // targetX 100, so an exit animates 100 down to -200.
        return ValueAnimator.ofInt(
            if (isExit) targetX else startX,// 开始位置
            if (isExit) startX else targetX// 结束位置
        ).apply {
            // The triple is captured once here, so frames reuse it instead of recomputing edges
            // from the params they keep changing.
            addUpdateListener {
                applyAnimatedPosition(
                   Triple(startX, targetX, isHorizontalMove),
                    params,
                    windowManager,
                    view,
                    this,
                    it
                )
            }
        }

    }

    // 获取状态栏偏移量
    fun getStatusBarOffset(view: View, params: WindowManager.LayoutParams): Int {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // When the view's on-screen top equals params.y, the status bar height is returned and
        // added to the bottom off-screen point, pushing it lower by that amount; otherwise no
        // extra offset is added.
        return if (location[1] == params.y) {
            ScreenUtil.getStatusBarHeight(view)
        } else {
            0
        }
    }

    // 计算滑动边界位置及方向
    fun calculateSlideEdges(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): Triple<Int, Int, Boolean> {
        // The display size in pixels; its right and bottom serve as the far screen edges.
        val screenSize = Rect().apply {
            windowManager.defaultDisplay.getRectSize(this)
        }
        // These are the gaps between the window's far edges and the right and bottom of the
        // screen. Example: a screen 1080 wide, view.right 200 and params.x 100 give offsetRight
        // 780.
        val offsetRight = screenSize.right - (view.right + params.x)
        val offsetBottom = screenSize.bottom - (view.bottom + params.y)

        return when (sidePattern) {
            // 水平滑动 - 左边缘
            LEFT, RESULT_LEFT -> Triple(-view.right, params.x, true)

            // 水平滑动 - 右边缘
            RIGHT, RESULT_RIGHT -> Triple(screenSize.right, params.x, true)

            // 垂直滑动 - 上边缘
            TOP, RESULT_TOP -> Triple(-view.bottom, params.y, false)

            // 垂直滑动 - 下边缘（考虑状态栏）
            BOTTOM, RESULT_BOTTOM -> Triple(
                getStatusBarOffset(view, params) + screenSize.bottom,
                params.y, false
            )

            // 自动水平滑动
            DEFAULT, AUTO_HORIZONTAL, RESULT_HORIZONTAL -> {
                // The view leaves through the nearer side: with params.x 100 and offsetRight 780
                // it slides out to the left, to -view.right. A tie goes to the right.
                if (params.x < offsetRight) {
                    Triple(-view.right, params.x, true)
                } else {
                    Triple(screenSize.right, params.x, true)
                }
            }

            // 自动垂直滑动
            AUTO_VERTICAL, RESULT_VERTICAL -> {
                if (params.y < offsetBottom) {
                    Triple(-view.bottom, params.y, false)
                } else {
                    Triple(getStatusBarOffset(view, params) + screenSize.bottom, params.y, false)
                }
            }

            // 自动方向判断
            else -> {
                // Compares the smallest horizontal gap with the smallest vertical gap. With
                // offsetX 100 and offsetY 500 the horizontal branch wins, and a tie also goes
                // horizontal.
                val offsetX = minOf(params.x, offsetRight)
                val offsetY = minOf(params.y, offsetBottom)
                if (offsetX <= offsetY) {
                    // 水平方向更近
                    if (params.x < offsetRight) {
                        Triple(-view.right, params.x, true)
                    } else {
                        Triple(screenSize.right, params.x, true)
                    }
                } else {
                    // 垂直方向更近
                    if (params.y < offsetBottom) {
                        Triple(-view.bottom, params.y, false)
                    } else {
                        Triple(getStatusBarOffset(view, params) + screenSize.bottom, params.y, false)
                    }
                }
            }
        }
    }

    companion object {
        // 应用动画位置更新
        private fun applyAnimatedPosition(
            triple: Triple<Int, Int, Boolean>,
            params: WindowManager.LayoutParams,
            windowManager: WindowManager,
            view: View,
            animator: ValueAnimator,
            updateAnimator: ValueAnimator
        ) {
            try {
                // animatedValue is an Int because the animator comes from ValueAnimator.ofInt.
                val newPosition = updateAnimator.animatedValue as Int
                if (triple.third) {
                    // 更新X坐标
                    params.x = newPosition
                } else {
                    // 更新Y坐标
                    params.y = newPosition
                }
                // Each frame pushes the changed params to the window. If that throws, for instance
                // when the view is not attached, the animation is cancelled so later frames don't
                // keep failing.
                windowManager.updateViewLayout(view, params)
            } catch (e: Exception) {
                // 更新失败时取消动画
                animator.cancel()
            }
        }
    }
}
