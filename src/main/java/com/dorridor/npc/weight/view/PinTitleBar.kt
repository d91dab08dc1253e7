/*
 * The thin bar beside the pinned-message title: one segment per pinned message (at most four, as a window
 * over the list), the selected one in the accent colour.
 */
package com.dorridor.npc.weight.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dorridor.npc.R

class PinTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val maxSegments = 4
    private val localIds = mutableListOf<String>()
    private var selected = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun setDataList(list: List<String>) {
        localIds.clear()
        localIds.addAll(list)
        selected = selected.coerceIn(0, (localIds.size - 1).coerceAtLeast(0))
        invalidate()
    }

    fun selectByLocalId(localId: String) {
        val index = localIds.indexOfLast { it == localId }
        if (index >= 0) {
            selected = index
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (localIds.isEmpty()) return
        val count = minOf(localIds.size, maxSegments)
        val first = (selected - count + 1).coerceAtLeast(0).coerceAtMost(localIds.size - count)
        val gap = resources.displayMetrics.density * 2
        val segment = (height - gap * (count - 1)) / count
        val radius = width / 2f
        for (i in 0 until count) {
            val top = i * (segment + gap)
            rect.set(0f, top, width.toFloat(), top + segment)
            paint.color = ContextCompat.getColor(context,
                if (first + i == selected) R.color.base_color else R.color.token_Divide_Primary)
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }
}
