/*
 * Runs a bottom sheet where the user types a verification code sent to a new phone number and gets
 * a token back. show stores the number and auth type, starts watching the shared resend countdown,
 * fills the hint text, and then asks for a code 300 ms later. Typing six characters calls
 * verifyCode, which passes the server's token to the block given to show. Resend taps and the
 * "didn't receive" dialog both lead back into resendCode. Dismissing the sheet removes the
 * observer and clears the number, type, alert and input, so each show starts from an empty state.
 */
package app.resetpwd

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer

import com.lwjfork.code.CodeEditText
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.CaptchaAuthTypeEnum
import com.dorridor.npc.api.bean.req.PreVerificationResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.extension.getNoBlankStr
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.ui.login.DidntReceiveCodeDialog
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

import loading.showLoadingDialogDefaults

/**
 * The activity supplies the context for inflation, strings and colours, hosts the loading dialog
 * and keyboard mode, and owns the lifecycle of the countdown observer.
 */
class ChangePhoneCodeDialog(private var activity: BaseActivity) : BaseBottomSheetDialog() {

    private lateinit var toolbar: CommonDialogBar
    private lateinit var etCode: CodeEditText
    private lateinit var enterCodeView: LinearLayout
    /**
     * Null until show is called and again after dismiss; resendCode, verifyCode and the no-code
     * handler do nothing while it is null.
     */
    private var captchaAuthType: CaptchaAuthTypeEnum? = null
    private lateinit var tvNoGetTheCode: TextView
    private lateinit var tvNewNumber: TextView
    /**
     * show stores it with blanks removed, and dismiss sets it back to null.
     */
    private var phoneNumber: String? = null
    private lateinit var tvResend: TextView
    private lateinit var flAlert: FrameLayout// 验证码不正确弹窗字段
    private lateinit var bottomSoftView: View
    private lateinit var scrollView: NestedScrollView
    /**
     * Replaced by the block passed to show; the default does nothing.
     */
    private var resultCallback: (token: String?) -> Unit = {}


    /**
     * Created on the first getPresenter call and reused on later shows.
     */
    private val didntReceiveCodeDialog by lazy { createPresenter() }

    /**
     * The emitted countdown value is ignored; setResendBtn gets only the activity and the button.
     */
    private val countdownObserver = Observer<Int> { updateResendButton() }

    /**
     * initDialog must run first, because setListener uses the lateinit views and
     * mBottomSheetDialog that it assigns.
     */
    init {
        initDialog()
        setListener()
    }

    private fun updateResendButton() {
        GlobalStatusHelper.INSTANCE.setResendBtn(activity, tvResend)
    }

    /**
     * Returns early when the network check fails or no auth type is set. Once sendCode calls back,
     * loading ends, the window switches to resize mode and, 200 ms later, the keyboard reopens
     * with numeric input.
     */
    private fun resendCode() {
        if (!isCheckNetworkToast(true)) return
        val captchaAuthType = captchaAuthType ?: return
        activity.showLoadingDialog(activity.getString(R.string.toast_sending))
        val phone = phoneNumber ?: return
        //重新发送验证码
        ApiRequestUtil.sendCode(
            phone,
            null,
            captchaAuthType,
            activity
        ) {
            activity.dismissLoadingDialog()
            // Resize mode makes the window shrink for the keyboard instead of panning.
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            tvNewNumber.postDelayed({
                etCode.setCodeInputType(InputType.TYPE_CLASS_NUMBER)
                SoftKeyBoardListener.showSoftKeyBoard(etCode)
            }, 200)
        }
    }

    private fun createPresenter(): DidntReceiveCodeDialog {
        return DidntReceiveCodeDialog(activity)
    }

