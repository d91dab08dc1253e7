/*
 * Builds an Android calendar-entry form as a FrameLayout: it creates new entries and edits
 * existing ones, then saves them through ApiManager. Every field, picker and repeat dialog writes
 * into one shared AlertBean, and updateSaveButtonState re-reads that bean after each change to
 * decide whether saving is possible. The host must call setData before the pickers hold meaningful
 * values, because setData fills the bean and then runs initStartPickers and initEndPickers. A save
 * click passes through saveCalendar, which validates the times, builds a CalendarSaveReq from the
 * bean and the views, sends it, and reports success through the callback given to setData.
 */
package com.dorridor.npc.ui.followups.create

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ArrowKeyMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import app.binding.CalendarCreateBinding
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.bean.req.AppHtmlSaveResp
import com.dorridor.npc.api.bean.resp.CalendarInfo
import com.dorridor.npc.api.bean.resp.CalendarSaveReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.TimePickerTypeEnum
import com.dorridor.npc.extension.addAgentBySensors
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingEnd
import com.dorridor.npc.extension.setPaddingStart
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.ui.sparks.constant.CalendarRepeatTypeEnum
import com.dorridor.npc.ui.sparks.constant.CalendarWeekEnum
import com.dorridor.npc.ui.sparks.detail.CalendarRepeatDialog
import com.dorridor.npc.ui.sparks.dialog.CustomRepeatDialog
import com.dorridor.npc.util.DatePickerHelper
import com.dorridor.npc.util.LinkUtils
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.EndRepeatTimePickerDialog
import loading.showLoading
import recurrence.RecurrenceFormatter
import app.screen.DensityUtils
import java.util.Calendar
import java.util.Date

/*
* 日历 创建
* */
class CalendarCreateView : FrameLayout, IBinding<CalendarCreateBinding> {

    /**
     * Each constructor runs the init block below, so the binding and listeners exist however the
     * view is created.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The start time passed to setData; it seeds alertBean.startTime only when no existing
     * CalendarInfo is being edited.
     */
    private var startTime = 0L
    /**
     * Initial body text from setData; it is written into etInputContent only in the new-entry
     * path.
     */
    private var content: String? = null
    /**
     * Non-null only while editing. Its presence makes updateSaveButtonState compare the form
     * against it instead of just checking the body, and saveCalendar sends its id.
     */
    private var calendarInfo: CalendarInfo? = null
    /**
     * Set through setShowSoftWare; the repeat and end-repeat rows hide the soft keyboard only
     * while this is true.
     */
    private var showSoftWare = false
    override var binding: CalendarCreateBinding? = null
    /**
     * Working copy of everything the form edits: times, texts and the repeat rule. Listeners write
     * into it and saveCalendar, updateRepeatUi and updateSaveButtonState read from it.
     */
    private var alertBean = AlertBean()
    /**
     * Called only after a successful save request.
     */
    private var saveSuccessCallback: () -> Unit = { }
    /**
     * Receives false when a touch starts in etInputContent and true when it ends, so the host can
     * pause its own dragging while the text field is touched.
     */
    private var onDraggableEnabledCallback: (Boolean) -> Unit = { }
    /**
     * Receives the enabled or changed state each time updateSaveButtonState runs, so a save button
     * outside this view can follow the internal one.
     */
    private var onFreshSaveBtnEnabledCallback: (Boolean) -> Unit = { }
    /**
     * Created on first use and then reused for every tap on llRepeatStart. The cast requires the
     * view's context to be a BaseActivity.
     */
    private val mRepeatSelectDialog by lazy {
        CalendarRepeatDialog(context as BaseActivity)
    }

    /**
     * The order matters: the binding must exist before initViews and initListenerViews dereference
     * it with binding!!.
     */
    init {
        initBinding()
        initViews()
        initListenerViews()
    }

