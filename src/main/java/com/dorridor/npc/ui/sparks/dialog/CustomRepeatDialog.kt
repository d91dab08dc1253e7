/*
 * Runs a bottom-sheet dialog for editing a custom repeat rule: a frequency (daily, weekly,
 * monthly, yearly), an interval of 1 to 999, and the day, weekday, position or month selections
 * that go with that frequency. show() loads a rule into the fields, grids and wheels, and then
 * opens the sheet. Each tap or wheel change updates the fields, sets the changed flag and
 * refreshes the labels and the summary text. When the sheet is dismissed, onDismiss reads the
 * current grids and wheels back into lists and passes only the lists that matter for the chosen
 * frequency to the callback. The helper classes below sort the weekday list and draw the 31-day
 * and 12-month toggle grids.
 */
package com.dorridor.npc.ui.sparks.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.contrarywind.view.WheelView
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.ui.sparks.constant.CalendarRepeatTypeEnum
import com.dorridor.npc.ui.sparks.constant.CalendarWeekEnum
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import com.contrarywind.adapter.ArrayWheelAdapter
import recurrence.RecurrenceFormatter
import java.util.Calendar
import java.util.Date

/**
 * Custom repeat dialog.
 * Supports daily/weekly/monthly/yearly frequencies and the weekday-position rules of monthly and yearly repeats.
 */
class CustomRepeatDialog(val activity: BaseActivity) {

    /**
     * Created once in initViews around rootView; show() and dismiss() reuse the same instance
     * every time the dialog opens.
     */
    private lateinit var dialog: BottomSheetDialog2
    private lateinit var rootView: View
    private lateinit var toolbar: CommonDialogBar

    // Controls of "Every n weeks / months"
    private lateinit var everyLayout: ConstraintLayout
    /**
     * Short "every n units" label; updateIntervalTexts sets its text and highlights it while the
     * interval picker is open.
     */
    private lateinit var everyText: TextView
    /**
     * Tapping this row toggles the frequency picker and closes the interval picker, so at most one
     * of the two pickers is open at a time.
     */
    private lateinit var frequencyLayout: ConstraintLayout
    private lateinit var frequencyText: TextView
    private lateinit var frequencyPicker: RelativeLayout
    private lateinit var intervalPicker: RelativeLayout
    /**
     * Holds items "1" to "999", so the item index is the interval minus one.
     */
    private lateinit var intervalWheel: WheelView
    /**
     * Items in order daily, weekly, monthly, yearly; show() maps the type code onto these
     * positions 0 to 3.
     */
    private lateinit var frequencyWheel: WheelView
    private lateinit var intervalText: TextView
    /**
     * Readable summary of the whole rule, built by RecurrenceFormatter in updateIntervalTexts.
     */
    private lateinit var occurEveryText: TextView

    // Weekly selection
    private lateinit var weekRecycler: RecyclerView
    /**
     * Lists every CalendarWeekEnum value in WeekSortComparator order; a row shows its check icon
     * when its typeCoe is in weekDays.
     */
    private lateinit var weekAdapter: BaseModuleAdapter<CalendarWeekEnum>
    /**
     * Weekday codes in the form collectWeekDays writes them: 1..6 are the wheel items after the
     * first label, 7 is the first label, so [6, 7] is the weekend combo. Null until show() or a
     * tap creates it, and it may be the caller's own list.
     */
    private var weekDays: MutableList<Int>? = null

    // Monthly by day
    private lateinit var monthDayRecycler: RecyclerView
    /**
     * One Boolean per day cell, 31 cells; cell i stands for day i + 1.
     */
    private lateinit var monthDayAdapter: DayGridAdapter
    /**
     * 1-based days of the month, rebuilt from the grid by collectMonthDays.
     */
    private var monthDays: MutableList<Int>? = null

    // Yearly by month
    private lateinit var yearMonthRecycler: RecyclerView
    /**
     * One Boolean per month cell, 12 cells; cell i stands for month i + 1.
     */
    private lateinit var yearMonthAdapter: YearMonthAdapter
    /**
     * 1-based months, rebuilt from the grid by collectMonths.
     */
    private var months: MutableList<Int>? = null

    // Monthly SetPos: "2nd Tuesday" etc.
    private var weekIndexes: MutableList<Int>? = null // e.g., [1..5], [-1] (last), [-2] (second last)
    private lateinit var indexWeekWheel: WheelView // first wheel: index position which week
    private lateinit var weekWheel: WheelView      // second wheel: 7 weekdays + preset combos

    // Yearly: days-of-week switch
    private lateinit var daysOfWeekSwitch: Switch

    /**
     * Start of the event in epoch milliseconds; it supplies the default weekday, day of month and
     * month, and the weekly summary.
     */
    private var startTime: Long = 0L

    // Interaction state
    private var changed = false
    /**
     * Set only by the confirm button, so a back-button dismissal still reports edits but with
     * confirm = false.
     */
    private var confirmed = false

    /**
     * Callback when dialog closes.
     * @param type Frequency type: Daily/Weekly/Monthly/Yearly
     * @param interval Interval (every n weeks/months)
     * @param weekDays Weekday codes (use CalendarWeekEnum.typeCoe)
     * @param monthDays Monthly bymonthday: days of month list
     * @param setPos Monthly/Yearly bysetpos: 1..5, -1 last, -2 second last
     * @param months Yearly: bymonth: 1..12
     * @param confirm Whether the dialog was closed with the confirm button
     */
    private lateinit var onResult: (
        type: Int,
        interval: Int,
        weekDays: List<Int>?,
        monthDays: List<Int>?,
        setPos: List<Int>?,
        months: List<Int>?,
        confirm: Boolean
    ) -> Unit

    /**
     * Type code from CalendarRepeatTypeEnum; show() turns 0 into the daily code.
     */
    private var repeatType = 0
    /**
     * 1-based interval; show() lifts values below 1 to 1.
     */
    private var repeatInterval = 0

    /** Monthly mode: 0 = by day list (4th,28th,31st,...), 1 = by position/weekday (2nd Tuesday) */
    private var monthlyMode = 0