    private fun initDialog() {
        // Inflated with no parent; it becomes the content of the BottomSheetDialog2 built below.
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_enter_code, null)
        toolbar = contentView.findViewById(R.id.tool_bar)
        etCode = contentView.findViewById(R.id.code_input_view)
        tvResend = contentView.findViewById(R.id.tv_resend)
        flAlert = contentView.findViewById(R.id.fl_wrong_alert)
        tvNewNumber = contentView.findViewById(R.id.tv_new_number)
        tvNoGetTheCode = contentView.findViewById(R.id.tv_no_get_the_code)
        bottomSoftView = contentView.findViewById(R.id.view_bottom_soft)
        scrollView = contentView.findViewById(R.id.nsv_content)
        enterCodeView = contentView.findViewById(R.id.ll_enter_code_view)
        mBottomSheetDialog = BottomSheetDialog2(activity, contentView).apply {
            setFlowId("changeNumberFlowId")
            setTitleColor(R.color.colorPrimary)
        }
    }

    /**
     * Leaves the label untouched when phoneNumber is null, so show must store the number before
     * calling this.
     */
    private fun initView() {
        val phone =
            MessageTextUtils.formatPhoneWithCountryCode(activity, phoneNumber ?: return)
        tvNewNumber.text =
            activity.getString(R.string.me_setting_change_mobile_enter_code_hint_, phone)
    }

    private fun setListener() {
        toolbar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }
        SoftKeyBoardListener.setListener(
            activity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardHide(height: Int) {
                    bottomSoftView.visibility = View.GONE

                }

                // Shows a spacer as tall as the keyboard under the content, then scrolls after
                // layout by the measured height minus the keyboard height; for example, a view
                // measured at 1200 px with an 800 px keyboard scrolls down 400 px.
                override fun keyBoardShow(height: Int, rootViewHeight: Int) {
                    bottomSoftView.visibility = View.VISIBLE
                    bottomSoftView.layoutParams.height = height
                    bottomSoftView.requestLayout()
                    bottomSoftView.post {
                        val scrollY = scrollView.measuredHeight - height
                        scrollView.scrollBy(0, scrollY)
                    }
                }

            })
        tvResend.setOnClickListener {
            // Returns early when isFastClick reports a repeated tap.
            if (ClickGuard.isFastClick()) return@setOnClickListener
            resendCode()
        }
        tvNoGetTheCode.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            val captchaAuthType = captchaAuthType ?: return@setOnClickListener
            // On success, reopens the numeric keyboard as a resend does; on failure, sends a new
            // code.
            getPresenter().show(
                phoneNumber ?: "",
                captchaAuthType
            ) { isSuccess ->
                if (isSuccess) {
                    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    tvNewNumber.postDelayed({
                        etCode.setCodeInputType(InputType.TYPE_CLASS_NUMBER)
                        SoftKeyBoardListener.showSoftKeyBoard(etCode)
                    }, 200)
                } else {
                    resendCode()
                }
            }
        }

        etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val captchaCode = it.trim().toString()
                    // Verification starts only when the trimmed text is exactly six characters;
                    // clearing the field after a failed check leaves length zero, so it does not
                    // start again.
                    if (captchaCode.length == 6) {
                        verifyCode(captchaCode)
                    }
                }
            }
        })
        // Resets every per-show field so a later show with another number starts clean.
        mBottomSheetDialog.setOnDismissListener {
            removeObserver()
            setCaptchaAuthType(null)
            phoneNumber = null
            flAlert.visibility = false.setGone()
            etCode.setText(null)
        }
    }

    /**
     * Sends the number (empty when null), the code and the auth type. Failure shows the alert and
     * clears the input for another try. Success passes the token, which may be null, to
     * resultCallback. The sheet stays open; callers close it with dismissSheet.
     */
    fun verifyCode(captchaCode: String) {
        if (!isCheckNetworkToast()) return
        val captchaAuthType = captchaAuthType ?: return
        activity.showLoadingDialogDefaults()
        ApiManager.INSTANCE.preVerification(
            phoneNumber ?: "",
            captchaCode,
            captchaAuthType,
            null,
            object : ApiCallback<BaseDataBean<PreVerificationResp>>() {
                override fun onFailed(throwable: Throwable) {
                    activity.dismissLoadingDialog()
                    flAlert.visibility = true.setGone()
                    etCode.setText(null)
                }

                override fun onSuccess(bean: BaseDataBean<PreVerificationResp>) {
                    activity.dismissLoadingDialog()
                    resultCallback.invoke(bean.data?.token)
                }
            }, activity
        )
    }

    fun show(
        newNumber: String,
        captchaAuthTypeEnum: CaptchaAuthTypeEnum,
        block: (token: String?) -> Unit
    ) {
        this.phoneNumber = newNumber.getNoBlankStr()
        setCaptchaAuthType(captchaAuthTypeEnum)
        // Both countdown checks run before the observer is attached, so the first update already
        // reflects them.
        GlobalStatusHelper.INSTANCE.checkCaptchaCodeCountdownByLocalTime()
        GlobalStatusHelper.INSTANCE.checkChangePhone(phoneNumber)
        initObserver()
        resultCallback = block
        initView()
        // Posted on etCode's queue 300 ms later, so the code request runs after the sheet is shown
        // below.
        etCode.postDelayed({
            resendCode()
        }, 300)
        mBottomSheetDialog.show()
    }

    fun dismissSheet() {
        mBottomSheetDialog.dismiss()
    }

    fun getPresenter(): DidntReceiveCodeDialog {
        return didntReceiveCodeDialog
    }

    fun setCaptchaAuthType(captchaAuthType: CaptchaAuthTypeEnum?) {
        this.captchaAuthType = captchaAuthType
        // AUTH_DISBAND_ORG gets black numeric input; every other type, including the null passed
        // on dismiss, gets base-colour text input.
        if (captchaAuthType == CaptchaAuthTypeEnum.AUTH_DISBAND_ORG) {
            etCode.setCodeTextColor(ContextCompat.getColor(activity, R.color.black))
            etCode.setCodeInputType(InputType.TYPE_CLASS_NUMBER)
        } else {
            etCode.setCodeTextColor(ContextCompat.getColor(activity, R.color.base_color))
            etCode.setCodeInputType(InputType.TYPE_CLASS_TEXT)
        }
    }

    override fun initObserver() {
        // The activity is the lifecycle owner, so updates also stop when it is destroyed;
        // removeObserver in the dismiss listener stops them sooner.
        GlobalStatusHelper.INSTANCE.captchaCodeCountdownLiveData.observe(activity, countdownObserver)
    }

    override fun removeObserver() {
        GlobalStatusHelper.INSTANCE.captchaCodeCountdownLiveData.removeObserver(countdownObserver)
    }
}
