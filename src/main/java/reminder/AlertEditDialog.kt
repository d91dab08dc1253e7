/*
 * Shows a calendar alert read-only in a bottom sheet. The constructor inflates the layout once and
 * wires its listeners. `showAlert` then stores the bean in `alert` and fills every view through
 * `refreshViews`. `refreshViews` calls `updateRepeatText`, which calls `isCustomRepeat`. All three
 * read the shared `alert` field, so one instance can be reused for different alerts. After filling
 * the views, `showAlert` links the location and note text, picks a title from the bean's source
 * and shows the sheet.
 */
package reminder

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.ui.sparks.constant.CalendarRepeatTypeEnum
import com.dorridor.npc.ui.sparks.constant.CalendarWeekEnum
import com.dorridor.npc.ui.sparks.detail.CalendarSource
import com.dorridor.npc.util.LinkUtils
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import java.util.Calendar
import recurrence.RecurrenceFormatter

class AlertEditDialog(private val activity: BaseActivity) {

    private lateinit var bottomSheetDialog: BottomSheetDialog2
    private lateinit var toolBar: CommonDialogBar
    private lateinit var inputContent: TextView
    private lateinit var startTimeText: TextView
    private lateinit var startDateText: TextView
    private lateinit var endTimeText: TextView
    private lateinit var endDateText: TextView
    private lateinit var endDateTimeLayout: LinearLayout
    private lateinit var repeatContentText: TextView
    private lateinit var endRepeatText: TextView
    private lateinit var endRepeatLayout: ConstraintLayout
    private lateinit var allDaySwitch: Switch
    private lateinit var locationNotesSpace: View
    private lateinit var locationText: TextView
    private lateinit var notesText: TextView
    private lateinit var notesLayout: LinearLayout
    private lateinit var locationLayout: LinearLayout
    private lateinit var repeatCustomText: TextView
    private lateinit var repeatCustomLayout: ConstraintLayout

    /**
     * Starts as an empty bean but `showAlert` may replace it with null. Every read therefore uses
     * safe calls with fallbacks: 0 for times and counts, 1 for the interval.
     */
    private var alert: AlertBean? = null

    init {
        alert = AlertBean()
        // `initViews` must run before `setListeners` because the listeners touch lateinit views.
        // Reversing the order would throw on first access.
        initViews()
        setListeners()
    }

