package com.dorridor.npc.common.view.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * A round image: a picture clipped to a circle, or a letter on a coloured circle (showText).
 */
open class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.TRANSPARENT }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }
    private val clipPath = Path()
    private var text: String? = null

    fun setBgColor(color: Int) {
        bgPaint.color = color
        invalidate()
    }

    fun setBgColor(color: String) = setBgColor(Color.parseColor(color))

    /** Shows [text] in the middle of the coloured circle instead of a picture. */
    fun showText(text: String?) {
        this.text = text
        setImageDrawable(null)
        invalidate()
    }

    /** Loads the picture at [url] into the circle. */
    fun showImage(url: String?) {
        text = null
        Glide.with(this).load(url).into(this)
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val radius = minOf(cx, cy)
        canvas.drawCircle(cx, cy, radius, bgPaint)
        val t = text
        if (!t.isNullOrEmpty()) {
            textPaint.textSize = radius
            canvas.drawText(t, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
            return
        }
        clipPath.reset()
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
