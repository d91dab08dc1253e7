/*
 * Drawable that fills a circle with a colour picked from its text and draws that text in white,
 * centred on the circle. setText must be called first, since draw returns at once while text is
 * null. setOrgHead switches every draw to one fixed colour.
 */
package com.dorridor.npc.weight.image

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint

import com.dorridor.npc.App
import com.dorridor.npc.extension.getSum
import com.dorridor.picture.ucrop.util.DensityUtil

class AvatarNameDrawable(
) : Drawable() {
    private var orgHead = false

    private val circlePaint = Paint()
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var textBounds = Rect()
    private var alpha = 255
    private var text: String? = null

    /**
     * Maps the same name to the same entry of CircleHeadView.defaultBgColors through getSum; only
     * a null or empty name gets a random entry, which can change on every draw.
     */
    private fun pickColor(name: String?): String {
        if (orgHead) {
            return "#005EFF"
        }
        if (name == null || name.isEmpty()) {
            return CircleHeadView.defaultBgColors.random()
        } else {
            val sum = name.getSum()
            // Keeps the last four decimal digits of longer sums, so 1234567 becomes 4567, which is
            // then taken modulo the colour count.
            val id = if (sum.toString().length > 4) {
                sum.toString().substring(sum.toString().length - 4).toInt()
            } else {
                sum.toInt()
            }
            val index = id % CircleHeadView.defaultBgColors.size
            return CircleHeadView.defaultBgColors[index]
        }
    }

    init {
        // Starting size only; draw replaces it with a size derived from the bounds width.
        textPaint.textSize =
            DensityUtil.dip2px(App.appContext(), 18f).toFloat()
        textPaint.color = Color.WHITE
        textBounds = Rect()
    }

    fun setOrgHead(isOrgHead: Boolean) {
        this.orgHead = isOrgHead
    }


    fun setText(text: String?) {
        this.text = text
    }

    override fun draw(canvas: Canvas) {
        val bounds: Rect = bounds
        val width = bounds.width()
        // Nothing was saved without text, so there is nothing to restore either
        if (text == null) {
            return
        }
        text?.apply {
            val color: Int = Color.parseColor(pickColor(this))
            circlePaint.color = color
            circlePaint.isAntiAlias = true
            // The circle's diameter is the bounds width, and it is placed from the canvas origin,
            // so square bounds are expected.
            canvas.drawCircle((width / 2).toFloat(),
                (width / 2).toFloat(),
                (width / 2).toFloat(), circlePaint)

            val textSize = if (this.contains("[\\u4e00-\\u9fa5]".toRegex())) {
                width / 2.5f
            } else {
                width / 2.2f
            }
            textPaint.textSize = textSize
            textPaint.strokeWidth = 3F
            textPaint.getTextBounds(this, 0, minOf(1, this.length), textBounds)
            val fm = textPaint.fontMetricsInt
            // Centres the baseline vertically, since fontMetrics top is negative: (width - bottom
            // - top) / 2.
            val offset = (width - fm.bottom - fm.top) / 2
            textPaint.textAlign = Paint.Align.CENTER
            canvas.drawText(
                text ?: "",
                (width / 2).toFloat(),
                (offset).toFloat(),
                textPaint
            )
            canvas.save()
        }
        canvas.restore()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }
}
