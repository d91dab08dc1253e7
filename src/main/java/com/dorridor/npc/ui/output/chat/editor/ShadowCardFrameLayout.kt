// A FrameLayout drawn as a rounded card with a soft shadow around it.
package com.dorridor.npc.ui.output.chat.editor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

class ShadowCardFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private var cornerRadius = 12 * density
    private var shadowBlurRadius = 8 * density
    private var shadowAlpha = 16
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val rect = RectF()

    init {
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        updateShadow()
    }

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius.toFloat()
        invalidate()
    }

    fun setShadowBlurRadius(radius: Int) {
        shadowBlurRadius = radius.toFloat()
        updateShadow()
    }

    /** Alpha of the shadow colour, 0..255. */
    fun setShadowAlpha(alpha: Int) {
        shadowAlpha = alpha
        updateShadow()
    }

    fun setCardBackgroundColor(color: Int) {
        paint.color = color
        updateShadow()
    }

    private fun updateShadow() {
        paint.setShadowLayer(shadowBlurRadius / 2, 0f, 0f, Color.argb(shadowAlpha, 0, 0, 0))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = shadowBlurRadius / 2
        rect.set(inset, inset, width - inset, height - inset)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        super.onDraw(canvas)
    }
}
