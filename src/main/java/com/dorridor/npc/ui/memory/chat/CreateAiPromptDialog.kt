/*
 * Bottom-sheet form for creating or editing an AI task prompt in a column. It holds a content
 * field, an optional timer with start and end date and time pickers, a repeat rule with a repeat
 * end, and location and notes fields. The constructor builds the views and listeners once;
 * populate() then fills them from an existing DBChatAiPrompt (edit mode, delete shown) or from a
 * new start time and optional seed text, and opens the sheet. Picker, repeat and text changes
 * write into the shared alertBean and call updateSaveButton, which in edit mode enables the
 * toolbar's right button only when the values differ from the loaded prompt. submit() turns
 * alertBean and the content text into a parameter map for ApiManager.saveQuickPrompt, and
 * dismissing the sheet resets the form and then runs the caller's dismiss callback.
 */
package com.dorridor.npc.ui.memory.chat

import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.TimePicker
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import com.dorridor.npc.db.entity.chat.DBChatAiPrompt
import com.dorridor.npc.enums.TimePickerTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingEnd
import com.dorridor.npc.extension.setPaddingStart
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.sparks.constant.CalendarRepeatTypeEnum
import com.dorridor.npc.ui.sparks.detail.CalendarRepeatDialog
import com.dorridor.npc.util.DatePickerHelper
import com.dorridor.npc.util.FocusStyleHelper
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.EndRepeatTimePickerDialog
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import app.screen.DensityUtils.dpToPxExt
import loading.showLoadingDialogDefaults
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class CreateAiPromptDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    private val TAG = "CreateAiPromptDialog"

    // What its request callbacks (DeleteAiPromptCallback) read of the dialog.
    companion object {
        /**
         * Returns null in new mode, and also once the dismiss listener has run resetForm, which
         * clears prompt.
         */
        fun getPrompt(dialog: CreateAiPromptDialog) = dialog.prompt
        fun getActivity(dialog: CreateAiPromptDialog) = dialog.activity
    }
    /**
     * Set by populate and put into the save parameters on every submit, even when it is null.
     */
    private var columnId: String? = null

    /**新建时候就是选择的时间*/
    private var startTimeMillis: Long = 0

    /**当前编辑主题*/
    private var prompt: DBChatAiPrompt? = null

    /**当前编辑Alert 子数据*/
    private var alertBean = AlertBean()

    /** CalendarRepeatDialog 实例，带lazy */
    private val repeatPicker by lazy { CalendarRepeatDialog(activity) }
    /**
     * The caller's hook from populate; the dismiss listener runs it after resetForm, so the caller
     * sees an already cleared form.
     */
    private var dismissCallback: () -> Unit = {}
    /** 键盘是否弹起 */
    private var isShowSoftKeyboard = false
    /** 编辑的提示原本是否设置了定时 */
    private var isAlertTime = false
    /** 预填编辑正文（与 [prompt] 空一起使用） */
    private var pendingSeedContent: String? = null

    /**
     * The order matters: findViews assigns every lateinit view and creates mBottomSheetDialog, and
     * registerListener uses both, so swapping the two calls would fail on first access.
     */
    init {
        findViews()
        registerListener()
    }

    /**日期选择器初始化 */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun initDatePickers() {
        // 初始化开始时间选择器
        startTimePicker.setIs24HourView(true)
        // A null start time is read as 0 ms, so the pickers then show whatever Calendar gives for
        // epoch 0 in the device time zone.
        val startCalendar = Calendar.getInstance()
        startCalendar.timeInMillis = alertBean.startTime ?: 0L
        // Any date change re-reads both start pickers into alertBean.startTime and then resets the
        // end to one hour after the new start, so an end the user picked is overwritten by each
        // later start edit.
        startDatePicker.init(
            startCalendar.get(Calendar.YEAR),
            startCalendar.get(Calendar.MONTH),
            startCalendar.get(Calendar.DAY_OF_MONTH)
        ) { view, year, monthOfYear, dayOfMonth ->
            startDatePicker = view
            applyStartTime(0L)
            computeEndFromStart()
        }
        // Hour and minute are taken from the same millis as the date, so the date and time pickers
        // agree on one instant.
        startTimePicker.hour=Date(startCalendar.timeInMillis).hours
        startTimePicker.minute=Date(startCalendar.timeInMillis).minutes
        // A time change takes the same path as a date change: re-read the start, then move the end
        // to start plus one hour.
        startTimePicker.setOnTimeChangedListener { view, hourOfDay, minute ->
            startTimePicker = view
            applyStartTime(0L)
            computeEndFromStart()
        }
    }

    /**
     * Inflated without a parent; the root is handed to BottomSheetDialog2 at the end of this
     * method, and that is the point where mBottomSheetDialog gets its value.
     */
    private fun findViews() {
        val root = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_create_ai_prompt, null)

        bottomSoftView = root.findViewById(R.id.view_bottom_soft)

        toolbar = root.findViewById(R.id.tool_bar)
        timeSwitch = root.findViewById(R.id.switch_timer)
        timeLl = root.findViewById(R.id.ll_set_a_timer)
        lineTopDelete = root.findViewById(R.id.line_delete_top)
        tvDelete = root.findViewById(R.id.tv_delete)
        contentSv = root.findViewById(R.id.sv_content)
        contentCountTv = root.findViewById(R.id.tv_content_count)

        inputContentEt = root.findViewById(R.id.et_input_content)
        inputContentLl = root.findViewById(R.id.ll_input_content)

        allDaySwitch = root.findViewById(R.id.switch_all_day)
        startLl = root.findViewById(R.id.ll_start)
        startDateTv = root.findViewById(R.id.tv_start_date)
        startTimeTv = root.findViewById(R.id.tv_start_time)
        startTimeSpaceView = root.findViewById(R.id.view_space_start_time)
        startPickerLl = root.findViewById(R.id.ll_start_picker)
        startDatePicker = root.findViewById(R.id.start_date_picker)
        startTimePicker = root.findViewById(R.id.start_time_picker)

        endLl = root.findViewById(R.id.ll_end)
        endDateTv = root.findViewById(R.id.tv_end_date)
        endTimeTv = root.findViewById(R.id.tv_end_time)
        endTimeSpaceView = root.findViewById(R.id.view_space_end_time)
        endPickerLl = root.findViewById(R.id.ll_end_picker)
        endDatePicker = root.findViewById(R.id.end_date_picker)
        endTimePicker = root.findViewById(R.id.end_time_picker)

        repeatStartLl = root.findViewById(R.id.ll_repeat_start)
        repeatStartContentTv = root.findViewById(R.id.tv_repeat_start_content)
        repeatCustomCl = root.findViewById(R.id.cl_repeat_custom)
        repeatCustomTv = root.findViewById(R.id.tv_repeat_custom)
        repeatEndCl = root.findViewById(R.id.cl_end_repeat)
        repeatEndContentTv = root.findViewById(R.id.tv_end_repeat_content)

        locationTv = root.findViewById(R.id.tv_location)
        locationEt = root.findViewById(R.id.et_location)
        locationLine = root.findViewById(R.id.view_line_location)
        notesTv = root.findViewById(R.id.tv_notes)
        notesEtLl = root.findViewById(R.id.ll_et_notes)
        notesEt = root.findViewById(R.id.et_notes)
        noteCountTv = root.findViewById(R.id.tv_notes_count)

        // Back goes through finishThis, which cancels the sheet, so the dismiss listener still
        // resets the form.
        toolbar.setOnClickBack { finishThis() }

        // Opening the timer shows the time block; closing it only hides the block and leaves
        // alertBean's times in place, so switching back on restores them.
        timeSwitch.setOnCheckedChangeListener { _, isChecked ->
            timeLl.visibility = isChecked.setGone()
            if (isChecked) {
                // Times are seeded only when the start is null or 0. Example: a new prompt with
                // the timer off already has a start from populate's setStartToNow, so this branch
                // is skipped and the pickers keep that value.
                if ((alertBean.startTime ?: 0L) == 0L){
                    // The seed order is: compute the start, point both picker sets at start and
                    // end, then read the pickers back so the stored values and the labels match
                    // what the pickers show.
                    setStartToNow()
                    initDatePickers()
                    initEndPickers()
                    applyStartTime(0L)
                    applyEndTime(0L)
                }
            }

            // The divider above the delete row is shown only while the timer block is hidden.
            lineTopDelete.visibility = (!isChecked).setGone()


            // Toggling alone can enable saving in edit mode, because updateSaveButton compares
            // isAlertTime with the switch.
            updateSaveButton()
        }
        // Both date pickers get the same header and width adjustment once, right after inflation.
        fixDatePickerLayout(startDatePicker)
        fixDatePickerLayout(endDatePicker)
        bindRepeatClicks()
        bindLocationAndNotes()
        bindInputContent()
        registerSoftKeyboardListener()

        mBottomSheetDialog = BottomSheetDialog2(
            activity,
            root,
            CreateAiPromptDialog::class.java.toString()
        )
    }

    private fun registerListener() {
        // Deleting asks for confirmation through a bottom menu; the request starts only when the
        // first menu item is chosen.
        tvDelete.setOnClickListener {
            BaseBottomMenuDialog.Builder(activity)
                .setTitle(activity.getString(R.string.ai_task_delete))
                .setMenu1(activity.getString(R.string.common_btn_delete))
                .setMenu1TextColor(R.color.next_count_bg_color)
                .setMenu1Unit {
                    val params = mutableMapOf<String, Any?>()
                    // Uses the id of the loaded prompt; populate makes the delete text visible
                    // only in edit mode.
                    params["dataId"] = prompt?.id
                    activity.showLoadingDialogDefaults()
                    ApiManager.INSTANCE.deleteColumnAiTask(params, DeleteAiPromptCallback(this@CreateAiPromptDialog), activity)
                }
                .create()
                .show()
        }
        // Runs for every way the sheet closes that reaches this listener, such as a successful
        // save or back: first the form is cleared, then the caller is told.
        mBottomSheetDialog.setOnDismissListener {
            resetForm()
            dismissCallback()
        }
        toolbar.setOnClickRightTxt {
            // 防止重复点击
            if (ClickGuard.isFastClick()) {
                return@setOnClickRightTxt
            }
            submit()
        }
        // All-day hides the time labels and their spacers on both rows and closes any open time
        // picker; the date pickers and the stored times are left unchanged.
        allDaySwitch.setOnCheckedChangeListener { button, isChecked ->
            SoftKeyBoardListener.hideSoftKeyboard(activity, button)
            val showTime = !isChecked
            startTimeTv.visibility = showTime.setGone()
            startTimeSpaceView.visibility = showTime.setGone()
            endTimeTv.visibility = showTime.setGone()
            endTimeSpaceView.visibility = showTime.setGone()
            // isShown is true only when the picker and all its ancestors are visible, so a picker
            // inside a closed container is left alone.
            if (isChecked && startTimePicker.isShown) {
                startPickerLl.visibility = false.setGone()
                startTimePicker.visibility = false.setGone()
                startTimeTv.isSelected = false
            }
            if (isChecked && endTimePicker.isShown) {
                endPickerLl.visibility = false.setGone()
                endTimePicker.visibility = false.setGone()
                endTimeTv.isSelected = false
            }
            updateSaveButton()
        }
        // The four label handlers below share one rule: each row has one picker container, tapping
        // the selected label closes it, and tapping the other label of the same row swaps which
        // picker is visible.
        startDateTv.setOnClickListener { v ->
            SoftKeyBoardListener.hideSoftKeyboard(activity, v)
            clearInputFocus()
            if (startDateTv.isSelected) {
                startDateTv.isSelected = false
                startPickerLl.visibility = false.setGone()
            } else {
                startDateTv.isSelected = true
                startTimeTv.isSelected = false
                startPickerLl.visibility = true.setGone()
                startDatePicker.visibility = true.setGone()
                startTimePicker.visibility = false.setGone()
            }
        }
        startTimeTv.setOnClickListener { v ->
            SoftKeyBoardListener.hideSoftKeyboard(activity, v)
            clearInputFocus()
            if (startTimeTv.isSelected) {
                startTimeTv.isSelected = false
                startPickerLl.visibility = false.setGone()
            } else {
                startDateTv.isSelected = false
                startTimeTv.isSelected = true
                startPickerLl.visibility = true.setGone()
                startTimePicker.visibility = true.setGone()
                startDatePicker.visibility = false.setGone()
            }
        }
        endDateTv.setOnClickListener { v ->
            SoftKeyBoardListener.hideSoftKeyboard(activity, v)
            clearInputFocus()
            if (endDateTv.isSelected) {
                endDateTv.isSelected = false
                endPickerLl.visibility = false.setGone()
            } else {
                endDateTv.isSelected = true
                endTimeTv.isSelected = false
                endPickerLl.visibility = true.setGone()
                endDatePicker.visibility = true.setGone()
                endTimePicker.visibility = false.setGone()
            }
        }
        endTimeTv.setOnClickListener { v ->
            SoftKeyBoardListener.hideSoftKeyboard(activity, v)
            clearInputFocus()
            if (endTimeTv.isSelected) {
                endTimeTv.isSelected = false
                endPickerLl.visibility = false.setGone()
            } else {
                endDateTv.isSelected = false
                endTimeTv.isSelected = true
                endPickerLl.visibility = true.setGone()
                endDatePicker.visibility = false.setGone()
                endTimePicker.visibility = true.setGone()
            }
        }
    }

    /**
     * The start becomes TimeFormatUtil.getNextHalfHourMillis applied to getDayStartMillis(now),
     * and the end follows at one hour later.
     */
    private fun setStartToNow() {
        val now =  Date().time
        val activityBegin = TimeFormatUtil.getDayStartMillis(now)
        val nextHalfHour = TimeFormatUtil.getNextHalfHourMillis(activityBegin)
        alertBean.startTime = nextHalfHour
        computeEndFromStart()
    }

    /**
     * 初始化结束时间选择器
     */
    private fun initEndPickers() {
        // Unlike the start pickers, end changes re-read only the end and never move the start.
        DatePickerHelper.applyPickerMode(true, endDatePicker)
        DatePickerHelper.applyPickerMode(false, endTimePicker)
        endTimePicker.setIs24HourView(true)
        val endC = Calendar.getInstance()
        endC.timeInMillis = alertBean.endTime ?: 0L
        // An end date change only re-reads the end pickers into alertBean.endTime.
        endDatePicker.init(
            endC.get(Calendar.YEAR),
            endC.get(Calendar.MONTH),
            endC.get(Calendar.DAY_OF_MONTH)
        ) { view, year, monthOfYear, dayOfMonth ->
            endDatePicker = view
            applyEndTime(0L)
        }
        endTimePicker.hour=Date(endC.timeInMillis).hours
        endTimePicker.minute=Date(endC.timeInMillis).minutes
        endTimePicker.setOnTimeChangedListener { view, hourOfDay, minute ->
            endTimePicker = view
            applyEndTime(0L)
        }

    }

    /**
     * Public entry point for showing the sheet; every argument is optional, and aiPrompt decides
     * between edit mode and new mode.
     */
    fun populate(
        aiPrompt: DBChatAiPrompt? = null,
        startTime: Long = System.currentTimeMillis(),
        content: String? = null,
        columnId:String? = null,
        dismiss: () -> Unit={}
    ) {
        this.columnId = columnId
        this.startTimeMillis=startTime
        this.pendingSeedContent = content
        this.prompt = aiPrompt
        this.dismissCallback = dismiss

        if (aiPrompt != null) {
            tvDelete.visibility=View.VISIBLE
            // In edit mode the save button starts disabled and is enabled later by
            // updateSaveButton once something differs from the prompt.
            toolbar.setRightTextEnabled(false)
            toolbar.setTitleText(R.string.memory_co_edit_prompt)
            // The timer counts as set only when the saved startTime is above 0; a null or 0 start
            // opens with the switch off.
            isAlertTime = (prompt?.startTime ?: 0L) > 0L
            lineTopDelete.visibility = (!isAlertTime).setGone()
            timeLl.visibility = isAlertTime.setGone()
            timeSwitch.isChecked = isAlertTime
            alertBean.startTime = prompt?.startTime
            alertBean.repeatEndTime = prompt?.repeatEndTime
            alertBean.alertContents=prompt?.taskPrompt
            alertBean.repeatType = prompt?.repeatType
            alertBean.repeatInterval = prompt?.repeatInterval
            // byDay is rebuilt from the prompt, each entry converted with toInt and appended in
            // order; a prompt without byDay leaves it empty.
            alertBean.byDay = ArrayList()
            prompt?.byDay?.forEach { day ->
                alertBean.byDay = alertBean.byDay.orEmpty() + day.toInt()
            }
            // Missing repeat values default to type 0 and interval 1 before the labels are built.
            updateRepeat(prompt?.repeatType ?: 0, prompt?.repeatInterval ?: 1)
            // setText fires the content TextWatcher, which stores the text in alertContents and
            // runs updateSaveButton against the prompt that is already set.
            inputContentEt.setText(prompt?.taskPrompt)
            // Moves the caret to the end of the loaded text; an empty field gives position 0.
            inputContentEt.setSelection(inputContentEt.text?.length?:0)
            // The repeat-end row is shown only for repeat codes above the NONE code.
            repeatEndCl.visibility =
                ((alertBean.repeatType ?: 0) > CalendarRepeatTypeEnum.NONE.typeCode).setGone()
            // A repeat end of 0 or null is shown with the "never" text rather than as a date.
            if ((alertBean.repeatEndTime ?: 0L) > 0L) {
                repeatEndContentTv.text = TimeFormatUtil.formatDateTimeWithYear(
                    activity,
                    alertBean.repeatEndTime
                )
            } else {
                repeatEndContentTv.setText(R.string.time_repeat_never)
            }
        } else {
            isAlertTime=false
            toolbar.setTitleText(R.string.memory_co_new_prompt)
            timeSwitch.isChecked=false
            tvDelete.visibility=View.GONE
            toolbar.setRightText(R.string.common_btn_done)
            toolbar.setRightTextColor(R.color.slt_tv_base_color)
            toolbar.setRightTextEnabled(false)
            // New prompts get a start time even though the timer is off, so switching the timer on
            // later shows that time instead of seeding a new one.
            setStartToNow()
            // A non-empty seed fires the TextWatcher, which enables Done right away; null or empty
            // seed text leaves it disabled.
            inputContentEt.setText(pendingSeedContent)
        }
        // Both modes rebuild the pickers from alertBean and then read them back, so the labels
        // show what the pickers hold, cut to whole minutes.
        initDatePickers()
        initEndPickers()
        applyStartTime(0L)
        applyEndTime(0L)
        clearInputFocus()
        // Delayed 300 ms so the sheet is on screen before it scrolls to the top and raises the
        // keyboard for the content field.
        contentSv.postDelayed({
            contentSv.scrollTo(0, 0)
            SoftKeyBoardListener.showSoftKeyBoard(inputContentEt)
        }, 300L)
        mBottomSheetDialog.showDialog()
        // Adjust-resize lets the window shrink for the keyboard, which the keyboard listener's
        // spacer and scrolling rely on.
        activity.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    /**
     * Drops focus from all three text fields and clears the selected look and clear icons, so
     * opening a picker leaves no field highlighted.
     */
    private fun clearInputFocus() {
        inputContentEt.clearFocus()
        locationEt.clearFocus()
        notesEt.clearFocus()
        inputContentLl.isSelected = false
        notesEtLl.isSelected = false
        inputContentEt.setClearIconVisible(false)
        locationEt.setClearIconVisible(false)
        notesEt.setClearIconVisible(false)
    }


    /**
     * 恢复初始状态
     */
    private fun resetForm() {
        // With prompt null, updateSaveButton returns early, and the content watcher fired by the
        // next line disables Done because the text is empty.
        prompt=null
        inputContentEt.setText("")
        locationEt.setText("")
        contentCountTv.visibility = false.setGone()
        notesEt.setText("")
        noteCountTv.visibility = false.setGone()
        // Setting all-day to false fires its listener, which shows the time labels again.
        allDaySwitch.isChecked = false
        startDateTv.isSelected = false
        startTimeTv.isSelected = false
        endDateTv.isSelected = false
        endTimeTv.isSelected = false
        startPickerLl.visibility = false.setGone()
        endPickerLl.visibility = false.setGone()


        repeatEndCl.visibility = false.setGone()
        repeatEndCl.visibility = false.setGone()
        // Resets the repeat type to NONE with interval 0; updateRepeat also sets the label to
        // "never" and clears repeatEndTime to 0.
        updateRepeat(CalendarRepeatTypeEnum.NONE.typeCode,0)
    }

    private fun submit() {
        // With no network the helper handles the user feedback and nothing is sent.
        if (!isCheckNetworkToast()) {
            return
        }

        val params = mutableMapOf<String, Any?>().apply {
            // dataId is sent only when editing, which lets the same save call cover both create
            // and update.
            if (this@CreateAiPromptDialog.prompt != null) {
                put("dataId", this@CreateAiPromptDialog.prompt!!.id)
            }
            put("columnId", this@CreateAiPromptDialog.columnId)
            // The content is sent trimmed; its length is not checked here against the 5000 limit
            // shown by the counter.
            put("taskPrompt", inputContentEt.text.toString().trim())
            // With the timer on, start, repeat type and interval are sent, and repeatEndTime is
            // added only when it is above 0; the end time, location and notes are not part of the
            // request.
            if (timeSwitch.isChecked) {
                put("startTime", alertBean.startTime)
                put("repeatType", alertBean.repeatType)
                put("repeatInterval", alertBean.repeatInterval)
                if ((alertBean.repeatEndTime ?: 0L) > 0L) {
                    put("repeatEndTime", alertBean.repeatEndTime)
                }
            }else{
                // Editing with the timer off sends zeros for every timing field so the saved
                // schedule is cleared; a new prompt with the timer off sends no timing fields.
                if (this@CreateAiPromptDialog.prompt!=null){
                    put("startTime", 0)
                    put("repeatType", 0)
                    put("repeatInterval", 0)

                    put("repeatEndTime",0)

                }

            }

        }
        activity.showLoadingDialogDefaults()
        ApiManager.INSTANCE.saveQuickPrompt(params,object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                // The keyboard is hidden 400 ms later on both success and failure, after the
                // loading dialog has closed.
                inputContentEt.postDelayed({
                    SoftKeyBoardListener.hideSoftKeyboard(activity)
                }, 400)
                // On failure the sheet stays open with its input kept, so the user can retry.
                e.showToastFailed()
            }

            override fun onSuccess(t: JSONObjectRespBean) {
                activity.dismissLoadingDialog()
                inputContentEt.postDelayed({
                    SoftKeyBoardListener.hideSoftKeyboard(activity)
                }, 400)
                // Dismissing fires the dismiss listener, which resets the form and runs the
                // caller's callback.
                mBottomSheetDialog.dismiss()
            }

        },activity)
    }

    /**
     * Applies only in edit mode; for new prompts the content TextWatcher decides the button state
     * from the text alone.
     */
    private fun updateSaveButton() {

        if (this.prompt==null) return
        var isSaveEable = false
        // Compares the current values with the loaded prompt, treating null as "", 0 or 0L.
        // Example: a prompt saved with a timer, then the switch turned off, makes isAlertTime
        // differ, so the button is enabled if the content is not blank.
        val isDataEqual =
            (prompt?.taskPrompt ?: "")==alertBean.alertContents &&
            (alertBean.startTime ?: 0L)==(prompt?.startTime ?: 0L) &&
            (alertBean.repeatEndTime ?: 0L)==(prompt?.repeatEndTime ?: 0L) &&
            (alertBean.repeatType ?: 0)==(prompt?.repeatType ?: 0) &&
            (alertBean.repeatInterval ?: 0)==(prompt?.repeatInterval ?: 0) &&
                isAlertTime==timeSwitch.isChecked
        // A changed form with blank content stays disabled, so the content can never be saved as
        // empty in edit mode.
        if (!isDataEqual){
            isSaveEable=inputContentEt.text.toString().trim().isNotEmpty()
        }
        toolbar.setRightTextEnabled(isSaveEable)
    }

    /**
     * Adjusts a calendar-style DatePicker: it hides the framework header and widens the day pager,
     * looking up framework view ids by name at run time.
     */
    private fun fixDatePickerLayout(datePicker: DatePicker) {
        try {
            val resId = activity.resources.getIdentifier(
                "date_picker_header",
                "id",
                "android"
            )
            // Assumes the header is the first child of the picker's first child; if that child is
            // not a ViewGroup the cast throws, and the catch below leaves the picker unchanged.
            val headerView = (datePicker.getChildAt(0) as ViewGroup)
                .getChildAt(0)
            // getIdentifier returns 0 when the name is not found, and the header is hidden only
            // when its id matches the looked-up one.
            if (resId == headerView.id) {
                headerView.visibility = View.GONE
            }

            val pagerId = activity.resources.getIdentifier(
                "day_picker_view_pager",
                "id",
                "android"
            )
            val prevId = activity.resources.getIdentifier(
                "prev",
                "id",
                "android"
            )
            val pager = datePicker.findViewById<ViewGroup>(pagerId)
            // Continues only when both the pager and the prev button are found, which is the
            // calendar layout; other picker layouts keep their size.
            if (pager != null && datePicker.findViewById<View>(prevId) != null) {
                val padPx = 20f.dpToPxExt(activity)
                val cellWidth = 48f.dpToPxExt(activity)
                val totalWidth = DisplayUtils.getScreenWidth(activity)
                // Example: on a 1080 px screen where 20dp is 60 px and 48dp is 144 px, the result
                // is 1080 + (1080 - 1008 + 720) / 6 = 1080 + 132 = 1212 px.
                val pageWidth = totalWidth + (totalWidth - cellWidth * 7 + padPx * 12) / 6
                datePicker.layoutParams.width = pageWidth
                pager.layoutParams.width = pageWidth
                // The pager's direct parent loses its start and end padding so the wider pager is
                // not inset.
                var ancestor: ViewParent = pager.parent
                val pagerPadding = 0
                (ancestor as ViewGroup).setPaddingStart(pagerPadding)
                (ancestor as ViewGroup).setPaddingEnd(pagerPadding)
                // Walks up from the pager's parent to the picker, giving each ancestor the same
                // width so none of them clips the pager.
                while (ancestor != datePicker) {
                    (ancestor as View).layoutParams.width = pageWidth
                    ancestor = ancestor.parent
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * 绑定地址help notes
     */
    private fun bindLocationAndNotes() {
        // Location text is stored trimmed in alertBean.location on each edit; it is not part of
        // the submit parameters or the edit comparison.
        FocusStyleHelper.bindHintField(
            activity, locationTv, locationEt,
            locationLine, true, locationEt.hint.toString()
        )

        locationEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                alertBean.location=locationEt.text.toString().trim()
                updateSaveButton()
            }
        })

        // Focusing notes clears focus from the other two fields, and the notes label and counter
        // follow its focus state.
        notesEt.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                inputContentEt.clearFocus()
                locationEt.clearFocus()
                inputContentLl.isSelected = false
            }
            notesEtLl.isSelected = hasFocus
            notesTv.setTextColor(
                ContextCompat.getColor(
                    activity,
                    if (hasFocus) R.color.base_color else R.color.common_txt_hint
                )
            )
            updateNotesCount()
        }
        // Lets the notes field scroll itself. On down the parent is kept from intercepting; on
        // move the field keeps the gesture only when it has more than 8 lines, so with 9 lines a
        // drag scrolls the notes and with 8 or fewer the outer scroll view takes over.
        notesEt.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                v.parent.requestDisallowInterceptTouchEvent(true)
            }
            if (event.action == MotionEvent.ACTION_MOVE) {
                if (notesEt.lineCount > 8) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            if (event.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false lets the EditText still handle the touch, so the caret and selection
            // work as usual.
            false
        }
        notesEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear icon is hidden on every edit, so the notes field never shows it while
                // typing.
                notesEt.setClearIconVisible(false)
                alertBean.note=notesEt.text.toString().trim()
                updateNotesCount()
                updateSaveButton()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
    }

    /**
     * Example: a start at 10:00 gives an end of 11:00, since 3,600,000 ms are added; the end
     * labels and pickers are rewritten and the end date listener is set again.
     */
    private fun computeEndFromStart() {
        val NEW_EVENT_DEFAULT_DURATION_MS = 60 * 60 * 1000L       // +1 小时
        alertBean.endTime=(((alertBean.startTime ?: 0L) + NEW_EVENT_DEFAULT_DURATION_MS))
        val endC = Calendar.getInstance()
        endC.timeInMillis = alertBean.endTime!!
        endTimeTv.text = TimeFormatUtil.formatDate(alertBean.endTime)
        endDateTv.text = TimeFormatUtil.formatDateDisplay(alertBean.endTime)
        endTimePicker.hour=Date(endC.timeInMillis).hours
        endTimePicker.minute=Date(endC.timeInMillis).minutes
        endDatePicker.init(
            endC.get(Calendar.YEAR),
            endC.get(Calendar.MONTH),
            endC.get(Calendar.DAY_OF_MONTH)
        ) { view, _, _, _ ->
            endDatePicker = view
            applyEndTime(0L)
        }

    }


    private fun applyEndTime(endTimeMillis: Long) {
        // 0 means "read the pickers"; every call in this class passes 0. DatePicker months run
        // from 0, hence the +1, and the built string always ends in :00 seconds.
        if (endTimeMillis == 0L) {
            val y = endDatePicker.year
            val m = endDatePicker.month + 1
            val d = endDatePicker.dayOfMonth
            val h = endTimePicker.hour
            val mi = endTimePicker.minute
            val dateStr = "${y}-${TimeFormatUtil.padTwoDigits(m)}-${TimeFormatUtil.padTwoDigits(d)}  " +
                    "${TimeFormatUtil.padTwoDigits(h)}:${TimeFormatUtil.padTwoDigits(mi)}:00"
            alertBean.endTime= (TimeFormatUtil.parseDateTime(dateStr))

        }else{
            // A non-zero argument is stored as given, without touching the pickers.
            alertBean.endTime = (endTimeMillis)
        }
        endDateTv.text = TimeFormatUtil.formatDateDisplay(alertBean.endTime)
        endTimeTv.text = TimeFormatUtil.formatDate(alertBean.endTime)
        // After storing the end, the labels are refreshed and the save state is checked again.
        updateSaveButton()
    }

    // ── 时间显示 ──
    private fun applyStartTime(startTimeMillis: Long) {
        // Same read-back as applyStartTime's counterpart for the end; it needs the start pickers
        // already initialised, which is why initDatePickers runs first everywhere.
        if (startTimeMillis == 0L) {
            val y = startDatePicker.year
            val m = startDatePicker.month + 1
            val d = startDatePicker.dayOfMonth
            val h = startTimePicker.hour
            val mi = startTimePicker.minute
            val dateStr = "${y}-${TimeFormatUtil.padTwoDigits(m)}-${TimeFormatUtil.padTwoDigits(d)}  " +
                    "${TimeFormatUtil.padTwoDigits(h)}:${TimeFormatUtil.padTwoDigits(mi)}:00"
            alertBean.startTime = TimeFormatUtil.parseDateTime(dateStr)
        }else{
            alertBean.startTime=startTimeMillis
        }
        startTimeTv.text = TimeFormatUtil.formatHourMinute(alertBean.startTime)
        startDateTv.text = TimeFormatUtil.formatDateDisplay(alertBean.startTime)
        updateSaveButton()
    }

    /** updateRepeat — 更新重复文本 */
    fun updateRepeat(typeCode: Int, intervalDay: Int) {
        Logger.log(TAG, "freshRepeatStart repeatType:$typeCode repeatInterval:$intervalDay byDay:\$")
        alertBean.repeatType=typeCode
        alertBean.repeatInterval=intervalDay

        // Custom means a larger interval than the plain labels cover. Example: DAY with 1 gives
        // the daily label, DAY with 3 gives the custom label plus "every 3" text, and WEEK with 2
        // is not custom.
        val isCustom = when {
            typeCode == CalendarRepeatTypeEnum.DAY.typeCode -> intervalDay > 1
            typeCode == CalendarRepeatTypeEnum.WEEK.typeCode -> intervalDay > 2
            typeCode == CalendarRepeatTypeEnum.MONTH.typeCode -> intervalDay > 1
            typeCode == CalendarRepeatTypeEnum.YEAR.typeCode -> intervalDay > 1
            else -> false
        }
        // The custom row is hidden on every call, even when repeatCustomTv gets new text.
        repeatCustomCl.visibility = false.setGone()
        if (isCustom) {
            repeatStartContentTv.setText(R.string.time_repeat_custom)
        }
        when (typeCode) {
            CalendarRepeatTypeEnum.DAY.typeCode -> {
                if (isCustom) {
                    repeatCustomTv.text = activity.getString(
                        R.string.calendar_repeat_every_x_day, intervalDay.toString()
                    )
                } else {
                    repeatStartContentTv.setText(R.string.time_repeat_daily)
                }
            }
            CalendarRepeatTypeEnum.WEEK.typeCode -> {
                // Interval 2 gets its own two-weekly label; every other weekly interval uses the
                // plain weekly label.
                repeatStartContentTv.setText(
                    if (intervalDay == 2) R.string.time_repeat_two_weekly
                    else R.string.time_repeat_weekly
                )
            }
            CalendarRepeatTypeEnum.MONTH.typeCode -> {
                repeatStartContentTv.setText(R.string.time_repeat_monthly)
            }
            CalendarRepeatTypeEnum.YEAR.typeCode -> {
                repeatStartContentTv.setText(R.string.time_repeat_yearly)
            }

            else -> repeatStartContentTv.setText(R.string.time_repeat_never)
        }
        repeatEndCl.visibility = (typeCode != CalendarRepeatTypeEnum.NONE.typeCode).setGone()
        // Choosing no repeat also drops any repeat end, so a later save sends no repeatEndTime.
        if (typeCode == CalendarRepeatTypeEnum.NONE.typeCode) {
            repeatEndContentTv.setText(R.string.time_repeat_never)
            alertBean.repeatEndTime=0L
        }

        updateSaveButton()
    }

    /**
     * Counts the trimmed length against 5000. Example: 4990 characters show 10; 5005 show -5 in
     * the delete colour. The counter is visible only while the field has focus.
     */
    private fun updateContentCount() {
        val len = inputContentEt.text.toString().trim().length
        if (len > 0) {
            contentCountTv.text = "${5000 - len}"
            if (len > 5000) {
                contentCountTv.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.common_delete
                    )
                )
            } else {
                contentCountTv.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.main_tab_unselect_color
                    )
                )
            }
        } else {
            contentCountTv.text = "5000"
            contentCountTv.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.main_tab_unselect_color
                )
            )
        }
        contentCountTv.visibility = inputContentEt.isFocused.setGone()
    }

    /**
     * Same scheme as the content counter with a limit of 1000: for example 1003 characters show -3
     * in the delete colour.
     */
    private fun updateNotesCount() {
        val len = notesEt.text.toString().trim().length
        if (len > 0) {
            noteCountTv.text = "${1000 - len}"
            if (len > 1000) {
                noteCountTv.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.common_delete
                    )
                )
            } else {
                noteCountTv.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.main_tab_unselect_color
                    )
                )
            }
        } else {
            noteCountTv.text = "${1000}"
            noteCountTv.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.main_tab_unselect_color
                )
            )
        }
        noteCountTv.visibility = notesEt.isFocused.setGone()
    }

    private fun bindRepeatClicks() {
        // Opens the repeat picker with the current rule, defaulting to type 0 and interval 1; only
        // the type and interval from its callback are applied, so byDay and the other lists are
        // not updated here.
        repeatStartLl.setOnClickListener { v ->
            if (isShowSoftKeyboard) {
                SoftKeyBoardListener.hideSoftKeyboard(activity)
            }
            val rt = alertBean.repeatType?:0
            val ri = alertBean.repeatInterval?:1
            repeatPicker.show(
                alertBean.startTime?:0, rt, ri,
                alertBean.byDay?.toMutableList(), alertBean.byMonthDay?.toMutableList(),
                alertBean.bySetPos?.toMutableList(), alertBean.byMonth?.toMutableList(),
                onCallBack = { typeCode, intervalDay, _, _, _, _ ->
                    updateRepeat(typeCode, intervalDay)
                }, isShowCustom = false
            )
        }

        // The end-repeat dialog receives alertBean itself; only repeatEndTime from its result is
        // copied back.
        repeatEndCl.setOnClickListener { v ->
            if (isShowSoftKeyboard) {
                SoftKeyBoardListener.hideSoftKeyboard(activity)
            }

            val dlg = EndRepeatTimePickerDialog(activity)
            dlg.bindAndShow(
                timePickerTypeEnum = TimePickerTypeEnum.SELECT_END_REPEAT.typeCode,
                alertBean = alertBean
            ) { m->
                alertBean.repeatEndTime=m.repeatEndTime
                // A result of 0 or null is stored as null and shown as "never"; updateSaveButton
                // treats null as 0, so both compare equal to an unset prompt value.
                if ((m.repeatEndTime?:0L) > 0L) {
                    repeatEndContentTv.text =
                        TimeFormatUtil.formatDateTimeWithYear(
                            activity,
                            m.repeatEndTime
                        )
                } else {
                    repeatEndContentTv.setText(R.string.time_repeat_never)
                    alertBean.repeatEndTime=null
                }
                updateSaveButton()
            }

        }
    }

    /**
     * 绑定对话内容编辑控件，包括焦点与滚动，超过 8 行时自身滚动。
     */
    private fun bindInputContent() {
        // Focusing the content field clears focus from location and notes, marks its container
        // selected and refreshes the counter's visibility.
        inputContentEt.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                locationEt.clearFocus()
                notesEt.clearFocus()
            }
            inputContentLl.isSelected = (hasFocus)
            updateContentCount()
        }
        // Same touch handling as the notes field: the content field scrolls itself once it has
        // more than 8 lines.
        inputContentEt.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                v.parent.requestDisallowInterceptTouchEvent(true)
            }
            if (event.action == MotionEvent.ACTION_MOVE) {
                if (inputContentEt.lineCount > 8) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            if (event.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        inputContentEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                inputContentEt.setClearIconVisible(false)
                val text = inputContentEt.text.toString().trim()
                alertBean.alertContents=(text)
                // New mode enables Done from non-blank trimmed text alone; edit mode also needs a
                // difference from the loaded prompt.
                if (prompt == null) {
                    toolbar.setRightTextEnabled(text.isNotEmpty())
                } else {
                    updateSaveButton()
                }
                updateContentCount()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

    }

    /**
     * Uses cancel rather than dismiss; the form is still reset through the dismiss listener.
     */
    private fun finishThis() {
        mBottomSheetDialog.cancel()
    }

    /**
     * The view fields below are lateinit and assigned in findViews, which init runs before
     * anything reads them.
     */
    private lateinit var tvDelete: TextView

    private lateinit var toolbar: CommonDialogBar

    private lateinit var timeSwitch: Switch
    private lateinit var timeLl: LinearLayout
    private lateinit var contentSv: NestedScrollView
    private lateinit var allDaySwitch: Switch
    private lateinit var startLl: LinearLayout
    private lateinit var startDateTv: TextView
    private lateinit var startTimeTv: TextView
    private lateinit var startTimeSpaceView: View
    private lateinit var startPickerLl: LinearLayout
    /**
     * The date and time picker fields are vars because their change listeners assign back the view
     * they receive, which is the same picker.
     */
    private lateinit var startDatePicker: DatePicker
    private lateinit var startTimePicker: TimePicker
    private lateinit var endLl: LinearLayout
    private lateinit var endDateTv: TextView
    private lateinit var endTimeTv: TextView
    private lateinit var endTimeSpaceView: View
    private lateinit var endPickerLl: LinearLayout
    private lateinit var endDatePicker: DatePicker
    private lateinit var endTimePicker: TimePicker
    private lateinit var repeatStartLl: LinearLayout
    private lateinit var repeatStartContentTv: TextView
    private lateinit var repeatCustomCl: ConstraintLayout
    private lateinit var repeatCustomTv: TextView
    private lateinit var repeatEndCl: ConstraintLayout
    private lateinit var repeatEndContentTv: TextView
    private lateinit var locationTv: TextView
    private lateinit var locationEt: ClearEditText
    private lateinit var notesTv: TextView
    private lateinit var notesEtLl: LinearLayout
    private lateinit var notesEt: ClearEditText
    private lateinit var noteCountTv: TextView
    private lateinit var bottomSoftView: View
    private lateinit var inputContentLl: LinearLayout
    private lateinit var inputContentEt: ClearEditText
    private lateinit var contentCountTv: TextView
    private lateinit var locationLine: View
    private lateinit var lineTopDelete: View

    /**
     * 注册输入法弹窗
     */
    private fun registerSoftKeyboardListener() {
        SoftKeyBoardListener.setListener(activity, object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardHide(height: Int) {
                // When the keyboard closes, both counters and the bottom spacer are hidden,
                // whichever field had focus.
                isShowSoftKeyboard = false
                // 隐藏内容字数
                contentCountTv.visibility = View.GONE
                noteCountTv.visibility = View.GONE
                bottomSoftView.visibility = View.GONE
            }

            override fun keyBoardShow(height: Int, windowHeight: Int) {
                isShowSoftKeyboard = true
                if (inputContentEt.hasFocus()) {
                    updateContentCount()
                }
                if (notesEt.hasFocus()) {
                    updateNotesCount()
                }
                // The spacer takes the keyboard's height, adding room at the bottom so the lowest
                // fields can scroll above the keyboard.
                bottomSoftView.visibility = View.VISIBLE
                val lp = bottomSoftView.layoutParams
                lp.height = height
                bottomSoftView.layoutParams = lp

                // Delayed 300 ms so the spacer's new height is laid out before scrolling.
                toolbar.postDelayed({
                    if (notesEt.hasFocus()) {
                        // A large y scrolls as far down as the content allows, which brings the
                        // notes field into view.
                        contentSv.scrollTo(0, 10000)
                    } else if (locationEt.hasFocus()) {
                        // For location the target is the line under the field, plus the repeat-end
                        // row's height when that row is shown, plus the PX_50 dimension as a
                        // margin.
                        var scrollH = 0
                        if (repeatEndCl.isShown()) {
                            scrollH = repeatEndCl.getHeight()
                        }
                        val scrollY = locationLine.y.toInt() + scrollH +
                                activity.getResources()
                                    .getDimensionPixelOffset(R.dimen.PX_50)
                        contentSv.scrollTo(0, scrollY)
                    }
                }, 300)
            }
        })
    }
}
