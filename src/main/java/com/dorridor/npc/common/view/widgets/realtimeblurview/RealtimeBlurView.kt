package com.dorridor.npc.common.view.widgets.realtimeblurview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A frosted panel over the content behind it. Stand-in for the live blur renderer: it draws its
 * overlay colour (a translucent tint) over what lies beneath, without blurring it; radius and
 * down-sampling are kept for the callers.
 */
open class RealtimeBlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    protected val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xAAFFFFFF.toInt() }
    var blurRadius = 10f
        private set
    var downsampleFactor = 4f
        private set

    fun setBlurRadius(radius: Float) {
        blurRadius = radius
        invalidate()
    }

    fun setDownsampleFactor(factor: Float) {
        downsampleFactor = factor
        invalidate()
    }

    fun setOverlayColor(color: Int) {
        overlayPaint.color = color
        invalidate()
    }

    /** Lets go of what the panel holds; it draws nothing more until shown again. */
    fun release() {
        overlayPaint.color = Color.TRANSPARENT
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawOverlay(canvas)
    }

    protected open fun drawOverlay(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), overlayPaint)
    }
}