    override fun initBinding() {
        binding = CalendarCreateBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The pickers are resized before any listener is attached. The picker values themselves are
     * set later, in setData.
     */
    private fun initViews() {
        binding!!.run {
            adjustDatePickerLayout(startDatePicker)
            adjustDatePickerLayout(endDatePicker)
        }
        initClickListeners()
        setLocationListener()
        initContentListeners()
        initRepeatViews()
    }

    /**
     * Fills the start pickers from alertBean.startTime, so it must run after setData has set that
     * value. A null start falls back to 0 ms.
     */
    @RequiresApi(26)
    fun initStartPickers() {
        binding!!.run {
            startTimePicker.setIs24HourView(true)
            val mDatePickerCalendar: Calendar = Calendar.getInstance()
            // Both pickers read the same Calendar instance, so the date and the hour/minute come
            // from one instant in the device's default time zone.
            mDatePickerCalendar.timeInMillis = alertBean.startTime ?: 0
            startDatePicker.init(
                mDatePickerCalendar.get(Calendar.YEAR),
                mDatePickerCalendar.get(Calendar.MONTH),
                mDatePickerCalendar.get(Calendar.DAY_OF_MONTH)
            ) { view, year, monthOfYear, dayOfMonth ->
                //日期改变回调
                updateStartTime()
                // Every start change also resets the end to one hour after the new start,
                // discarding an end the user picked earlier.
                setDefaultEndTime()
            }
            // The deprecated Date.hours and Date.minutes use local time, which matches the
            // Calendar fields used for the date picker.
            startTimePicker.hour = Date(mDatePickerCalendar.timeInMillis).hours
            startTimePicker.minute = Date(mDatePickerCalendar.timeInMillis).minutes
            // The time listener is attached after hour and minute are assigned, so the initial
            // assignment does not go through this callback.
            startTimePicker.setOnTimeChangedListener { view, hourOfDay, minute ->
                //时间改变回调
                updateStartTime()
                setDefaultEndTime()
            }
        }
    }

    /**
     * Mirrors initStartPickers for the end pickers, reading alertBean.endTime. Unlike the start
     * listeners, end changes touch only the end time.
     */
    fun initEndPickers() {
        binding!!.run {
            DatePickerHelper.configure(true, endDatePicker)
            DatePickerHelper.configure(false, endTimePicker)
            endTimePicker.setIs24HourView(true)
            val mDatePickerCalendar: Calendar = Calendar.getInstance()
            // A null end becomes 0 ms. setData always sets an end before calling this method,
            // either a default or a supplied one.
            mDatePickerCalendar.timeInMillis = alertBean.endTime ?: 0
            endDatePicker.init(
                mDatePickerCalendar.get(Calendar.YEAR),
                mDatePickerCalendar.get(Calendar.MONTH),
                mDatePickerCalendar.get(Calendar.DAY_OF_MONTH)
            ) { view, year, monthOfYear, dayOfMonth ->
                //日期改变回调
                updateEndTime()
            }
            // Same local-time hour and minute extraction as the start picker.
            endTimePicker.hour = Date(mDatePickerCalendar.timeInMillis).hours
            endTimePicker.minute = Date(mDatePickerCalendar.timeInMillis).minutes
            endTimePicker.setOnTimeChangedListener { view, hourOfDay, minute ->
                //时间改变回调
                updateEndTime()
            }
        }
    }

    fun initRepeatViews() {

    }


    /**
     * Wires the body field: focus handling, touch arbitration with scrolling parents, and syncing
     * the text into alertBean.
     */
    fun initContentListeners() {
        binding!!.run {
            // Focusing the body clears focus from the other two inputs. Every focus change
            // refreshes the counter, whose visibility depends on focus.
            etInputContent.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    //让交互的时候，使另一个输入框失去焦点
                    etLocation.clearFocus()
                    etNotes.clearFocus()
                }
                updateContentCounter()
            }
            // Lets the body field scroll its own text instead of the surrounding scroll container
            // taking the gesture.
            etInputContent.setOnTouchListener { v, event ->
                when (event.action) {
                    // On press the host's dragging is disabled, and the parent chain is asked not
                    // to intercept, so the first move reaches the field.
                    MotionEvent.ACTION_DOWN -> {
                        onDraggableEnabledCallback(false)
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    }

                    // Interception stays blocked only when the text has more than 8 lines. With 8
                    // lines or fewer, a vertical move is released to the parent so the page
                    // scrolls.
                    MotionEvent.ACTION_MOVE -> {
                        if (etInputContent.lineCount > 8) {
                            v.parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }

                    // Both CANCEL and UP restore parent interception and re-enable dragging, so an
                    // aborted gesture does not leave dragging off.
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                        onDraggableEnabledCallback(true)
                    }
                }
                // Returning false leaves normal EditText handling (cursor, selection, scrolling)
                // in place.
                return@setOnTouchListener false
            }
            etInputContent.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // The trimmed text is stored. A body of only spaces therefore counts as empty
                    // for the save button and the counter.
                    val input = etInputContent.text.toString().trim()
                    alertBean.alertContents = input
                    updateSaveButtonState()
                    updateContentCounter()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
    }

    /**
     * Wires the three repeat rows. All of them open dialogs that report back into alertBean.
     */
    fun initClickListeners() {
        binding!!.run {
            clRepeatCustom.setOnClickListener {
                // The list fields are passed as fresh mutable copies, so edits inside the dialog
                // do not touch alertBean's lists until the callback commits them through
                // updateRepeatUi. Missing values default to repeat type 0 and interval 1.
                CustomRepeatDialog(context as BaseActivity)
                    .show(
                        alertBean.startTime ?: 0,
                        alertBean.repeatType ?: 0,
                        alertBean.repeatInterval ?: 1,
                        alertBean.byDay?.toMutableList(),
                        alertBean.byMonthDay?.toMutableList(),
                        alertBean.bySetPos?.toMutableList(),
                        alertBean.byMonth?.toMutableList(),
                    ) { repeatType, repeatInterval, byDayList, byMonthDayList, bySetPosList, byMonthList, isCustom ->
                        updateRepeatUi(
                            repeatType,
                            repeatInterval,
                            byDayList,
                            byMonthDayList,
                            bySetPosList,
                            byMonthList
                        )
                    }
            }
            // Opens the shared repeat dialog seeded with the current rule. Its result also goes
            // through updateRepeatUi, so the labels and the save state are recomputed.
            llRepeatStart.setOnClickListener {
                if (showSoftWare) SoftKeyBoardListener.hideSoftKeyboard(context as BaseActivity)
                // The same defaults apply as for the custom dialog: repeat type 0, interval 1,
                // start time 0 when unset.
                mRepeatSelectDialog.show(
                    alertBean.startTime ?: 0,
                    alertBean.repeatType ?: 0,
                    alertBean.repeatInterval ?: 1,
                    alertBean.byDay?.toMutableList(),
                    alertBean.byMonthDay?.toMutableList(),
                    alertBean.bySetPos?.toMutableList(),
                    alertBean.byMonth?.toMutableList(),
                    onCallBack = { repeatType, repeatInterval, byDayList, byMonthDayList, bySetPosList, byMonthList ->
                        updateRepeatUi(
                            repeatType,
                            repeatInterval,
                            byDayList,
                            byMonthDayList,
                            bySetPosList,
                            byMonthList
                        )
                    })
            }
            // Opens the end-repeat picker bound to alertBean, then stores the chosen repeat end
            // from the returned bean.
            clEndRepeat.setOnClickListener {
                if (showSoftWare) SoftKeyBoardListener.hideSoftKeyboard(context as BaseActivity)
                EndRepeatTimePickerDialog(context as BaseActivity)
                    .bindAndShow(
                        timePickerTypeEnum = TimePickerTypeEnum.SELECT_END_REPEAT.typeCode,
                        alertBean = alertBean
                    ) {
                        alertBean.repeatEndTime = it.repeatEndTime
                        // A positive value is shown as a date with its year. Zero or null means no
                        // end, so the label shows the never text and the field is nulled.
                        if ((it.repeatEndTime ?: 0) > 0) {
                            tvEndRepeatContent.text =
                                TimeFormatUtil.formatDateTimeWithYear(context, it.repeatEndTime)
                        } else {
                            tvEndRepeatContent.setText(R.string.time_repeat_never)
                            // Kept null rather than 0, so saveCalendar's "> 0" checks skip it.
                            alertBean.repeatEndTime = null
                        }
                        updateSaveButtonState()
                    }
            }
        }
    }


