// Replaces WheelView (com.contrarywind, not served here): a vertical wheel that shows its adapter's items, scrolls by
// dragging or flinging, snaps to the nearest item and reports the item that ends in the middle.
package com.contrarywind.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.listener.OnItemSelectedListener

class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val visibleItems = 5
    private val density = resources.displayMetrics.density
    private val itemHeight = 40 * density
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 18 * density; color = Color.BLACK }
    private val dividerPaint = Paint().apply { color = Color.LTGRAY; strokeWidth = density }
    private val scroller = OverScroller(context)
    private var offsetY = 0f // scroll offset in pixels: item i sits in the middle at offset i * itemHeight
    private var isCyclic = true
    private var gravity = Gravity.CENTER
    private var listener: OnItemSelectedListener? = null

    var adapter: WheelAdapter<*>? = null
        set(value) {
            field = value
            offsetY = 0f
            requestLayout()
            invalidate()
        }

    var currentItem: Int
        get() {
            val count = adapter?.getItemsCount() ?: 0
            if (count == 0) return 0
            val index = Math.round(offsetY / itemHeight)
            return if (isCyclic) Math.floorMod(index, count) else index.coerceIn(0, count - 1)
        }
        set(value) {
            scroller.forceFinished(true)
            offsetY = value * itemHeight
            invalidate()
        }

    @JvmName("setCurrentItemIndex")
    fun setCurrentItem(index: Int) {
        currentItem = index
    }

    fun setCyclic(cyclic: Boolean) {
        isCyclic = cyclic
        invalidate()
    }

    fun setDividerColor(color: Int) {
        dividerPaint.color = color
        invalidate()
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
        invalidate()
    }

    fun setTypeface(typeface: Typeface?) {
        textPaint.typeface = typeface
        invalidate()
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            scroller.forceFinished(true)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            offsetY = clamp(offsetY + dy)
            invalidate()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, vx: Float, vy: Float): Boolean {
            scroller.fling(0, offsetY.toInt(), 0, -vy.toInt(), 0, 0, Int.MIN_VALUE / 2, Int.MAX_VALUE / 2)
            // end the fling on an item
            scroller.finalY = (Math.round(clamp(scroller.finalY.toFloat()) / itemHeight) * itemHeight).toInt()
            postInvalidateOnAnimation()
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // a tap above or below the middle moves that item into the middle
            val rows = Math.round((e.y - height / 2f) / itemHeight)
            snapTo(offsetY + rows * itemHeight)
            return true
        }
    })

    private fun clamp(y: Float): Float {
        val count = adapter?.getItemsCount() ?: 0
        if (isCyclic || count == 0) return y
        return y.coerceIn(0f, (count - 1) * itemHeight)
    }

    private fun snapTo(y: Float) {
        val target = Math.round(clamp(y) / itemHeight) * itemHeight
        scroller.startScroll(0, offsetY.toInt(), 0, (target - offsetY).toInt(), 200)
        postInvalidateOnAnimation()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = gestures.onTouchEvent(event)
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && scroller.isFinished) {
            snapTo(offsetY)
        }
        parent?.requestDisallowInterceptTouchEvent(event.action != MotionEvent.ACTION_UP)
        return handled || super.onTouchEvent(event)
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            offsetY = scroller.currY.toFloat()
            if (scroller.isFinished) {
                offsetY = clamp(offsetY)
                listener?.onItemSelected(currentItem)
            }
            postInvalidateOnAnimation()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = resolveSize((itemHeight * visibleItems).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), h)
    }

    override fun onDraw(canvas: Canvas) {
        val adapter = adapter ?: return
        val count = adapter.getItemsCount()
        if (count == 0) return
        val centerY = height / 2f
        val first = Math.floor(((offsetY - centerY) / itemHeight).toDouble()).toInt()
        val last = Math.ceil(((offsetY + centerY) / itemHeight).toDouble()).toInt()
        for (i in first..last) {
            val index = if (isCyclic) Math.floorMod(i, count) else i
            if (index !in 0 until count) continue
            val text = adapter.getItem(index)?.toString() ?: continue
            val y = centerY + i * itemHeight - offsetY
            val distance = Math.abs(y - centerY) / (itemHeight * visibleItems / 2f)
            textPaint.alpha = (255 * (1f - distance.coerceIn(0f, 0.8f))).toInt()
            val textWidth = textPaint.measureText(text)
            val x = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.LEFT, Gravity.START -> paddingLeft.toFloat()
                Gravity.RIGHT, Gravity.END -> width - paddingRight - textWidth
                else -> (width - textWidth) / 2f
            }
            canvas.drawText(text, x, y - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint)
        }
        canvas.drawLine(0f, centerY - itemHeight / 2, width.toFloat(), centerY - itemHeight / 2, dividerPaint)
        canvas.drawLine(0f, centerY + itemHeight / 2, width.toFloat(), centerY + itemHeight / 2, dividerPaint)
    }
}
