/*
 * Index bar at the side of a contact list: draws its letters top to bottom; touching or sliding over it reports
 * the letter under the finger and shows it large in the given alert text view while the finger is down.
 * Attributes (R.styleable.WaveSideBar): sidebar_text_color, sidebar_text_size.
 */
package com.dorridor.npc.weight

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.dorridor.npc.R

class WaveSideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var indexItems: Array<out String> = emptyArray()
    private var alertView: TextView? = null
    private var listener: ((String) -> Unit)? = null
    private var current = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.WaveSideBar)
        paint.color = a.getColor(R.styleable.WaveSideBar_sidebar_text_color, Color.GRAY)
        paint.textSize = a.getDimension(R.styleable.WaveSideBar_sidebar_text_size,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics))
        a.recycle()
    }

    fun setIndexItems(vararg items: String) {
        indexItems = items
        invalidate()
    }

    fun setTextView(textView: TextView?) {
        alertView = textView
    }

    fun setOnTouchingLetterChangedListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    private fun itemHeight(): Float = if (indexItems.isEmpty()) 0f else (height - paddingTop - paddingBottom).toFloat() / indexItems.size

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = itemHeight()
        val x = width / 2f
        indexItems.forEachIndexed { i, s ->
            val y = paddingTop + h * i + h / 2 - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(s, x, y, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (indexItems.isEmpty()) return false
        val index = ((event.y - paddingTop) / itemHeight()).toInt().coerceIn(0, indexItems.size - 1)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                if (index != current) {
                    current = index
                    val letter = indexItems[index]
                    alertView?.let {
                        it.text = letter
                        it.visibility = VISIBLE
                    }
                    listener?.invoke(letter)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                current = -1
                alertView?.visibility = GONE
            }
        }
        return true
    }
}
