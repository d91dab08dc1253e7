/*
 * Draws a pulsing rounded rectangle for a LoaderView. Construction builds the paint and an
 * animator that runs from 0.5 to 1.0 and back, forever, at 750 ms per leg. Each tick stores the
 * value in progress and invalidates the view, and draw turns progress into paint alpha. The
 * animator is created unstarted, so restartAnimation or fadeOut must start one. Width and height
 * scales are clamped to 0..1: width trims the rectangle from the right, and height trims it evenly
 * at top and bottom.
 */
package loader

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.animation.LinearInterpolator

class GradientLoaderDrawer(private val loaderView: LoaderView) :
    ValueAnimator.AnimatorUpdateListener {
    private var paint: Paint? = null
    private var gradient: LinearGradient? = null
    private var progress = 0.0f
    private var animator: ValueAnimator? = null
    private var useGradient = false
    private var corners = 0
    private var widthScale = 1.0f
    private var heightScale = 1.0f

    init {
        initPaint()
    }

    fun initPaint() {
        paint = Paint(3).also {
            loaderView.setRectColor(it)
        }
        // A repeat of -1 is ValueAnimator.INFINITE, and the animator is not started here.
        createAnimator(0.5f, 1.0f, -1)
    }

    @SuppressLint("DrawAllocation")
    fun draw(
        canvas: Canvas,
        paddingLeft: Float = 0.0f,
        paddingTop: Float = 0.0f,
        paddingRight: Float = 0.0f,
        paddingBottom: Float = 0.0f
    ) {
        // Half the removed height goes above the rectangle: height 100 and scale 0.6 give an
        // offset of 20, so the rectangle spans 20 to 80 before padding.
        val topOffset = canvas.height * (1 - heightScale) / 2
        // Progress 0.5 gives alpha 127 and 1.0 gives 255, while 0 after stopAnimation makes the
        // rectangle invisible.
        paint!!.alpha = (progress * 255).toInt()
        if (useGradient) {
            applyGradient(canvas.width * widthScale)
        }
        val rectF = RectF(
            0 + paddingLeft, topOffset + paddingTop,
            canvas.width * widthScale - paddingRight, (canvas.height - topOffset - paddingBottom))
        canvas.drawRoundRect(rectF, corners.toFloat(), corners.toFloat(), paint!!)
    }

    fun resetGradient() {
        gradient = null
        restartAnimation()
    }

    fun applyGradient(width: Float) {
        // The gradient is built once, so a later change of width or color needs resetGradient to
        // take effect.
        if (null == gradient) {
            gradient = LinearGradient(
                0.0f,
                0.0f,
                width,
                0.0f,
                paint!!.color,
                LoaderColors.GRAY_COLOR,
                Shader.TileMode.MIRROR
            )
        }
        paint!!.shader = gradient
    }

    fun stopAnimation() {
        animator?.run {
            removeUpdateListener(this@GradientLoaderDrawer)
            cancel()
        }
        progress = 0.0f
    }

    fun setCorners(corners: Int) {
        this.corners = corners
    }

    fun setHeightScale(heightWeight: Float) {
        heightScale = clampWeight(heightWeight)
    }

    fun setUseGradient(useGradient: Boolean) {
        this.useGradient = useGradient
    }

    fun createAnimator(from: Float, to: Float, repeat: Int) {
        animator = ValueAnimator.ofFloat(from, to).apply {
            repeatCount = repeat
            duration = 750L
            this.repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
            addUpdateListener(this@GradientLoaderDrawer)
        }
    }

    fun setWidthScale(widthWeight: Float) {
        widthScale = clampWeight(widthWeight)
    }

    fun restartAnimation() {
        animator?.run {
            // It rebuilds and starts only when the view is not ready; otherwise the current
            // animator is left as it is.
            if (!loaderView.isReady()) {
                cancel()
                // initPaint re-reads the rect color and creates a fresh animator with this
                // listener.
                initPaint()
                // initPaint() replaces the animator, so the new one is started
                animator!!.start()
            }
        }
    }

    fun fadeOut() {
        animator?.run {
            cancel()
            // Repeat 0 runs once from the current level down to 0 in 750 ms, for example 0.8 to 0,
            // and leaves the rectangle transparent.
            createAnimator(progress, 0.0f, 0)
            // createAnimator() replaces the animator, so the new one is started
            animator!!.start()
        }
    }

    /**
     * 1.5 becomes 1.0 and -0.2 becomes 0, while NaN fails both tests and is returned unchanged.
     */
    private fun clampWeight(weight: Float): Float {
        return if (weight > 1.0f) {
            1.0f
        } else if (weight < 0.0f) {
            0.0f
        } else {
            weight
        }
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The cast holds because every animator here is built with ofFloat.
        progress = valueAnimator.animatedValue as Float
        loaderView.invalidate()
    }

    companion object {
    }
}
