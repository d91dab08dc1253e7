/*
 * Shows a bottom sheet where the user chooses when a repeating alert stops, either never or on a
 * picked date. The constructor inflates the layout and then wires the click handlers. bindAndShow
 * stores the alert, mode and callback, refreshes the views through updateRepeatViews, and shows
 * the sheet. The never-end row, the date row, the picker listener and the done button all read and
 * write repeatEndTime. The done button copies repeatEndTime into the alert and calls back only in
 * SELECT_END_REPEAT mode.
 */
package com.dorridor.npc.weight.dialog

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.enums.PieceTypeEnum
import com.dorridor.npc.enums.TimePickerTypeEnum
import com.dorridor.npc.util.DatePickerHelper
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import java.util.Calendar

@RequiresApi(Build.VERSION_CODES.O)
class EndRepeatTimePickerDialog(val activity: BaseActivity) : BaseBottomSheetDialog() {
    private lateinit var backLayout: LinearLayout
    private lateinit var startDateTimeLayout: LinearLayout
    private lateinit var neverEndRepeatLayout: ConstraintLayout
    private lateinit var startTimeRepeatLayout: RelativeLayout
    private lateinit var timeShowLayout: LinearLayout
    private lateinit var titleRightBar: TextView
    private lateinit var setStartTimeText: TextView
    private lateinit var startDatePicker: DatePicker
    private lateinit var endRepeatSelectIcon:ImageView
    private lateinit var dateSelectIcon:ImageView
    /**
     * Working end time in epoch milliseconds, where 0 means the repeat never ends; it is committed
     * to alertBean only when done is pressed.
     */
    private var repeatEndTime: Long = 0L
    private var forwardBean: ForwardBean? = null
    private var alertBean = AlertBean()
    private var showBack: Boolean = false
    /**
     * The done button acts only when this equals SELECT_END_REPEAT; with this default, done just
     * dismisses.
     */
    private var timePickerType: Int = TimePickerTypeEnum.SELECT_TIME_NEXT.typeCode
    private var pieceType: PieceTypeEnum? = null

    /**
     * No-op until bindAndShow replaces it, so pressing done before binding reports to nobody.
     */
    private var callback: (AlertBean) -> Unit = {
    }

    /**
     * init must run first, because setListener attaches handlers to the lateinit views and to
     * mBottomSheetDialog, which are both assigned in init.
     */
    init {
        init()
        setListener()
    }

