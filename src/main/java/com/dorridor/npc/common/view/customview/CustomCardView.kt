package com.dorridor.npc.common.view.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.cardview.widget.CardView

/**
 * A CardView whose corner rounding can be limited to some corners (setCustomRadius).
 */
open class CustomCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /** Which corners a custom radius rounds. */
    enum class CardViewConorTypeEnum { ALL, TOP, BOTTOM }

    private var customRadius = -1f
    private var conorType = CardViewConorTypeEnum.ALL
    private val clipPath = Path()

    /** Rounds the given corners by [radius] px; the others stay square. */
    fun setCustomRadius(radius: Float, type: CardViewConorTypeEnum) {
        customRadius = radius
        conorType = type
        if (type == CardViewConorTypeEnum.ALL) {
            customRadius = -1f
            this.radius = radius
        } else {
            this.radius = 0f
        }
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        if (customRadius <= 0f) {
            super.draw(canvas)
            return
        }
        val r = customRadius
        val radii = when (conorType) {
            CardViewConorTypeEnum.TOP -> floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
            CardViewConorTypeEnum.BOTTOM -> floatArrayOf(0f, 0f, 0f, 0f, r, r, r, r)
            CardViewConorTypeEnum.ALL -> FloatArray(8) { r }
        }
        clipPath.reset()
        clipPath.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restoreToCount(save)
    }
}
