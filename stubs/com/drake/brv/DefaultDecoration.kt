// Replaces BRV's DefaultDecoration (com.drake.brv, not served here): divider lines between the items of a list or a
// grid, of a given width and colour.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drake.brv.annotaion.DividerOrientation

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /** HORIZONTAL: lines between rows; VERTICAL: lines between columns; GRID: both. */
    var orientation = DividerOrientation.HORIZONTAL
    private var size = 1
    private val paint = Paint().apply { color = Color.TRANSPARENT }
    private var background = Color.TRANSPARENT

    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width.toFloat(),
            context.resources.displayMetrics).toInt() else width
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    fun setColorRes(colorRes: Int) = setColor(ContextCompat.getColor(context, colorRes))

    fun setBackground(color: Int) {
        background = color
    }

    private fun spanCount(parent: RecyclerView): Int = when (val lm = parent.layoutManager) {
        is GridLayoutManager -> lm.spanCount
        is StaggeredGridLayoutManager -> lm.spanCount
        else -> 1
    }

    private fun offsets(view: View, parent: RecyclerView, out: Rect) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION) return
        val span = spanCount(parent)
        val lastRow = position / span == (count - 1) / span
        val lastColumn = position % span == span - 1
        when (orientation) {
            DividerOrientation.HORIZONTAL -> if (!lastRow) out.bottom = size
            DividerOrientation.VERTICAL -> if (span == 1 && position < count - 1 || span > 1 && !lastColumn) out.right = size
            DividerOrientation.GRID -> {
                if (!lastRow) out.bottom = size
                if (!lastColumn && span > 1) out.right = size
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        offsets(view, parent, outRect)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val r = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            r.setEmpty()
            offsets(child, parent, r)
            if (r.bottom > 0) draw(canvas, child.left, child.bottom, child.right + r.right, child.bottom + r.bottom)
            if (r.right > 0) draw(canvas, child.right, child.top, child.right + r.right, child.bottom)
        }
    }

    private fun draw(canvas: Canvas, l: Int, t: Int, r: Int, b: Int) {
        if (background != Color.TRANSPARENT) canvas.drawRect(l.toFloat(), t.toFloat(), r.toFloat(), b.toFloat(), Paint().apply { color = background })
        canvas.drawRect(l.toFloat(), t.toFloat(), r.toFloat(), b.toFloat(), paint)
    }
}
