/*
 * Shows a bottom-sheet form with a free-text field, a contact field and an email field, and sends
 * their text through ApiManager.applyEnterprisePay. Construction inflates the layout, wires
 * listeners and sets up the content field's touch handling. showWithCallback then resets the
 * submit state and opens the sheet. Text watchers keep per-field flags that enable the submit
 * button, and the submit handler checks the email and network before showing a loading dialog and
 * sending the request. SubmitCallback closes the loading dialog on either outcome and, on success,
 * closes the sheet and runs the stored callback only when reportOrg was set.
 */
package com.dorridor.npc.ui.organization.dialog

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.ApplyPay
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.FocusStyleHelper
import com.dorridor.npc.util.LinkUtils
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import loading.showLoadingDialog

/**
 * The activity supplies the inflater context, the window whose soft-input mode is changed, and the
 * loading dialog that SubmitCallback later dismisses.
 */
class ContactUsDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    private lateinit var toolBar :CommonDialogBar
    private lateinit var etInputContent :ClearEditText
    private lateinit var etInputContactNum :ClearEditText
    private lateinit var etInputContactEmail :ClearEditText
    private lateinit var viewBottomSoft:View
    private lateinit var viewLineTitleBottom:View
    private lateinit var tvFeedbackTitleLable:TextView
    private lateinit var llInvalidHint1:LinearLayout
    private lateinit var tvSubmit:TextView
    private lateinit var llContent:LinearLayout
    private lateinit var contentNsv:NestedScrollView
    /**
     * Set on every showWithCallback; read only in SubmitCallback.onSuccess to decide whether
     * callback runs.
     */
    private var reportOrg = false
    /**
     * Each has* flag is true when its field's trimmed text is non-empty and is recomputed on every
     * edit, so text of only spaces counts as empty.
     */
    private var hasContactNum:Boolean = false
    private var hasEmail:Boolean = false
    private var hasContent = false
    /**
     * Replaced by the block passed to showWithCallback and invoked only after a successful submit.
     */
    private var callback: () -> Unit = {
        emptyCallback()
    }
    /**
     * initView must run first because it assigns the lateinit views and mBottomSheetDialog that
     * bindListeners and setAdapter use; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    init {
        initView()
        bindListeners()
        setAdapter()
    }
    private  fun emptyCallback() = Unit
    private fun bindListeners() {
        tvSubmit.setOnClickListener { onSubmitClick(it) }
        mBottomSheetDialog?.setOnDismissListener { onDialogDismiss(it) }
        etInputContent.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                etInputContent.text?.trim()?.length
                etInputContent.setClearIconVisible(false)
                // hasContent is recorded here, but the button state set on the next line is
                // computed only from the contact and email flags.
                hasContent = s?.toString()?.trim()?.isNotEmpty() ?: false
                tvSubmit.isEnabled  = hasContactNum && hasEmail
            }
        })
        etInputContactNum.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                etInputContactNum.setClearIconVisible(false)
                // For example, typing "  " leaves hasContactNum false, so submit stays disabled
                // even if the email field is filled.
                hasContactNum = s?.toString()?.trim()?.isNotEmpty() ?: false
                tvSubmit.isEnabled  = hasContactNum && hasEmail
            }
        })
        etInputContactEmail.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                etInputContactEmail.setClearIconVisible(false)
                hasEmail = s?.toString()?.trim()?.isNotEmpty() ?: false
                tvSubmit.isEnabled = hasContactNum && hasEmail
                // Emptying the email field also hides an invalid-email hint left over from an
                // earlier submit.
                if (!hasEmail){
                    llInvalidHint1.visibility = View.GONE
                }
            }
        })
        toolBar.setOnClickBack { onBackClick(it) }
    }

    @SensorsDataInstrumented
    private fun onSubmitClick(view: View) {
        RxKeyboardTool.hideSoftInput(etInputContent)
        val contactInfo = etInputContactEmail.text.toString()
        // Only the email field is format-checked; a failing value shows the hint and nothing is
        // sent.
        val isCheckOK = LinkUtils.isEmail(contactInfo)
        if (!isCheckOK){
            llInvalidHint1.visibility = View.VISIBLE
        }else{
            llInvalidHint1.visibility = View.GONE
            // When isCheckNetworkToast returns false, the click is still tracked and the method
            // returns before any loading dialog or request.
            if (!isCheckNetworkToast()){
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            activity.showLoadingDialog()
            val applyPay = ApplyPay()
            // The contact field goes into fullName and the free text into additionalInfo; the free
            // text may be empty because submit does not require it.
            applyPay.fullName  = etInputContactNum.text.toString()
            applyPay.email = etInputContactEmail.text.toString()
            applyPay.additionalInfo = etInputContent.text.toString()
            // SubmitCallback keeps a reference to this dialog and dismisses the loading dialog
            // shown above on both success and failure.
            ApiManager.INSTANCE.applyEnterprisePay(applyPay, SubmitCallback(this))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    /**
     * Runs on every dismissal, including back press and successful submit; each setText("") fires
     * the watchers, resetting the flags to false and hiding the invalid hint.
     */
    private fun onDialogDismiss(di:DialogInterface) {
        etInputContactNum.setText("")
        etInputContactEmail.setText("")
        etInputContent.setText("")
        etInputContent.clearFocus()
        etInputContactNum.clearFocus()
        etInputContactEmail.clearFocus()
    }
    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        // Dismissing triggers onDialogDismiss, so the form is cleared.
        mBottomSheetDialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    fun showWithCallback(reportOrg: Boolean? = false, block: () -> Unit = {
        defaultCallback()
    }){
        // A null reportOrg is treated as false.
        this.reportOrg = reportOrg ?: false
        callback = block
        // Submit starts disabled and is enabled by the watchers only after both contact and email
        // have non-blank text.
        tvSubmit.isEnabled = false
        etInputContactNum.clearFocus()
        etInputContactEmail.clearFocus()
        mBottomSheetDialog.show()
        this.activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        llContent.isEnabled = false
        etInputContent.setClearIconVisible(false)
        FocusStyleHelper.bindFocusListener(activity, tvFeedbackTitleLable, etInputContent, llContent)
    }
    private  fun defaultCallback() = Unit
    private fun initView(){
        val rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_contact_us, null)
        toolBar = rootView.findViewById(R.id.tool_bar)
        tvFeedbackTitleLable = rootView.findViewById(R.id.tv_feedback_title_lable)
        viewLineTitleBottom = rootView.findViewById(R.id.view_line_title_bottom_)
        viewBottomSoft = rootView.findViewById(R.id.feed_back_view_bottom_soft)
        contentNsv = rootView.findViewById(R.id.nestedScrollView)
        etInputContent = rootView.findViewById(R.id.et_input_content)
        etInputContactNum = rootView.findViewById(R.id.et_input_contact_num)
        etInputContactEmail  = rootView.findViewById(R.id.et_input_contact_email)
        llContent  = rootView.findViewById(R.id.ll_content)
        tvSubmit = rootView.findViewById(R.id.tv_submit)
        llInvalidHint1  = rootView.findViewById(R.id.ll_invalid_hint_1)
        // cancelable = true lets the sheet be dismissed without the back button, which also goes
        // through onDialogDismiss.
        mBottomSheetDialog = BottomSheetDialog2(activity, rootView, cancelable = true)
        SoftKeyBoardListener.setListener(
            activity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int, visibleHeight: Int) {
                    viewBottomSoft.visibility = View.VISIBLE
                    // The bottom spacer takes the keyboard's height so the scroll view has room to
                    // move content above the keyboard.
                    viewBottomSoft.layoutParams.height = height
                    viewBottomSoft.requestLayout()
                    // post defers the scroll until after the requested layout, so it uses the
                    // enlarged content; with the content field focused, scrollY 120 and height 800
                    // give a target of 920, which NestedScrollView clamps to its scroll range;
                    // otherwise it returns to the top.
                    viewBottomSoft.post {
                        if (etInputContent.isFocused){
                            contentNsv.scrollTo(0, contentNsv.scrollY + height)
                        }else{
                            contentNsv.scrollTo(0, 0)
                        }
                    }
                }
                override fun keyBoardHide(height: Int) {
                    // The spacer is hidden but keeps its last height for the next time it is
                    // shown.
                    viewBottomSoft.visibility = View.GONE
                }
            })
    }
    fun setAdapter(){
        // Keep touch events in the content field once it holds more than 8 lines, so it can scroll itself
        etInputContent.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                v.parent.requestDisallowInterceptTouchEvent(true)
            }
            if (event.action == MotionEvent.ACTION_MOVE) {
                if (etInputContent.lineCount > 8) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            if (event.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false lets the EditText still handle the event itself, for cursor
            // placement and selection.
            false
        })
    }


    /**
     * Receives the response for one submit and acts on the dialog's activity, sheet, reportOrg
     * flag and callback.
     */
    private class SubmitCallback(private val dialog: ContactUsDialog) : ApiCallback<BaseBean>() {
        override fun onSuccess(t: BaseBean) {
            showToast(R.string.common_btn_submitted2, R.drawable.icon_toast_success)
            dialog.activity.dismissLoadingDialog()
            // This dismissal triggers onDialogDismiss, clearing the fields after a successful
            // submit.
            dialog.mBottomSheetDialog.dismiss()
            if (dialog.reportOrg){
                dialog.callback()
            }
        }

        /**
         * On failure the sheet stays open with the entered text intact, so the user can submit
         * again.
         */
        override fun onFailed(e: Throwable) {
            dialog.activity.dismissLoadingDialog()
            showToast(R.string.dms_feedback_submit_failed)
        }
    }
}
