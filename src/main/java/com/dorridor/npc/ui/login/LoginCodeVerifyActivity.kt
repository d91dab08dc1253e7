/*
 * A screen where the user enters a six-digit emailed code, either to sign in without a password or
 * to verify a reset-password request. A hidden edit text, etCode, holds the real input. Each
 * change to it is mirrored into six display boxes and clears the error state, and the code is
 * submitted automatically as soon as it reaches six characters. The mode extra picks the send and
 * verify endpoints. In login mode the account response is saved and the screen closes; in reset
 * mode the returned reset token goes to the new-password screen. GlobalStatusHelper owns the
 * resend countdown, whose live data refreshes the resend button; it is cancelled in onDestroy.
 */
package com.dorridor.npc.ui.login

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import app.base.CombinedCallback
import app.base.FullScreenBar
import app.binding.LoginCodeVerifyBinding
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroResetTokenResp
import com.dorridor.npc.api.bean.resp.MiroSendCodeData
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.core.SharedPreferUtil
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.getFailedMsg
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.util.AccountManager

/**
 * 邮箱验证码校验页。
 * 当前只支持 passwordless 登录验证码校验和重置密码验证码校验。
 */
class LoginCodeVerifyActivity : BaseActivityBinding<LoginCodeVerifyBinding>(), CombinedCallback,
    FullScreenBar {

    /** 当前页面对应的邮箱地址。 */
    private var email: String? = null

    /** 当前页面模式：登录或忘记密码。 */
    private var mode: String = MODE_LOGIN

    /** 六位验证码输入框。 */
    private lateinit var mCodeBoxes: Array<TextView>

    /**
     * 页面入口参数：
     * - EXTRAS_EMAIL: 用户邮箱
     */
    object Navigator {
        // The mode defaults to MODE_LOGIN, and isResetPasswordMode compares exactly, so any string
        // other than MODE_RESET_PASSWORD behaves as login.
        fun start(context: Context, email: String, mode: String = MODE_LOGIN) {
            val intent = Intent(context, LoginCodeVerifyActivity::class.java).apply {
                putExtra(EXTRAS_EMAIL, email)
                putExtra(EXTRAS_MODE, mode)
            }
            context.startActivity(intent)
        }
    }

    override fun initBinding() {
        binding = LoginCodeVerifyBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        this.email = intent.getStringExtra(EXTRAS_EMAIL)
        // A missing mode extra falls back to login. A missing email stays null, and sendCode and
        // both verify methods then return before making any request.
        mode = intent.getStringExtra(EXTRAS_MODE) ?: MODE_LOGIN
        setPaddingTop(binding!!.root, GlobalStatusHelper.INSTANCE.getStatusBarH(this))
        GlobalStatusHelper.INSTANCE.checkChangeEmail(this.email)
        initView()
        setListener()
        // Focus and the keyboard are requested 300 ms after creation; focusCodeInput checks
        // isDestroy first, so an activity closed within that delay is left alone.
        binding!!.root.postDelayed({ focusCodeInput() }, 300)
    }

    /** 初始化头部邮箱展示并渲染六个验证码输入框。 */
    private fun initView() {
        binding!!.tvEmail.text = this.email
        if (isResetPasswordMode()) {
            binding!!.tvContinue.setText(R.string.common_btn_continue)
        }
        // The array order maps box index i to character i of the typed code, which fillCodeBoxes
        // and updateCodeBoxSelection rely on.
        mCodeBoxes = arrayOf(
            binding!!.tvCode0,
            binding!!.tvCode1,
            binding!!.tvCode2,
            binding!!.tvCode3,
            binding!!.tvCode4,
            binding!!.tvCode5
        )
        // This must follow the assignment of mCodeBoxes, because fillCodeBoxes iterates that
        // lateinit array.
        fillCodeBoxes("")
        hideErrorView()
        // Continue stays disabled until afterTextChanged sees exactly six characters.
        binding!!.tvContinue.isEnabled = false
        GlobalStatusHelper.INSTANCE.setResendEmailBtn(this, binding!!.tvSendEmail)
    }

    /** 注册页面交互事件。 */
    private fun setListener() {
        binding!!.toolBar.setOnClickBack { finish() }
        // Tapping the box row focuses the hidden field and puts the cursor at the end, so new
        // digits are appended rather than inserted.
        binding!!.flCodeBox.setOnClickListener {
            binding!!.etCode.requestFocus()
            binding!!.etCode.setSelection(binding!!.etCode.text?.length ?: 0)
            SoftKeyBoardListener.showSoftKeyBoard(binding!!.etCode)
        }
        // Each countdown emission re-renders the resend button, so its label and state follow the
        // shared timer.
        GlobalStatusHelper.INSTANCE.emailCaptchaCodeCountdownLiveData.observe(this) {
            GlobalStatusHelper.INSTANCE.setResendEmailBtn(this, binding!!.tvSendEmail)
        }
        binding!!.tvSendEmail.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            sendCode()
        }
        binding!!.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            // Example: typing "1234" fills boxes 0–3, highlights box 4 when focused and leaves
            // Continue disabled; the sixth character enables Continue and submits at once, without
            // going through ClickGuard.
            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString().orEmpty()
                fillCodeBoxes(code)
                // Together with hideErrorView, this undoes the styling from showErrorMessage, so
                // any edit clears a previous wrong-code state.
                deactivateCodeBoxes()
                hideErrorView()
                binding!!.tvContinue.isEnabled = code.length == 6
                if (code.length == 6) {
                    submitCode()
                }
            }
        })
        // Focus changes re-run the cursor highlight, because updateCodeBoxSelection shows it only
        // while etCode is focused.
        binding!!.etCode.setOnFocusChangeListener { _, _ ->
            val code = binding!!.etCode.text?.toString().orEmpty()
            updateCodeBoxSelection(code.length)
        }
        binding!!.tvContinue.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            submitCode()
        }
    }

    /** 根据当前模式分发到对应的验证码校验逻辑。 */
    private fun submitCode() {
        if (isResetPasswordMode()) {
            verifyResetCode()
            return
        }
        verifyLogin()
    }

    /** 启动页面后直接聚焦验证码输入框。 */
    private fun focusCodeInput() {
        if (isDestroy()) {
            return
        }
        binding!!.etCode.requestFocus()
        SoftKeyBoardListener.showSoftKeyBoard(binding!!.etCode)
    }

    /** 重新发送邮箱验证码。 */
    private fun sendCode() {
        if (!isCheckNetworkToast()) {
            return
        }
        val email = email ?: return
        showLoadingDialogDefaults()
        // The button shows a sending label while the request runs; on failure, setResendEmailBtn
        // restores it, and on success the countdown observer refreshes it.
        binding!!.tvSendEmail.setText(R.string.toast_sending)
        if (isResetPasswordMode()) {
            // Reset mode uses the generic send-code call with type "reset_password", while login
            // mode uses the passwordless endpoint with only the email.
            val body = mapOf("email" to email, "type" to "reset_password")
            ApiManager.INSTANCE.miroSendCode(body, object : ApiCallback<BaseDataBean<MiroSendCodeData>>() {
                override fun onSuccess(t: BaseDataBean<MiroSendCodeData>) {
                    onCodeSent(email)
                }

                override fun onFailed(e: Throwable) {
                    this@LoginCodeVerifyActivity.onSendCodeFailed(e)
                }
            }, this)
            return
        }
        val body = mapOf("email" to email)
        ApiManager.INSTANCE.miroPasswordlessSendCode(body, object : ApiCallback<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
                onCodeSent(email)
            }

            override fun onFailed(e: Throwable) {
                this@LoginCodeVerifyActivity.onSendCodeFailed(e)
            }
        }, this)
    }

    /** 验证码重新发送成功后的统一处理。 */
    private fun onCodeSent(email: String) {
        dismissLoadingDialog()
        GlobalStatusHelper.INSTANCE.isEmailSending = false
        Logger.d("GlobalStatusHelper", "resend code save time")
        // Stores the send time under "CODE_SEND_TIME" and then restarts the countdown for this
        // email.
        SharedPreferUtil.putLong(App.getAppContext(), "CODE_SEND_TIME", System.currentTimeMillis())
        GlobalStatusHelper.INSTANCE.resetEmailCountdown(email)
        showToast(R.string.toast_sent_code_to_mobile)
    }

    /** 验证码重新发送失败后的统一处理。 */
    private fun onSendCodeFailed(e: Throwable) {
        dismissLoadingDialog()
        showToastFailed(e)
        GlobalStatusHelper.INSTANCE.setResendEmailBtn(this, binding!!.tvSendEmail)
    }

    /** 开始 passwordless 登录验证码校验。 */
    private fun verifyLogin() {
        if (!isCheckNetworkToast()) {
            return
        }
        val email = email ?: return
        // The code is trimmed and must be exactly six characters; otherwise the method returns
        // silently, before any loading dialog appears.
        val code = binding!!.etCode.text?.toString()?.trim().orEmpty()
        if (code.length != 6) {
            return
        }
        showLoadingDialogDefaults()
        val body = mapOf("email" to email, "code" to code)
        ApiManager.INSTANCE.miroVerifyLogin(
            body,
            object : ApiCallback<BaseDataBean<MiroLoginResp>>() {
                override fun onSuccess(t: BaseDataBean<MiroLoginResp>) {
                    // When data is null, only the dialog is dismissed; no error is shown and the
                    // page stays open.
                    val resp = t.data ?: run {
                        dismissLoadingDialog()
                        return
                    }
                    // The login response is saved before the event is tracked and the screen
                    // finishes.
                    AccountManager.get().saveMiroLoginResponse(resp)
                    dismissLoadingDialog()
                    EventTracker.log(ActionEvent.EventCode.CODE_USER_DID_LOGIN)
                    finish()
                }

                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    showVerifyFailure(e)
                }

                // Clears mIsShowToastMsg while the callback is constructed; failures are reported
                // through showVerifyFailure in the inline error layout.
                init {
                    this.mIsShowToastMsg = false
                }
            },
            this
        )
    }

    /** 校验忘记密码验证码，成功后进入设置新密码页。 */
    private fun verifyResetCode() {
        if (!isCheckNetworkToast()) {
            return
        }
        val email = email ?: return
        val code = binding!!.etCode.text?.toString()?.trim().orEmpty()
        if (code.length != 6) {
            return
        }
        showLoadingDialogDefaults()
        val body = mapOf("email" to email, "code" to code)
        ApiManager.INSTANCE.miroVerifyResetCode(
            body,
            object : ApiCallback<BaseDataBean<MiroResetTokenResp>>() {
                override fun onSuccess(t: BaseDataBean<MiroResetTokenResp>) {
                    dismissLoadingDialog()
                    // The dialog is dismissed first, so a missing or blank token leaves the user
                    // on this page with no message.
                    val resetToken = t.data?.reset_token ?: return
                    if (resetToken.isNotBlank()) {
                        ResetNewPasswordActivity.Starter.start(this@LoginCodeVerifyActivity, email, resetToken)
                        finish()
                    }
                }

                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    showVerifyFailure(e)
                }

                init {
                    this.mIsShowToastMsg = false
                }
            },
            this
        )
    }

    /** 验证码填充到 6 个输入框。 */
    private fun fillCodeBoxes(code: String) {
        // Example: the code "12" gives the boxes "1", "2", "", "", "", "". Characters past index 5
        // are ignored.
        mCodeBoxes.forEachIndexed { index, textView ->
            textView.text = code.getOrNull(index)?.toString().orEmpty()
        }
        updateCodeBoxSelection(code.length)
    }

    /** 仅当输入框聚焦时，显示当前输入位置的光标。 */
    private fun updateCodeBoxSelection(currentLength: Int) {
        // Example: when focused with length 2, only box 2 is selected; with length 6, no box is
        // selected because the index would be out of range.
        val isFocused = binding!!.etCode.isFocused
        mCodeBoxes.forEachIndexed { index, textView ->
            textView.isSelected = isFocused && index == currentLength && currentLength < 6
        }
    }

    private fun activateCodeBoxes() {
        mCodeBoxes.forEachIndexed { _, codeView -> codeView.isActivated = true }
    }

    private fun deactivateCodeBoxes() {
        mCodeBoxes.forEachIndexed { _, codeView -> codeView.isActivated = false }
    }

    /** 显示验证码校验失败提示。 */
    private fun showVerifyFailure(e: Throwable) {
        // Falls back to the wrong-code string when the failure message is null or blank.
        val message = e.getFailedMsg().takeIf { !it.isNullOrBlank() }
            ?: getString(R.string.security_wrong_code_please_try_again)
        showErrorMessage(message)
    }

    /** 显示错误提示文案。 */
    private fun showErrorMessage(message: String) {
        binding!!.errorHintLayout.visibility = View.VISIBLE
        binding!!.tvErrorHint.text = message
        // Marks every box activated for error styling until the next text change deactivates them.
        activateCodeBoxes()
    }

    /** 隐藏错误提示文案。 */
    private fun hideErrorView() {
        binding!!.errorHintLayout.visibility = View.GONE
    }

    /** 当前是否处于忘记密码验证码校验模式。 */
    private fun isResetPasswordMode(): Boolean {
        return mode == MODE_RESET_PASSWORD
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown in GlobalStatusHelper when this screen is destroyed.
        GlobalStatusHelper.INSTANCE.cancelEmailCountdown()
    }

    companion object {
        /**
         * These values are passed as the mode extra; only MODE_RESET_PASSWORD changes behaviour.
         */
        const val MODE_LOGIN = "login"
        const val MODE_RESET_PASSWORD = "reset_password"
        const val EXTRAS_EMAIL = "EXTRAS_EMAIL"
        const val EXTRAS_MODE = "EXTRAS_MODE"
    }
}
