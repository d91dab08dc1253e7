/*
 * Shows a bottom sheet that either creates a calendar event or, when given an existing event,
 * offers to delete it. The constructor builds the view and wires the keyboard, close, save and
 * dismiss handlers; setEventData must then be called to fill the form, choose the title and the
 * right toolbar action, and show the sheet. For an existing event, the right button opens a
 * confirmation menu that records a delete scope in a shared IntRef, and deleteEvent sends the
 * request. On success, or when the embedded create view finishes a save, the stored completion
 * callback runs and the sheet closes.
 */
package com.dorridor.npc.ui.sparks.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.CalendarDeleteReq
import com.dorridor.npc.api.bean.resp.CalendarInfo
import com.dorridor.npc.api.bean.resp.TaskResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.addAgentBySensors
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setOnKeyboardListener
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.ui.followups.create.CalendarCreateView
import com.dorridor.npc.ui.sparks.detail.CalendarRepeatDialog
import com.dorridor.npc.ui.sparks.detail.CalendarSource
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import kotlin.jvm.internal.Ref.IntRef
import loading.showLoadingDialog
import navbar.NavBarHelper

/**
 * isShowMinHeightRate is only forwarded to BottomSheetDialog2 when the sheet is built in init.
 */
class CalendarCreateDialog(
    val activity: BaseActivity,
    private val isShowMinHeightRate: Boolean = false,
) : BaseBottomSheetDialog() {

    private lateinit var mToolbar: CommonDialogBar
    private var keyboardShown = false

    private val tag = "CreateCalendarDialog"

    private lateinit var mCreateView: CalendarCreateView
    /**
     * Null means create mode. Non-null switches the right button to Delete and supplies the id,
     * calendarIds and source that deleteEvent puts in the request.
     */
    private var calendarInfo: CalendarInfo? = null
    /**
     * Copied from the event's schedule in setEventData and sent as cycleStartTime whichever delete
     * scope is chosen.
     */
    private var headCycleStartTime: Long? = null
    /**
     * Starts as a no-op, is replaced by setEventData, and is invoked after a completed save and
     * after a successful delete.
     */
    private var onComplete: () -> Unit = ::emptyAction

    private fun emptyAction() {}

    private val detailDialog by lazy { createDetailDialog() }

    private fun createDetailDialog(): CalendarRepeatDialog =
        CalendarRepeatDialog(
            activity
        )

    /**
     * init must run before setListener, because setListener uses mBottomSheetDialog and mToolbar,
     * which init assigns; reading those lateinit fields earlier would throw.
     */
    init {
        init()
        setListener()
    }

    /**
     * Writes 2 into the shared IntRef before asking again, and the confirm lambda reads
     * scope.element only when tapped, so the value set by the last chosen menu option is the one
     * sent.
     */
    private fun confirmDeleteFollowing(scope: IntRef, headCycleStartTime: Long?) {
        scope.element = 2
        BaseBottomMenuDialog.Builder(activity)
            .setTitle(activity.resources.getString(R.string.calendar_delete_confirm))
            .setMenu1(activity.resources.getString(R.string.common_btn_delete))
            .setMenu1TextColor(R.color.next_count_bg_color)
            .setMenu1Unit {
                onConfirmDeleteFollowing(scope, headCycleStartTime)
            }
            .create()
            .show()
    }

    private fun onConfirmDeleteFollowing(
        scope: IntRef,
        headCycleStartTime: Long?
    ) {
        deleteEvent(scope.element, cycleStartTime = headCycleStartTime)
    }


    /**
     * Same confirmation flow as confirmDeleteFollowing, but it stores scope 0, meaning the whole
     * series.
     */
    private fun confirmDeleteAll(scope: IntRef, headCycleStartTime: Long?) {
        scope.element = 0
        BaseBottomMenuDialog.Builder(activity)
            .setTitle(activity.resources.getString(R.string.calendar_delete_confirm))
            .setMenu1(activity.resources.getString(R.string.common_btn_delete))
            .setMenu1TextColor(R.color.next_count_bg_color)
            .setMenu1Unit {
                onConfirmDeleteAll(scope, headCycleStartTime)
            }
            .create()
            .show()
    }

    private fun onConfirmDeleteAll(scope: IntRef, headCycleStartTime: Long?) {
        deleteEvent(scope.element, cycleStartTime = headCycleStartTime)
    }

    /**
     * Here the scope was already set to 0 by showDeleteDialog's non-repeating branch.
     */
    private fun onConfirmDeleteNonRepeat(scope: IntRef, headCycleStartTime: Long?) {
        deleteEvent(scope.element, cycleStartTime = headCycleStartTime)
    }

    /**
     * Stores scope 1, this occurrence only, then asks for the same delete confirmation.
     */
    private fun confirmDeleteOnly(scope: IntRef, headCycleStartTime: Long?) {
        scope.element = 1
        BaseBottomMenuDialog.Builder(activity)
            .setTitle(activity.resources.getString(R.string.calendar_delete_confirm))
            .setMenu1(activity.resources.getString(R.string.common_btn_delete))
            .setMenu1TextColor(R.color.next_count_bg_color)
            .setMenu1Unit {
                onConfirmDeleteOnly(scope, headCycleStartTime)
            }
            .create()
            .show()
    }

    private fun onConfirmDeleteOnly(scope: IntRef, headCycleStartTime: Long?) {
        deleteEvent(scope.element, cycleStartTime = headCycleStartTime)
    }

    private fun onCloseClick(view: View) {
        mBottomSheetDialog.cancel()
    }

    private fun registerKeyboardListener() {
        activity.window.setOnKeyboardListener { shown, height ->
            onKeyboardChanged(shown, height)
        }
    }

    /**
     * Pads the form by the keyboard height minus the navigation bar height when the bar is shown,
     * so the form sits just above the keyboard. For example, a 900 px keyboard with a 120 px bar
     * gives 780 px of padding. When the keyboard hides, the padding returns to 0.
     */
    private fun onKeyboardChanged(shown: Boolean, height: Int) {
        keyboardShown = shown
        mCreateView.setShowSoftWare(shown)
        if (shown) {
            val navBarHeight =
                if (GlobalStatusHelper.INSTANCE.isShowNavBar) NavBarHelper.getNavBarHeight(activity) else 0
            mCreateView.setPaddingBottom(height - navBarHeight)
        } else {
            mCreateView.setPaddingBottom(0)
        }
    }

    private fun init() {
        // Inflated without a parent because the view is handed to BottomSheetDialog2 as its
        // content rather than attached here.
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_create_calendar, null)
        mToolbar = dialogView.findViewById(R.id.tool_bar)
        mCreateView = dialogView.findViewById(R.id.create_calendar_view)
        mToolbar.setOnClickBack {
            onCloseClick(it)
        }
        // The listener is registered on the activity's window once for each dialog instance.
        registerKeyboardListener()
        mBottomSheetDialog = BottomSheetDialog2(
            activity,
            dialogView,
            CalendarCreateDialog::class.java.toString(),
            isShowMinHeightRate
        )
    }

    private fun setListener() {
        // Resetting the form on dismiss means the next setEventData call starts from an empty
        // form.
        mBottomSheetDialog.setOnDismissListener {
            onDialogDismiss(it)
        }
        mToolbar.setOnClickRightTxt {
            onSaveClick(it)
        }
    }

    private fun setSaveEnabled(enabled: Boolean) {
        mToolbar.setRightTextEnabled(enabled)
    }

    /**
     * The caller's callback runs before the sheet is dismissed.
     */
    private fun onSaveDone() {
        onComplete()
        mBottomSheetDialog.dismiss()
    }

    private fun onDialogDismiss(it: DialogInterface) {
        mCreateView.resetForm()
    }

    private fun onSaveClick(view: View) {
        // Rapid repeat taps are dropped, so one tap cannot start two saves or open two delete
        // menus.
        if (ClickGuard.isFastClick()) return
        // The same right button deletes in edit mode and saves in create mode.
        if (calendarInfo != null) showDeleteDialog() else mCreateView.saveCalendar(true)
    }

    fun setEventData(
        info: CalendarInfo? = null,
        startTime: Long = System.currentTimeMillis(),
        endTime: Long? = null,
        content: String? = null,
        block: () -> Unit = ::noOpAction,
    ) {
        calendarInfo = info
        this.onComplete = block
        // The form reports validity through onFreshSaveBtnEnabled, which toggles the toolbar
        // button; the trailing lambda runs once a save completes.
        mCreateView.setData(
            calendarInfo = info,
            startTime = startTime,
            endTime = endTime,
            content = content,
            onFreshSaveBtnEnabled = { enabled ->
                setSaveEnabled(enabled)
            }
        ) {
            onSaveDone()
        }
        mToolbar.setTitleText(if (calendarInfo == null) R.string.memory_calendar_create_event else R.string.edit_event)
        // In edit mode the right button becomes an always-enabled Delete in the delete color;
        // otherwise the create view gets the Create label.
        calendarInfo?.let {
            headCycleStartTime = it.schedule?.headCycleStartTime
            mToolbar.setRightText(R.string.common_btn_delete)
            mToolbar.setRightTextColor(R.color.common_delete)
            mToolbar.setRightTextEnabled(true)
        } ?: let {
            val strCreate = activity.getString(R.string.common_btn_create)
            mCreateView.setCreateView(strCreate)
        }
        mBottomSheetDialog.show()
        // Sets the activity's window to resize for the soft keyboard, which the padding logic in
        // onKeyboardChanged works with.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    private fun noOpAction() {
    }

    // Delete scope: 0 = all, 1 = only this occurrence, 2 = this and following
    fun showDeleteDialog() {
        // The IntRef lets the menu lambdas and the confirm methods share one mutable scope value
        // by reference.
        val scope = IntRef()
        val headCycleStartTime = this.headCycleStartTime
        // Only repeatType 0 gets the single confirmation with scope 0. Any other value, including
        // a null event, gets the three-option repeat menu.
        if (this.calendarInfo?.repeatType == 0) {
            scope.element = 0
            BaseBottomMenuDialog.Builder(activity)
                .setTitle(activity.resources.getString(R.string.calendar_delete_confirm))
                .setMenu1(activity.resources.getString(R.string.common_btn_delete))
                .setMenu1TextColor(R.color.next_count_bg_color)
                .setMenu1Unit {
                    onConfirmDeleteNonRepeat(scope, headCycleStartTime)
                }
                .create()
                .show()
        } else {
            // Menu items 1, 2 and 3 map to scopes 1, 2 and 0, and each leads to a second
            // confirmation before anything is deleted.
            BaseBottomMenuDialog.Builder(activity)
                .setTitle(activity.resources.getString(R.string.calendar_delete_repeat_confirm))
                .setMenu1(activity.resources.getString(R.string.calendar_delete_only))
                .setMenu2(activity.resources.getString(R.string.calendar_delete_following))
                .setMenu3(activity.resources.getString(R.string.calendar_delete_all))
                .setMenu1Unit {
                    confirmDeleteOnly(scope, headCycleStartTime)
                }
                .setMenu2Unit {
                    confirmDeleteFollowing(scope, headCycleStartTime)
                }
                .setMenu3Unit {
                    confirmDeleteAll(scope, headCycleStartTime)
                }
                .create()
                .show()
        }
    }

    fun deleteEvent(scope: Int, cycleStartTime: Long?) {
        // Without a network connection it dismisses any loading dialog and returns before building
        // the request.
        if (!isCheckNetworkToast()) {
            activity.dismissLoadingDialog()
            return
        }
        activity.showLoadingDialog()
        val calendarDeleteReq = CalendarDeleteReq().apply {
            this.id = this@CalendarCreateDialog.calendarInfo?.id
            // Sends a mutable copy of the event's calendarIds, or an empty list when the event or
            // its ids are null.
            this.calendarIds = this@CalendarCreateDialog.calendarInfo?.calendarIds?.toMutableList() ?: arrayListOf()
            this.scope = scope
            this.cycleStartTime = cycleStartTime
            this.source = this@CalendarCreateDialog.calendarInfo?.source
        }
        val sensorJson = linkedMapOf<String, Any>()
        // The analytics type is the matching CalendarSource description, or an empty string for an
        // unknown or null source.
        sensorJson["type"] =
            when (calendarDeleteReq.source) {
                CalendarSource.TANKA.type -> CalendarSource.TANKA.desc
                CalendarSource.DEVICE.type -> CalendarSource.DEVICE.desc
                CalendarSource.OUTLOOK.type -> CalendarSource.OUTLOOK.desc
                CalendarSource.GOOGLE.type -> CalendarSource.GOOGLE.desc
                else -> ""
            }
        activity.addAgentBySensors(
            "Tanka_Calendar_Delete",
            sensorJson
        )
        // Both callbacks hide the loading dialog. A failure only shows a toast and keeps the sheet
        // open, while a success runs onComplete and closes the sheet.
        ApiManager.INSTANCE.deleteTodo(calendarDeleteReq, object : ApiCallback<BaseDataBean<TaskResp>>() {
            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                showToast(R.string.toast_send_failed_to)
            }

            override fun onSuccess(t: BaseDataBean<TaskResp>) {
                activity.dismissLoadingDialog()
                onComplete()
                // Scope 1 is tracked with its own event code; scopes 0 and 2 share the other code.
                if (scope == 1) {
                    EventTracker.track(ActionEvent.EventCode.CODE_DELETE_CURRENT_ALL_CALENDER)
                } else {
                    EventTracker.track(ActionEvent.EventCode.CODE_REMINDER_LIST_FRESH)
                }
                mBottomSheetDialog.dismiss()
            }
        }, activity)
    }
}
