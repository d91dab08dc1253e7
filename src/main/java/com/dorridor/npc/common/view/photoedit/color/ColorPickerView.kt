package com.dorridor.npc.common.view.photoedit.color

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A horizontal bar of colours (black, the hues, white) with a round indicator; dragging along it
 * picks the colour under the finger.
 */
class ColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnColorPickerChangeListener {
        fun onColorChanged(picker: ColorPickerView, color: Int)
        fun onStartTrackingTouch(picker: ColorPickerView)
        fun onStopTrackingTouch(picker: ColorPickerView)
    }

    private val colors = intArrayOf(
        Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE
    )
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 4f
    }
    private val barRect = RectF()
    private var indicatorX = -1f
    private var listener: OnColorPickerChangeListener? = null

    fun setOnColorPickerChangeListener(l: OnColorPickerChangeListener?) {
        listener = l
    }

    fun setIndicatorColor(color: Int) {
        indicatorPaint.color = color
        invalidate()
    }

    /** Puts the indicator at [x] (y is the bar's middle). */
    fun setPosition(x: Int, @Suppress("UNUSED_PARAMETER") y: Int) {
        indicatorX = x.toFloat()
        invalidate()
    }

    /** The colour at [x] along the bar. */
    fun colorAt(x: Float): Int {
        val w = barRect.width()
        if (w <= 0f) return colors[0]
        val f = ((x - barRect.left) / w).coerceIn(0f, 1f) * (colors.size - 1)
        val i = f.toInt().coerceAtMost(colors.size - 2)
        val t = f - i
        val a = colors[i]
        val b = colors[i + 1]
        return Color.rgb(
            (Color.red(a) + (Color.red(b) - Color.red(a)) * t).toInt(),
            (Color.green(a) + (Color.green(b) - Color.green(a)) * t).toInt(),
            (Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t).toInt()
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val barHeight = h / 3f
        val pad = h / 2f
        barRect.set(pad, (h - barHeight) / 2f, w - pad, (h + barHeight) / 2f)
        barPaint.shader = LinearGradient(barRect.left, 0f, barRect.right, 0f, colors, null, Shader.TileMode.CLAMP)
        if (indicatorX < 0f) indicatorX = barRect.left
    }

    override fun onDraw(canvas: Canvas) {
        val r = barRect.height() / 2f
        canvas.drawRoundRect(barRect, r, r, barPaint)
        val x = indicatorX.coerceIn(barRect.left, barRect.right)
        val radius = height / 2f - borderPaint.strokeWidth
        canvas.drawCircle(x, height / 2f, radius, indicatorPaint)
        canvas.drawCircle(x, height / 2f, radius, borderPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> listener?.onStartTrackingTouch(this)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                listener?.onStopTrackingTouch(this)
                return true
            }
        }
        indicatorX = event.x.coerceIn(barRect.left, barRect.right)
        listener?.onColorChanged(this, colorAt(indicatorX))
        invalidate()
        return true
    }
}
