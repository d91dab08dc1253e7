// Replaces CalendarView (com.haibin.calendarview, not served here): a month grid that shows the days of one month, marks
// the scheme days, selects a day on tap (reporting it, or its interception), reports long presses, and turns to the
// next or previous month on a horizontal swipe.
package com.haibin.calendarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnCalendarSelectListener {
        fun onCalendarOutOfRange(calendar: Calendar?)
        fun onCalendarSelect(calendar: Calendar?, isClick: Boolean)
    }

    interface OnCalendarLongClickListener {
        fun onCalendarLongClickOutOfRange(calendar: Calendar?)
        fun onCalendarLongClick(calendar: Calendar?)
    }

    interface OnCalendarInterceptListener {
        fun onCalendarIntercept(calendar: Calendar?): Boolean
        fun onCalendarInterceptClick(calendar: Calendar?, isClick: Boolean)
    }

    interface OnMonthChangeListener { fun onMonthChange(year: Int, month: Int) }
    interface OnYearChangeListener { fun onYearChange(year: Int) }
    interface OnWeekChangeListener { fun onWeekChange(weekCalendars: List<Calendar>?) }
    interface OnViewChangeListener { fun onViewChange(isMonthView: Boolean) }
    interface OnYearViewChangeListener { fun onYearViewChange(isClose: Boolean) }

    private var selectListener: OnCalendarSelectListener? = null
    private var longClickListener: OnCalendarLongClickListener? = null
    private var interceptListener: OnCalendarInterceptListener? = null
    private var monthChangeListener: OnMonthChangeListener? = null
    private var yearChangeListener: OnYearChangeListener? = null
    private var weekChangeListener: OnWeekChangeListener? = null
    private var viewChangeListener: OnViewChangeListener? = null
    private var yearViewChangeListener: OnYearViewChangeListener? = null

    private val today = java.util.Calendar.getInstance()
    val curYear: Int get() = today.get(java.util.Calendar.YEAR)
    val curMonth: Int get() = today.get(java.util.Calendar.MONTH) + 1
    val curDay: Int get() = today.get(java.util.Calendar.DAY_OF_MONTH)

    private var schemes: Map<String, Calendar> = emptyMap()
    private var shownYear = curYear
    private var shownMonth = curMonth
    var selectedCalendar: Calendar = day(curYear, curMonth, curDay)
        private set

    private val density = resources.displayMetrics.density
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 15 * density; textAlign = Paint.Align.CENTER }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var selectedThemeColor = Color.BLUE
    private var selectedTextColor = Color.WHITE
    private var curDayTextColor = Color.RED
    private var curMonthTextColor = Color.BLACK
    private var otherMonthTextColor = Color.GRAY

    fun setOnCalendarSelectListener(listener: OnCalendarSelectListener?) {
        selectListener = listener
        listener?.onCalendarSelect(selectedCalendar, false)
    }
    fun setOnCalendarLongClickListener(listener: OnCalendarLongClickListener?, preventLongPressedSelected: Boolean) {
        longClickListener = listener
    }
    fun setOnCalendarInterceptListener(listener: OnCalendarInterceptListener?) { interceptListener = listener }
    fun setOnMonthChangeListener(listener: OnMonthChangeListener?) { monthChangeListener = listener }
    fun setOnYearChangeListener(listener: OnYearChangeListener?) { yearChangeListener = listener }
    fun setOnWeekChangeListener(listener: OnWeekChangeListener?) { weekChangeListener = listener }
    fun setOnViewChangeListener(listener: OnViewChangeListener?) { viewChangeListener = listener }
    fun setOnYearViewChangeListener(listener: OnYearViewChangeListener?) { yearViewChangeListener = listener }

    fun setSelectedColor(selectedThemeColor: Int, selectedTextColor: Int, selectedLunarTextColor: Int) {
        this.selectedThemeColor = selectedThemeColor
        this.selectedTextColor = selectedTextColor
        invalidate()
    }

    fun setTextColor(curDayTextColor: Int, curMonthTextColor: Int, otherMonthTextColor: Int,
                     curMonthLunarTextColor: Int, otherMonthLunarTextColor: Int) {
        this.curDayTextColor = curDayTextColor
        this.curMonthTextColor = curMonthTextColor
        this.otherMonthTextColor = otherMonthTextColor
        invalidate()
    }

    /** Replaces every scheme mark; the keys are the days' toString(). */
    fun setSchemeDate(schemeDates: Map<String, Calendar>?) {
        schemes = schemeDates ?: emptyMap()
        selectedCalendar = day(selectedCalendar.year, selectedCalendar.month, selectedCalendar.day)
        invalidate()
    }

    fun scrollToCalendar(year: Int, month: Int, day: Int) {
        showMonth(year, month)
        select(day(year, month, day), false)
    }

    private fun day(year: Int, month: Int, day: Int): Calendar = Calendar().also {
        it.year = year
        it.month = month
        it.day = day
        it.isCurrentDay = year == curYear && month == curMonth && day == curDay
        it.isCurrentMonth = year == shownYear && month == shownMonth
        schemes[it.toString()]?.let { s -> it.scheme = s.scheme; it.schemeColor = s.schemeColor }
    }

    private fun showMonth(year: Int, month: Int) {
        if (year == shownYear && month == shownMonth) return
        val yearChanged = year != shownYear
        shownYear = year
        shownMonth = month
        invalidate()
        monthChangeListener?.onMonthChange(year, month)
        if (yearChanged) yearChangeListener?.onYearChange(year)
    }

    private fun select(calendar: Calendar, isClick: Boolean) {
        if (interceptListener?.onCalendarIntercept(calendar) == true) {
            interceptListener?.onCalendarInterceptClick(calendar, isClick)
            return
        }
        selectedCalendar = calendar
        if (calendar.year != shownYear || calendar.month != shownMonth) showMonth(calendar.year, calendar.month)
        invalidate()
        selectListener?.onCalendarSelect(calendar, isClick)
    }

    /** The 42 days of the 6 x 7 grid, from the Sunday on or before the 1st. */
    private fun gridDays(): List<Calendar> {
        val c = java.util.Calendar.getInstance().apply { clear(); set(shownYear, shownMonth - 1, 1) }
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1))
        return List(42) {
            day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH))
                .also { c.add(java.util.Calendar.DAY_OF_MONTH, 1) }
        }
    }

    private fun dayAt(x: Float, y: Float): Calendar? {
        if (width == 0 || height == 0) return null
        val col = (x / (width / 7f)).toInt().coerceIn(0, 6)
        val row = (y / (height / 6f)).toInt().coerceIn(0, 5)
        return gridDays()[row * 7 + col]
    }

    private fun turnMonth(delta: Int) {
        val c = java.util.Calendar.getInstance().apply { clear(); set(shownYear, shownMonth - 1, 1); add(java.util.Calendar.MONTH, delta) }
        showMonth(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1)
    }

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            dayAt(e.x, e.y)?.let { select(it, true) }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            dayAt(e.x, e.y)?.let { longClickListener?.onCalendarLongClick(it) }
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, vx: Float, vy: Float): Boolean {
            if (Math.abs(vx) <= Math.abs(vy)) return false
            turnMonth(if (vx < 0) 1 else -1)
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event) || super.onTouchEvent(event)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        setMeasuredDimension(w, resolveSize((6 * 48 * density).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cellW = width / 7f
        val cellH = height / 6f
        gridDays().forEachIndexed { i, d ->
            val cx = (i % 7) * cellW + cellW / 2
            val cy = (i / 7) * cellH + cellH / 2
            val selected = d == selectedCalendar
            if (selected) {
                fillPaint.color = selectedThemeColor
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.4f, fillPaint)
            }
            textPaint.color = when {
                selected -> selectedTextColor
                d.isCurrentDay -> curDayTextColor
                d.isCurrentMonth -> curMonthTextColor
                else -> otherMonthTextColor
            }
            canvas.drawText(d.day.toString(), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
            if (d.hasScheme()) {
                fillPaint.color = d.schemeColor
                canvas.drawCircle(cx, cy + cellH * 0.32f, 2.5f * density, fillPaint)
            }
        }
    }
}
