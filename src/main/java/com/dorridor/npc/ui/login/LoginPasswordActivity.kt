/*
 * Collects an email verification code and a new password, then either registers an account or
 * resets the password for the email passed in through the launching intent. startLoginPassword
 * packs the email, optional name and reset flag into extras, and afterCreate reads them back
 * before building the views and listeners. Sending a code and submitting both go through
 * ApiManager callbacks that close the loading dialog and then update a single hint row shared by
 * info and error messages. The activated state on each input marks the field blamed by the last
 * error, and the next edit in that field clears it and restores the hint. The resend countdown
 * lives in GlobalStatusHelper: it is observed through LiveData here and cancelled in onDestroy.
 */
package com.dorridor.npc.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.dorridor.npc.entity.ActionEvent
import com.luck.picture.lib.tools.DoubleUtils
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.MiroLoginResp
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
import com.dorridor.npc.extension.getFailedMsg
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.util.AccountManager
import app.binding.LoginPasswordBinding
import app.base.CombinedCallback
import app.base.FullScreenBar

class LoginPasswordActivity : BaseActivityBinding<LoginPasswordBinding>(), CombinedCallback, FullScreenBar {
    
    /**
     * Set once in afterCreate from the extras written by startLoginPassword, and sent as-is in
     * every request body.
     */
    private var email: String? = null
    private var name: String? = null
    /**
     * Decides the title, the send-code type and whether onSubmitClick calls the reset or the
     * register endpoint.
     */
    private var resetPassword = false
    private val TAG = "LoginPasswordActivity"

    /**
     * onSubmitClick rejects trimmed passwords shorter than this, and the same number is shown in
     * the hint and error text; for example "abc1234" has 7 characters and is rejected.
     */
    private val minPasswordLength = 8
    
    companion object {
        /**
         * The extra keys here must match the ones read in afterCreate. When name is left null,
         * registration sends a null name.
         */
        fun startLoginPassword(context: Context, email: String, name: String? = null, isResetPwd: Boolean = false)
        {
            val intent = Intent(context, LoginPasswordActivity::class.java)
            intent.putExtra("extras_email1", email)
            intent.putExtra("extras_name", name)
            intent.putExtra("extras_reset", isResetPwd)
            context.startActivity(intent)
        }
    }
    
    
    override fun initBinding() {
        binding = LoginPasswordBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        email = intent.getStringExtra("extras_email1")
        name = intent.getStringExtra("extras_name")
        resetPassword = intent.getBooleanExtra("extras_reset", false)

        initData()
        
        // Focus is moved 300 ms after creation, and focusCodeInput returns early if the activity
        // was destroyed during that delay.
        binding!!.root.postDelayed({
            focusCodeInput()
        }, 300)

        // Pads the root by the status bar height so content starts below it in the full-screen
        // layout.
        binding!!.root.setPaddingTop(GlobalStatusHelper.INSTANCE.getStatusBarH(this@LoginPasswordActivity))
    }

    private fun focusCodeInput() {
        if (isDestroy()) return

        binding!!.etCode.requestFocus()
        SoftKeyBoardListener.showSoftKeyBoard(binding!!.etCode)
    }

    /**
     * The button reads "sending" while the request runs, and both outcomes set it back to the
     * resend label.
     */
    private fun sendEmailCode() {
        showLoadingDialogDefaults()
        binding!!.tvSendEmail.setText(R.string.toast_sending)

        val param = mutableMapOf<String, Any?>()
        param["email"] = email
        // The server is told which flow the code is for: "reset_password" when resetting,
        // otherwise "register".
        param["type"] = if (resetPassword) "reset_password" else "register"
        ApiManager.INSTANCE.miroSendCode(param as Map<String, Any>, object : ApiCallback<BaseDataBean<MiroSendCodeData>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)

                binding!!.tvSendEmail.setText(R.string.common_btn_resend)
            }

