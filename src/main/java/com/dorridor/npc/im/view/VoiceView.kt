package com.dorridor.npc.im.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dorridor.npc.R

/**
 * The live waveform while a voice message is recorded: one bar per volume sample, newest on the
 * right; quit() stops taking samples, resume() takes them again.
 */
class VoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mSizes = ArrayDeque<Int>()
    private var mIsRunning = true
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.base_color)
        strokeCap = Paint.Cap.ROUND
    }
    private val mBarWidth = resources.displayMetrics.density * 3
    private val mGap = resources.displayMetrics.density * 3

    /** A volume sample, 0-120 (the height of its bar in percent of the view's half height ×1.2). */
    fun addVoiceSize(size: Int) {
        if (!mIsRunning) return
        mSizes.addLast(size)
        val max = (width / (mBarWidth + mGap)).toInt().coerceAtLeast(1)
        while (mSizes.size > max) mSizes.removeFirst()
        invalidate()
    }

    fun resume() {
        mIsRunning = true
    }

    fun quit() {
        mIsRunning = false
        mSizes.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mPaint.strokeWidth = mBarWidth
        val cy = height / 2f
        var x = width - mBarWidth / 2
        for (size in mSizes.reversed()) {
            val half = (cy * size / 120f).coerceAtLeast(mBarWidth / 2)
            canvas.drawLine(x, cy - half, x, cy + half, mPaint)
            x -= mBarWidth + mGap
        }
    }
}