    /**
     * initViews must run first because the listeners below reach lateinit views; touching them
     * before they are assigned throws.
     */
    init {
        initViews()
        bindListeners()
    }

    /**
     * The toolbar, grid and wheel listeners are attached in initViews; only the row clicks and the
     * yearly switch are bound here.
     */
    private fun bindListeners() {
        frequencyLayout.setOnClickListener { onFrequencyClick(it) }
        everyLayout.setOnClickListener { onEveryClick(it) }
        rootView.findViewById<View>(R.id.cl_monthly_each).setOnClickListener { onMonthlyEachClick(it) }
        rootView.findViewById<View>(R.id.cl_monthly_on_the).setOnClickListener { onMonthlyOnTheClick(it) }
        daysOfWeekSwitch.setOnCheckedChangeListener { b, isChecked -> onDaysOfWeekChanged(b, isChecked) }
    }

    /** Show dialog */
    fun show(
        startTime: Long,
        repeatType: Int,
        repeatInterval: Int,
        byDay: MutableList<Int>?,
        byMonthDay: MutableList<Int>?,
        bySetPos: MutableList<Int>?,
        byMonth: MutableList<Int>?,
        onBack: (type: Int, interval: Int, weekDays: List<Int>?, monthDays: List<Int>?, setPos: List<Int>?, months: List<Int>?, confirm: Boolean) -> Unit
    ) {
        // Both flags are reset on each show() because the same instance is reused across openings.
        changed = false
        confirmed = false
        this.startTime = startTime
        this.onResult = onBack
        // Example: an interval of 0 or -3 becomes 1, so the wheel index set from it below is never
        // negative.
        this.repeatInterval = if (repeatInterval < 1) 1 else repeatInterval
        this.repeatType = if (repeatType == 0) CalendarRepeatTypeEnum.DAY.typeCode else repeatType

        // These hold the caller's list objects, not copies, so the later clear() and addAll()
        // calls in the collect methods change the caller's lists too.
        weekDays = byDay
        monthDays = byMonthDay
        weekIndexes = bySetPos
        months = byMonth

        // Initialize weekly selection
        if (byDay.isNullOrEmpty()) {
            // With no weekdays given, the weekday of the start time becomes the single default
            // selection, converted from the system weekday index to a CalendarWeekEnum code.
            weekDays = ArrayList()
            val dayOfWeekIndex = TimeFormatUtil.getDayOfWeekIndex(startTime)
            val typeCodeBySystemWeek = CalendarWeekEnum.getTypeCodeBySystemWeek(dayOfWeekIndex)
            weekDays!!.add(typeCodeBySystemWeek)
        }

        // Frequency wheel selection
        val frequencyPos = when (this.repeatType) {
            CalendarRepeatTypeEnum.DAY.typeCode -> 0
            CalendarRepeatTypeEnum.WEEK.typeCode -> 1
            CalendarRepeatTypeEnum.MONTH.typeCode -> 2
            CalendarRepeatTypeEnum.YEAR.typeCode -> 3
            else -> 0
        }
        // Puts the frequency wheel on the item that matches the type; an unknown type falls back
        // to daily.
        frequencyWheel.currentItem = frequencyPos

        // Initialize monthly mode and selection
        if (this.repeatType == CalendarRepeatTypeEnum.MONTH.typeCode) {
            // By-day is the default monthly mode; position mode is chosen only when both setPos
            // and weekdays are present and no month days are given.
            monthlyMode = 0
            if (!monthDays.isNullOrEmpty()) {
                // By day mode
                weekIndexes?.clear()
                // By-day mode ignores weekday lists, so the default weekday added above is dropped
                // here.
                weekDays?.clear()
                monthlyMode = 0
                var index = 0
                // Marks each of the 31 cells by its 1-based day. Example: monthDays [1, 31] sets
                // cells 0 and 30 and clears the rest.
                monthDayAdapter.data.forEach {
                    index++
                    if (monthDays!!.contains(index)) {
                        monthDayAdapter.setData(index - 1, true)
                    } else {
                        monthDayAdapter.setData(index - 1, false)
                    }
                }
            } else if (!weekIndexes.isNullOrEmpty() && !weekDays.isNullOrEmpty()) {
                // By SetPos weekday mode
                monthlyMode = 1
                // Moves both wheels to the given setPos and weekdays so that collectWeekDays reads
                // the same rule back.
                updateWheelPositions()
            }
        }

        // Initialize yearly month selection
        if (this.repeatType == CalendarRepeatTypeEnum.YEAR.typeCode) {
            // Example: months [3, 12] selects cells 2 and 11; with no months given, the grid is
            // filled later from the start date in updateFrequencyLabels.
            if (!months.isNullOrEmpty()) {
                var index = 0
                yearMonthAdapter.data.forEach {
                    index++
                    if (months!!.contains(index)) {
                        yearMonthAdapter.setData(index - 1, true)
                    } else {
                        yearMonthAdapter.setData(index - 1, false)
                    }
                }
            }

            // A yearly rule with position and weekdays turns on the days-of-week switch.
            if (!weekIndexes.isNullOrEmpty() && !weekDays.isNullOrEmpty()) {
                updateWheelPositions()
                daysOfWeekSwitch.isChecked = true
                // Setting isChecked fires onDaysOfWeekChanged, which sets changed; this line
                // resets it so that only loading the rule does not count as an edit.
                changed = false
            }
        }

        // Interval wheel selection (0-based index => actual - 1)
        intervalWheel.currentItem = this.repeatInterval - 1

        // Refreshes the labels, the visible sections and the summary, and fills the default day or
        // month before the sheet appears.
        updateFrequencyLabels()
        weekAdapter.notifyDataSetChanged()
        dialog.show()
    }

    /** Dismiss dialog */
    private fun dismiss() {
        dialog.dismiss()
    }

