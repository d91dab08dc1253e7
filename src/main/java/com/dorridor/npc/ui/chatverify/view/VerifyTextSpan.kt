package com.dorridor.npc.ui.chatverify.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat

/**
 * A verifier's answer ("Agree", "Disagree") drawn as a small tag: its text in titleColorRes and
 * titleSizeRes on a rounded tagBgColorRes background.
 */
class VerifyTextSpan(
    context: Context,
    titleSizeRes: Int,
    titleColorRes: Int,
    tagBgColorRes: Int,
    radiusGroupRadiusRes: Int,
) : ReplacementSpan() {

    private val textSize = context.resources.getDimension(titleSizeRes)
    private val textColor = ContextCompat.getColor(context, titleColorRes)
    private val bgColor = ContextCompat.getColor(context, tagBgColorRes)
    private val radius = context.resources.getDimension(radiusGroupRadiusRes)
    private val padding = 4 * context.resources.displayMetrics.density

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val p = Paint(paint).apply { textSize = this@VerifyTextSpan.textSize }
        return (p.measureText(text, start, end) + 2 * padding).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val p = Paint(paint).apply { textSize = this@VerifyTextSpan.textSize }
        val width = p.measureText(text, start, end) + 2 * padding
        val fm = p.fontMetrics
        val textHeight = fm.descent - fm.ascent
        val centerY = (top + bottom) / 2f
        p.color = bgColor
        canvas.drawRoundRect(RectF(x, centerY - textHeight / 2, x + width, centerY + textHeight / 2), radius, radius, p)
        p.color = textColor
        canvas.drawText(text ?: "", start, end, x + padding, centerY - (fm.ascent + fm.descent) / 2, p)
    }
}
