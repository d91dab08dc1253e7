/*
 * A compound view for creating a follow-up from a title, optional assignees, a flag style and an
 * optional reminder date and time, which it sends to the server. `setup` inflates the layout,
 * wires the listeners, builds the assignee adapter and seeds the label and pickers. The state
 * lives in `flagStyleType`, `reminderTime` and the adapter's list. After most changes
 * `updateViewState` recomputes the reminder widgets and whether the create button is enabled.
 * `submitFollowUp` turns that state into a request map and reports the result through the callback
 * given to `setOnCreateBack`.
 */
package com.dorridor.npc.ui.followups.create

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.flags.FollowUpsModel
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.pop.FlagFilterPopup
import databinding.ViewFollowUpsCreateBinding
import java.util.Calendar
import java.util.Date
import app.adapter.BaseModuleAdapter
import recurrence.DatePickerTweaker
import loading.showLoadingDialogDefaults

/**
 * Every constructor ends in `setup`, so `binding` is non-null once construction finishes, and the
 * many `binding!!` uses rely on that.
 */
class FollowUpsCreateView : FrameLayout, IBinding<ViewFollowUpsCreateBinding> {
    override var binding: ViewFollowUpsCreateBinding? = null
    /**
     * The keyboard, scroll, reminder and picker handlers read this to decide whether to hide the
     * keyboard. This class never assigns it, so it stays false unless it is set from outside.
     */
    var mIsShowSoftView = false
    /**
     * Starts as the blue flag's type code, and only the flag popup callback replaces it.
     * `updateViewState` enables create only while it is above zero.
     */
    private var flagStyleType = FlagStyleTypeEnum.BLUE_FLAG.typeCode
    /**
     * Lazy, so the popup is built on the first flag tap, after `initBinding` has set the `llRooot`
     * anchor it needs.
     */
    private val mFlagStylePop: FlagFilterPopup by lazy { createFlagStylePop() }

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        setup()
    }
    /**
     * Order matters here. `initBinding` must run before anything touches `binding`, and
     * `setupAssigneeList` must run before `updateAssigneeText` because that reads the lateinit
     * adapter. Create starts disabled because the title is still empty.
     */
    private fun setup() {
        initBinding()
        bindListeners()
        setupAssigneeList()
        updateAssigneeText()
        initDefaults()
        binding!!.tvCreate.isEnabled = false
    }

    private tailrec fun bindListeners() {
        binding!!.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            // Shows how many of 250 characters remain; for example, a 10-character title displays
            // "240". It then re-checks the create button against the new title.
            override fun afterTextChanged(s: Editable?) {
                val instr = s.toString()
                binding!!.tvTitleCount.text = (250 - instr.length).toString()
                updateViewState()
            }
        })
        // Any scroll closes the keyboard while it is flagged as shown.
        binding!!.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            if (mIsShowSoftView) {
                hideKeyboard()
            }
        }
        binding!!.llAssignedTo.setOnClickListener { _ ->
            if (ClickGuard.isClickEffective()) return@setOnClickListener
            // Current assignees are passed as preselected ids, and contacts without a `contactId`
            // are dropped. The checkbox is forced on only when something is already selected.
            val checkIds = mAssignedUserAdapter.data.mapNotNull { it.contactId }
            SelectParticipantsDialog(context as BaseActivity)
                .showWithSelfOptionDefault(
                    SelectTypeEnum.SELECT_ASSIGNEE,
                    null,
                    checkIds,
                    forceShowCheckBox = checkIds.isNotEmpty(),
                    isSingleSelect = false,
                    isShowSelf = false,
                    callback = { list ->
                        mAssignedUserAdapter.setList(list)
                        binding!!.rvAssignedUsers.visibility = list.isNotEmpty().setGone()
                        updateAssigneeText()
                    }
                )
        }
        binding!!.llFlagStyle.setOnClickListener { v ->
            if (ClickGuard.isClickEffective()) return@setOnClickListener
            // Posts at once, or after 300 ms while the keyboard is flagged as shown. The popup's y
            // position is the row's bottom plus the status bar height plus the PX_80 dimension.
            val delay = if (mIsShowSoftView) 300L else 0L
            v.postDelayed({
                val offsetY = GlobalStatusHelper.INSTANCE.getStatusBarH(context) + context.resources.getDimensionPixelSize(R.dimen.PX_80)
                mFlagStylePop.showPopup(
                    binding!!.llFlagStyle.bottom + offsetY,
                    0,
                    false,
                    selectedItem = flagStyleType,
                    isShowUnFlag = false,
                    block = { flagStyleType ->
                        this.flagStyleType = flagStyleType
                        binding!!.ivFlagStyle.setImageResource(
                            FlagStyleTypeEnum.getIconResId(
                                this.flagStyleType
                            )
                        )
                    }
                )
            }, delay)
        }
        binding!!.llReminder.setOnClickListener { _ ->
            if (ClickGuard.isClickEffective()) return@setOnClickListener
            // On the first open, this shows the picker container with the date picker visible and
            // the time picker hidden.
            if (binding!!.llReminderPicker.visibility != View.VISIBLE) {
                binding!!.llReminderPicker.visibility = true.setGone()
                binding!!.startDatePicker.visibility = true.setGone()
                binding!!.startTimePicker.visibility = false.setGone()
            }
            if (mIsShowSoftView) {
                hideKeyboard()
            }
            // With no reminder set yet, the pickers are reset to the next half hour computed from
            // the start of today. Because the container is now visible,
            // `updateReminderFromPickers` then turns the picker values into `reminderTime`.
            if (reminderTime == 0L) {
                setPickerTime(
                    TimeFormatUtil.getNextHalfHourMillis(
                        TimeFormatUtil.getDayStartMillis(Date().time)
                    )
                )
                updateReminderFromPickers()
            }
        }
        // Clearing sets `reminderTime` to zero and hides the pickers. `updateViewState` then hides
        // the date and time labels and shows the hint again; the pickers keep their values.
        binding!!.ivReminderAction.setOnClickListener { _ ->
            if (reminderTime > 0L) {
                reminderTime = 0L
                binding!!.llReminderPicker.visibility = false.setGone()
                updateViewState()
            }
        }
        binding!!.tvReminderDate.setOnClickListener { _ ->
            if(ClickGuard.isClickEffective()){return@setOnClickListener}
            // Opening the date picker closes the time picker, so these two handlers never leave
            // both open.
            if (binding!!.startDatePicker.isShown) {
                binding!!.startDatePicker.visibility = false.setGone()
            } else {
                binding!!.startTimePicker.visibility = false.setGone()
                binding!!.startDatePicker.visibility = true.setGone()
            }
            if (mIsShowSoftView) {
                hideKeyboard()
            }
            updateViewState()
        }
        binding!!.tvReminderTime.setOnClickListener { _ ->
            if(ClickGuard.isClickEffective()){return@setOnClickListener}
            if (binding!!.startTimePicker.isShown) {
                binding!!.startTimePicker.visibility = false.setGone()
            } else {
                binding!!.startTimePicker.visibility = true.setGone()
                binding!!.startDatePicker.visibility = false.setGone()
            }
            if (mIsShowSoftView) {
                hideKeyboard()
            }
            updateViewState()
        }
        binding!!.tvCreate.setOnClickListener { _ ->
            if(ClickGuard.isClickEffective()){return@setOnClickListener}
            submitFollowUp()
        }
    }
    /**
     * A no-op default, so a submit made before `setOnCreateBack` is called does not fail.
     */
    private var mOnCreate: (FollowUpsModel?, Boolean) -> Unit = { _, _ -> }
    fun setOnCreateBack(
        onCreate: (FollowUpsModel?, Boolean) -> Unit
    ) {
        this.mOnCreate = onCreate
    }
    /**
     * Returns early without a network connection. With no assignees, the user's own id is sent as
     * the only follower and `ischeckContactName` is set. `reminderTime` is included only when a
     * reminder is set.
     */
    private tailrec fun submitFollowUp() {
        if (!isCheckNetworkToast()) {
            return
        }
        val title=binding!!.etTitle.text.toString().trim()
        val contactIds = mAssignedUserAdapter.data.mapNotNull { it.contactId }
        var ischeckContactName=false
        val createData = mutableMapOf<String, Any>().apply {
            put("title", title)
            if (contactIds.isNotEmpty()) {
                put("followerIds", contactIds)
            } else {
                ischeckContactName=true
                put("followerIds", mutableListOf(AccountManager.getSelfInfo().userId))
            }
            put("flagStyleType", flagStyleType)
            if (reminderTime > 0L) {
                put("reminderTime", reminderTime)
            }
        }
        (context as BaseActivity).showLoadingDialogDefaults()
        ApiManager.INSTANCE.followUpsCreate(
            createData,
            object : ApiCallback<JSONObjectRespBean>() {
                override fun onSuccess(data: JSONObjectRespBean) {
                    (context as BaseActivity).dismissLoadingDialog()
                    // If the response carries a "vo" object, the parsed model is passed with
                    // `!isProposer`. The `return` leaves `onSuccess` from inside the inline `let`,
                    // so the null callback runs only when "vo" is absent.
                    data.data?.optJSONObject("vo")?.let {
                        val model = FollowUpsModel(it)
                        mOnCreate(model,!model.isProposer)
                        return
                    }
                    mOnCreate(null,ischeckContactName)
                }

                override fun onFailed(error: Throwable) {
                    // On both success and failure, the loading dialog shown before the request is
                    // dismissed.
                    error.showToastFailed()
                    (context as BaseActivity).dismissLoadingDialog()
                }
            }, context as BaseActivity
        )
    }
    /**
     * The date and time labels, the close icon and the hint all depend only on whether
     * `reminderTime` is above zero.
     */
    private tailrec fun updateViewState() {
        binding!!.tvReminderDate.visibility = (reminderTime > 0L).setGone()
        binding!!.tvReminderTime.visibility = (reminderTime > 0L).setGone()
        binding!!.ivReminderAction.setImageResource(
            if (reminderTime > 0L) {
                R.drawable.ic_common_close_secondary
            } else {
                R.drawable.ic_common_right
            }
        )
        binding!!.tvReminderHint.visibility = (reminderTime == 0L).setGone()
        // Marks as selected whichever reminder label has its picker open.
        binding!!.tvReminderDate.isSelected = binding!!.startDatePicker.visibility == View.VISIBLE
        binding!!.tvReminderTime.isSelected = binding!!.startTimePicker.visibility == View.VISIBLE
        val title=binding!!.etTitle.text.toString().trim()
        // The title is trimmed first, so a title of only spaces such as "   " keeps create
        // disabled.
        binding!!.tvCreate.isEnabled = title.isNotEmpty()&&flagStyleType>0
    }

    tailrec fun initDefaults() {
        // Fills the remind-at label with an empty argument.
        binding!!.tvRemindAt.text=context.getString(R.string.reminder_remind_at_time,"")
        DatePickerTweaker.adjustLayout(
            context, binding!!.startDatePicker
        )
        binding!!.startTimePicker.setIs24HourView(true)
        setPickerTime(
            TimeFormatUtil.getNextHalfHourMillis(
                TimeFormatUtil.getDayStartMillis(Date().time)
            )
        )
        binding!!.startDatePicker
    }
    private var reminderTime = 0L
    /**
     * Calendar months are zero-based like the `DatePicker`'s, so the fields pass straight through.
     * `minDate` set to now blocks past days. The hour and minute are set after the time listener
     * is attached, so any change event they raise goes through `updateReminderFromPickers`.
     */
    tailrec fun setPickerTime(mPendingTime: Long) {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = mPendingTime
        }
        binding!!.startDatePicker.init(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ){ _, _, _, _ -> updateReminderFromPickers() }
        binding!!.startDatePicker.minDate = System.currentTimeMillis()
        binding!!.startTimePicker.setOnTimeChangedListener { _, _, _ ->
            updateReminderFromPickers()
        }
        binding!!.startTimePicker.hour=Date(calendar.timeInMillis).hours
        binding!!.startTimePicker.minute= Date(calendar.timeInMillis).minutes
    }
    /**
     * `DatePicker` months are zero-based, so 1 is added; for example, month index 0 with hour 9
     * gives "...-01-..  09:..:00". Note the two spaces between date and time.
     */
    tailrec fun updateReminderFromPickers() {
        val reminderYear = binding!!.startDatePicker.year
        val reminderMonth = TimeFormatUtil.padTwoDigits(binding!!.startDatePicker.month + 1)
        val reminderDay = TimeFormatUtil.padTwoDigits(binding!!.startDatePicker.dayOfMonth)
        val reminderHour = TimeFormatUtil.padTwoDigits(binding!!.startTimePicker.hour)
        val reminderMinute = TimeFormatUtil.padTwoDigits(binding!!.startTimePicker.minute)
        val result =
            "$reminderYear-$reminderMonth-$reminderDay  $reminderHour:$reminderMinute:00"
        // Only while the picker container is visible do picker values become `reminderTime`.
        // Picker changes made while it is hidden, such as those from `initDefaults`, leave the
        // reminder unset.
        if (binding!!.llReminderPicker.visibility == View.VISIBLE) {
            reminderTime = TimeFormatUtil.parseDateTime(result)
            binding!!.tvReminderDate.text =
                TimeFormatUtil.formatDateTimeIfHaveToday(time = reminderTime)
            binding!!.tvReminderTime.text = TimeFormatUtil.formatDate(reminderTime)
        }
        updateViewState()
    }
    tailrec fun updateAssigneeText() {
        // For example, three assignees give the suffix " (3)", and none gives an empty string.
        val dd=if (!mAssignedUserAdapter.data.isEmpty()) " (${mAssignedUserAdapter.data.size})" else ""
        // The base label gets either the "optional" text in the secondary colour or the count
        // suffix in the primary colour.
        val text = SpannableStringBuilder(context.getString(R.string.followup_assigned_to_name,""))
        if(mAssignedUserAdapter.data.isEmpty()){
            val de=context.getString(R.string.common_optional)
            text.append(de)
            val s = text.indexOf(de)
            val e = s + de.length
            if (s != -1) {
                text.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.token_Text_Secondary)),
                    s,
                    e,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }else{
                context.getString(R.string.followup_assigned_to_name)
            }
        }else{
            text.append(dd)
            val s = text.indexOf(dd)
            val e = s + dd.length
            if (s != -1) {
                text.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.token_Text_Primary)),
                    s,
                    e ,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }else{
                context.getString(R.string.followup_assigned_to_name)
            }
        }
        binding!!.tvAssignedTo.text = text
    }


    fun hideKeyboard() {
        // Casts `context` to `Activity`, so the view must be inflated with an Activity context.
        // The other handlers likewise cast it to `BaseActivity`.
        SoftKeyBoardListener.hideSoftKeyboard(context as Activity, binding!!.etTitle)
    }

    override fun initBinding() {
        // Inflates the layout and attaches it to this `FrameLayout` as its child.
        binding = ViewFollowUpsCreateBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private lateinit var mAssignedUserAdapter: BaseModuleAdapter<DBContact>
    tailrec fun setupAssigneeList() {
        // Shows assignees as a horizontal row of avatar items, using `item_common_user_head` for
        // each one.
        mAssignedUserAdapter = AssignedUserAdapter(R.layout.item_common_user_head)
        val recyclerView = binding!!.rvAssignedUsers
        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        recyclerView.adapter = mAssignedUserAdapter
    }

    private fun createFlagStylePop(): FlagFilterPopup = FlagFilterPopup(context as BaseActivity, binding!!.llRooot)

    class AssignedUserAdapter(item: Int) : BaseModuleAdapter<DBContact>(item) {
        // Binds each contact's name and avatar into the `item_common_user_head` views.
        override fun mConvert(holder: BaseViewHolder, data: DBContact, position: Int) {
            holder.setText(R.id.tv_option_name, data.name)
            holder.getView<CombineImageLayout>(R.id.iv_option_head).showHead(data)
        }
    }
}
