/*
 * Shows a full-screen bottom sheet that lists preset repeat rules (never, daily, weekly, every two
 * weeks, monthly, yearly and, if requested, custom) and reports the chosen rule through a
 * callback. show() stores the incoming rule fields and callback, opens the sheet and fills the
 * list. A row click overwrites those fields and usually dismisses the sheet, and the dismiss
 * listener then hands the current fields to the callback. resolveRepeatLabel maps the fields to
 * one list label, and the adapter uses that label to place the checkmark. The custom row opens
 * CustomRepeatDialog, whose result is written into the same fields.
 */
package com.dorridor.npc.ui.sparks.detail

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.ui.sparks.constant.CalendarRepeatTypeEnum
import com.dorridor.npc.ui.sparks.constant.CalendarWeekEnum
import com.dorridor.npc.ui.sparks.dialog.CustomRepeatDialog
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

/**
 * 重复事件弹窗
 */
class CalendarRepeatDialog(val activity: BaseActivity) {
    private lateinit var toolbar: CommonDialogBar
    private lateinit var dataRv: RecyclerView
    private lateinit var bottomSheetDialog: BottomSheetDialog2

    /**
     * Items are the localized labels themselves, so every selection check is a plain text
     * comparison against resolveRepeatLabel().
     */
    private lateinit var adapter: BaseModuleAdapter<String>

    /**
     * These fields hold the rule being edited. show() seeds them, clicks change them, and
     * dismissal reports them.
     */
    private var startTime = 0L
    private var repeatType = 0
    private var repeatInterval = 0
    /**
     * The by-lists are kept by reference from show(). The preset branches call clear() on them, so
     * the caller's own lists are emptied as well, while null lists stay null.
     */
    private var byDay: MutableList<Int>? = null
    private var byMonthDay: MutableList<Int>? = null
    private var bySetPos: MutableList<Int>? = null
    private var byMonth: MutableList<Int>? = null
    /**
     * Assigned only in show(). The dismiss listener reads it, so show() must run before the sheet
     * can be dismissed.
     */
    private lateinit var onSelected: (type: Int, interval: Int, byDay: MutableList<Int>?, byMonthDay: MutableList<Int>?, bySetPos: MutableList<Int>?, byMonth: MutableList<Int>?) -> Unit

    init {
        initViews()
    }

    private fun initViews() {
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_calendar_repeat, null)
        toolbar = dialogView.findViewById(R.id.tool_bar)
        dataRv = dialogView.findViewById(R.id.rv_data)
        toolbar.setOnClickBack {
            dismissBottomSheet()
        }