    private fun init() {
        val dialog = LayoutInflater.from(activity)
            .inflate(R.layout.activity_end_repeat_timepicker_dialog, null)

        titleRightBar = dialog.findViewById(R.id.tv_title_right_bar)

        startDatePicker = dialog.findViewById(R.id.start_date_picker)
        // Stretches the picker to the full screen width.
        startDatePicker.layoutParams.width = DisplayUtils.getScreenWidth(activity)
        hideDatePickerHeader(startDatePicker)


        setStartTimeText = dialog.findViewById(R.id.tv_set_start_time)
        startDateTimeLayout = dialog.findViewById(R.id.ll_startDateTimePicker)
        neverEndRepeatLayout = dialog.findViewById(R.id.cl_keep_time_never_end_repeat)
        startTimeRepeatLayout = dialog.findViewById(R.id.rl_start_time_repeat)
        timeShowLayout = dialog.findViewById(R.id.ll_time_show)
        backLayout = dialog.findViewById(R.id.ll_back)
        endRepeatSelectIcon = dialog.findViewById(R.id.iv_end_repeat_select)
        dateSelectIcon = dialog.findViewById(R.id.iv_date_select)
        val title = dialog.findViewById<TextView>(R.id.tv_title)
        title.setText(R.string.todo_c_end_repeate)

        titleRightBar.setText(R.string.common_btn_done)
        titleRightBar.visibility = View.VISIBLE
        backLayout.visibility = View.VISIBLE
        // The sheet must be assigned here, since setListener registers its dismiss listener right
        // after.
        mBottomSheetDialog = BottomSheetDialog2(activity, dialog, EndRepeatTimePickerDialog::class.java.toString())
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun setListener() {

        // Choosing "never end" shows the check icon on this row and hides the picker. It clears
        // both the working value and the value stored on the bound alert.
        neverEndRepeatLayout.setOnClickListener {
            endRepeatSelectIcon.visibility = View.VISIBLE
            dateSelectIcon.visibility = View.GONE
            startDateTimeLayout.visibility = View.GONE
            this.repeatEndTime = 0L
            this.alertBean.repeatEndTime = null
        }

        startTimeRepeatLayout.setOnClickListener {
            // Gives a default end date from the repeat type: 0 and 2 both pass one month, 1 passes
            // seven days, 3 one year and 4 five years, each along with the alert's start time. Any
            // other type keeps the current value.
            repeatEndTime = when (this.alertBean.repeatType) {
                0 -> TimeFormatUtil.getPeriodStartMillis("month", 1, this.alertBean.startTime)
                1 -> TimeFormatUtil.getPeriodStartMillis("day", 7, this.alertBean.startTime)
                2 ->
                    TimeFormatUtil.getPeriodStartMillis("month", 1, this.alertBean.startTime)
                3 ->
                    TimeFormatUtil.getPeriodStartMillis("year", 1, this.alertBean.startTime)
                4 ->
                    TimeFormatUtil.getPeriodStartMillis("year", 5, this.alertBean.startTime)
                else -> repeatEndTime
            }

            // Runs after the default is computed so the picker opens on that date.
            setupDatePicker()
            endRepeatSelectIcon.visibility = View.GONE
            dateSelectIcon.visibility = View.VISIBLE
            startDateTimeLayout.visibility = View.VISIBLE

        }

        backLayout.setOnClickListener {
            mBottomSheetDialog.cancel()
        }

        mBottomSheetDialog.setOnDismissListener {
        }

        titleRightBar.setOnClickListener {
            // In modes other than SELECT_END_REPEAT, no callback runs and the sheet only closes.
            when (timePickerType) {
                TimePickerTypeEnum.SELECT_END_REPEAT.typeCode -> {
                    if (repeatEndTime > 0) {
                        this.alertBean.repeatEndTime = repeatEndTime;
                        callback(this.alertBean)
                    } else {
                        this.alertBean.repeatEndTime = null;
                        // With no end time, the callback gets a fresh AlertBean, not the bound
                        // alert, even though the bound alert's end time was cleared just above.
                        callback(AlertBean())
                    }
                }
            }
            mBottomSheetDialog.dismiss()
        }

    }

    //隐藏日期选择器头布局
    private fun hideDatePickerHeader(datePicker: DatePicker?) {
        try {
            // Looks up the platform id of the picker header and hides the first grandchild only if
            // its id matches. A missing or non-ViewGroup child throws, and the exception is
            // swallowed, so the header simply stays visible.
            val datePickerIdRes = activity.resources.getIdentifier(
                "date_picker_header",  //日期选择器头布局view
                "id", "android"
            )
            val child = datePicker?.getChildAt(0)

            val grandchild = (child as ViewGroup).getChildAt(0)
            if (datePickerIdRes == grandchild.id) {
                grandchild.visibility = View.GONE  //隐藏日期选择器头布局
            }
        } catch (e: Exception) {
        }
    }

    //设置开始时间日期选择器
    @RequiresApi(Build.VERSION_CODES.O)
    private fun setupDatePicker() {
        DatePickerHelper.configureDatePicker(true, startDatePicker);
        val calendar = Calendar.getInstance()
        // Starts the picker on the working end time.
        calendar.timeInMillis = repeatEndTime

        startDatePicker.init(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ) { view, year, monthOfYear, dayOfMonth ->
            startDatePicker = view
            val yearStr = startDatePicker.year.toString()
            val monthStr = TimeFormatUtil.padTwoDigits(startDatePicker.month + 1)
            val dayStr = TimeFormatUtil.padTwoDigits(startDatePicker.dayOfMonth)
            val combinedStr = yearStr + "-" + monthStr + "-" + dayStr
            repeatEndTime = TimeFormatUtil.parseDate(combinedStr)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun bindAndShow(
        forwardBean: ForwardBean? = null,
        pieceTypeEnum: PieceTypeEnum? = null,
        timePickerTypeEnum: Int = TimePickerTypeEnum.SELECT_TIME_NEXT.typeCode,
        isShowBack: Boolean = false,
        alertBean: AlertBean = AlertBean(),
        block: (AlertBean) -> Unit = {
        }
    ) {
        callback = block
        this.alertBean = alertBean
        showBack = isShowBack;
        this.forwardBean = forwardBean;
        timePickerType = timePickerTypeEnum;
        // A null start time counts as 0, so a minimum date is set only for a positive start time;
        // earlier days cannot be picked.
        if ( alertBean.startTime?:0L > 0){
            startDatePicker.setMinDate(this.alertBean.startTime!!);
        }

        this.pieceType = pieceTypeEnum;
        // Must run after the fields above are assigned, because it reads alertBean, showBack and
        // timePickerType.
        updateRepeatViews()
        mBottomSheetDialog.showDialog()
    }


    //根据提醒数据刷新截止重复视图
    @RequiresApi(Build.VERSION_CODES.O)
    fun updateRepeatViews() {
        // Reloads from the bound alert, discarding any unsaved picker changes.
        repeatEndTime = alertBean.repeatEndTime?:0L;
        if (showBack) {
            backLayout.visibility = View.VISIBLE
        } else {
            backLayout.visibility = View.GONE
        }


        when (timePickerType) {

            // With an end time set, the date row shows and the picker opens on that date. Other
            // modes leave the icons and picker as they were.
            TimePickerTypeEnum.SELECT_END_REPEAT.typeCode -> {
                if (repeatEndTime > 0) {
                    endRepeatSelectIcon.visibility = View.GONE
                    dateSelectIcon.visibility = View.VISIBLE
                    startDateTimeLayout.visibility = View.VISIBLE
                    setupDatePicker()
                } else {
                    endRepeatSelectIcon.visibility = View.VISIBLE
                    dateSelectIcon.visibility = View.GONE
                    startDateTimeLayout.visibility = View.GONE
                }
            }
        }
    }

}
