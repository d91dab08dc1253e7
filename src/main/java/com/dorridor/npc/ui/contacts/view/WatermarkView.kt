package com.dorridor.npc.ui.contacts.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * A watermark over a saved picture: text, faint and turned, repeated across the view.
 */
class WatermarkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    var text: String? = null
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(28, 0, 0, 0)
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val mark = text
        if (mark.isNullOrEmpty()) return
        val stepX = paint.measureText(mark) + paint.textSize * 3
        val stepY = paint.textSize * 6
        canvas.save()
        canvas.rotate(-30f, width / 2f, height / 2f)
        // The turned grid must still cover the corners, so it reaches past the view on each side.
        var y = -height.toFloat()
        while (y < height * 2) {
            var x = -width.toFloat()
            while (x < width * 2) {
                canvas.drawText(mark, x, y, paint)
                x += stepX
            }
            y += stepY
        }
        canvas.restore()
    }
}