        adapter = object : BaseModuleAdapter<String>(R.layout.item_calendar_repeat) {
            override fun mConvert(holder: BaseViewHolder, data: String, position: Int) {
                holder.setText(R.id.tv_content, data)
                // Recomputed for each bound row, so after notifyDataSetChanged the checkmark
                // follows whatever the fields hold at that moment.
                val currentRepeatLabel = resolveRepeatLabel()
                holder.setVisible(R.id.iv_selected, currentRepeatLabel == data)
                //自定义item控制是否显示下划线
                holder.setGone(R.id.view_space, (data != activity.getString(R.string.time_repeat_custom)))
                val ivRight = holder.getView<ImageView>(R.id.iv_right)
                // True only on the custom row when the current rule does not read as custom, and
                // the right arrow's visibility is derived from this flag.
                val isCustomUnselected = data == activity.getString(R.string.time_repeat_custom) && currentRepeatLabel != data
                ivRight.visibility = isCustomUnselected.setGone()
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val text = adapter.getItem(position)
            // Rebinds every row so the checkmark and arrow are recalculated.
            adapter.notifyDataSetChanged()

            if (text == activity.getString(R.string.time_repeat_custom)) {
                val currentRepeatLabel = resolveRepeatLabel()
                // The editor opens with the current rule only when that rule already reads as
                // custom. Otherwise it starts from daily with interval 1. For example, WEEK with
                // interval 3 resolves to custom, so WEEK and 3 are passed on. The by-lists are
                // passed unchanged in both cases.
                val defaultRepeatType = if (currentRepeatLabel == text) repeatType else CalendarRepeatTypeEnum.DAY.typeCode
                val defaultInterval = if (currentRepeatLabel == text) repeatInterval else 1
                CustomRepeatDialog(activity).show(
                    startTime = startTime,
                    repeatType = defaultRepeatType,
                    repeatInterval = defaultInterval,
                    byDay = byDay,
                    byMonthDay = byMonthDay,
                    bySetPos = bySetPos,
                    byMonth = byMonth
                ) { newRepeatType, newInterval, newByDay, newByMonthDay, newBySetPos, newByMonth, refresh ->
                    this.repeatType = newRepeatType
                    this.repeatInterval = newInterval
                    // Copies the returned lists, so later clear() calls here do not touch the
                    // lists the editor handed back.
                    this.byDay = newByDay?.toMutableList()
                    this.byMonthDay = newByMonthDay?.toMutableList()
                    this.bySetPos = newBySetPos?.toMutableList()
                    this.byMonth = newByMonth?.toMutableList()
                    adapter.notifyDataSetChanged()
                    // With refresh true this sheet closes and the dismiss listener reports the new
                    // rule. Otherwise it stays open and only the checkmark updates.
                    if (refresh) {
                        dismissBottomSheet()
                    }
                }
            } else if (text == activity.resources.getString(R.string.time_repeat_never)) {
                // Each preset branch sets the type and interval and empties the by-lists, so
                // resolveRepeatLabel maps the stored rule back to that same preset. The following
                // dismissal reports it.
                this.repeatType = CalendarRepeatTypeEnum.NONE.typeCode
                this.repeatInterval = 0
                this.byDay?.clear()
                this.byMonthDay?.clear()
                this.bySetPos?.clear()
                this.byMonth?.clear()
                dismissBottomSheet()
            } else if (text == activity.resources.getString(R.string.time_repeat_daily)) {
                this.repeatType = CalendarRepeatTypeEnum.DAY.typeCode
                this.repeatInterval = 1
                this.byDay?.clear()
                this.byMonthDay?.clear()
                this.bySetPos?.clear()
                this.byMonth?.clear()
                dismissBottomSheet()
            } else if (text == activity.resources.getString(R.string.time_repeat_weekly)) {
                this.repeatType = CalendarRepeatTypeEnum.WEEK.typeCode
                this.repeatInterval = 1
                this.byDay?.clear()
                this.byMonthDay?.clear()
                this.bySetPos?.clear()
                this.byMonth?.clear()

                dismissBottomSheet()
            } else if (text == activity.resources.getString(R.string.time_repeat_two_weekly)) {
                // Every two weeks is stored as WEEK with interval 2. resolveRepeatLabel returns
                // this label only while byDay is empty or holds just the start day.
                this.repeatType = CalendarRepeatTypeEnum.WEEK.typeCode
                this.repeatInterval = 2
                this.byDay?.clear()
                this.byMonthDay?.clear()
                this.bySetPos?.clear()
                this.byMonth?.clear()

                dismissBottomSheet()
            } else if (text == activity.resources.getString(R.string.time_repeat_monthly)) {
                this.repeatType = CalendarRepeatTypeEnum.MONTH.typeCode
                this.repeatInterval = 1
                this.byDay?.clear()
                this.byMonthDay?.clear()
                this.bySetPos?.clear()
                this.byMonth?.clear()

                dismissBottomSheet()
            } else if (text == activity.resources.getString(R.string.time_repeat_yearly)) {
                this.repeatType = CalendarRepeatTypeEnum.YEAR.typeCode
                this.repeatInterval = 1
                this.byDay?.clear()
                this.byMonthDay?.clear()
                this.bySetPos?.clear()
                this.byMonth?.clear()

                dismissBottomSheet()
            }
        }
        dataRv.layoutManager = LinearLayoutManager(activity)
        dataRv.adapter = adapter

        // The sheet is built once per instance and reused by each show() call.
        bottomSheetDialog = BottomSheetDialog2(
            activity,
            customView = dialogView,
            isFullScreen = true,
        )
        // Runs on every dismissal, including the toolbar back button. Closing without a choice
        // therefore reports the values passed to show(), or the values saved by the custom editor
        // without refresh.
        bottomSheetDialog.setOnDismissListener {
            onSelected.invoke(repeatType, repeatInterval, byDay, byMonthDay, bySetPos, byMonth)
        }
    }

