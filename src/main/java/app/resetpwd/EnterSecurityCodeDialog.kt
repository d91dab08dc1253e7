/*
 * Runs the email-code step of the forgot-security-key flow as a bottom sheet. sendCode asks the
 * server for a code and then opens a numeric keyboard, and typing six characters starts a
 * pre-verification with the server. On success the returned token opens a SecurityKeyDialog in
 * reset mode. When that sheet completes, this sheet closes and resultCallback gets true. On
 * failure an alert replaces the email button for three seconds and the input is cleared, and
 * dismissing the sheet also clears pendingToken, the alert and the input.
 */
package app.resetpwd

import android.content.DialogInterface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import app.base.LoadingDialogHost
import app.base.OnSuccessListener
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.CaptchaAuthTypeEnum
import com.dorridor.npc.api.bean.req.PreVerificationResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.enums.SecurityKeyTypeEnum
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.weight.dialog.SecurityKeyDialog
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

/**
 * Everything is built in the constructor. The activity is used to inflate the layout, show and
 * hide the loading dialog, and change the window's soft-input mode.
 */
class EnterSecurityCodeDialog(private var activity: BaseActivity) : BaseBottomSheetDialog() {
    /**
     * The SecurityKeyDialog is built on first use, which is a successful pre-verification or a
     * call to getBottomSheetDialog. That one instance is then reused for every later verification.
     */
    private val bottomSheetLazy: Lazy<SecurityKeyDialog> = lazy { createBottomSheet()  }
    private val bottomSheet get() = bottomSheetLazy.value

    private lateinit var toolBar: CommonDialogBar
    private lateinit var codeInput: EditText
    private lateinit var codeInputLayout: LinearLayout
    private lateinit var noCodeButton: TextView
    private lateinit var newNumberView: TextView
    private lateinit var sendEmailButton: TextView
    private lateinit var alertView: TextView
    private lateinit var bottomSoftView: View
    private lateinit var setSecurityIcon: ImageView
    private lateinit var scrollView: NestedScrollView
    /**
     * Passed to both sendCode and preVerification, and reset to null whenever the sheet is
     * dismissed.
     */
    private var pendingToken: String? = null
    /** Set by the caller; receives true once the security key sheet is finished. */
    var resultCallback: (isConfirm: Boolean) -> Unit = {}

