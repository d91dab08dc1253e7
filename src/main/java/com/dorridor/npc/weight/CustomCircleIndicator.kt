/*
 * Row of dots under a pager of cards, the current card's dot in the brand colour. It shows one dot
 * per page of the ViewPager beside it in the same parent, read again each time the current index is set.
 */
package com.dorridor.npc.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.dorridor.npc.R

class CustomCircleIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val radius = 3 * resources.displayMetrics.density
    private val gap = 6 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var count = 0
    private var currentIndex = 0

    fun setCurrentIndex(index: Int) {
        val pager = (parent as? ViewGroup)?.let { p -> (0 until p.childCount).map(p::getChildAt).firstOrNull { it is ViewPager } } as? ViewPager
        count = pager?.adapter?.count ?: maxOf(count, index + 1)
        currentIndex = index
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (count > 0) (count * 2 * radius + (count - 1) * gap).toInt() else 0
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((2 * radius).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 0 until count) {
            paint.color = ContextCompat.getColor(context, if (i == currentIndex) R.color.base_color else R.color.token_Text_Secondary)
            canvas.drawCircle(radius + i * (2 * radius + gap), height / 2f, radius, paint)
        }
    }
}
