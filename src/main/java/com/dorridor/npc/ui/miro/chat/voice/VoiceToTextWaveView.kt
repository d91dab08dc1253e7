package com.dorridor.npc.ui.miro.chat.voice

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The wave of the voice-to-text bar: one rounded bar per recorded amplitude (0..1), newest on the
 * right, redrawn while animating.
 */
class VoiceToTextWaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val amplitudes = ArrayList<Float>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF3D7EFF") }
    private val barWidth = 3f * resources.displayMetrics.density
    private val barGap = 2f * resources.displayMetrics.density
    private var animating = false

    fun addAmplitude(amplitude: Float) {
        amplitudes.add(amplitude.coerceIn(0f, 1f))
        val max = (width / (barWidth + barGap)).toInt().coerceAtLeast(1)
        while (amplitudes.size > max) amplitudes.removeAt(0)
        if (animating) invalidate()
    }

    fun startAnimation() {
        animating = true
        invalidate()
    }

    fun stopAnimation() {
        animating = false
    }

    fun reset() {
        amplitudes.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        var x = width - barWidth
        for (i in amplitudes.indices.reversed()) {
            val half = (height / 2f * amplitudes[i]).coerceAtLeast(barWidth / 2f)
            canvas.drawRoundRect(x, centerY - half, x + barWidth, centerY + half, barWidth / 2f, barWidth / 2f, paint)
            x -= barWidth + barGap
            if (x < 0) break
        }
    }
}