    /**
     * init must run first because setListener touches the lateinit views and mBottomSheetDialog.
     * In the other order the first access would throw UninitializedPropertyAccessException.
     */
    init {
        this.init()
        this.setListener()
    }

    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_enter_security_code, null).apply {
            toolBar = this.findViewById(R.id.tool_bar)
            codeInput = this.findViewById(R.id.code_input_view)
            alertView = this.findViewById(R.id.tv_wrong_alert)
            newNumberView = this.findViewById(R.id.tv_new_number)
            setSecurityIcon = this.findViewById(R.id.iv_set_security)
            noCodeButton = this.findViewById(R.id.tv_no_get_the_code)
            bottomSoftView = this.findViewById(R.id.view_bottom_soft)
            scrollView = this.findViewById(R.id.nsv_content)
            sendEmailButton = this.findViewById(R.id.tv_send_code_email)
            codeInputLayout = this.findViewById(R.id.ll_enter_code_view)
        }

        mBottomSheetDialog = BottomSheetDialog2(activity,  view).apply {
            this.setFlowId("changeNumberFlowId")
            this.setHeaderColor(R.color.colorPrimary)
        }
    }

    private fun setListener() {
        toolBar.setTitleText("")
        setSecurityIcon.visibility = View.GONE

        toolBar.setOnClickBack(::onBackClick)

        // When the keyboard opens, the spacer takes the keyboard's height so the content can
        // scroll above it. The scroll is posted so it runs after the relayout. For example, a 1200
        // px scroll view with an 800 px keyboard scrolls down by 400.
        SoftKeyBoardListener.setListener(activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardHide(height: Int) {
                bottomSoftView.visibility = View.GONE
            }

            override fun keyBoardShow(height: Int, visibleHeight: Int) {
                bottomSoftView.visibility = View.VISIBLE
                bottomSoftView.layoutParams.height = height
                bottomSoftView.requestLayout()
                bottomSoftView.post {
                    scrollView.scrollBy(0, scrollView.measuredHeight - height)
                }
            }
        })

        codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs on every edit, but only a trimmed length of exactly six starts verification, so
            // "12345" and "1234567" do nothing. Clearing the text with setText(null) gives length
            // 0, so it never triggers a request.
            override fun afterTextChanged(s: Editable?) {
                s ?: return
                val code = s.trim().toString()
                if (code.length == 6) {
                    alertView.visibility = View.INVISIBLE
                    onCodeFilled(code)
                }
            }

        })

        mBottomSheetDialog.setOnDismissListener(::onDialogDismiss)

        sendEmailButton.setOnClickListener { onSendEmailClick(it) }
    }

    private fun showKeyboard() {
        // The input type is set to numeric before the keyboard is requested, so a number pad
        // opens.
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER)
        SoftKeyBoardListener.showSoftKeyBoard(codeInput)
    }

    private val resendObserver = Observer<Int> { resetResendButton(it) }

    private fun resetResendButton(resendTime: Int) {
        GlobalStatusHelper.INSTANCE.setResendEmailBtn(activity, sendEmailButton)
    }

    /**
     * Runs after every send attempt, whether it succeeded or failed. The email button is enabled
     * and relabelled only while GlobalStatusHelper allows another email. The keyboard opens 200 ms
     * after the window switches to resize mode.
     */
    private fun onSendCodeResult(isSuccess: Boolean) {
        activity.dismissLoadingDialog()

        noCodeButton.isEnabled = true
        sendEmailButton.isEnabled = (GlobalStatusHelper.INSTANCE.isCanSendEmailCode())
        if (GlobalStatusHelper.INSTANCE.isCanSendEmailCode()) {
            sendEmailButton.setText(R.string.common_btn_resend)
        }
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        newNumberView.postDelayed({
            showKeyboard()
        }, 200)
    }

    /**
     * Shows the loading dialog and disables the no-code button. Only onSendCodeResult enables that
     * button again.
     */
    fun sendCode() {
        val loadingTips = activity.getString(R.string.toast_sending)
        activity.showLoadingDialog(loadingTips)

        noCodeButton.isEnabled = (false)

        ApiRequestUtil.sendCode(
            null,
            pendingToken,
            CaptchaAuthTypeEnum.AUTH_FORGOT_SECURITY_KEY,
            activity,
            ::onSendCodeResult
        )
    }

    /**
     * Calling this creates the security key sheet if it does not exist yet.
     */
    fun getBottomSheetDialog(): SecurityKeyDialog = this.bottomSheet

    private fun createBottomSheet(): SecurityKeyDialog {
        return SecurityKeyDialog(activity).apply {
            setAnySuccessListener(object : OnSuccessListener<Any> {
                override fun onSuccessListener(mObj: Any) {}
            })
        }
    }

    /**
     * Both outcomes dismiss the activity's loading dialog.
     */
    private fun preVerifyCode(code: String) {
        ApiManager.INSTANCE.preVerification(
            null,
            code,
            CaptchaAuthTypeEnum.AUTH_FORGOT_SECURITY_KEY,
            pendingToken,
            object: ApiCallback<BaseDataBean<PreVerificationResp>>() {

                override fun onSuccess(t: BaseDataBean<PreVerificationResp>) {
                    activity.dismissLoadingDialog()
                    // A missing token is passed on as an empty string. The completion block waits
                    // 200 ms, then closes this sheet before reporting true.
                    bottomSheet.showDialog(
                        SecurityKeyTypeEnum.RESET_SECURITY_KEY.getTypeCode(),
                        "",
                        t.data?.token ?: ""
                    ) {
                        scrollView.postDelayed({
                            mBottomSheetDialog.dismiss()
                            resultCallback.invoke(true)
                        }, 200)
                    }
                }

                override fun onFailed(throwable: Throwable) {
                    activity.dismissLoadingDialog()

                    // For three seconds the alert takes the email button's place, and then both go
                    // back to their earlier visibility.
                    sendEmailButton.visibility = View.GONE
                    alertView.visibility = View.VISIBLE
                    alertView.postDelayed({
                        sendEmailButton.visibility = View.VISIBLE
                        alertView.visibility = View.INVISIBLE
                    }, 3000)

                    // The whole code is wiped, so the user must type all six characters again to
                    // retry.
                    codeInput.setText(null)
                }

            },
            activity
        )
    }

    private fun onCodeFilled(code: String) {
        preVerifyCode(code)
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        mBottomSheetDialog.dismiss()
    }

    @SensorsDataInstrumented
    private fun onSendEmailClick(view: View) {
        sendCode()
    }

    /**
     * Also triggered by the back button, which only dismisses. Each reopen therefore starts with
     * no token, no alert and an empty input.
     */
    private fun onDialogDismiss(dialog: DialogInterface) {
        pendingToken = null
        alertView.visibility = View.INVISIBLE
        codeInput.setText(null)
    }
}