            override fun onSuccess(t: BaseDataBean<MiroSendCodeData>) {
                dismissLoadingDialog()

                // On success the send time is stored under CODE_SEND_TIME and the countdown
                // restarts; the LiveData observer in setListener then refreshes the resend button.
                GlobalStatusHelper.INSTANCE.isEmailSending = false
                Logger.log("GlobalStatusHelper", "sendEmailCode save time")

                SharedPreferUtil.putLong(App.getAppContext(), "CODE_SEND_TIME", System.currentTimeMillis())

                // 启动验证码倒计时
                GlobalStatusHelper.INSTANCE.resetEmailCountdown(email)

                showToast(R.string.toast_sent_code_to_mobile)


                binding!!.tvSendEmail.setText(R.string.common_btn_resend)
            }
        }, this@LoginPasswordActivity)
    }

    private fun togglePasswordVisibility(view: View) {
        // Switching between plain and masked display depends on the current transformation, so
        // each tap flips the state and the icon together.
        if (binding!!.etLoginPassword.transformationMethod is PasswordTransformationMethod) {
            // 明文
            binding!!.etLoginPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding!!.ivPwdVisible.setImageResource(R.drawable.pwd_visible)
        } else {
            // 密文
            binding!!.etLoginPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            binding!!.ivPwdVisible.setImageResource(R.drawable.pwd_invisible)
        }

        // Changing the transformation can move the cursor, so it is put back at the end; a null
        // text gives position 0.
        binding!!.etLoginPassword.setSelection(binding!!.etLoginPassword.text?.length ?: 0)
    }

    private fun updateResendButton(value: Int?) {
        GlobalStatusHelper.INSTANCE.setResendEmailBtn(this, binding!!.tvSendEmail)
    }

    /**
     * GlobalStatusHelper is told about the email before initView sets up the resend button and
     * before any listeners are attached.
     */
    private fun initData() {
        GlobalStatusHelper.INSTANCE.checkChangeEmail(email)
        initView()
        setListener()
    }

    /**
     * 初始化界面控件默认状态
     */
    private fun initView() {
        // 重新发送按钮状态
        GlobalStatusHelper.INSTANCE.setResendEmailBtn(this, binding!!.tvSendEmail)

        // The tip string is filled with an empty argument rather than the address, which is shown
        // separately in tvEmail.
        binding!!.tvPhoneTip.text = getString(R.string.login_verification_code_tips, "")
        binding!!.tvEmail.text = email

        binding!!.tvTitle.setText(
            if (resetPassword) R.string.me_setting_reset_password else R.string.miro_register_enter_password
        )

        // 默认隐藏错误提示
        binding!!.layoutInvalid.llErrorAlert.setVisibility(setGone(true))

        // 展示“输入密码提示”
        showPasswordHint()
        updateSubmitButton()
    }

    /**
     * 按钮状态（提交）
     *
     * 按钮启用: password 和 code 不为空
     */
    fun updateSubmitButton() {
        // Both values are trimmed, so whitespace-only input keeps the continue button disabled.
        val code = binding!!.etCode.text.toString().trim()
        val pwd = binding!!.etLoginPassword.text.toString().trim()

        binding!!.tvContinue.setEnabled(pwd.isNotEmpty() && code.isNotEmpty())
    }

    /**
     * 显示输入密码提示（info）
     */
    fun showPasswordHint() {
        // Restores the info look of the shared row that showError switches to red.
        binding!!.layoutInvalid.ivErrorAlert.setImageResource(R.drawable.ic_common_info)
        binding!!.layoutInvalid.tvErrorHint.setText(
            getString(R.string.miro_register_pwd_info, minPasswordLength.toString())
        )
        binding!!.layoutInvalid.tvErrorHint.setTextColor(
            ContextCompat.getColor(this, R.color.token_Black1)
        )
    }

    fun submitRegister() {
        // Returns before the loading dialog is shown when there is no network, so nothing needs to
        // be dismissed.
        if (!isCheckNetworkToast()) return

        val code = binding!!.etCode.text.toString().trim()
        val password = binding!!.etLoginPassword.text.toString().trim()

        showLoadingDialogDefaults()
        val param = mutableMapOf<String, Any?>()
        param["email"] = email
        param["name"] = name
        param["password"] = password
        param["code"] = code
        val apiCallback = object : ApiCallback<BaseDataBean<MiroLoginResp>>() {
            // A null or empty failure message falls back to the generic load-failed text. The code
            // field is then marked activated and focused, so the next edit in it brings the hint
            // back.
            override fun onFailed(throwable: Throwable) {
                dismissLoadingDialog()

                val msg = throwable.getFailedMsg()
                if (msg.isNullOrEmpty()) {
                    showError(getString(R.string.common_tip_load_failed))
                } else {
                    showError(msg)
                }

                binding!!.etCode.setActivated(true)
                binding!!.etCode.requestFocus()
                binding!!.etCode.setSelection(binding!!.etCode.text.toString().length)
                SoftKeyBoardListener.showSoftKeyBoard(binding!!.etCode)
            }

            override fun onSuccess(t: BaseDataBean<MiroLoginResp>) {
                dismissLoadingDialog()

                // Only a response with data saves the login, records the login event and closes
                // the screen; with null data the dialog closes and the user stays here.
                t.data?.let {
                    AccountManager.get().saveMiroLoginResponse(it)
                    EventTracker.buried(ActionEvent.EventCode.CODE_USER_DID_LOGIN)
                    finish()
                }
            }
        }
        // The callback's toast flag is turned off, and failures are reported through showError
        // instead.
        apiCallback.setMIsShowToastMsg(false)
        ApiManager.INSTANCE.miroRegister(param as Map<String, Any>, apiCallback, this@LoginPasswordActivity)
    }

    private fun showError(error: String) {
        // Reuses the hint row and switches it to the error icon and red text, leaving the row as
        // it is until showPasswordHint reverts it.
        binding!!.layoutInvalid.ivErrorAlert.setImageResource(R.drawable.ic_common_error)
        binding!!.layoutInvalid.tvErrorHint.text = error
        binding!!.layoutInvalid.tvErrorHint.setTextColor(
            ContextCompat.getColor(this, R.color.token_Red)
        )
    }

    private fun setListener() {

        // 登录密码:设置密码可见不可见
        binding!!.llPwdVisible.setOnClickListener {
            togglePasswordVisibility(it)
        }

        // Each countdown emission reapplies the resend button state through GlobalStatusHelper.
        // The observer is tied to this activity's lifecycle.
        GlobalStatusHelper.INSTANCE.emailCaptchaCodeCountdownLiveData.observe(this) {
            updateResendButton(it)
        }

        binding!!.toolBar.setOnClickBack {
            onBackClick(it)
        }

        // 继续按钮点击
        binding!!.tvContinue.setOnClickListener {
            onSubmitClick(it)
        }

        // 重新发送验证码
        binding!!.tvSendEmail.setOnClickListener {
            onSendCodeClick(it)
        }

        // 验证码输入监听
        binding!!.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit rechecks the continue button. If this field was activated by an earlier
            // error, the flag is cleared, selection follows the current focus and the info hint
            // returns, so the error disappears as soon as the user starts fixing it.
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()

                if (binding!!.etCode.isActivated == true) {
                    binding!!.etCode.isActivated = false
                    binding!!.etCode.setSelected(binding!!.etCode.isFocused)

                    showPasswordHint()
                }
            }
        })

        // 密码输入监听
        binding!!.etLoginPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()

                // Mirrors the code watcher: the password field is activated by the length check in
                // onSubmitClick, and typing here clears that error.
                if (binding!!.etLoginPassword.isActivated == true) {
                    binding!!.etLoginPassword.isActivated = false
                    binding!!.etLoginPassword.setSelected(binding!!.etLoginPassword.isFocused)

                    showPasswordHint()
                }
            }
        })
    }

    /**
     * 返回按钮
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 提交按钮
     */
    private fun onSubmitClick(view: View) {

        // Fast repeated taps are ignored so that two submit requests cannot start together.
        if (DoubleUtils.isFastDoubleClick()) return

        val password = binding!!.etLoginPassword.text.toString().trim()
        // Length is measured after trimming, so " abcdefg " counts as 7 characters and fails the
        // 8-character minimum.
        if (password.length < minPasswordLength) {
            val msg = getString(
                R.string.miro_register_pwd_error,
                minPasswordLength.toString()
            )
            showError(msg)

            // Activating the password field lets its watcher restore the hint on the next
            // keystroke. The cursor goes to the end and the keyboard is shown so the user can keep
            // typing.
            binding!!.etLoginPassword.setActivated(true)
            binding!!.etLoginPassword.requestFocus()
            binding!!.etLoginPassword.setSelection(binding!!.etLoginPassword.text.toString().length)
            SoftKeyBoardListener.showSoftKeyBoard(binding!!.etLoginPassword)

            return
        }

        if (resetPassword) {
            submitResetPassword()
        } else {
            submitRegister()
        }
    }

    /**
     * 发送验证码
     */
    private fun onSendCodeClick(v: View) {
        // Resend has its own fast-click guard, separate from the one used by submit.
        if (ClickGuard.isFastClick()) return
        sendEmailCode()
    }

    override fun getFullScreenTopBarView(): View? {
        // Delegates to FullScreenBar's default implementation; the qualified super picks that
        // interface's version of the member.
        return super<FullScreenBar>.getFullScreenTopBarView()
    }

    override fun setStatusBarColor(code: Int) {
        super<FullScreenBar>.setStatusBarColor(code)
    }

    override fun getStatusBarColor(): Int {
        return super<FullScreenBar>.getStatusBarColor()
    }

    override fun setNavBarColorRes(code: Int) {
        super<FullScreenBar>.setNavBarColorRes(code)
    }

    override fun getNavBarColorRes(): Int {
        return super<FullScreenBar>.getNavBarColorRes()
    }

    override fun setContentViewPadding() {
        super<FullScreenBar>.setContentViewPadding()
    }

    override fun hideNavigationBar(activity: Activity) {
        super<FullScreenBar>.hideNavigationBar(activity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the shared countdown when this screen goes away.
        GlobalStatusHelper.INSTANCE.cancelEmailCountdown()
    }
    
    //mark: 重置密码
    fun submitResetPassword()
    {
        if (!isCheckNetworkToast()) return

        val code = binding!!.etCode.text.toString().trim()
        val password = binding!!.etLoginPassword.text.toString().trim()

        showLoadingDialogDefaults()

        // Unlike registration, the reset request sends no name.
        val param = mutableMapOf<String, Any?>()
        param["email"] = email
        param["password"] = password
        param["code"] = code
        val apiCallback = object : ApiCallback<BaseBean>() {
            override fun onFailed(throwable: Throwable) {
                dismissLoadingDialog()

                val msg = throwable.getFailedMsg()
                if (msg.isNullOrEmpty()) {
                    showError(getString(R.string.common_tip_load_failed))
                } else {
                    showError(msg)
                }

                binding!!.etCode.setActivated(true)
                binding!!.etCode.requestFocus()
                binding!!.etCode.setSelection(binding!!.etCode.text.toString().length)
                SoftKeyBoardListener.showSoftKeyBoard(binding!!.etCode)
            }

            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()

                // After a successful reset, the email login screen opens with the same email and
                // this screen closes.
                LoginEmailActivity.EmailLoginLauncher.start(this@LoginPasswordActivity, email)
                finish()
            }
        }
        apiCallback.setMIsShowToastMsg(false)

        ApiManager.INSTANCE.miroReSetPwd(param as Map<String, Any>, apiCallback, this@LoginPasswordActivity)
    }
}