    /**
     * The by-lists may be null and are stored as given. onCallBack fires once each time the sheet
     * is dismissed.
     */
    fun show(
        startTime: Long,
        repeatType: Int = 0,
        repeatInterval: Int = 1,
        byDay: MutableList<Int>? = null,
        byMonthDay: MutableList<Int>? = null,
        bySetPos: MutableList<Int>? = null,
        byMonth: MutableList<Int>? = null,
        onCallBack: (type: Int, interval: Int, byDay: MutableList<Int>?, byMonthDay: MutableList<Int>?, bySetPos: MutableList<Int>?, byMonth: MutableList<Int>?) -> Unit,
        isShowCustom: Boolean = true
    ) {
        this.startTime = startTime
        this.repeatInterval = repeatInterval
        this.repeatType = repeatType
        this.byDay = byDay
        this.byMonthDay = byMonthDay
        this.bySetPos = bySetPos
        this.byMonth = byMonth
        this.onSelected = onCallBack
        // When false, the custom row is left out, so only the six presets can be picked.
        if (isShowCustom) {
            val repeatList = arrayOf(
                activity.resources.getString(R.string.time_repeat_never),
                activity.resources.getString(R.string.time_repeat_daily),
                activity.resources.getString(R.string.time_repeat_weekly),
                activity.resources.getString(R.string.time_repeat_two_weekly),
                activity.resources.getString(R.string.time_repeat_monthly),
                activity.resources.getString(R.string.time_repeat_yearly),
                activity.resources.getString(R.string.time_repeat_custom)
            )
            // The sheet is shown first and its rows are filled right after.
            bottomSheetDialog.show()
            adapter.setList(repeatList.toMutableList())
        } else {
            // Same order as the full list minus the trailing custom row.
            val repeatList = Array(6) { "" }
            val never = activity.resources.getString(R.string.time_repeat_never)
            val daily = activity.resources.getString(R.string.time_repeat_daily)
            val weekly = activity.resources.getString(R.string.time_repeat_weekly)
            val twoWeekly = activity.resources.getString(R.string.time_repeat_two_weekly)
            val monthly = activity.resources.getString(R.string.time_repeat_monthly)
            val yearly = activity.resources.getString(R.string.time_repeat_yearly)

            repeatList[0] = never
            repeatList[1] = daily
            repeatList[2] = weekly
            repeatList[3] = twoWeekly
            repeatList[4] = monthly
            repeatList[5] = yearly
            bottomSheetDialog.show()

            adapter.setList(repeatList.toMutableList())
        }

    }

    /**
     * 解析当前重复规则文案
     */
    private fun resolveRepeatLabel(): String = when {
        repeatType == CalendarRepeatTypeEnum.DAY.typeCode -> {
            // A daily rule with interval 0 or 1 reads as daily, and 2 or more reads as custom.
            if (repeatInterval > 1) {
                activity.getString(R.string.time_repeat_custom)
            } else {
                activity.resources.getString(R.string.time_repeat_daily)
            }
        }
        repeatType == CalendarRepeatTypeEnum.WEEK.typeCode -> {
            val selectedWeeks = byDay.orEmpty()
            // The start day's index is converted to a CalendarWeekEnum code so it can be compared
            // with byDay entries.
            val todayWeekIndex = TimeFormatUtil.getDayOfWeekIndex(startTime)
            val systemWeek = CalendarWeekEnum.getTypeCodeBySystemWeek(todayWeekIndex)
            // Worked cases: byDay with two entries gives custom. byDay holding only the start
            // day's code with interval 2 gives every two weeks. An empty byDay with interval 1
            // gives weekly, and with interval 4 gives custom.
            when {
                selectedWeeks.size > 1 -> activity.getString(R.string.time_repeat_custom)
                selectedWeeks.isNotEmpty() && selectedWeeks.first() != systemWeek -> activity.getString(R.string.time_repeat_custom)
                repeatInterval == 2 -> activity.resources.getString(R.string.time_repeat_two_weekly)
                // Interval 0 or 1 falls through to weekly.
                repeatInterval > 2 -> activity.getString(R.string.time_repeat_custom)
                else -> activity.resources.getString(R.string.time_repeat_weekly)
            }
        }
        repeatType == CalendarRepeatTypeEnum.MONTH.typeCode -> {
            // Any non-empty byDay, byMonthDay or byMonth, or an interval above 1, makes it custom,
            // and bySetPos is not consulted. For example, MONTH with interval 1 and byMonthDay
            // [15] reads as custom.
            val isCustomMonth = byDay.orEmpty().isNotEmpty() || byMonthDay.orEmpty().isNotEmpty() || byMonth.orEmpty().isNotEmpty() || repeatInterval > 1
            if (isCustomMonth) activity.getString(R.string.time_repeat_custom) else activity.resources.getString(R.string.time_repeat_monthly)
        }
        repeatType == CalendarRepeatTypeEnum.YEAR.typeCode -> {
            // Same test as the monthly case. YEAR with interval 1 and all lists empty or null
            // reads as yearly.
            val isCustomYear = byDay.orEmpty().isNotEmpty() || byMonthDay.orEmpty().isNotEmpty() || byMonth.orEmpty().isNotEmpty() || repeatInterval > 1
            if (isCustomYear) activity.getString(R.string.time_repeat_custom) else activity.resources.getString(R.string.time_repeat_yearly)
        }
        else -> activity.resources.getString(R.string.time_repeat_never)
    }

    private fun dismissBottomSheet() {
        // Dismissing fires the listener set in initViews, which delivers the current fields to
        // onSelected.
        bottomSheetDialog.dismiss()
    }
}