    @SuppressLint("NewApi")
    private fun initViews() {
        val dialogView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_calendar_system_event, null)
        bottomSheetDialog = BottomSheetDialog2(activity, dialogView)
        bottomSheetDialog.setBackgroundColorRes(R.color.white)
        inputContent = dialogView.findViewById(R.id.et_input_content)
        toolBar = dialogView.findViewById(R.id.tool_bar)
        startTimeText = dialogView.findViewById(R.id.tv_set_start_time)
        startDateText = dialogView.findViewById(R.id.tv_set_start_date)
        endTimeText = dialogView.findViewById(R.id.tv_set_end_time)
        endDateText = dialogView.findViewById(R.id.tv_set_end_date)
        repeatContentText = dialogView.findViewById(R.id.tv_todo_c_repeat_content)
        endRepeatText = dialogView.findViewById(R.id.tv_todo_c_end_repeat_content)
        endRepeatLayout = dialogView.findViewById(R.id.cl_todo_c_end_repeat)
        endDateTimeLayout = dialogView.findViewById(R.id.ll_end_date_time_text)
        allDaySwitch = dialogView.findViewById(R.id.switch_all_day)
        locationText = dialogView.findViewById(R.id.tv_location)
        notesText = dialogView.findViewById(R.id.tv_notes)
        notesLayout = dialogView.findViewById(R.id.ll_notes)
        locationLayout = dialogView.findViewById(R.id.ll_location)
        locationNotesSpace = dialogView.findViewById(R.id.view_location_notes_space)
        repeatCustomText = dialogView.findViewById(R.id.tv_repeat_custom)
        repeatCustomLayout = dialogView.findViewById(R.id.cl_repeat_custom)
    }

    private fun setListeners() {

        // Lets the content field scroll inside the sheet. On press the parent is told not to
        // intercept. Returning false keeps the view's own touch handling running.
        inputContent.setOnTouchListener { v, event ->

            if (event.action == MotionEvent.ACTION_DOWN) {
                v.parent.requestDisallowInterceptTouchEvent(true)
            }

            if (event.action == MotionEvent.ACTION_MOVE) {
                // With more than 8 lines the field keeps the drag for itself. With 8 or fewer, the
                // parent may take the move again.
                if (inputContent.lineCount > 8) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            if (event?.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }

        // Back only dismisses the sheet; nothing read from the views is written back to the alert.
        toolBar.setOnClickBack { v ->
            bottomSheetDialog.dismiss()
        }
    }

    /**
     * A null bean still shows the sheet: views fall back to their defaults and the title takes the
     * generic branch.
     */
    fun showAlert(alertBean: AlertBean?) {
        alert = alertBean
        refreshViews()
        // Runs after `refreshViews` has put the location and note text in place, so links are
        // detected on the current alert's text.
        LinkUtils.linkifyView(locationText)
        LinkUtils.linkifyView(notesText)
        // `source` is matched against each `CalendarSource` type; a null or unknown source gets
        // the generic calendar title.
        when (alertBean?.source) {
            CalendarSource.DEVICE.type -> {
                toolBar.setTitleText(
                    activity.getString(
                        R.string.common_from,
                        activity.getString(R.string.device)
                    )
                )
            }

            CalendarSource.OUTLOOK.type -> {
                toolBar.setTitleText(activity.getString(R.string.from_outlook))
            }

            CalendarSource.GOOGLE.type -> {
                toolBar.setTitleText(activity.getString(R.string.from_google))
            }

            CalendarSource.CALENDLY.type -> {
                toolBar.setTitleText(activity.getString(R.string.calendar_from_calendly))
            }

            CalendarSource.ZOOM.type -> {
                toolBar.setTitleText(activity.getString(R.string.from_zoom))
            }

            else -> {
                toolBar.setTitleText(activity.getString(R.string.calendar_from_calendar))
            }
        }

        bottomSheetDialog.show()
    }

    private fun refreshViews() {
        // A start time of 0 or missing skips the update, so a reused dialog keeps the previous
        // alert's start texts.
        val startTime = alert?.startTime ?: 0L
        if (startTime > 0L) {
            startTimeText.setText(TimeFormatUtil.formatDate(startTime))
            startDateText.setText(TimeFormatUtil.formatWithPattern(startTime))
        }
        val endTime = alert?.endTime ?: 0L
        if (endTime > 0L) {
            endDateTimeLayout.visibility = View.VISIBLE
            endTimeText.setText(TimeFormatUtil.formatDate(endTime))
            // For full-day alerts the end date row shows the start's date. The end time text is
            // still filled but hidden further down.
            val time = if (alert?.isFullDay == 1) alert?.startTime ?: 0L else alert?.endTime ?: 0L
            endDateText.setText(TimeFormatUtil.formatWithPattern(time))
        } else {
            endDateTimeLayout.visibility = View.GONE
        }
        updateRepeatText()

        inputContent.setText(alert?.alertContents)
        // Only the strike-through bit is set or cleared, so other paint flags the field already
        // has are kept; cancelled alerts show struck through.
        inputContent.paintFlags =
            if (alert?.isCancel == true) {
                // 添加删除线标志
                inputContent.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                // 移除删除线标志
                inputContent.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        allDaySwitch.isChecked = alert?.isFullDay == 1
        // The switch only reflects the full-day state; disabling it prevents edits in this
        // read-only view.
        allDaySwitch.isEnabled = false
        val location = alert?.location
        // A location counts only when non-null and non-empty. Its row and the shared spacer below
        // depend on this.
        val hasLocation = location != null && location.length > 0
        locationLayout.visibility = hasLocation.setGone()
        locationText.setText(alert?.location)
        val note = alert?.note
        val hasNote = note != null && note.length > 0
        notesLayout.visibility = hasNote.setGone()
        // The spacer shows when either the location or the note row is visible.
        locationNotesSpace.visibility = (hasLocation || hasNote).setGone()
        notesText.setText(alert?.note)

        // Full-day alerts show only the dates, never the times.
        if (alert?.isFullDay == 1) {
            startTimeText.visibility = false.setGone()
            endTimeText.visibility = false.setGone()
        } else {
            startTimeText.visibility = true.setGone()
            endTimeText.visibility = true.setGone()
        }
    }

    /**
     * Chooses between a preset label in `repeatContentText` and a "custom" label with a detailed
     * description in `repeatCustomText`. Missing lists count as 0, a missing interval as 1 and a
     * missing start as now.
     */
    private fun updateRepeatText() {
        val size: Int = alert?.byDay?.size ?: 0
        val repeatType = alert?.repeatType ?: 0
        val interval: Int = alert?.repeatInterval ?: 1
        val startTime: Long = alert?.startTime ?: System.currentTimeMillis()
        val applyOrder: Int = alert?.bySetPos?.size ?: 0
        val monthlyRepeats: Int = alert?.byMonthDay?.size ?: 0
        val yearlyRepeats: Int = alert?.byMonth?.size ?: 0
        // All counts are non-null here, so the `!!` uses inside `isCustomRepeat` cannot fail for
        // this caller.
        val customRepeat = isCustomRepeat(repeatType, interval,size, applyOrder, monthlyRepeats, yearlyRepeats, startTime)
        repeatCustomLayout.visibility = customRepeat.setGone()
        if(customRepeat){
            repeatContentText.setText(R.string.time_repeat_custom)
        }
        if (repeatType == CalendarRepeatTypeEnum.DAY.typeCode) {
            // 每日
            if (customRepeat) {
                repeatCustomText.setText(
                    activity.getString(
                        R.string.calendar_repeat_every_x_day,
                        interval.toString()
                    )
                )
            } else {
                repeatContentText.setText(R.string.time_repeat_daily)
            }
        } else if (repeatType == CalendarRepeatTypeEnum.WEEK.typeCode) {
            // 每周
            if (customRepeat) {
                repeatCustomText.setText(
                    RecurrenceFormatter.formatWeeklyRepeats(
                        activity,
                        interval,
                        alert?.byDay,
                        System.currentTimeMillis()
                    )
                )
            } else {
                // Interval 2 is still a preset because `isCustomRepeat` only treats weekly
                // intervals above 2 as custom. For example, interval 2 with the start's weekday
                // gives the two-weekly label, while interval 1 gives weekly.
                repeatContentText.setText(if (interval == 2) R.string.time_repeat_two_weekly else R.string.time_repeat_weekly)
            }
        } else if (repeatType == CalendarRepeatTypeEnum.MONTH.typeCode) {
            // 每月
            if (customRepeat) {
                repeatCustomText.setText(
                    RecurrenceFormatter.formatMonthlyRepeat(
                        activity, interval, alert?.byMonthDay, alert?.bySetPos, alert?.byDay))
            } else {
                repeatContentText.setText(R.string.time_repeat_monthly)
            }
        } else if (repeatType == CalendarRepeatTypeEnum.YEAR.typeCode) {
            // 每年
            if (customRepeat) {
                repeatCustomText.setText(
                    RecurrenceFormatter.formatYearlyRepeat(
                        activity,
                        interval,
                        alert?.byMonth,alert?.bySetPos,alert?.byDay
                    )
                )
            } else {
                repeatContentText.setText(R.string.time_repeat_yearly)
            }
        } else {
            // 不重复
            repeatContentText.setText(R.string.time_repeat_never)
        }

        repeatCustomLayout.visibility = customRepeat.setGone()
        val endTime = alert?.repeatEndTime ?: 0L
        // A positive repeat end shows its date with the year; 0 or missing shows the "never" text.
        if (endTime > 0) {
            endRepeatText.setText(TimeFormatUtil.formatDateTimeWithYear(activity, alert?.repeatEndTime))
        } else {
            endRepeatText.setText(activity.resources.getString(R.string.time_repeat_never))
        }
        // The end-repeat row is hidden only for the NONE type code.
        endRepeatLayout.visibility = (repeatType != CalendarRepeatTypeEnum.NONE.typeCode).setGone()
    }

    /**
     * Returns true when the rule cannot be shown as one of the preset choices. Daily is custom
     * only with interval above 1. Any other type code is never custom.
     */
    private fun isCustomRepeat(
        repeat: Int,
        interval: Int,
        dayOfWeeksCount: Int?,
        applyOrderSize: Int?,
        monthlyRepeatsSize: Int?,
        yearlyRepeatsSize: Int?,
        startTime: Long
    ): Boolean {
        if (repeat == CalendarRepeatTypeEnum.DAY.typeCode) {
            if (interval > 1) {
                return true
            }
        } else if (repeat == CalendarRepeatTypeEnum.WEEK.typeCode) {
            // Weekly is custom with interval above 2 or several weekdays. With no weekdays and
            // interval at most 2 it falls through to false.
            if (interval > 2 || (dayOfWeeksCount!! > 1)) {
                return true
            } else if (dayOfWeeksCount == 1) {
                // A single weekday is preset only if it is the start's weekday, converted to the code
                // stored in byDay.
                val todayIndex = TimeFormatUtil.getDayOfWeekIndex(startTime)
                val todayTypeCode = CalendarWeekEnum.getTypeCodeBySystemWeek(todayIndex)
                return alert?.byDay?.first() != todayTypeCode
            }
        } else if (repeat == CalendarRepeatTypeEnum.MONTH.typeCode) {
            // 每月
            if (interval != 1 || applyOrderSize != 0 || dayOfWeeksCount!! > 0) {
                return true
            }
            if (monthlyRepeatsSize == 0) {
                return false
            }
            // One month day is preset only if it equals today's day of month on the device clock,
            // not the start. For example, `byMonthDay` [15] is preset on the 15th and custom on
            // the 16th.
            if (monthlyRepeatsSize == 1) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                val day = calendar[Calendar.DAY_OF_MONTH]
                return day != alert?.byMonthDay?.first()
            }
            return true
        } else if (repeat == CalendarRepeatTypeEnum.YEAR.typeCode) {
            // 每年
            if (interval != 1 || applyOrderSize != 0 || dayOfWeeksCount!! > 0) {
                return true
            }
            if (yearlyRepeatsSize == 0) {
                return false
            }
            if (yearlyRepeatsSize == 1) {
                val calendar = Calendar.getInstance()
                calendar.setTimeInMillis(System.currentTimeMillis())
                // `Calendar.MONTH` is zero-based, so 1 is added before comparing with `byMonth`.
                // For example, March gives 2 + 1 = 3, and `byMonth` [3] is then preset.
                val day: Int = calendar.get(Calendar.MONTH) + 1
                return day != alert?.byMonth?.first()
            }
            return true
        }
        return false
    }


}
