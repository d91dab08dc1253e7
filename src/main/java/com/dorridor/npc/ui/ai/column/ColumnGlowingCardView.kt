/*
 * Draws a card with a soft shadow and, while a notification runs, a rotating sweep-gradient glow
 * around its edge. startAnimation runs three animators: a fade-in of glowAlpha, a rotation that
 * calls fadeOut when it ends, and a pulse that scales the glow alphas. onDraw draws the glow only
 * while notifying is set and glowAlpha is above zero. In that case it rebuilds the shaders from
 * rotation, pulseScale and glowAlpha and strokes three rounded rectangles. It then draws the
 * shadow and fill in the rects set by onSizeChanged. When the fade-out ends, notifying is cleared
 * and onNotificationAnimationEnd is invoked.
 */
package com.dorridor.npc.ui.ai.column

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.dorridor.npc.R
import kotlin.math.cos

class ColumnGlowingCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT
        style = Paint.Style.FILL
    }

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#15000000")
        style = Paint.Style.FILL
        maskFilter = BlurMaskFilter(12f, BlurMaskFilter.Blur.NORMAL)
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimensionPixelOffset(R.dimen.PX_4).toFloat()
    }

    private val outerGlowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimensionPixelOffset(R.dimen.PX_10).toFloat()
    }

    private val innerGlowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimensionPixelOffset(R.dimen.PX_8).toFloat()
    }

    private val cardRect = RectF()
    private val shadowRect = RectF()
    private val glowRect = RectF()
    private val cornerRadius by lazy {
        resources.getDimensionPixelOffset(R.dimen.radius_Large).toFloat()
    }
    /**
     * Card corners use radius_Large minus PX_4, the stroke width. The glow strokes use
     * radius_Large plus some padding.
     */
    private val cardCornerRadius by lazy {
        (resources.getDimensionPixelOffset(R.dimen.radius_Large) - resources.getDimensionPixelOffset(R.dimen.PX_4)).toFloat()
    }
    private val glowMargin = 4f
    private var rotation = 0f
    private var pulseScale = 1f
    /**
     * The list is symmetric about its middle and its first and last entries are equal, so the
     * gradient shows no seam where 360 degrees meets 0.
     */
    private val sweepColors = intArrayOf(
        Color.parseColor("#FF4762FF"),         // 蓝
        Color.parseColor("#DD3A93FF"),         // 蓝
        Color.parseColor("#BB2CC3FF"),         // 青
        Color.parseColor("#992AFFE3"),         // 绿
        Color.parseColor("#669EFF75"),         // 绿
        Color.parseColor("#992AFFE3"),         // 绿
        Color.parseColor("#BB2CC3FF"),         // 青
        Color.parseColor("#DD3A93FF"),         // 蓝
        Color.parseColor("#FF4762FF")          // 蓝
    )

    /**
     * Nine stops, one per sweepColors entry; SweepGradient needs both arrays to have the same
     * length.
     */
    private val sweepPositions = floatArrayOf(
        0f,         // 起点
        0.12f,      // 蓝
        0.25f,      // 青
        0.4f,       // 绿
        0.5f,       // 绿（亮）
        0.6f,       // 绿
        0.75f,      // 青
        0.88f,      // 蓝
        1f          // 终点
    )

    init {
        // A software layer keeps the BlurMaskFilter blurs on shadowPaint and the glow paints
        // drawn, since hardware-accelerated rendering on older Android releases ignores mask
        // filters.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    private var rotationAnimator: ValueAnimator? = null
    private var pulseAnimator: ValueAnimator? = null
    private var fadeAnimator: ValueAnimator? = null
    private val duration = 500L
    /**
     * Set from startAnimation until the fade-out ends; readable from outside but only set here.
     */
    var notifying = false
        private set

    private var glowAlpha = 0f

    fun startAnimation(iterations: Int) {
        // Cancelling a running Animator also delivers onAnimationEnd. So a rotation still running
        // reaches fadeOut here, and its fade listener may run before notifying is set true again
        // below.
        cancelAnimations()
        notifying = true
        rotation = 0f
        glowAlpha = 0f

        fadeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = this@ColumnGlowingCardView.duration
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                glowAlpha = animator.animatedValue as Float
                invalidate()
            }
            start()
        }

        // Each turn takes 4 s. With iterations = 2, the angle goes from 0 to 720 over 8000 ms, and
        // only its end triggers fadeOut.
        rotationAnimator = ValueAnimator.ofFloat(0f, 360f * iterations).apply {
            this.duration = 4000L * iterations
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                rotation = animator.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    fadeOut()
                }
            })
            start()
        }

        // Each cosine cycle takes 2.5 s, so pulseScale swings between 0.7 and 1.0. With iterations
        // = 2 that is two cycles over 5000 ms, ending before the 8000 ms rotation, after which
        // pulseScale rests at 1.0. This listener does not invalidate; redraws come from the other
        // animators.
        pulseAnimator = ValueAnimator.ofFloat(0f, iterations * 2f * Math.PI.toFloat()).apply {
            this.duration = 2500L * iterations
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                pulseScale = 0.85f + 0.15f * cos(value)
            }
            start()
        }

        invalidate()
    }

    private fun fadeOut() {
        // Fades from the current glowAlpha rather than from 1, so an interrupted fade-in does not
        // jump.
        fadeAnimator?.cancel()
        fadeAnimator = ValueAnimator.ofFloat(glowAlpha, 0f).apply {
            duration = this@ColumnGlowingCardView.duration
            interpolator = AccelerateInterpolator()
            addUpdateListener { anim ->
                glowAlpha = anim.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    notifying = false
                    invalidate()
                    onNotificationAnimationEnd?.invoke()
                }
            })
            start()
        }
    }

    var onNotificationAnimationEnd : (()->Unit)? = null
    private fun cancelAnimations() {
        rotationAnimator?.cancel()
        rotationAnimator = null
        pulseAnimator?.cancel()
        pulseAnimator = null
        fadeAnimator?.cancel()
        fadeAnimator = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops every animator so none keeps updating a detached view.
        cancelAnimations()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (notifying && glowAlpha > 0f) {
            applyShaders()
            // Radii grow with the stroke widths. The outer glow uses cornerRadius + 10, the inner
            // glow + 5 and the sharp stroke cornerRadius itself, all on glowRect.
            val glowPadding = 5f + 5f
            canvas.drawRoundRect(
                glowRect,
                cornerRadius + glowPadding,
                cornerRadius + glowPadding,
                outerGlowPaint
            )
            val innerPadding = 2.5f + 2.5f
            canvas.drawRoundRect(
                glowRect,
                cornerRadius + innerPadding,
                cornerRadius + innerPadding,
                innerGlowPaint
            )
            canvas.drawRoundRect(
                glowRect,
                cornerRadius,
                cornerRadius,
                strokePaint
            )
        }

        // Shadow and fill are drawn every frame, after any glow. fillPaint is transparent, so only
        // the shadow shows.
        canvas.drawRoundRect(shadowRect, cardCornerRadius, cardCornerRadius, shadowPaint)
        canvas.drawRoundRect(cardRect, cardCornerRadius, cardCornerRadius, fillPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example with w = 300 and h = 200: the card is 240 × 140. cardRect runs from 28,28 to
        // 272,172. shadowRect runs from 30,32 to 274,176, shifted down and right. glowRect runs
        // from 26,26 to 274,174 with glowMargin 4.
        val padding = 30f
        val cardWidth = w - padding * 2
        val cardHeight = h - padding * 2

        cardRect.set(
            padding - 2f,
            padding - 2f,
            padding + cardWidth + 2f,
            padding + cardHeight + 2f
        )

        shadowRect.set(
            padding,
            padding + 2f,
            padding + cardWidth + 4f,
            padding + cardHeight + 6f
        )

        glowRect.set(
            padding - glowMargin,
            padding - glowMargin,
            padding + cardWidth + glowMargin,
            padding + cardHeight + glowMargin
        )
    }

    private fun applyShaders() {
        // A new SweepGradient is built on each glowing draw. It is centred on the view, rotated by
        // the current angle, and shared by all three stroke paints.
        val cx = width / 2f
        val cy = height / 2f
        val sweep = SweepGradient(cx, cy, sweepColors, sweepPositions)
        val matrix = Matrix()
        matrix.postRotate(rotation, cx, cy)
        sweep.setLocalMatrix(matrix)

        strokePaint.shader = sweep
        innerGlowPaint.shader = sweep
        outerGlowPaint.shader = sweep

        // Glow alphas follow both pulse and fade: pulseScale 0.7 with glowAlpha 1 gives outer 56
        // and inner 84. The stroke alpha follows only glowAlpha, reaching 255 at full fade-in.
        outerGlowPaint.alpha = (80f * pulseScale * glowAlpha).toInt()
        innerGlowPaint.alpha = (120f * pulseScale * glowAlpha).toInt()
        strokePaint.alpha = (glowAlpha * 255f).toInt()

        // The outer glow blurs more (16) than the inner (10), and the main stroke stays sharp.
        outerGlowPaint.maskFilter = BlurMaskFilter(16f, BlurMaskFilter.Blur.NORMAL)
        innerGlowPaint.maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL)
        strokePaint.maskFilter = null
    }
}
