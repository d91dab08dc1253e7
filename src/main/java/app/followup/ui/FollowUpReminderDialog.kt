/*
 * Shows a bottom sheet where the user picks a follow-up reminder date and time for one message and
 * sends it to the server. show37 stores the message id, start time and done callback, loads the
 * pickers from reminderTime and opens the sheet. Picker listeners go through validateTime, which
 * keeps the choice in the future, and updateTimeTexts, which rebuilds reminderTime from the
 * pickers and refreshes both labels. Tapping either label toggles a shared container between the
 * date and time picker, and the toolbar's right text calls submit, which posts msgId and
 * reminderTime and, on success, hands reminderTime to the callback and closes the sheet.
 */
package app.followup.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker

import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingEnd
import com.dorridor.npc.extension.setPaddingStart
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

import loading.showLoadingDialog
import app.screen.DensityUtils

import java.util.Calendar
import java.util.Date

/**
 * Views are built once in the constructor, but the pickers are only loaded in show37; until then
 * reminderTime stays 0.
 */
class FollowUpReminderDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    private val tag = "ChatQuickPromptsDialog"

    private var callback: (Long) -> Unit = {}

    /**
     * Init blocks and property initializers run in declaration order, so init() runs before msgId
     * and reminderTime are initialized; it must not write them, or their later initializers would
     * reset them to null and 0.
     */
    init {
        init()
    }

    private fun onDismiss(di: DialogInterface) {
    }

    /**
     * Reaches into the platform DatePicker's internal views by resource name; if any lookup, cast
     * or parent walk throws, the exception is swallowed and the picker keeps its default layout.
     */
    private fun adjustDatePickerLayout(datePicker: DatePicker) {
        try {
            // Hide the date picker header
            val datePickerHeaderId = activity.resources.getIdentifier("date_picker_header", "id", "android")
            val linearLayout = datePicker.getChildAt(0) as ViewGroup
            val dateHeader = linearLayout.getChildAt(0)
            // The header is hidden only when the first child of the picker's first child carries
            // the framework header id.
            if (datePickerHeaderId == dateHeader.id) {
                dateHeader.visibility = View.GONE
            }

            // Look up the framework's internal view ids by name
            val pickerIdLid = activity.resources.getIdentifier("day_picker_view_pager", "id", "android")
            val prevID = activity.resources.getIdentifier("prev", "id", "android")
            val rootD = datePicker.findViewById<ViewGroup>(pickerIdLid)
            val arrowView = datePicker.findViewById<View>(prevID)

            if (rootD != null && arrowView != null) {
                val space = DensityUtils.dpToPxExt(20f, activity)
                val cellSize = DensityUtils.dpToPxExt(48f, activity)
                val screenWidth = DisplayUtils.getScreenWidth(activity)
                val datepicker_gap = (screenWidth - (cellSize * 7)) + (space * 12)

                // If dpToPxExt gives 60 for space and 144 for cellSize on a 1080 px screen, the
                // gap is (1080 - 1008) + 720 = 792 and totalWidth is 1080 + 792 / 6 = 1212 px,
                // wider than the screen.
                val totalWidth = screenWidth + datepicker_gap / 6

                datePicker.layoutParams.width = totalWidth
                rootD.layoutParams.width = totalWidth

                // Clear the horizontal padding of the pager's parent, then widen every ancestor up to the DatePicker
                var parentVie: ViewParent = rootD.parent

                (parentVie as ViewGroup).setPaddingStart(0)
                (parentVie as ViewGroup).setPaddingEnd(0)

                // Walks up from the pager's parent until it reaches the DatePicker, widening each
                // view on the way; the DatePicker itself was widened above.
                while (parentVie != datePicker) {
                    (parentVie as View).layoutParams.width = totalWidth
                    parentVie = parentVie.parent
                }
            }
        } catch (e: Exception) {
        }
    }

    lateinit var mToolbar: CommonDialogBar
    lateinit var mStartDateTv: TextView
    lateinit var mStartPickerLl: LinearLayout
    lateinit var mStartDatePicker: DatePicker
    lateinit var mStartTimeTv: TextView
    lateinit var mStartTimePicker: TimePicker

    /**
     * Reads reminderTime, so show37 must set it before calling this. The minimum date is applied
     * after the initial date has been set.
     */
    private fun initPickers() {
        mStartTimePicker.setIs24HourView(true)

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = reminderTime
        mStartDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) { view, year, month, dayOfMonth -> onDateChanged(view, year, month, dayOfMonth) }
        mStartDatePicker.minDate = System.currentTimeMillis()

        // Date.hours and Date.minutes use the default time zone, so they match the calendar's
        // local hour and minute.
        mStartTimePicker.hour = Date(calendar.timeInMillis).hours
        mStartTimePicker.minute = Date(calendar.timeInMillis).minutes
        mStartTimePicker.setOnTimeChangedListener { picker, hourOfDay, minute -> onTimeChanged(picker, hourOfDay, minute) }
    }

    /**
     * The texts are refreshed and the toolbar's right text enabled only when the new time is in
     * the future; otherwise validateTime has already moved the picker forward.
     */
    fun onTimeChanged(picker: TimePicker, hourOfDay: Int, minute: Int) {
        mStartTimePicker = picker
        if (validateTime()) {
            updateTimeTexts()
            mToolbar.setRightTextEnabled(true)
        }
    }

    /**
     * Unlike onTimeChanged, the texts are refreshed even when validateTime moved the time, so they
     * follow whatever the pickers now show.
     */
    fun onDateChanged(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        mStartDatePicker = view
        validateTime()
        updateTimeTexts()
    }

    /**
     * Combines the date picker's day with the time picker's hour and minute at second zero and
     * compares the result with now. At 14:30:20, a choice of 14:30 gives 14:30:00, which is not
     * after now, so the time picker is set to 14:31 and false is returned; only the time picker is
     * changed.
     */
    fun validateTime(): Boolean {

        val now = Calendar.getInstance()

        val selected = Calendar.getInstance().apply {
            set(Calendar.YEAR, mStartDatePicker.year)
            set(Calendar.MONTH, mStartDatePicker.month)
            set(Calendar.DAY_OF_MONTH, mStartDatePicker.dayOfMonth)
            set(Calendar.HOUR_OF_DAY, mStartTimePicker.hour)
            set(Calendar.MINUTE, mStartTimePicker.minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        if (selected.timeInMillis <= now.timeInMillis) {
            // Not in the future: move the time picker to one minute from now
            now.add(Calendar.MINUTE, 1)
            mStartTimePicker.hour = now.get(Calendar.HOUR_OF_DAY)
            mStartTimePicker.minute = now.get(Calendar.MINUTE)
            return false
        }

        return true
    }


    @SuppressLint("MissingInflatedId")
    private fun init() {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_follow_ups_set_reminder, null)
        mToolbar = contentView.findViewById(R.id.tool_bar)
        mStartDateTv = contentView.findViewById(R.id.tv_start_date)
        mStartTimeTv = contentView.findViewById(R.id.tv_start_time)
        mStartPickerLl = contentView.findViewById(R.id.ll_start_picker)
        mStartDatePicker = contentView.findViewById(R.id.start_date_picker)
        mStartTimePicker = contentView.findViewById(R.id.start_time_picker)

        // The remind-at string resource is filled with an empty argument.
        contentView.findViewById<TextView>(R.id.tv_remind_at).text = activity.getString(R.string.reminder_remind_at_time, "")

        // The layout is adjusted before the view is placed in the sheet.
        adjustDatePickerLayout(mStartDatePicker)
        mToolbar.setRightTextEnabled(true)

        mToolbar.setOnClickBack { onBackClick(it) }
        mToolbar.setOnClickRightTxt { onRightClick(it) }
        mStartDateTv.setOnClickListener {
            onStartDateClick(
                it
            )
        }
        mStartTimeTv.setOnClickListener {
            onStartTimeClick(
                it
            )
        }

        mBottomSheetDialog = BottomSheetDialog2(activity, contentView, autoSlide = true)
        mBottomSheetDialog.setOnDismissListener { onDismiss(it) }
    }

    fun onBackClick(view: View) {
        mBottomSheetDialog?.dismiss()
    }

    fun onRightClick(view: View) {
        submit()
    }

    /**
     * Tapping the selected date label hides the shared container. Tapping it while unselected
     * selects it, deselects the time label, and applies setGone(true) to the container and date
     * picker and setGone(false) to the time picker; onStartTimeClick mirrors this.
     */
    fun onStartDateClick(view: View) {
        if (mStartDateTv.isSelected) {
            mStartDateTv.isSelected = false
            mStartPickerLl.visibility = setGone(false)
        } else {
            mStartDateTv.isSelected = true
            mStartTimeTv.isSelected = false
            mStartPickerLl.visibility = setGone(true)
            mStartDatePicker.visibility = setGone(true)
            mStartTimePicker.visibility = setGone(false)
        }
    }

    fun onStartTimeClick(view: View) {
        if (mStartTimeTv.isSelected) {
            mStartTimeTv.isSelected = false
            mStartPickerLl.visibility = setGone(false)
        } else {
            mStartDateTv.isSelected = false
            mStartTimeTv.isSelected = true
            mStartPickerLl.visibility = setGone(true)
            mStartTimePicker.visibility = setGone(true)
            mStartDatePicker.visibility = setGone(false)
        }
    }

    /**
     * Runs from the delayed post in show37. A nonzero startTime is shown as it is, while 0
     * rebuilds the time from the pickers.
     */
    private fun updateTimeTextsDelayed(startTime: Long) {
        updateTimeTexts(startTime)
    }

    /**
     * With startTime 0, reminderTime is parsed from a string built from the pickers, with the
     * month shifted from 0-based to 1-based and the fields padded, so month index 2 becomes 03.
     */
    private fun updateTimeTexts(startTime: Long = 0) {
        if (startTime == 0L) {
            val year = mStartDatePicker.year
            val month = TimeFormatUtil.padTwoDigits(mStartDatePicker.month + 1)
            val day = TimeFormatUtil.padTwoDigits(mStartDatePicker.dayOfMonth)

            val hour = TimeFormatUtil.padTwoDigits(mStartTimePicker.hour)
            val minute = TimeFormatUtil.padTwoDigits(mStartTimePicker.minute)

            val formattedTimeString = "$year-$month-$day  $hour:$minute:00"
            reminderTime = TimeFormatUtil.parseDateTime(formattedTimeString)
        } else {
            reminderTime = startTime
        }
        mStartTimeTv.text = TimeFormatUtil.formatDate(reminderTime)
        mStartDateTv.text = TimeFormatUtil.formatDateTimeLocal(reminderTime)
    }

    /**
     * Both keep their initial null and 0 until show37 sets them; submit does nothing while msgId
     * is null or empty.
     */
    private var msgId: String? = null
    private var reminderTime: Long = 0

    /**
     * Runs only with a non-empty msgId and a passing network check; otherwise it returns without
     * sending anything.
     */
    fun submit() {
        if (msgId?.isNotEmpty() == true) {
            if (isCheckNetworkToast()) {
                activity.showLoadingDialog()
                val data = mutableMapOf<String, Any>().apply {
                    put("msgId", msgId!!)
                    put("reminderTime", reminderTime)
                }
                ApiManager.INSTANCE.followUpsReminderTime(data, object : ApiCallback<BaseBean>() {
                    // On failure the sheet stays open, so the user can try again.
                    override fun onFailed(e: Throwable) {
                        activity.dismissLoadingDialog()
                        showToastFailed(e)
                    }

                    override fun onSuccess(t: BaseBean) {
                        activity.dismissLoadingDialog()
                        showToastSuccess()
                        // The callback gets the submitted reminderTime before the sheet closes.
                        callback.invoke(reminderTime)
                        mBottomSheetDialog.dismiss()
                    }
                }, activity)
            }
        }
    }

    /**
     * Order matters: the fields are set before initPickers, which reads reminderTime.
     */
    fun show37(id: String, startTime: Long, done: (Long) -> Unit){
        this.callback = done
        this.msgId = id
        this.reminderTime = startTime

        initPickers()
        // A startTime that is not in the future has just been moved forward in the pickers, so 0
        // is passed and the texts come from the pickers. Otherwise, after 200 ms the texts show
        // startTime itself.
        val start = if (validateTime()) startTime else 0L
        if (start == 0L) updateTimeTexts()
        mToolbar.postDelayed({ updateTimeTextsDelayed(start) }, 200)

        // The sheet opens after the pickers and texts are loaded, so the 200 ms update may land
        // after it is already showing.
        mBottomSheetDialog.show()
    }

}
