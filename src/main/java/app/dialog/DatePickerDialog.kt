/*
 * Shows a bottom-sheet calendar for picking one day and returns the last second of that day,
 * 23:59:59, as epoch milliseconds. The constructor inflates the layout, restyles the platform
 * DatePicker and wires the toolbar. show stores the callback and start time, resets the picker and
 * opens the sheet. onDateChanged is the single place that computes selectedTime. When a start time
 * is given, it also enables confirm only for a day different from that start. Confirm passes
 * selectedTime to the callback and closes the sheet.
 */
package app.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import app.screen.DensityUtils
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.extension.setPaddingEnd
import com.dorridor.npc.extension.setPaddingStart
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import java.util.Calendar

/**
 * @des 日期选择弹框  Y M D
 */
class DatePickerDialog(val activity: BaseActivity) {

    private lateinit var mBottomSheetDialog: BottomSheetDialog2
    private lateinit var mToolBar        : CommonDialogBar
    private lateinit var mStartDatePicker : DatePicker

    /**
     * Reference time passed to show; 0 or less means none, and the day comparison then never
     * disables confirm.
     */
    private var startTime = 0L
    /**
     * Set only in onDateChanged, which also runs for the displayed date when the picker is set up.
     */
    private var selectedTime = 0L
    private lateinit var mOnSelected: (selectTime: Long) -> Unit

    init {
        initView()
    }

    private fun initView() {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_common_select_date, null)
        mToolBar         = inflate.findViewById(R.id.tool_bar)
        mStartDatePicker = inflate.findViewById(R.id.date_picker)

        adjustPickerLayout(mStartDatePicker)

        mToolBar.setOnClickBack { onBackClick(it) }
        mToolBar.setOnClickRightTxt { onRightClick(it) }
        mBottomSheetDialog = BottomSheetDialog2(activity, inflate, isShowMinHeight = true)

        mBottomSheetDialog.setOnDismissListener { onDismiss(it) }
    }

    private fun onBackClick(view: View) {
        mBottomSheetDialog.dismiss()
    }

    private fun onRightClick(view: View) {
        // Returns without reporting anything when ClickGuard.isFastClick is true.
        if (ClickGuard.isFastClick()) return
        mOnSelected(selectedTime)
        mBottomSheetDialog.dismiss()
    }

    private fun onDismiss(di: DialogInterface) {
    }

    /**
     * 根据源码修改样式
     */
    private fun adjustPickerLayout(datePicker: DatePicker) {
        // Any exception ends the restyling at that step and is swallowed.
        try {
            // Platform ids are looked up by name at run time, and a missing name yields 0. The
            // header is hidden only when the first grandchild carries the id that was found.
            val monthDayId    = activity.resources.getIdentifier("date_picker_header", "id", "android")
            val monthDayView  = datePicker.getChildAt(0).let{ root ->
                (root as ViewGroup).getChildAt(0)
            }
            if (monthDayId == monthDayView.id) monthDayView.visibility = View.GONE

            val pagerId       = activity.resources.getIdentifier("day_picker_view_pager", "id", "android")
            val prevControlId = activity.resources.getIdentifier("prev", "id", "android")
            val pager         = datePicker.findViewById<ViewGroup>(pagerId)
            val prevControl   = datePicker.findViewById<View>(prevControlId)

            // Without the pager or the prev control, the widths are left unchanged.
            if (pager == null || prevControl == null) return

            val padding     = DensityUtils.dpToPxExt(20F,activity)
            val itemWidth   = DensityUtils.dpToPxExt(48F,activity)
            val screenWidth = DisplayUtils.getScreenWidth(activity)
            // For example, a 1080 px screen at density 3 gives padding 60 and item 144, so (1080 -
            // 1008 + 720) / 6 = 132 and finalWidth = 1212, which is wider than the screen.
            val finalWidth  = screenWidth + (screenWidth - itemWidth * 7 + padding * 12) / 6

            datePicker.layoutParams.width = finalWidth
            pager.layoutParams.width      = finalWidth

            // Clears the horizontal padding of the pager's parent. Then every ancestor up to, but
            // not including, the picker gets the same width, so none of them clips the pager.
            var parent = pager.parent
            (parent as ViewGroup).setPaddingStart(0)
            parent.setPaddingEnd(0)

            while (parent != datePicker) {
                (parent as View).layoutParams.width = finalWidth
                parent = parent.getParent()
            }
        } catch (e: Exception) {
        }
    }

    private fun onDateChanged(picker: DatePicker, y: Int, m: Int, d: Int) {
        this.mStartDatePicker = picker
        val year = y.toString()
        // Month and day are read from the picker itself rather than from the callback arguments;
        // the month is 0-based, hence the +1.
        val monthStr  = TimeFormatUtil.padTwoDigits(mStartDatePicker.month + 1)
        val dayStr    = TimeFormatUtil.padTwoDigits(mStartDatePicker.dayOfMonth)

        // Built as the end of the day, so the returned time covers the whole picked day.
        selectedTime = TimeFormatUtil.parseDateTime("${year}-${monthStr}-${dayStr} 23:59:59")
        if (this.startTime > 0){
            // Both times are cut to their day, so 09:00 and 23:59:59 on the same date compare
            // equal and keep confirm disabled.
            val startDay = TimeFormatUtil.truncateToDay(this.startTime)
            val endDay   = TimeFormatUtil.truncateToDay(selectedTime)
            mToolBar.setRightTextEnabled(startDay != endDay)
        }
    }

    private fun initDatePicker(startTime: Long, minTime: Long) {
        val calendar = Calendar.getInstance()
        // Opens on the day of startTime, or on today when no start time is given.
        if (startTime > 0) calendar.timeInMillis = startTime
        else calendar.timeInMillis = System.currentTimeMillis()

        mStartDatePicker.init(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DATE]
        ) { v, y, m, d -> onDateChanged(v, y, m, d) }

        if (minTime > 0) mStartDatePicker.minDate = minTime
        // Runs after minDate is applied, so selectedTime holds the picker's current date even if
        // the user confirms without changing it.
        onDateChanged(mStartDatePicker, mStartDatePicker.year, mStartDatePicker.month, mStartDatePicker.dayOfMonth)
    }

    fun show(startTime: Long,minTime: Long, selected: (selectTime: Long) -> Unit) {
        this.mOnSelected = selected
        this.startTime = startTime

        // With a start time, confirm starts disabled until the onDateChanged call inside
        // initDatePicker re-evaluates it; without one, it stays enabled.
        if (startTime > 0){
            mToolBar.setRightTextEnabled(false)
        }else{
            mToolBar.setRightTextEnabled( true)
        }
        initDatePicker(startTime,minTime)
        mBottomSheetDialog.show()
    }
}