    /** Click handlers & adapters */
    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        // Closes without setting confirmed; onDismiss still reports if anything was changed
        // before.
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onConfirmClick(view: View) {
        // changed is forced to true so that onDismiss always reports the current rule after a
        // confirm, even without edits.
        changed = true
        confirmed = true
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Toggles a day cell but refuses to clear the last selected one, so the grid never ends up
     * empty through taps.
     */
    private fun onMonthDayClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (monthDayAdapter.getItem(position)) {
            // The tapped cell is selected; if no other cell is selected, the tap is ignored.
            // Example: only day 15 on, tapping 15 returns.
            if (!monthDayAdapter.data.filterIndexed { index, _ -> index != position }
                .map { it as Boolean }.any { it }) {
                return
            }
        }
        // Flips the cell, redraws the grid and rebuilds the summary from the new selection.
        monthDayAdapter.setData(position, !monthDayAdapter.getItem(position))
        monthDayAdapter.notifyDataSetChanged()
        updateIntervalTexts()
        changed = true
    }

    /**
     * Same rule as the day grid: the last selected month cannot be cleared by a tap.
     */
    private fun onYearMonthClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (yearMonthAdapter.getItem(position)) {
            if (!yearMonthAdapter.data.filterIndexed { index, _ -> index != position }
                .map { it as Boolean }.any { it }) {
                return
            }
        }
        yearMonthAdapter.setData(position, !yearMonthAdapter.getItem(position))
        yearMonthAdapter.notifyDataSetChanged()
        updateIntervalTexts()
        changed = true
    }

    /**
     * Adds or removes the tapped weekday code in weekDays; the weekly summary and the row check
     * marks read this list.
     */
    private fun onWeekClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = weekAdapter.getItem(position)
        // Toggle the tapped weekday
        if (weekDays == null) {
            // Creates the list if show() has not set one yet.
            weekDays = ArrayList()
        }
        // A weekday already present is removed unless it is the only one; removing it would leave
        // the weekly rule with no days.
        if (weekDays != null && weekDays!!.isNotEmpty()) {
            if (weekDays!!.contains(item.typeCoe)) {
                // At least one must remain selected
                if (weekDays!!.size == 1) {
                    return
                }
                weekDays!!.remove(item.typeCoe)
            } else {
                weekDays!!.add(item.typeCoe)
            }
        } else {
            // An empty list just gets the tapped day, since there is nothing left to keep.
            weekDays!!.add(item.typeCoe)
        }
        updateIntervalTexts()
        weekAdapter.notifyDataSetChanged()
        changed = true
    }

    /**
     * Reports the rule once the sheet closes by any route. Nothing is reported unless some
     * interaction or the confirm button set changed.
     */
    private fun onDismiss(di: DialogInterface) {
        // Hide pickers, collapse
        frequencyPicker.visibility = setGone(false)
        intervalPicker.visibility = setGone(false)
        // Each branch passes only the lists its type uses and null for the others. Example: weekly
        // sends weekDays and leaves month days, setPos and months null.
        if (changed) {
            when (repeatType) {
                CalendarRepeatTypeEnum.DAY.typeCode -> {
                    onResult(repeatType, repeatInterval, null, null, null, null, confirmed)
                }
                CalendarRepeatTypeEnum.WEEK.typeCode -> {
                    onResult(repeatType, repeatInterval, weekDays, null, null, null, confirmed)
                }
                CalendarRepeatTypeEnum.MONTH.typeCode -> {
                    // By-day mode reads the day grid; position mode reads both wheels into
                    // weekDays and weekIndexes before they are sent.
                    if (monthlyMode == 0) {
                        collectMonthDays()
                        onResult(repeatType, repeatInterval, null, monthDays, null, null, confirmed)
                    } else {
                        collectWeekDays()
                        // month: setPos + byday
                        onResult(repeatType, repeatInterval, weekDays, null, weekIndexes, null, confirmed)
                    }
                }
                // The grid and the wheels are both read first; the switch then decides whether
                // setPos and weekdays go with the months.
                CalendarRepeatTypeEnum.YEAR.typeCode -> {
                    collectMonths()
                    collectWeekDays()
                    if (daysOfWeekSwitch.isChecked) {
                        onResult(repeatType, repeatInterval, weekDays, null, weekIndexes, months, confirmed)
                    } else {
                        onResult(
                            repeatType,
                            repeatInterval,
                            null,
                            null,
                            null,
                            months,
                            confirmed
                        )
                    }
                }
            }
        }

    }

    /**
     * Stops the parent view from intercepting the touch from press to release, so a vertical drag
     * turns the wheel and not the sheet. Returning false leaves the event to the wheel's own
     * handling. The other wheel touch handlers work the same way.
     */
    private fun onFrequencyWheelTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            view.parent.requestDisallowInterceptTouchEvent(true)
        }
        if (event.action == MotionEvent.ACTION_MOVE) {
            view.parent.requestDisallowInterceptTouchEvent(true)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            view.parent.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    /**
     * Maps the picked label back to a type code by comparing it with the same strings
     * initFrequencyWheel put in the list. A label that matches none leaves repeatType as it was.
     */
    private fun onFrequencySelected(list: List<String>, owner: CustomRepeatDialog, i: Int) {
        val text = list[i]

        if (text == activity.getString(R.string.calendar_daily)) {
            repeatType = CalendarRepeatTypeEnum.DAY.typeCode
        } else if (text == activity.getString(R.string.calendar_weekly)) {
            repeatType = CalendarRepeatTypeEnum.WEEK.typeCode
        } else if (text == activity.getString(R.string.calendar_monthly)) {
            repeatType = CalendarRepeatTypeEnum.MONTH.typeCode
        } else if (text == activity.getString(R.string.calendar_yearly)) {
            repeatType = CalendarRepeatTypeEnum.YEAR.typeCode
        }
        updateFrequencyLabels()
        changed = true

    }

    /**
     * Same touch handling as onFrequencyWheelTouch, for the position wheel.
     */
    private fun onIndexWeekTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            view.parent.requestDisallowInterceptTouchEvent(true)
        }
        if (event.action == MotionEvent.ACTION_MOVE) {
            view.parent.requestDisallowInterceptTouchEvent(true)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            view.parent.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    /**
     * The index is not used; collectWeekDays reads both wheels directly, so the position and
     * weekday lists always match the wheels.
     */
    private fun onIndexWeekSelected(owner: CustomRepeatDialog, i: Int) {
        collectWeekDays()
        updateIntervalTexts()
        changed = true
    }

    /**
     * Same touch handling as onFrequencyWheelTouch, for the weekday wheel.
     */
    private fun onWeekWheelTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            view.parent.requestDisallowInterceptTouchEvent(true)
        }
        if (event.action == MotionEvent.ACTION_MOVE) {
            view.parent.requestDisallowInterceptTouchEvent(true)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            view.parent.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    /**
     * Like onIndexWeekSelected, this rereads both wheels so that a change on one wheel does not
     * leave a stale value from the other.
     */
    private fun onWeekSelected(owner: CustomRepeatDialog, i: Int) {
        collectWeekDays()
        updateIntervalTexts()

        changed = true
    }

    /**
     * Same touch handling as onFrequencyWheelTouch, for the interval wheel.
     */
    private fun onIntervalWheelTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            view.parent.requestDisallowInterceptTouchEvent(true)
        }
        if (event.action == MotionEvent.ACTION_MOVE) {
            view.parent.requestDisallowInterceptTouchEvent(true)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            view.parent.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    private fun onIntervalSelected(owner: CustomRepeatDialog, i: Int) {
        // Wheel indexes start at 0 and intervals at 1. Example: index 2 means every 3 units.
        repeatInterval = i + 1
        updateIntervalTexts()
        changed = true
    }

    /** UI helpers */
    @SensorsDataInstrumented
    private fun onFrequencyClick(view: View) {
        // Toggles the frequency picker; opening it also closes the interval picker. The label
        // color follows whether the picker is shown.
        if (frequencyPicker.isShown) {
            frequencyPicker.visibility = setGone(false)
        } else {
            intervalPicker.visibility = setGone(false)
            frequencyPicker.visibility = setGone(true)
        }
        updateFrequencyLabels()
        // Merely opening or closing the picker counts as a change, so dismissing afterwards
        // reports the rule.
        changed = true
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onEveryClick(view: View) {
        if (intervalPicker.isShown) {
            intervalPicker.visibility = setGone(false)
        } else {
            frequencyPicker.visibility = setGone(false)
            intervalPicker.visibility = setGone(true)
        }
        updateFrequencyLabels()
        changed = true
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onMonthlyEachClick(view: View) {
        // By-day mode shows the day grid and hides the position wheels.
        monthlyMode = 0
        updateLayoutVisibility()
        updateFrequencyLabels()
        changed = true
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onMonthlyOnTheClick(view: View) {
        // Position mode shows the position and weekday wheels and hides the day grid.
        monthlyMode = 1
        updateLayoutVisibility()
        updateFrequencyLabels()
        changed = true
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The position wheels appear only while the switch is on; onDismiss and the summary also use
     * the switch to decide whether setPos and weekdays belong to the yearly rule.
     */
    @SensorsDataInstrumented
    private fun onDaysOfWeekChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // setGone(true) is used where the view should show and setGone(false) where it should
        // hide, as in onDismiss.
        rootView.findViewById<View>(R.id.rl_picker_index_week).visibility = setGone(isChecked)
        changed = true
        updateFrequencyLabels()
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

    /** Restore wheel positions (based on current weekIndexes/weekDays) */
    private fun updateWheelPositions() {
        // first wheel: index position which week (0..6)
        weekIndexes?.let { indexes ->
            if (indexes.size != 1) return@let
            // Only a single setPos value is restored; a list with zero or several values leaves
            // the wheel where it is.
            val idx = indexes[0]
            // The inverse of collectWeekDays: -1 goes to item 6 (last), -2 to item 5 (second
            // last), 1..5 to items 0..4, and anything else to the first item.
            when (idx) {
                -1 -> indexWeekWheel.currentItem = 6
                -2 -> indexWeekWheel.currentItem = 5
                in 1..5 -> indexWeekWheel.currentItem = idx - 1
                else -> indexWeekWheel.currentItem = 0
            }
        }

        // second wheel: weekday or preset combo (0..9)
        weekDays?.let { wd ->
            if (wd.size == 1 && wd[0] == 7) {
                // Code 7 belongs to item 0, the first label, as collectWeekDays maps it.
                weekWheel.currentItem = 0; return
            }
            if (wd.size == 1 && wd[0] in 1..6) {
                // Codes 1..6 equal their item index. Example: code 3 selects item 3.
                weekWheel.currentItem = wd[0]; return
            }
            // Any seven codes count as the every-day combo, item 7.
            if (wd.size == 7) {
                weekWheel.currentItem = 7; return
            }
            // Exactly codes 1..5 select the weekday combo, item 8.
            if (wd.size == 5 && wd.containsAll(listOf(1, 2, 3, 4, 5))) {
                weekWheel.currentItem = 8; return
            }
            // Exactly codes 6 and 7 select the weekend combo, item 9; any other combination leaves
            // the wheel unchanged.
            if (wd.size == 2 && wd.containsAll(listOf(6, 7))) {
                weekWheel.currentItem = 9; return
            }
        }
    }

    /** Wheel initializers */
    private fun initFrequencyWheel() {
        // The wheel does not wrap, and its divider is drawn in the transparent color.
        frequencyWheel.setCyclic(false)
        frequencyWheel.setDividerColor(ContextCompat.getColor(activity, R.color.transparent))
        frequencyWheel.requestLayout()
        // Lets drags on the wheel go to the wheel and not to the sheet; see onFrequencyWheelTouch.
        frequencyWheel.setOnTouchListener { view, motionEvent ->
            onFrequencyWheelTouch(
                view,
                motionEvent
            )
        }
        // The order must match the positions used in show() (0 daily to 3 yearly) and the labels
        // compared in onFrequencySelected.
        val arrays = arrayListOf<String>().also {
            it.add(activity.getString(R.string.calendar_daily))
            it.add(activity.getString(R.string.calendar_weekly))
            it.add(activity.getString(R.string.calendar_monthly))
            it.add(activity.getString(R.string.calendar_yearly))
        }
        // ArrayWheelAdapter shows the list items in order, so the item index is the list index.
        frequencyWheel.adapter = ArrayWheelAdapter(arrays)
        frequencyWheel.setOnItemSelectedListener { i ->
            onFrequencySelected(
                arrays,
                this,
                i
            )
        }
    }

    /**
     * Sets up the two position-mode wheels; their item order fixes the index mappings in
     * collectWeekDays and updateWheelPositions.
     */
    private fun initWeekWheels() {
        // first wheel "1st/2nd/3rd/4th/5th/Second last/Last"
        indexWeekWheel.setCyclic(false)
        indexWeekWheel.setDividerColor(ContextCompat.getColor(activity, R.color.transparent))
        // The position wheel is right-aligned, and padding is added to its labels below.
        indexWeekWheel.setGravity(Gravity.RIGHT)
        indexWeekWheel.setTypeface(null)
        indexWeekWheel.requestLayout()
        indexWeekWheel.setOnTouchListener { view, motionEvent ->
            onIndexWeekTouch(
                view,
                motionEvent
            )
        }
        // Seven items: 1st to 5th at indexes 0..4, then second last at 5 and last at 6.
        val indexWeekItems = ArrayList<String>().apply {
            add(activity.getString(R.string.monthweek_1) + "  ")
            add(activity.getString(R.string.monthweek_2) + "  ")
            add(activity.getString(R.string.monthweek_3) + "  ")
            add(activity.getString(R.string.monthweek_4) + "  ")
            add(activity.getString(R.string.monthweek_5) + "  ")
            add(activity.getString(R.string.monthweek_2_) + "  ")
            add(activity.getString(R.string.monthweek_1_) + "  ")
            // Appends two more spaces to every label, so each one ends in four spaces of padding.
            forEachIndexed { index, _ -> this[index] = this[index].plus("  ") }
        }
        indexWeekWheel.adapter = ArrayWheelAdapter(indexWeekItems)
        // A change on the position wheel rereads both wheels; see onIndexWeekSelected.
        indexWeekWheel.setOnItemSelectedListener { i ->
            onIndexWeekSelected(
                this,
                i
            )
        }

        // second wheel "Sun/Mon..../Day/Weekday/Weekend"
        weekWheel.setCyclic(false)
        weekWheel.setDividerColor(ContextCompat.getColor(activity, R.color.transparent))
        indexWeekWheel.setTypeface(null)
        weekWheel.requestLayout()
        weekWheel.setOnTouchListener { view, motionEvent ->
            onWeekWheelTouch(
                view,
                motionEvent
            )
        }
        // Ten items: seven weekdays starting at index 0, then the every-day, weekday and weekend
        // combos at 7, 8 and 9.
        val weekItems = ArrayList<String>().apply {
            add(activity.getString(R.string.calendar_sunday))
            add(activity.getString(R.string.calendar_monday))
            add(activity.getString(R.string.calendar_tuesday))
            add(activity.getString(R.string.calendar_wednesday))
            add(activity.getString(R.string.calendar_thursday))
            add(activity.getString(R.string.calendar_friday))
            add(activity.getString(R.string.calendar_saturday))

            // Combo
            add(activity.getString(R.string.repeat_day))
            add(activity.getString(R.string.repeat_weekday))
            add(activity.getString(R.string.repeat_weekend))

            forEachIndexed { index, item ->
                this[index] = item.toString()
            }
        }
        // A change on the weekday wheel rereads both wheels; see onWeekSelected.
        weekWheel.adapter = ArrayWheelAdapter(weekItems)
        weekWheel.setOnItemSelectedListener { i -> onWeekSelected(this, i) }
    }

    /**
     * Sets up the interval wheel, with no wrapping and a transparent divider.
     */
    private fun initIntervalWheel() {
        intervalWheel.setCyclic(false)
        intervalWheel.setDividerColor(ContextCompat.getColor(activity, R.color.transparent))
        intervalWheel.setOnTouchListener { view, motionEvent ->
            onIntervalWheelTouch(
                view,
                motionEvent
            )
        }
        // Fills 999 labels, with item i showing i + 1. Example: item 0 reads "1" and item 998
        // reads "999".
        val range = 1..999
        val items = Array(999) { "" }
        range.forEach { index ->
            items[index - 1] = index.toString()
        }
        val list = items.toList()
        intervalWheel.adapter = ArrayWheelAdapter(list)
        // A new index becomes the 1-based interval; see onIntervalSelected.
        intervalWheel.setOnItemSelectedListener { i ->
            onIntervalSelected(
                this,
                i
            )
        }
    }

    /** Collect weekday from the second wheel & index week */
    private fun collectWeekDays() {
        // second wheel "Sun/Mon..../Day/Weekday/Weekend"
        val weekdayIndex = weekWheel.currentItem

        // Reads the weekday wheel into weekDays, creating the list if needed. The contents are
        // replaced, not merged, so an earlier weekly selection is lost.
        weekDays ?: let { weekDays = mutableListOf() }
        weekDays?.clear()
        // Example: item 0 gives [7], item 4 gives [4], item 8 gives [1, 2, 3, 4, 5] and item 9
        // gives [6, 7]; an out-of-range item gives an empty list.
        weekDays?.addAll(
            when (weekdayIndex) {
                0 -> listOf(7)
                1 -> listOf(1)
                2 -> listOf(2)
                3 -> listOf(3)
                4 -> listOf(4)
                5 -> listOf(5)
                6 -> listOf(6)
                7 -> listOf(1, 2, 3, 4, 5, 6, 7)
                8 -> listOf(1, 2, 3, 4, 5)
                9 -> listOf(6, 7)
                else -> ArrayList()
            }
        )
        // Sorting gives the same order for the same selection, whatever order taps or wheels
        // produced.
        weekDays?.sort()
        // first wheel "1st/2nd/3rd/4th/5th/Second last/Last"
        val index = indexWeekWheel.currentItem
        weekIndexes ?: let { weekIndexes = mutableListOf() }
        weekIndexes?.clear()
        // Replaced, not merged, so weekIndexes always holds exactly one value while the wheel item
        // is in range.
        weekIndexes?.addAll(
            when (index) {
                0 -> listOf(1)
                1 -> listOf(2)
                2 -> listOf(3)
                3 -> listOf(4)
                4 -> listOf(5)
                5 -> listOf(-2)
                6 -> listOf(-1)
                else -> ArrayList()
            }
        )
        weekIndexes?.sort()

    }

    /** Collect days of month from adapter */
    private fun collectMonthDays() {
        // Rebuilds monthDays from the grid in place, creating the list if needed.
        monthDays = monthDays ?: mutableListOf()
        monthDays!!.clear()
        // Turns the positions of selected cells into 1-based days. Example: cells 0 and 14
        // selected give [1, 15].
        var index = 0
        monthDayAdapter.data.forEach {
            index++
            if (it) {
                monthDays!!.add(index)
            }
        }
        monthDays!!.sort()
    }

    /** Collect months from adapter */
    private fun collectMonths() {
        // Like collectMonthDays, for months. Example: cells 0 and 11 selected give [1, 12].
        months = months ?: mutableListOf()
        months!!.clear()
        var index = 0
        yearMonthAdapter.data.forEach {

            index++
            if (it) {
                months!!.add(index)
            }
        }

        months!!.sort()
    }

    /** Visibility by current mode */
    private fun updateLayoutVisibility() {
        // The check icons of the two monthly mode rows follow monthlyMode.
        rootView.findViewById<View>(R.id.iv_selected_each).visibility = setGone(monthlyMode == 0)
        rootView.findViewById<View>(R.id.iv_selected_on_the).visibility = setGone(monthlyMode == 1)
        monthDayRecycler.visibility = setGone(monthlyMode == 0)
        // The position wheels show in monthly position mode, or in yearly mode with the switch on;
        // updateFrequencyLabels uses the same condition.
        rootView.findViewById<View>(R.id.rl_picker_index_week).visibility =
            setGone((monthlyMode == 1 && repeatType == CalendarRepeatTypeEnum.MONTH.typeCode) || (repeatType == CalendarRepeatTypeEnum.YEAR.typeCode && daysOfWeekSwitch.isChecked))
    }

    /** Interval labels and the summary of the repeat rule */
    private fun updateIntervalTexts() {
        // Highlighted in the base color while the interval picker is open, otherwise shown in the
        // hint color.
        everyText.setTextColor(
            ContextCompat.getColor(
                activity,
                if (intervalPicker.isShown) {
                    R.color.base_color
                } else {
                    R.color.common_txt_hint
                }
            )
        )
        // Singular unit for 1, else a count plus the plural unit. Example: weekly with interval 3
        // gives "3 " followed by the weeks string.
        everyText.text = when (repeatType) {
            CalendarRepeatTypeEnum.DAY.typeCode ->
                if (repeatInterval == 1) activity.getString(R.string.calendar_day)
                else "$repeatInterval ${activity.getString(R.string.calendar_days)}"
            CalendarRepeatTypeEnum.WEEK.typeCode ->
                if (repeatInterval == 1) activity.getString(R.string.calendar_week)
                else "$repeatInterval ${activity.getString(R.string.calendar_weeks)}"
            CalendarRepeatTypeEnum.MONTH.typeCode ->
                if (repeatInterval == 1) activity.getString(R.string.calendar_month)
                else "$repeatInterval ${activity.getString(R.string.calendar_months)}"
            CalendarRepeatTypeEnum.YEAR.typeCode ->
                if (repeatInterval == 1) activity.getString(R.string.calendar_year)
                else "$repeatInterval ${activity.getString(R.string.calendar_years)}"
            else -> ""
        }
        // The unit next to the interval wheel, singular only when the interval is 1.
        intervalText.text = when (repeatType) {
            CalendarRepeatTypeEnum.DAY.typeCode ->
                activity.getString(if (repeatInterval == 1) R.string.calendar_day else R.string.calendar_days)
            CalendarRepeatTypeEnum.WEEK.typeCode ->
                activity.getString(if (repeatInterval == 1) R.string.calendar_week else R.string.calendar_weeks)
            CalendarRepeatTypeEnum.MONTH.typeCode ->
                activity.getString(if (repeatInterval == 1) R.string.calendar_month else R.string.calendar_months)
            CalendarRepeatTypeEnum.YEAR.typeCode ->
                activity.getString(if (repeatInterval == 1) R.string.calendar_year else R.string.calendar_years)
            else -> ""
        }
        // Builds the summary from the live selections; the month and year branches first reread
        // the grids or wheels, so this call also refreshes those lists.
        occurEveryText.text = when (repeatType) {
            CalendarRepeatTypeEnum.DAY.typeCode ->
                if (repeatInterval == 1) activity.getString(R.string.calendar_repeat_today)
                else activity.getString(R.string.calendar_repeat_day_x, repeatInterval.toString())
            CalendarRepeatTypeEnum.WEEK.typeCode ->
                RecurrenceFormatter.getWeeklyText(activity, repeatInterval, weekDays, startTime)
            CalendarRepeatTypeEnum.MONTH.typeCode ->
                if (monthlyMode == 0) {
                    // In by-day mode only the day list is passed; in position mode only the
                    // position and weekday lists.
                    collectMonthDays()
                    RecurrenceFormatter.getMonthlyText(activity, repeatInterval, monthDays, null, null)
                } else {
                    // Rewrites weekDays from the wheel, so the weekday list the weekly mode used
                    // is replaced whenever this summary is built.
                    collectWeekDays()
                    RecurrenceFormatter.getMonthlyText(activity, repeatInterval, null, weekIndexes, weekDays)
                }
            CalendarRepeatTypeEnum.YEAR.typeCode ->
                if (daysOfWeekSwitch.isChecked) {
                    // With the switch on, the months are combined with the position and weekday
                    // from the wheels; with it off, only the months are passed.
                    collectMonths()
                    collectWeekDays()
                    RecurrenceFormatter.getYearlyText(activity, repeatInterval, months, weekIndexes, weekDays)
                } else {
                    collectMonths()
                    RecurrenceFormatter.getYearlyText(activity, repeatInterval, months, null, null)
                }
            else -> ""
        }
    }

    /** Labels and frequency-specific visibility */
    private fun updateFrequencyLabels() {
        // Highlighted in the base color while the frequency picker is open.
        frequencyText.setTextColor(
            ContextCompat.getColor(
                activity,
                if (frequencyPicker.isShown) {
                    R.color.base_color
                } else {
                    R.color.common_txt_hint
                }
            )
        )
        // Shows the name of the current frequency.
        frequencyText.setText(
            when (repeatType) {
                CalendarRepeatTypeEnum.DAY.typeCode -> R.string.calendar_daily
                CalendarRepeatTypeEnum.WEEK.typeCode -> R.string.calendar_weekly
                CalendarRepeatTypeEnum.MONTH.typeCode -> R.string.calendar_monthly
                CalendarRepeatTypeEnum.YEAR.typeCode -> R.string.calendar_yearly
                else -> 0
            }
        )

        // The weekday list shows only for weekly rules.
        weekRecycler.visibility = setGone(repeatType == CalendarRepeatTypeEnum.WEEK.typeCode)

        updateIntervalTexts()


        // Monthly visibility
        val monthGroup = rootView.findViewById<View>(R.id.group_monthly)
        // The monthly and yearly sections show only for their own frequency; the mode details
        // inside them are set by updateLayoutVisibility.
        monthGroup.visibility = setGone(repeatType == CalendarRepeatTypeEnum.MONTH.typeCode)
        // Update mode visibility
        updateLayoutVisibility()

        // Yearly visibility
        val yearlyGroup = rootView.findViewById<View>(R.id.group_yearly)
        yearlyGroup.visibility = setGone(repeatType == CalendarRepeatTypeEnum.YEAR.typeCode)
        // Update wheel visibility
        rootView.findViewById<View>(R.id.rl_picker_index_week).visibility =
            setGone((repeatType == CalendarRepeatTypeEnum.MONTH.typeCode && monthlyMode == 1) || (repeatType == CalendarRepeatTypeEnum.YEAR.typeCode && daysOfWeekSwitch.isChecked))


        // With no day selected, default to the start date's day of month
        if (repeatType == CalendarRepeatTypeEnum.MONTH.typeCode) {
            // If no day cell is selected, the day of the start date is selected, so that a monthly
            // rule never starts empty.
            if (monthDayAdapter.data.isEmpty() || !monthDayAdapter.data.any { it }) {
                // Example: a start time on the 17th gives 31 values with only index 16 true.
                val default = ArrayList<Boolean>().apply {
                    for (i in 1..31) {
                        add(Calendar.getInstance().apply {
                            time = Date(
                                startTime
                            )
                        }.get(
                            Calendar.DAY_OF_MONTH
                        ) == i)
                    }
                }
                monthDayAdapter.setList(default)
            }
        }
        // With no month selected, default to the start date's month
        if (repeatType == CalendarRepeatTypeEnum.YEAR.typeCode) {
            // If no month cell is selected, the month of the start date is selected.
            if (yearMonthAdapter.data.isEmpty() || !yearMonthAdapter.data.any { it }) {
                val default = ArrayList<Boolean>().apply {
                    for (i in 1..12) {
                        // Calendar.MONTH counts from 0, hence the + 1. Example: a March start time
                        // gives MONTH 2, so i = 3 and cell 2 is selected.
                        add(Calendar.getInstance().apply {
                            time = Date(
                                startTime
                            )
                        }
                            .get(Calendar.MONTH) + 1 == i)
                    }
                }
                yearMonthAdapter.setList(default)
            }
        }
    }

    /** Build all views & adapters */
    private fun initViews() {
        val inflater = LayoutInflater.from(activity)
        // The layout is inflated without a parent; BottomSheetDialog2 below receives it as its
        // content.
        rootView = inflater.inflate(R.layout.dialog_calendar_custom, null)
        toolbar = rootView.findViewById(R.id.tool_bar)
        everyLayout = rootView.findViewById(R.id.cl_every)
        everyText = rootView.findViewById(R.id.tv_every)
        frequencyLayout = rootView.findViewById(R.id.cl_frequency)
        frequencyText = rootView.findViewById(R.id.tv_daily)
        frequencyPicker = rootView.findViewById(R.id.rl_frequency_picker)
        intervalPicker = rootView.findViewById(R.id.rl_interval_picker)
        intervalWheel = rootView.findViewById(R.id.wv_interval)
        occurEveryText = rootView.findViewById(R.id.tv_occur_every)
        intervalText = rootView.findViewById(R.id.tv_picker_interval)
        weekRecycler = rootView.findViewById(R.id.rv_week)
        frequencyWheel = rootView.findViewById(R.id.wv_frequency)
        monthDayRecycler = rootView.findViewById(R.id.rv_monthly_grid_day)
        yearMonthRecycler = rootView.findViewById(R.id.rv_yearly_grid_month)
        indexWeekWheel = rootView.findViewById(R.id.wv_index_week)
        weekWheel = rootView.findViewById(R.id.wv_week)
        daysOfWeekSwitch = rootView.findViewById(R.id.switch_days_of_week)
        // The back action closes the sheet without confirming.
        toolbar.setOnClickBack { onBackClick(it) }
        // The toolbar's right text is the confirm action.
        toolbar.setOnClickRightTxt { onConfirmClick(it) }

        // The row check icon is drawn from weekDays, so every change to that list needs
        // notifyDataSetChanged to show.
        weekAdapter = object : BaseModuleAdapter<CalendarWeekEnum>(R.layout.item_common_list_dialog) {
            override fun mConvert(holder: BaseViewHolder, data: CalendarWeekEnum, position: Int) {
                holder.setText(R.id.tv_content, data.resNameId)

                // Show selected icon
                holder.setVisible(R.id.iv_selected, weekDays?.any { it == data.typeCoe } == true)

            }
        }
        // Row taps toggle weekdays through onWeekClick.
        weekAdapter.setOnItemClickListener { adapter, view, position ->
            onWeekClick(
                adapter,
                view,
                position
            )
        }
        weekRecycler.layoutManager = LinearLayoutManager(activity)
        weekRecycler.adapter = weekAdapter
        // The dismiss listener sends the result, so every route that closes the sheet goes through
        // onDismiss.
        dialog = BottomSheetDialog2(activity, rootView)
        dialog.setOnDismissListener { di -> onDismiss(di) }
        // The rows are ordered by each value's sort field, not by declaration order.
        weekAdapter.setList(CalendarWeekEnum.values().sortedWith(WeekSortComparator()))
        // Seven columns, matching the span of the grid layout manager below; the adapter uses that
        // count to draw the border lines.
        monthDayAdapter = DayGridAdapter(7, this, R.layout.item_monthly_grid_day)
        // Scrolling is turned off on the grid layout manager.
        val monthDayLayoutManager = HoverGridLayoutManager(activity, 7, RecyclerView.VERTICAL, false)
        monthDayLayoutManager.setScrollEnabled(false)
        monthDayRecycler.layoutManager = monthDayLayoutManager
        monthDayRecycler.adapter = monthDayAdapter
        // Starts with 31 cells cleared; show() or updateFrequencyLabels marks the chosen days.
        monthDayAdapter.setList(ArrayList<Boolean>().apply {
            for (i in 1..31) {
                add(false)
            }
        })

        monthDayAdapter.setOnItemClickListener { adapter, view, position ->
            onMonthDayClick(
                adapter,
                view,
                position
            )
        }
        // Four columns of three rows for twelve months; the span must match the layout manager
        // below.
        yearMonthAdapter = YearMonthAdapter(4, this, R.layout.item_monthly_grid_day)
        val yearMonthLayoutManager =
            HoverGridLayoutManager(activity, 4, RecyclerView.VERTICAL, false)
        yearMonthLayoutManager.setScrollEnabled(false)
        yearMonthRecycler.layoutManager = yearMonthLayoutManager
        yearMonthRecycler.adapter = yearMonthAdapter
        yearMonthAdapter.setList(ArrayList<Boolean>().apply {
            for (i in 1..12) {
                add(false)
            }
        })

        yearMonthAdapter.setOnItemClickListener { adapter, view, position ->
            onYearMonthClick(
                adapter,
                view,
                position
            )
        }
        // The wheels are set up last, after the adapters and the dialog exist.
        initFrequencyWheel()
        initIntervalWheel()
        initWeekWheels()
    }
}

/**
 * Orders weekday values by their sort field; compareValues keeps the usual order for equal or
 * comparable values.
 */
class WeekSortComparator : Comparator<CalendarWeekEnum> {
    override fun compare(first: CalendarWeekEnum, second: CalendarWeekEnum): Int {
        return compareValues(first.sort, second.sort)
    }
}

/**
 * Draws one day cell of the monthly grid; a cell is highlighted when its Boolean is true.
 */
class DayGridAdapter(private val spanCount: Int, private val owner: CustomRepeatDialog, layoutId: Int) :
    BaseModuleAdapter<Boolean>(layoutId) {
    fun convertDayItem(holder: BaseViewHolder, item: Boolean, position: Int) {
        // The top line shows only on the first row and the start line only in the first column.
        // Example: with 7 columns, position 7 starts the second row, so it gets only the start
        // line.
        holder.setVisible(R.id.line_top, position < spanCount)
        holder.setVisible(R.id.line_start, position % spanCount == 0)
        // The cell label is its 1-based day: position 0 shows "1" and position 30 shows "31".
        holder.setText(R.id.text, (position + 1).toString())
        // Selected cells get white text on the base color; the others get black text on a
        // transparent background.
        if (item) {
            holder.getView<TextView>(R.id.text)
                .setTextColor(ContextCompat.getColor(owner.activity, R.color.white))
            holder.getView<TextView>(R.id.text).setBackgroundResource(R.color.base_color)
        } else {
            holder.getView<TextView>(R.id.text)
                .setTextColor(ContextCompat.getColor(owner.activity, R.color.black))
            holder.getView<TextView>(R.id.text).setBackgroundResource(R.color.transparent)
        }
    }

    override fun mConvert(holder: BaseViewHolder, item: Boolean, position: Int) {
        convertDayItem(holder, item, position)

    }
}

/**
 * Draws one month cell of the yearly grid, with the same borders and colors as DayGridAdapter.
 */
class YearMonthAdapter(private val spanCount: Int, private val owner: CustomRepeatDialog, layoutId: Int) :
    BaseModuleAdapter<Boolean>(layoutId) {
    fun convertMonthItem(holder: BaseViewHolder, item: Boolean, position: Int) {
        holder.setVisible(R.id.line_top, position < spanCount)
        holder.setVisible(R.id.line_start, position % spanCount == 0)
        // Positions 0 to 11 map to the short month names January to December; any other position
        // shows an empty label.
        holder.setText(
            R.id.text,
            when (position) {
                0 -> owner.activity.getString(R.string.month_short_jan)
                1 -> owner.activity.getString(R.string.month_short_feb)
                2 -> owner.activity.getString(R.string.month_short_mar)
                3 -> owner.activity.getString(R.string.month_short_apr)
                4 -> owner.activity.getString(R.string.month_short_may)
                5 -> owner.activity.getString(R.string.month_short_jun)
                6 -> owner.activity.getString(R.string.month_short_jul)
                7 -> owner.activity.getString(R.string.month_short_aug)
                8 -> owner.activity.getString(R.string.month_short_sep)
                9 -> owner.activity.getString(R.string.month_short_oct)
                10 -> owner.activity.getString(R.string.month_short_nov)
                11 -> owner.activity.getString(R.string.month_short_dec)
                else -> ""
            }
        )

        if (item) {
            holder.getView<TextView>(R.id.text)
                .setTextColor(ContextCompat.getColor(owner.activity, R.color.white))
            holder.getView<TextView>(R.id.text).setBackgroundResource(R.color.base_color)
        } else {
            holder.getView<TextView>(R.id.text)
                .setTextColor(ContextCompat.getColor(owner.activity, R.color.black))
            holder.getView<TextView>(R.id.text).setBackgroundResource(R.color.transparent)
        }
    }

    /**
     * Delegates to convertMonthItem, just as DayGridAdapter delegates to convertDayItem.
     */
    override fun mConvert(holder: BaseViewHolder, item: Boolean, position: Int) {
        convertMonthItem(holder, item, position)

    }
}
