/*
 * Sheet for picking a time or a time range (an AlertBean's startTime and endTime): a date and a time for the
 * start and, when asked, for the end; Done hands the bean back, Clear (when asked) hands it back with no times.
 */
package com.dorridor.npc.weight.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.enums.TimePickerTypeEnum
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import java.util.Calendar

class ScheduleEditDialog(private val activity: Activity) : BaseBottomSheetDialog() {

    private val toolBar = CommonDialogBar(activity)
    private val startDate = DatePicker(activity)
    private val startTime = TimePicker(activity)
    private val endDate = DatePicker(activity)
    private val endTime = TimePicker(activity)
    private val clearTv = TextView(activity)
    private var bean = AlertBean()
    private var onDone: ((AlertBean) -> Unit)? = null
    private var onClosed: (() -> Unit)? = null

    init {
        val column = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
        }
        toolBar.initDialogStyle()
        toolBar.setOnClickBack { mBottomSheetDialog.dismiss() }
        toolBar.setOnClickRightTxt { confirm() }
        column.addView(toolBar)
        val body = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        for (v in listOf(startDate, startTime, endDate, endTime)) body.addView(v)
        clearTv.setText(R.string.common_btn_clear)
        clearTv.setOnClickListener {
            bean.startTime = null
            bean.endTime = null
            mBottomSheetDialog.dismiss()
            onDone?.invoke(bean)
        }
        body.addView(clearTv)
        column.addView(ScrollView(activity).apply { addView(body) },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        mBottomSheetDialog = BottomSheetDialog2(activity, column, isFullHeight = true)
        mBottomSheetDialog.setOnDismissListener { onClosed?.invoke() }
    }

    private fun setPickers(date: DatePicker, time: TimePicker, millis: Long?) {
        val c = Calendar.getInstance().apply { if (millis != null && millis > 0) timeInMillis = millis }
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
        time.hour = c.get(Calendar.HOUR_OF_DAY)
        time.minute = c.get(Calendar.MINUTE)
    }

    private fun millisOf(date: DatePicker, time: TimePicker): Long = Calendar.getInstance().apply {
        set(date.year, date.month, date.dayOfMonth, time.hour, time.minute, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun confirm() {
        bean.startTime = millisOf(startDate, startTime)
        if (endDate.visibility == View.VISIBLE) bean.endTime = maxOf(millisOf(endDate, endTime), bean.startTime ?: 0L)
        mBottomSheetDialog.dismiss()
        onDone?.invoke(bean)
    }

    private fun open(alert: AlertBean, showEnd: Boolean, showClear: Boolean, done: (AlertBean) -> Unit, closed: (() -> Unit)?) {
        bean = alert
        onDone = done
        onClosed = closed
        setPickers(startDate, startTime, alert.startTime)
        setPickers(endDate, endTime, alert.endTime ?: alert.startTime)
        val endVisibility = if (showEnd) View.VISIBLE else View.GONE
        endDate.visibility = endVisibility
        endTime.visibility = endVisibility
        clearTv.visibility = if (showClear) View.VISIBLE else View.GONE
        toolBar.setRightText(R.string.common_btn_done)
        mBottomSheetDialog.show()
    }

    fun showPicker(
        type: TimePickerTypeEnum? = null, isShowEndTime: Boolean = false, isShowDuration: Boolean = false,
        alertBean: AlertBean = AlertBean(), isOnlyReturn: Boolean = true,
        onAlertSelected: (AlertBean) -> Unit, onDismiss: (() -> Unit)? = null
    ) = open(alertBean, isShowEndTime, false, onAlertSelected, onDismiss)

    /** A date range (a file search): the start and the end, both shown unless isShowEndTime is false. */
    fun showTimePicker(
        timePickerType: TimePickerTypeEnum? = null, isHaveClear: Boolean = false, isShowEndTime: Boolean = true,
        startEndTime: AlertBean = AlertBean(), isShowRepeat: Boolean = false, onSelect: (AlertBean) -> Unit
    ) = open(startEndTime, isShowEndTime || startEndTime.endTime != null, isHaveClear, onSelect, null)
}
