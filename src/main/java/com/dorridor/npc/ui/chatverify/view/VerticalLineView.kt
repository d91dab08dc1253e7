package com.dorridor.npc.ui.chatverify.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dorridor.npc.R

/**
 * The vote card's timeline segment: a vertical line down the middle of the view, dashed for a step not
 * reached yet and solid once it is.
 */
class VerticalLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.token_Text_Deep_30)
    }
    private val dash = DashPathEffect(floatArrayOf(3 * resources.displayMetrics.density, 3 * resources.displayMetrics.density), 0f)
    private var isDashed = true

    fun setDashed(dashed: Boolean) {
        if (isDashed == dashed) return
        isDashed = dashed
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.pathEffect = if (isDashed) dash else null
        val x = width / 2f
        canvas.drawLine(x, 0f, x, height.toFloat(), paint)
    }
}