    /**
     * Wires the location and notes fields: text syncing, focus-driven link handling, and the same
     * touch arbitration as the body.
     */
    fun setLocationListener() {
        binding!!.run {
            etLocation.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    alertBean.location = etLocation.text.toString().trim()
                    updateSaveButtonState()
                }
            })
            // Focus changes also recolour the notes label and refresh the notes counter, whose
            // visibility follows focus.
            etNotes.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // After a 100 ms delay, focused text switches to ArrowKeyMovementMethod so the
                    // cursor and selection behave as in a plain editor. On blur the text is
                    // linkified again.
                    etNotes.postDelayed({
                        etNotes.movementMethod = ArrowKeyMovementMethod.getInstance()
                    }, 100)
                    // If the focused field is blank, it is rewritten and then cleared 300 ms
                    // later; see clearEmptyFields.
                    clearEmptyFields(300)

                } else {
                    // Links are applied only while the field is not being edited.
                    LinkUtils.linkifyView(etNotes)
                }
                // The label uses the base colour while notes are focused and the hint colour
                // otherwise.
                tvNotes.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (hasFocus) R.color.base_color
                        else R.color.common_txt_hint
                    )
                )
                updateNotesCounter()
            }
            // Same focus treatment as the notes field, without the label colour or the counter.
            etLocation.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    etLocation.postDelayed({
                        etLocation.movementMethod = ArrowKeyMovementMethod.getInstance()
                    }, 100)
                    clearEmptyFields(300)

                } else {
                    LinkUtils.linkifyView(etLocation)
                }
            }
            // Same 8-line rule as the body field. Only UP restores interception here, and the drag
            // callback is not involved.
            etNotes.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                }
                if (event.action == MotionEvent.ACTION_MOVE) {
                    if (etNotes.lineCount > 8) {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // Releases the parent once the finger lifts.
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                return@setOnTouchListener false
            }
            etLocation.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                }
                if (event.action == MotionEvent.ACTION_MOVE) {
                    if (etLocation.lineCount > 8) {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                return@setOnTouchListener false
            }
            // Stores the trimmed notes, refreshes the counter and the save state, then scrolls the
            // form down so the growing notes stay in view.
            etNotes.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    alertBean.note = etNotes.text.toString().trim()
                    updateNotesCounter()
                    updateSaveButtonState()
                    // The 100 ms delay lets the layout grow with the new text before the scroll
                    // happens.
                    tvSave.postDelayed({
                        scrollNotesToBottom()
                    }, 100)
                }
            })
        }
    }

    /**
     * 10000 px serves as a far-down target; the scroll container limits how far it can actually
     * move.
     */
    private fun scrollNotesToBottom() {
        binding!!.run {
            svContent.scrollTo(0, 10000)
        }
    }

    /**
     * Wires the save button, the all-day switch and the four date/time labels that open and close
     * the inline pickers.
     */
    private fun initListenerViews() {
        binding!!.run {
            //保存
            tvSave.setOnClickListener {
                // Rapid repeat taps are dropped, so a double tap sends only one save request.
                if (ClickGuard.isFastClick()) return@setOnClickListener
                saveCalendar()
            }
            // The all-day switch hides the time labels and their spacers. If a time picker is
            // open, it is closed and its label deselected, because in all-day mode only dates are
            // chosen.
            switchAllDay.setOnCheckedChangeListener { buttonView, isChecked ->
                SoftKeyBoardListener.hideSoftKeyboard(context as Activity, buttonView)
                val allDayY = !isChecked
                tvStartTime.visibility = setGone(allDayY)
                viewSpaceStartTime.visibility = setGone(allDayY)
                tvEndTime.visibility = setGone(allDayY)
                viewSpaceEndTime.visibility = setGone(allDayY)
                // isShown is true only if the picker and all its ancestors are visible, so the
                // close path runs only when that time picker is actually on screen.
                if (isChecked)
                    if (startTimePicker.isShown) {
                        llStartPicker.visibility = setGone(false)
                        startTimePicker.visibility = setGone(false)
                        tvStartTime.isSelected = false
                    }
                if (isChecked)
                    if (endTimePicker.isShown) {
                        llEndPicker.visibility = setGone(false)
                        endTimePicker.visibility = setGone(false)
                        tvEndTime.isSelected = false
                    }
                updateSaveButtonState()
            }
            // The start date and start time labels share llStartPicker. Tapping a selected label
            // closes the container; tapping the other label switches the container to its picker
            // and moves the selection.
            tvStartDate.setOnClickListener {
                SoftKeyBoardListener.hideSoftKeyboard(context as BaseActivity, it)
                clearInputFocus()
                // For example, with the time picker open, tapping the date label deselects the
                // time label, leaves the container open and swaps which picker is shown.
                if (tvStartDate.isSelected) {
                    tvStartDate.isSelected = false
                    llStartPicker.visibility = setGone(false)
                } else {
                    tvStartDate.isSelected = true
                    tvStartTime.isSelected = false
                    llStartPicker.visibility = setGone(true)
                    startDatePicker.visibility = setGone(true)
                    startTimePicker.visibility = setGone(false)
                }
            }
            // Same toggle as the date label, but it shows startTimePicker instead of
            // startDatePicker.
            tvStartTime.setOnClickListener {
                SoftKeyBoardListener.hideSoftKeyboard(context as Activity, it)
                clearInputFocus()
                if (tvStartTime.isSelected) {
                    tvStartTime.isSelected = false
                    llStartPicker.visibility = setGone(false)
                } else {
                    tvStartDate.isSelected = false
                    tvStartTime.isSelected = true
                    llStartPicker.visibility = setGone(true)
                    startTimePicker.visibility = setGone(true)
                    startDatePicker.visibility = setGone(false)
                }
            }

            // The end labels share llEndPicker with the same open, close and switch rules as the
            // start labels.
            tvEndDate.setOnClickListener {
                SoftKeyBoardListener.hideSoftKeyboard(context as Activity, it)
                clearInputFocus()
                if (tvEndDate.isSelected) {
                    tvEndDate.isSelected = false
                    llEndPicker.visibility = setGone(false)
                } else {
                    tvEndDate.isSelected = true
                    tvEndTime.isSelected = false
                    llEndPicker.visibility = setGone(true)
                    endDatePicker.visibility = setGone(true)
                    endTimePicker.visibility = setGone(false)
                }
            }
            // Shows endTimePicker inside llEndPicker, or closes the container if this label is
            // already selected.
            tvEndTime.setOnClickListener {
                //隐藏键盘
                SoftKeyBoardListener.hideSoftKeyboard(context as Activity, it)
                clearInputFocus()
                if (tvEndTime.isSelected) {
                    tvEndTime.isSelected = false
                    llEndPicker.visibility = setGone(false)
                } else {
                    tvEndDate.isSelected = false
                    tvEndTime.isSelected = true
                    llEndPicker.visibility = setGone(true)
                    endDatePicker.visibility = setGone(false)
                    endTimePicker.visibility = setGone(true)
                }
            }
        }
    }


    /**
     * Validates the times, then sends a create-or-update request; calendarInfo's id is null for a
     * new entry. isNoticeToast only controls the success toast; the save button uses false.
     */
    fun saveCalendar(isNoticeToast: Boolean = false) {
        //验证开始时间是否小于结束时间
        val startMillis = alertBean.startTime ?: 0
        val endMillis = alertBean.endTime ?: 0
        // A repeat end is widened to the end of its day: plusDays on toDayTime's result, minus
        // 1000 ms, gives one second before the following day's boundary.
        var repeatEndMillis: Long = alertBean.repeatEndTime ?: 0
        if (repeatEndMillis > 0) {
            repeatEndMillis = TimeFormatUtil.plusDays(TimeFormatUtil.toDayTime(repeatEndMillis), 1) - 1000
        }
        // && binds tighter than ||, so either check alone rejects. For example, an end equal to
        // the start, or a repeat end before the start, shows the start/end toast and sends
        // nothing. A zero end or repeat end skips its check.
        if (endMillis > 0 && endMillis <= startMillis || repeatEndMillis > 0 && repeatEndMillis < startMillis) {
            showToast(context.getString(R.string.focus_planned_start_end_time))
            return
        }
        // Stops silently here when the network check fails; that call shows its own toast.
        if (!isCheckNetworkToast()) {
            return
        }
        //保存请求日历
        (context as BaseActivity).showLoading()
        binding!!.run {
            // The body is sent untrimmed from the field, while notes and location are trimmed.
            val req = CalendarSaveReq().apply {
                id = calendarInfo?.id
                body = etInputContent.text.toString()
                // The server flag is 1 for all-day and 0 otherwise, taken from the switch at save
                // time.
                isFullDay = if (switchAllDay.isChecked) 1 else 0
                repeatType = alertBean.repeatType
                repeatInterval = alertBean.repeatInterval
                // The request's repeat end is left unset when there is none.
                if (repeatEndMillis > 0) this.repeatEndTime = repeatEndMillis
                val contents = etNotes.text.toString().trim()
                val location = etLocation.text.toString().trim()
                note = contents
                this.location = location
                // Each rule list is passed through RecurrenceFormatter.sortWeekDays. bySetPos is
                // sent as byDayIndex.
                byDay = RecurrenceFormatter.sortWeekDays(alertBean.byDay)
                byMonthDay = RecurrenceFormatter.sortWeekDays(alertBean.byMonthDay)
                byMonth = RecurrenceFormatter.sortWeekDays(alertBean.byMonth)
                byDayIndex = RecurrenceFormatter.sortWeekDays(alertBean.bySetPos)

                //全天
                if (isFullDay == 1) {
                    //保证传的时间只包含一天的时间
                    this.startTime = TimeFormatUtil.toDayTime(startMillis)
                    // Same end-of-day arithmetic as the repeat end. The start moves to toDayTime's
                    // value and the end to one second before the day after the end's day.
                    this.endTime = TimeFormatUtil.plusDays(TimeFormatUtil.toDayTime(endMillis), 1) - 1000
                } else {
                    this.startTime = startMillis
                    this.endTime = endMillis
                }
            }
            // Records an analytics event whose "type" is derived from the request's repeat rule.
            context.addAgentBySensors("Tanka_Calendar_Add", mutableMapOf<String, Any>().also {
                val repeatType = req.repeatType
                // More than one entry in any rule list, or an interval above 1, counts as "other".
                // This matters only for repeat types outside 0 to 4.
                val repeatOther = (req.repeatInterval ?: 0) > 1 ||
                        (req.byDay?.size ?: 0) > 1 ||
                        (req.byMonthDay?.size ?: 0) > 1 ||
                        (req.bySetPos?.size ?: 0) > 1 ||
                        (req.byMonth?.size ?: 0) > 1
                // Types 0 to 4 map to fixed names. Any other type is reported as "Custom" when the
                // rule has extra detail, and as an empty string otherwise.
                val c = when (repeatType) {
                    0 -> "Never"
                    1 -> "Every Day"
                    2 -> "Every Week"
                    3 -> "Every Month"
                    4 -> "Every Year"
                    else -> if (repeatOther) "Custom" else ""
                }
                it["type"] = c
            })
            // The active BaseActivity is passed to the request. Both outcomes dismiss the loading
            // dialog opened above.
            ApiManager.INSTANCE.saveCalendarV2(req, object : ApiCallback<BaseDataBean<AppHtmlSaveResp>>() {
                override fun onSuccess(data: BaseDataBean<AppHtmlSaveResp>) {
                    (context as BaseActivity).dismissLoadingDialog()
                    // After a save, CODE_DELETE_CURRENT_ALL_CALENDER is posted so listeners of
                    // EventTracker can react, and then the host's success callback runs.
                    if (isNoticeToast) showToastSuccess()
                    EventTracker.post(ActionEvent.EventCode.CODE_DELETE_CURRENT_ALL_CALENDER)
                    saveSuccessCallback()
                }

                // On failure the dialog closes and the error toast appears; the form keeps its
                // contents so the user can retry.
                override fun onFailed(throwable: Throwable) {
                    (context as BaseActivity).dismissLoadingDialog()
                    showToastFailed(throwable)
                }
            }, context as BaseActivity)
        }
    }

    /**
     * Entry point after construction. It stores callbacks, fills alertBean either from an existing
     * entry or from the start/end/content arguments, then syncs both pickers and labels. The save
     * button starts disabled until a listener re-evaluates it.
     */
    fun setData(
        isShowBottomSave: Boolean = false,
        calendarInfo: CalendarInfo? = null,
        startTime: Long = System.currentTimeMillis(),
        endTime: Long? = null,
        content: String? = null,
        onDraggableEnabledBack: (Boolean) -> Unit = { },
        onFreshSaveBtnEnabled: (Boolean) -> Unit = { },
        block: () -> Unit = { }
    ) {
        this.startTime = startTime
        this.content = content
        this.calendarInfo = calendarInfo
        saveSuccessCallback = block
        onDraggableEnabledCallback = onDraggableEnabledBack
        onFreshSaveBtnEnabledCallback = onFreshSaveBtnEnabled
        // Disabled up front. The setText calls below fire the TextWatchers, which re-enable the
        // button through updateSaveButtonState.
        binding!!.tvSave.isEnabled = false
        // Edit path: the original entry's values are copied into alertBean, so
        // updateSaveButtonState can detect changes against calendarInfo.
        if (calendarInfo != null) {
            alertBean.apply {
                this.startTime = calendarInfo.startTime
                this.endTime = calendarInfo.endTime
                this.cycleStartTime = calendarInfo.schedule?.cycleStartTime
                this.cycleEndTime = calendarInfo.schedule?.cycleEndTime
                this.headCycleStartTime = calendarInfo.schedule?.headCycleStartTime
                this.repeatEndTime = calendarInfo.repeatEndTime
                this.alertContents = calendarInfo.body
                this.note = calendarInfo.note
                this.location = calendarInfo.location
            }
            binding!!.run {
                switchAllDay.isChecked = calendarInfo.isFullDay == 1 //全天
                // For an all-day entry, the start is normalised through toHourTime then
                // toStartTime, and the end is reset to one hour later.
                if (switchAllDay.isChecked) {
                    // The current time is used when the stored start is null.
                    alertBean.startTime = TimeFormatUtil.toStartTime(TimeFormatUtil.toHourTime(alertBean.startTime ?: Date().time))
                    setDefaultEndTime()
                }
                val repeatType = calendarInfo.repeatType
                val repeatInterval = calendarInfo.repeatInterval
                val byDay = calendarInfo.byDay
                val byMonthDay = calendarInfo.byMonthDay
                val bySetPos = calendarInfo.bySetPos
                // Restores the repeat rule, its labels and the end-repeat row visibility from the
                // entry.
                updateRepeatUi(
                    repeatType, repeatInterval, byDay, byMonthDay, bySetPos, calendarInfo.byMonth
                )
                // These setText calls run the field watchers, which copy trimmed values back into
                // alertBean and refresh the save state.
                etInputContent.setText(calendarInfo.body)
                etLocation.setText(calendarInfo.location)
                etNotes.setText(calendarInfo.note)
                // The end-repeat row is visible only for repeat types above NONE.
                clEndRepeat.visibility = setGone(
                    (alertBean.repeatType ?: 0) > CalendarRepeatTypeEnum.NONE.typeCode
                )
                if ((alertBean.repeatEndTime ?: 0) > 0) {
                    tvEndRepeatContent.text =
                        TimeFormatUtil.formatDateTimeWithYear(context, alertBean.repeatEndTime)
                } else {
                    tvEndRepeatContent.setText(R.string.time_repeat_never)
                }
                // In edit mode the button state from setGone(false) is applied now and again after
                // 300 ms, after the setText-triggered updates above have run.
                tvSave.visibility = setGone(false)
                tvSave.postDelayed({
                    tvSave.visibility = setGone(false)
                }, 300)
            }
        } else {
            // New-entry path: isShowBottomSave alone decides the bottom button's state.
            binding!!.run {
                tvSave.visibility = setGone(isShowBottomSave) //底部保存按钮
            }
            // The end defaults to start plus one hour and is replaced by an explicit endTime when
            // one is given.
            alertBean.startTime = this.startTime
            setDefaultEndTime()
            // For example, a start at 09:00 with a null endTime ends at 10:00, while an endTime of
            // 09:45 overrides that default.
            if (endTime != null)
                alertBean.endTime = endTime
            binding!!.etInputContent.setText(this.content)
        }
        // Pickers are built from alertBean, so this must follow the branches above.
        initStartPickers()
        initEndPickers()
        // Reading back from the pickers drops seconds and milliseconds, because the rebuilt string
        // always ends in ":00".
        updateStartTime()
        updateEndTime()
        clearInputFocus()
        binding!!.run {
            // After 300 ms the form scrolls back to the top, once the texts set above have laid
            // out.
            svContent.postDelayed({
                //上移滚动条
                svContent.scrollTo(0, 0)
            }, 300)
            // Links start applied on both fields because no field has focus after clearInputFocus.
            LinkUtils.linkifyView(etLocation)
            LinkUtils.linkifyView(etNotes)
        }
    }

    /**
     * With the default 0, the end time is rebuilt from the end pickers; a non-zero argument is
     * stored directly. Both paths refresh the end labels and the save state.
     */
    fun updateEndTime(
        endTime: Long = 0L,
    ) {
        if (endTime == 0L) {
            // Month is zero-based in DatePicker, hence +1. Hour 9 and minute 7 produce "09:07:00",
            // and the date and time are joined by two spaces.
            val timeStr = binding!!.run {
                "${endDatePicker.year}-${TimeFormatUtil.padTwoDigits(endDatePicker.month + 1)}-${TimeFormatUtil.padTwoDigits(endDatePicker.dayOfMonth)}  ${TimeFormatUtil.padTwoDigits(endTimePicker.hour)}:${TimeFormatUtil.padTwoDigits(endTimePicker.minute)}:00"
            }
            // Parsing uses whatever format parseDateTime expects for this string; its result
            // becomes the end time.
            alertBean.endTime = TimeFormatUtil.parseDateTime(timeStr)
        } else {
            alertBean.endTime = endTime
        }
        binding!!.run {
            tvEndDate.text = TimeFormatUtil.formatDateTimeLocal(alertBean.endTime)
            tvEndTime.text = TimeFormatUtil.formatDate(alertBean.endTime)
        }
        updateSaveButtonState()
    }

    /**
     * Sets the end to exactly one hour after the start, then pushes it into the end labels and
     * both end pickers.
     */
    fun setDefaultEndTime() {
        // 1000 * 60 * 60 = 3,600,000 ms, so a start at 14:30 gives an end at 15:30. A null start
        // gives 3,600,000 ms after epoch.
        alertBean.endTime = (alertBean.startTime ?: 0) + (1000 * 60 * 60)
        val c = Calendar.getInstance()
        c.timeInMillis = alertBean.endTime!!
        binding!!.run {
            tvEndTime.text = TimeFormatUtil.formatDate(alertBean.endTime)
            tvEndDate.text = TimeFormatUtil.formatDateTimeLocal(alertBean.endTime)
            // Hour and minute come from the new end in local time. A start at 23:30 rolls the end
            // into 00:30 of the next day, and the date picker below follows.
            endTimePicker.hour = Date(alertBean.endTime!!).hours
            endTimePicker.minute = Date(alertBean.endTime!!).minutes
            // Re-initialising replaces the date picker's listener with one that again calls
            // updateEndTime.
            endDatePicker.init(
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)
            ) { view, year, monthOfYear, dayOfMonth ->
                //日期改变回调
                updateEndTime()
            }
        }
    }

    /**
     * Start counterpart of updateEndTime: 0 rebuilds the start from the start pickers, any other
     * value is stored as given.
     */
    fun updateStartTime(
        startTime: Long = 0L,
    ) {
        if (startTime == 0L) {
            // The year is read before the string template, but it comes from the same picker as
            // the month and day.
            val year = binding!!.startDatePicker.year
            val timeStr = binding!!.run {
                "$year-${TimeFormatUtil.padTwoDigits(startDatePicker.month + 1)}-${TimeFormatUtil.padTwoDigits(startDatePicker.dayOfMonth)}  ${TimeFormatUtil.padTwoDigits(startTimePicker.hour)}:${TimeFormatUtil.padTwoDigits(startTimePicker.minute)}:00"
            }
            // The rebuilt value has zero seconds, like the end.
            alertBean.startTime = TimeFormatUtil.parseDateTime(timeStr)
        } else {
            alertBean.startTime = startTime
        }
        binding!!.run {
            tvStartTime.text = TimeFormatUtil.formatDate(alertBean.startTime)
            tvStartDate.text = TimeFormatUtil.formatDateTimeLocal(alertBean.startTime)
        }
        updateSaveButtonState()
    }

    /**
     * For a focused location or notes field whose trimmed text is empty, the text is rewritten,
     * the cursor moves to the end, and the field is emptied again after delayTime ms.
     */
    fun clearEmptyFields(delayTime: Long) {
        binding!!.run {
            if (etLocation.hasFocus()) {
                val location = etLocation.text.toString().trim()
                if (location.isEmpty()) {
                    // Location is set to an empty string both now and after the delay.
                    etLocation.setText("")
                    etLocation.setSelection(etLocation.text?.length ?: 0)
                    etLocation.postDelayed({
                        etLocation.setText("")
                    }, delayTime)
                }
            }
            if (etNotes.hasFocus()) {
                val contents = etNotes.text.toString().trim()
                if (contents.isEmpty()) {
                    // Notes get a single space first, so the cursor lands at position 1, and then
                    // become empty after the delay.
                    etNotes.setText(" ")
                    etNotes.setSelection(etNotes.text?.length ?: 0)
                    etNotes.postDelayed({
                        etNotes.setText("")
                    }, delayTime)
                }
            }
        }
    }

    /**
     * Shows how many of 250 characters remain in the trimmed body. The count can go negative.
     */
    fun updateContentCounter() {
        binding!!.run {
            val content = etInputContent.text.toString().trim()
            if (content.isNotEmpty()) {
                // For example, 260 trimmed characters display -10 in the delete colour, and 40
                // characters display 210 in the normal colour.
                val remain = 250 - content.length
                tvContentCount.text = remain.toString()
                if (content.length > 250) {
                    tvContentCount.setTextColor(ContextCompat.getColor(context, R.color.common_delete))
                } else {
                    tvContentCount.setTextColor(ContextCompat.getColor(context, R.color.main_tab_unselect_color))
                }
            } else {
                tvContentCount.text = "250"
                tvContentCount.setTextColor(ContextCompat.getColor(context, R.color.main_tab_unselect_color))
            }
            // The counter's state follows the body field's focus, via setGone.
            tvContentCount.visibility = setGone(etInputContent.isFocused)
        }
    }


    /**
     * Same scheme as the body counter with a 1000-character limit. For example, 1003 trimmed
     * characters show -3 in the delete colour.
     */
    fun updateNotesCounter() {
        binding!!.run {
            val notes = etNotes.text.toString().trim()
            if (notes.isNotEmpty()) {
                val remain = 1000 - notes.length
                tvNotesCount.text = remain.toString()
                if (notes.length > 1000) {
                    tvNotesCount.setTextColor(ContextCompat.getColor(context, R.color.common_delete))
                } else {
                    tvNotesCount.setTextColor(ContextCompat.getColor(context, R.color.main_tab_unselect_color))
                }
            } else {
                tvNotesCount.text = 1000.toString()
                tvNotesCount.setTextColor(ContextCompat.getColor(context, R.color.main_tab_unselect_color))
            }
            // The notes counter's state follows the notes field's focus.
            tvNotesCount.visibility = setGone(etNotes.isFocused)
        }
    }

    /**
     * Drops focus from all three inputs and hides the location field's clear icon. The picker
     * labels call this before opening a picker.
     */
    fun clearInputFocus() {
        binding!!.run {
            etInputContent.clearFocus()
            etLocation.clearFocus()
            etNotes.clearFocus()
            etLocation.setClearIconVisible(false)
        }
    }

    /**
     * Empties the texts, closes the pickers, deselects the labels and resets the repeat rule to
     * NONE. The start and end times in alertBean are kept.
     */
    fun resetForm() {
        calendarInfo = null
        binding!!.run {
            etInputContent.setText("")
            etLocation.setText("")
            tvContentCount.visibility = setGone(false)
            etNotes.setText("")
            tvNotesCount.visibility = setGone(false)
            switchAllDay.isChecked = false
            tvStartDate.isSelected = false
            tvStartTime.isSelected = false
            tvEndDate.isSelected = false
            tvEndTime.isSelected = false
            tvSave.visibility = setGone(false)
            llStartPicker.visibility = setGone(false)
            llEndPicker.visibility = setGone(false)
            clEndRepeat.visibility = setGone(false)
            // Going through updateRepeatUi also sets repeatEndTime to 0 and recomputes the save
            // state.
            updateRepeatUi(CalendarRepeatTypeEnum.NONE.typeCode, 0, null, null, null, null)
        }
    }

    /**
     * Stores a repeat rule into alertBean, decides whether it is a preset or a custom rule, and
     * updates the repeat labels, the end-repeat row and the save state. Every dialog callback,
     * setData and resetForm go through here.
     */
    fun updateRepeatUi(
        repeatType: Int,
        repeatInterval: Int,
        byDay: List<Int>?,
        byMonthDay: List<Int>?,
        bySetPos: List<Int>?,
        byMonth: List<Int>?
    ) {
        // All six rule fields are replaced together, so a null list clears that part of the rule.
        alertBean.also {
            it.repeatType = repeatType
            it.repeatInterval = repeatInterval
            it.byDay = byDay
            it.byMonthDay = byMonthDay
            it.bySetPos = bySetPos
            it.byMonth = byMonth
        }
        // byDay is counted from the argument and the rest from alertBean. Both hold the same lists
        // after the assignment above.
        val byDaySize = byDay?.size ?: 0
        val bySetPosSize = alertBean.bySetPos?.size ?: 0
        val byMonthDaySize = alertBean.byMonthDay?.size ?: 0
        val byMonthSize = alertBean.byMonth?.size ?: 0
        //是否为自定义重复规则
        val isCustom = when (repeatType) {
            // Daily is custom only when the interval exceeds 1; for example, every 3 days is
            // custom.
            CalendarRepeatTypeEnum.DAY.typeCode -> {
                if (repeatInterval > 1) {
                    true
                } else {
                    false
                }
            }

            // Weekly counts as a preset for intervals 1 and 2 when at most one weekday is set and
            // that weekday matches the start's weekday. An interval of 3 or more, or two or more
            // weekdays, is custom.
            CalendarRepeatTypeEnum.WEEK.typeCode -> {
                if (repeatInterval > 2 || byDaySize > 1) {
                    true
                } else if (byDaySize == 1) {
                    val orderInWeek =
                        TimeFormatUtil.getDayOfWeekIndex(alertBean.startTime ?: System.currentTimeMillis())
                    val systemWeekByType = CalendarWeekEnum.getTypeCodeBySystemWeek(orderInWeek)
                    byDay?.first() != systemWeekByType
                } else false
            }

            // Monthly is custom for any interval other than 1, any bySetPos or byDay entry, or
            // more than one month day. A single month day is custom unless it equals today's day
            // of the month.
            CalendarRepeatTypeEnum.MONTH.typeCode -> {
                if (repeatInterval != 1 || bySetPosSize > 0) {
                    true
                } else if (byDaySize > 0) {
                    true
                } else if (byMonthDaySize == 0) {
                    false
                } else if (byMonthDaySize == 1) {
                    // The comparison uses the current clock, not alertBean.startTime. For example,
                    // on the 15th, byMonthDay [15] is a preset and [20] is custom.
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = System.currentTimeMillis()
                    calendar.get(Calendar.DATE) != alertBean.byMonthDay?.first()
                } else true
            }

            // Yearly follows the monthly rules, but applied to byMonth.
            CalendarRepeatTypeEnum.YEAR.typeCode -> {
                if (repeatInterval != 1 || bySetPosSize > 0) {
                    true
                } else if (byDaySize > 0) {
                    true
                } else if (byMonthSize == 0) {
                    false
                } else if (byMonthSize == 1) {
                    // Calendar.MONTH is zero-based, hence +1 before comparing with the stored
                    // month number. For example, in March the list [3] is a preset.
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = System.currentTimeMillis()
                    calendar.get(Calendar.MONTH) + 1 != alertBean.byMonth?.first()
                } else true
            }

            else -> false
        }
        // The custom row shows only for custom rules. Preset rules write their name into
        // tvRepeatCustom, while custom rules also fill tvRepeatStartContent with formatted text.
        binding!!.clRepeatCustom.visibility = setGone(isCustom)
        if (isCustom) {
            binding!!.tvRepeatCustom.setText(R.string.time_repeat_custom)
        }
        // A custom daily rule shows the interval, e.g. interval 3 formats
        // calendar_repeat_every_x_day with "3".
        if (repeatType == CalendarRepeatTypeEnum.DAY.typeCode) {
            if (isCustom) {
                binding!!.tvRepeatStartContent.text = context.getString(
                    R.string.calendar_repeat_every_x_day,
                    repeatInterval.toString()
                )
            } else {
                binding!!.tvRepeatCustom.setText(R.string.time_repeat_daily)
            }
        } else if (repeatType == CalendarRepeatTypeEnum.WEEK.typeCode) {
            // A custom weekly text is formatted from the interval, the weekdays and the start
            // time. A preset weekly rule is labelled two-weekly when the interval is 2 and weekly
            // otherwise.
            if (isCustom) {
                val formattedTime =
                    RecurrenceFormatter.formatWeeklyRepeats(context, repeatInterval, byDay, alertBean.startTime ?: 0)
                binding!!.tvRepeatStartContent.text = formattedTime
            } else {
                binding!!.tvRepeatCustom.setText(
                    if (repeatInterval == 2) R.string.time_repeat_two_weekly
                    else R.string.time_repeat_weekly
                )
            }
        } else if (repeatType == CalendarRepeatTypeEnum.MONTH.typeCode) {
            if (isCustom) {
                val formattedTime = RecurrenceFormatter.formatMonthlyRepeat(
                    context,
                    repeatInterval,
                    alertBean.byMonthDay,
                    alertBean.bySetPos,
                    alertBean.byDay
                )
                binding!!.tvRepeatStartContent.text = formattedTime
            } else {
                binding!!.tvRepeatCustom.setText(R.string.time_repeat_monthly)
            }

        } else if (repeatType == CalendarRepeatTypeEnum.YEAR.typeCode) {
            if (isCustom) {
                val formattedTime = RecurrenceFormatter.formatYearlyRepeat(
                    context,
                    repeatInterval,
                    alertBean.byMonth,
                    alertBean.bySetPos,
                    alertBean.byDay
                )
                binding!!.tvRepeatStartContent.text = formattedTime
            } else {
                binding!!.tvRepeatCustom.setText(R.string.time_repeat_yearly)
            }
        } else {
            binding!!.tvRepeatCustom.setText(R.string.time_repeat_never)
        }
        // The end-repeat row exists only for repeating rules. A NONE rule also resets the
        // end-repeat label and sets repeatEndTime to 0.
        binding!!.clEndRepeat.visibility = setGone(
            repeatType != CalendarRepeatTypeEnum.NONE.typeCode
        )
        // repeatEndTime is set to 0 rather than null. saveCalendar's "> 0" checks treat both the
        // same.
        if (repeatType == CalendarRepeatTypeEnum.NONE.typeCode) {
            binding!!.tvEndRepeatContent.setText(R.string.time_repeat_never)
            alertBean.repeatEndTime = 0
        }
        updateSaveButtonState()
    }

    /**
     * Decides the save state. For a new entry only a non-empty trimmed body matters. While
     * editing, the button also reflects whether anything differs from calendarInfo.
     */
    fun updateSaveButtonState() {
        binding!!.run {
            val content = etInputContent.text.toString().trim()
            // New entry: the internal button and the host callback both follow whether the trimmed
            // body is non-empty.
            if (calendarInfo == null) {
                onFreshSaveBtnEnabledCallback(content.isNotEmpty())
                tvSave.isEnabled = content.isNotEmpty()
            } else {
                // Null strings and lists compare as "" and empty. Start and end are compared only
                // when the original entry is not all-day, so moving times on an all-day entry does
                // not count as a change. Changing only the location from "A" to "B" makes diff
                // true.
                val diff =
                    (calendarInfo?.body ?: "") != alertBean.alertContents ||
                            (calendarInfo?.location ?: "") != alertBean.location ||
                            (calendarInfo?.note ?: "") != alertBean.note ||
                            (calendarInfo?.isFullDay == 1) != switchAllDay.isChecked ||
                            (calendarInfo?.isFullDay == 0) &&
                            (
                                    (alertBean.startTime ?: 0) != calendarInfo?.startTime ||
                                            (alertBean.endTime ?: 0) != calendarInfo?.endTime
                                    ) ||
                            (alertBean.repeatEndTime ?: 0) != (calendarInfo?.repeatEndTime ?: 0) ||
                            (alertBean.repeatType ?: 0) != (calendarInfo?.repeatType ?: 0) ||
                            (alertBean.repeatInterval ?: 0) != (calendarInfo?.repeatInterval ?: 0) ||
                            (alertBean.byDay ?: listOf<Int>()) !=
                            (calendarInfo?.byDay ?: listOf<Int>()) ||
                            (alertBean.byMonthDay ?: listOf<Int>()) !=
                            (calendarInfo?.byMonthDay ?: listOf<Int>()) ||
                            (alertBean.bySetPos ?: listOf<Int>()) !=
                            (calendarInfo?.bySetPos ?: listOf<Int>()) ||
                            (alertBean.byMonth ?: listOf<Int>()) !=
                            (calendarInfo?.byMonth ?: listOf<Int>())
                // While editing, enabled still depends on the body, but the button's state via
                // setGone and the host callback depend on diff.
                tvSave.isEnabled = content.isNotEmpty()
                tvSave.visibility = setGone(diff)
                onFreshSaveBtnEnabledCallback(diff)
            }
        }
    }

    /**
     * Hides the keyboard using the body field; the context must be an Activity.
     */
    fun hideKeyboard() {
        binding!!.run {
            SoftKeyBoardListener.hideSoftKeyboard(
                context as Activity,
                etInputContent
            )
        }
    }

    /**
     * Replaces the save button's label text.
     */
    fun setCreateView(btnText: String) {
        binding!!.tvSave.text = btnText
    }

    /**
     * Controls whether the repeat rows hide the keyboard before opening their dialogs.
     */
    fun setShowSoftWare(showSoftWare: Boolean) {
        this.showSoftWare = showSoftWare
    }

    // 隐藏日期头部，并按屏幕宽度拉宽日历网格
    fun adjustDatePickerLayout(datePicker: DatePicker) {
        // Framework-internal ids are looked up by name in the "android" package. Any exception
        // from a differing picker layout, such as a failed cast, leaves the picker unchanged.
        try {
            // getIdentifier returns 0 when the name is unknown, which then will not match the
            // header's id.
            val headerId =
                context.resources.getIdentifier("date_picker_header", "id", "android")
            val headerLayout = (datePicker.getChildAt(0) as ViewGroup).getChildAt(0)
            // Only the first child of the first child is checked. If it is not the framework
            // header, nothing is hidden.
            if (headerId == headerLayout.id) {
                headerLayout.visibility = GONE
            }
            // Widening runs only when both the day pager and the "prev" button are found.
            val dayPickerResId =
                context.resources.getIdentifier("day_picker_view_pager", "id", "android")
            val prevId = context.resources.getIdentifier("prev", "id", "android")
            val dateRecycler = datePicker.findViewById<View>(dayPickerResId) as ViewGroup?
            if (dateRecycler != null && datePicker.findViewById<View>(prevId) != null) {
                // The width formula assumes a grid of 7 columns of 48 dp each, separated by 20 dp
                // gaps.
                val mTwentyDp = DensityUtils.dpToPxExt(20f, context)
                val mFortyEightDp = DensityUtils.dpToPxExt(48f, context)
                val screenWidth = DisplayUtils.getScreenWidth(context)
                // Example: a 1080 px screen at density 3 has 48 dp = 144 and 20 dp = 60, so (1080
                // - 1008 + 720) / 6 = 132 and the new width is 1212 px.
                val newWidth = screenWidth + (screenWidth - mFortyEightDp * 7 + mTwentyDp * 12) / 6
                datePicker.layoutParams.width = newWidth
                dateRecycler.layoutParams.width = newWidth
                // The pager's parent loses its horizontal padding, so the widened grid is not
                // inset.
                var pager = dateRecycler.parent
                (pager as ViewGroup).setPaddingStart(0)
                pager.setPaddingEnd(0)
                // Every ancestor from the pager's parent up to, but not including, the DatePicker
                // gets the same width. The picker itself was set above, so no level clips the
                // grid.
                while (pager != datePicker) {
                    (pager as View).layoutParams.width = newWidth
                    pager = pager.parent
                }
            }
        } catch (e: Exception) {
        }
    }


}
