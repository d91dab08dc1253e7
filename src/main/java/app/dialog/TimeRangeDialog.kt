/*
 * Shows a bottom-sheet dialog where the user picks a start and an end date-time, then reports both
 * as epoch milliseconds to a caller's callback. The constructor inflates the layout, binds views
 * and sets up the pickers from the current fields; `show` then reloads the pickers from the given
 * times and opens the sheet. Each picker change rebuilds its side's timestamp from the date and
 * time pickers and refreshes the two labels. Tapping a label switches which picker of that side is
 * visible. Confirm passes the pair to the callback only when start is not after end, then
 * dismisses.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.annotation.RequiresApi
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.extension.setPaddingEnd
import com.dorridor.npc.extension.setPaddingStart
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.DatePickerHelper
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import app.screen.DensityUtils
import java.util.Calendar
import java.util.Date

class TimeRangeDialog(private val activity: BaseActivity) {

    private lateinit var rootView: View
    private lateinit var startDatePicker: DatePicker
    private lateinit var endDatePicker: DatePicker
    private lateinit var startTimePicker: TimePicker
    private lateinit var endTimePicker: TimePicker
    private lateinit var startDateText: TextView
    private lateinit var startTimeText: TextView
    private lateinit var endDateText: TextView
    private lateinit var endTimeText: TextView
    private lateinit var bottomSheetDialog: BottomSheetDialog2
    private lateinit var toolbar: CommonDialogBar

    /**
     * Epoch milliseconds for each end of the range, rewritten by each picker change and read by
     * confirm. Both start at 0 until `show` is called.
     */
    private var startTime = 0L
    private var endTime = 0L

    /**
     * Only cleared by `onDismiss`; nothing shown here sets them.
     */
    private var startTouched = false
    private var endTouched = false

    /**
     * Set by `show`; confirm calls it with (startTime, endTime).
     */
    private lateinit var onDone: (Long, Long) -> Unit

    init {
        // Runs once per instance, so views exist before `show` and a dialog can be shown again
        // with new times.
        initViews()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun initStartPickers() {
        // Splits `startTime` into local calendar fields to seed the pickers, and wires the change
        // listeners so user edits flow into `updateStartDisplay`.
        startTimePicker.setIs24HourView(true)
        val calendar = Calendar.getInstance()

        calendar.timeInMillis = startTime

        startDatePicker.init(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ) { view, year, month, dayOfMonth ->
            onStartDateChanged(view, year, month, dayOfMonth)
        }

        // Hour and minute come from the same instant as the calendar, read through `Date` in the
        // default time zone.
        startTimePicker.hour = Date(calendar.timeInMillis).hours
        startTimePicker.minute = Date(calendar.timeInMillis).minutes

        startTimePicker.setOnTimeChangedListener { view, hourOfDay, minute ->
            onStartTimeChanged(view, hourOfDay, minute)
        }
    }

    fun initEndPickers() {
        // Same seeding as the start side, plus picker styling from `DatePickerHelper`, applied to
        // the end pickers only.
        DatePickerHelper.applyPickerStyle(true, endDatePicker)
        DatePickerHelper.applyPickerStyle(false, endTimePicker)
        endTimePicker.setIs24HourView(true)
        val calendar = Calendar.getInstance()

        calendar.timeInMillis = endTime

        endDatePicker.init(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ) { view, year, month, dayOfMonth ->
            onEndDateChanged(view, year, month, dayOfMonth)
        }

        endTimePicker.hour = Date(calendar.timeInMillis).hours
        endTimePicker.minute = Date(calendar.timeInMillis).minutes

        endTimePicker.setOnTimeChangedListener { view, hourOfDay, minute ->
            onEndTimeChanged(view, hourOfDay, minute)
        }
    }

    /**
     * Entry point for callers: stores the callback and start time, reseeds the start pickers now
     * and the end pickers after a 100 ms post on `rootView`. Until that post runs, `endTime` keeps
     * its previous value.
     */
    fun show(startTime: Long, endTime: Long, onDone: (startTime: Long, endTime: Long) -> Unit) {
        this.onDone = onDone
        this.startTime = startTime
        initStartPickers()

        rootView.postDelayed({
            this.endTime = endTime
            initEndPickers()
        }, 100)

        // Confirm is enabled unconditionally; range checking happens on click instead.
        setConfirmEnabled()
        bottomSheetDialog.show()

    }

    private fun onStartDateChanged(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Replaces the field with the view the callback received, which is the same picker whose
        // listener was set.
        startDatePicker = view!!
        updateStartDisplay()
    }

    private fun onStartTimeChanged(view: TimePicker?, hourOfDay: Int, minute: Int) {
        startTimePicker = view!!
        updateStartDisplay()
    }

    private fun onEndDateChanged(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        endDatePicker = view!!
        updateEndDisplay()
    }

    private fun onEndTimeChanged(view: TimePicker?, hourOfDay: Int, minute: Int) {
        endTimePicker = view!!
        updateEndDisplay()
    }

    /**
     * Builds a text date-time from the pickers and parses it back to millis. Month is zero-based
     * in `DatePicker`, so index 0 becomes "01"; hour 9 becomes "09". Seconds are always ":00", so
     * the result falls on a whole minute.
     */
    fun updateStartDisplay() {
        val year = startDatePicker.year
        val month = TimeFormatUtil.padTwoDigits(startDatePicker.month + 1)
        val day = TimeFormatUtil.padTwoDigits(startDatePicker.dayOfMonth)
        val hours = TimeFormatUtil.padTwoDigits(startTimePicker.hour)
        val minutes = TimeFormatUtil.padTwoDigits(startTimePicker.minute)
        // Two spaces separate the date and time; the string must match what `parseDateTime`
        // expects.
        val date = "$year-$month-$day" + "  " + "$hours:$minutes" + ":00"
        startTime = TimeFormatUtil.parseDateTime(date)
        startTimeText.text = TimeFormatUtil.formatDate(startTime)
        startDateText.text = TimeFormatUtil.formatDatePattern(startTime)
    }

    fun updateEndDisplay() {
        val year = endDatePicker.year
        val month = TimeFormatUtil.padTwoDigits(endDatePicker.month + 1)
        val day = TimeFormatUtil.padTwoDigits(endDatePicker.dayOfMonth)
        val hours = TimeFormatUtil.padTwoDigits(endTimePicker.hour)
        val minutes = TimeFormatUtil.padTwoDigits(endTimePicker.minute)
        val date = "$year-$month-$day" + "  " + "$hours:$minutes" + ":00"
        endTime = TimeFormatUtil.parseDateTime(date)
        endTimeText.text = TimeFormatUtil.formatDate(endTime)
        endDateText.text = TimeFormatUtil.formatDatePattern(endTime)
    }

    fun dismiss() {
        bottomSheetDialog.dismiss()
    }

    /**
     * Always enables the toolbar's right-hand text.
     */
    fun setConfirmEnabled() {
        toolbar.setRightTextEnabled(true)
    }

    /**
     * Inflates without a parent because the view is handed to `BottomSheetDialog2` below. Pickers
     * must be bound before `initStartPickers` and `initEndPickers`, which touch them.
     */
    fun initViews() {
        rootView = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_common_time_select, null)
        toolbar = rootView.findViewById(R.id.tool_bar)
        startTimeText = rootView.findViewById(R.id.tv_set_start_time)
        startDateText = rootView.findViewById(R.id.tv_set_start_date)
        endTimeText = rootView.findViewById(R.id.tv_set_end_time)
        endDateText = rootView.findViewById(R.id.tv_set_end_date)
        startDatePicker = rootView.findViewById(R.id.start_date_picker)

        // Layout adjustment runs right after lookup, before the pickers are seeded.
        adjustPickerLayout(startDatePicker)
        startTimePicker = rootView.findViewById(R.id.start_time_picker)
        endDatePicker = rootView.findViewById(R.id.end_date_picker)

        adjustPickerLayout(endDatePicker)
        endTimePicker = rootView.findViewById(R.id.end_time_picker)
        startDateText.setOnClickListener {
            onStartDateClick(it)
        }
        startTimeText.setOnClickListener {
            onStartTimeClick(it)
        }
        endDateText.setOnClickListener {
            onEndDateClick(it)
        }
        endTimeText.setOnClickListener {
            onEndTimeClick(it)
        }
        toolbar.setOnClickBack {
            onCancelClick(it)
        }
        toolbar.setOnClickRightTxt {
            onConfirmClick(it)
        }

        initStartPickers()
        initEndPickers()

        bottomSheetDialog = BottomSheetDialog2(activity, rootView)
        // Dismissal by any path, confirm, cancel or outside, resets the touched flags.
        bottomSheetDialog.setOnDismissListener {
            onDismiss(it)
        }
    }

    private fun onDismiss(dialog: DialogInterface) {
        endTouched = false
        startTouched = false
    }

    /**
     * A second tap on a selected label only clears its selection and leaves the picker as it was;
     * a tap on the other label selects it and swaps which picker is visible. The other three click
     * handlers follow the same pattern.
     */
    private fun onStartDateClick(v: View) {
        if (startDateText.isSelected) {
            startDateText.isSelected = false
        } else {
            startDateText.isSelected = true
            startTimeText.isSelected = false
            startDatePicker.visibility = View.VISIBLE
            startTimePicker.visibility = View.GONE
        }
    }

    private fun onStartTimeClick(v: View) {
        if (startTimeText.isSelected) {
            startTimeText.isSelected = false
        } else {
            startDateText.isSelected = false
            startTimeText.isSelected = true
            startDatePicker.visibility = View.GONE
            startTimePicker.visibility = View.VISIBLE
        }
    }

    private fun onEndDateClick(v: View) {
        if (endDateText.isSelected) {
            endDateText.isSelected = false
        } else {
            endDateText.isSelected = true
            endTimeText.isSelected = false
            endDatePicker.visibility = View.VISIBLE
            endTimePicker.visibility = View.GONE
        }
    }

    private fun onEndTimeClick(v: View) {
        if (endTimeText.isSelected) {
            endTimeText.isSelected = false
        } else {
            endDateText.isSelected = false
            endTimeText.isSelected = true
            endDatePicker.visibility = View.GONE
            endTimePicker.visibility = View.VISIBLE
        }
    }

    private fun onCancelClick(v: View) {
        bottomSheetDialog.dismiss()
    }

    /**
     * Equal start and end pass; only start strictly after end shows the toast and keeps the dialog
     * open.
     */
    private fun onConfirmClick(v: View) {
        if (startTime > endTime) {
            activity.getString(R.string.focus_planned_start_end_time).showToast()
            return
        }
        onDone.invoke(startTime, endTime)
        dismiss()
    }

    // Hides the picker header and stretches the calendar pages to fill the screen width
    fun adjustPickerLayout(picker: DatePicker) {
        // Looks up framework view ids by name, so any cast or lookup failure lands in the empty
        // catch and leaves the picker as inflated.
        try {
            val pickerHeaderId = activity.resources.getIdentifier("date_picker_header", "id", "android")
            val llLayout = picker.getChildAt(0) as ViewGroup
            val llCalendar = llLayout.getChildAt(0)

            // Hides the first grandchild only when its id matches the framework header id.
            if (pickerHeaderId == llCalendar.id) {
                llCalendar.visibility = View.GONE
            }

            val calendarViewId = activity.resources.getIdentifier("day_picker_view_pager", "id", "android")
            val prevId = activity.resources.getIdentifier("prev", "id", "android")

            val calendarView = picker.findViewById<ViewGroup>(calendarViewId)
            val prevView = picker.findViewById<View>(prevId)

            // Width math, for example with 48 dp = 144 px, 20 dp = 60 px and a 1080 px screen:
            // remainder = 1080 − 1008 = 72, leftAver = 72 + 720 = 792, lineWidth = 1080 + 792 / 6
            // = 1212.
            if (calendarView != null && prevView != null) {
                val lines = 6
                val imagePadding = DensityUtils.dpToPxExt(20f, activity)
                val itemWidth = DensityUtils.dpToPxExt(48f, activity)
                val calendarWidth = DisplayUtils.getScreenWidth(activity)
                val remainder = calendarWidth - (itemWidth * 7)
                val leftAver = remainder + imagePadding * 12
                val lineWidth = calendarWidth + leftAver / lines

                picker.layoutParams.width = lineWidth
                calendarView.layoutParams.width = lineWidth

                var parent = calendarView.parent

                parent as ViewGroup
                // Padding is cleared on the calendar's direct parent only; higher containers keep
                // theirs.
                parent.setPaddingStart(0)
                parent.setPaddingEnd(0)

                // Widen every container between the calendar pages and the picker itself
                while (true) {

                    // `calendarView` was found inside `picker`, so walking up the parents reaches
                    // the picker and stops there; the picker's own width was already set above.
                    if (parent == picker) break

                    (parent as View).layoutParams.width = lineWidth

                    parent = parent.parent
                }

            }
        } catch (ignore: Exception) {
        }
    }
}
