/*
 * Email-and-password sign-in screen. It fills the email field from an optional launch extra, and
 * it enables the continue button only while both fields hold non-blank text. On tap it checks the
 * email format, then sends the email and password to UserApiManager.miroLogin. A failed call shows
 * the error banner and refocuses the password field. A successful call stores the response through
 * AccountManager, marks the account as having a password, logs a login event and closes the
 * screen. The loginType field picks the branch in onLoginClick, attemptEmailLogin and onResume,
 * and any edit clears the error state that a field's isActivated flag holds.
 */
package com.dorridor.npc.ui.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.base.CombinedCallback
import app.base.FullScreenBar
import app.binding.LoginEmailBinding
import com.dorridor.npc.entity.ActionEvent
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.manager.UserApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.enums.LoginTypeEnum
import com.dorridor.npc.extension.getFailedMsg
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.ui.activity.WebViewActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.util.LinkUtils

/**
 * Every method dereferences binding with !!, so each one assumes initBinding has already assigned
 * it.
 */
class LoginEmailActivity : BaseActivityBinding<LoginEmailBinding>(),
    CombinedCallback, FullScreenBar {

    val TAG = "MyLoginEmailActivity"

    // 当前的登录方式（邮箱 or 手机号）
    private var loginType: LoginTypeEnum = LoginTypeEnum.LOGIN_TYPE_EMAIL


    /**
     * 设置邮箱输入框焦点监听
     */
    private fun setFocusListener() {
        binding!!.emailInput.onFocusChangeListener =
            View.OnFocusChangeListener { _, _ ->
            }

    }


    /**
     * 尝试使用邮箱登录
     */
    private fun attemptEmailLogin() {

        // The banner is hidden before the network check, so a stale message does not remain when
        // the attempt stops early.
        binding!!.invalidLayout.llErrorAlert.visibility = View.GONE
        if (!isCheckNetworkToast()) return

        when (loginType) {
            LoginTypeEnum.LOGIN_TYPE_EMAIL -> {
                val userName = binding!!.emailInput.text.toString().trim()
                // 判断邮箱是否有效
                if (userName.isNotBlank() && LinkUtils.isEmail(userName)) {
                    binding!!.invalidLayout.llErrorAlert.visibility = View.GONE
                    requestLogin(userName) // 发起邮箱登录请求
                } else {
                    // isActivated marks the field as in error; the email TextWatcher resets it and
                    // hides the banner on the next edit.
                    binding!!.emailInput.isActivated = true
                    binding!!.emailInput.requestFocus()
                    // Puts the cursor at the end of the rejected text so the user can correct it.
                    binding!!.emailInput.setSelection(binding!!.emailInput.text.toString().length)

                    binding!!.invalidLayout.llErrorAlert.visibility = View.VISIBLE
                    binding!!.invalidLayout.tvErrorHint.text = getString(R.string.me_setting_bind_invalid_email)
                }
            }

            LoginTypeEnum.LOGIN_TYPE_PHONE -> {
            }
        }
    }

    /**
     * 切换登录方式（邮箱或手机号）
     */
    private fun setLoginType(type: LoginTypeEnum) {
        when (type) {
            LoginTypeEnum.LOGIN_TYPE_EMAIL -> {
               binding!!.emailInput.run {
                    visibility = View.VISIBLE
                    requestFocus()
                }
                setFocusListener()
                // loginType is assigned only after this when block, so during this branch it still
                // holds the previous value.
                RxKeyboardTool.showSoftInput(this, binding!!.emailInput)
                updateLoginButtonState()
            }
            else -> { /* Ignore */
            }
        }
        loginType = type
    }


    /**
     * 设置事件监听
     */
    @SuppressLint("CheckResult")
    private fun setListener() {
        // 密码显示切换按钮
        binding!!.passwordVisibleLayout.setOnClickListener {
            togglePasswordVisibility()
        }

        binding!!.toolbar.setOnClickBack {
            closeActivity()
        }

        // 点击空白处收起键盘
        binding!!.root.setOnClickListener {
            hideKeyboardAndClearFocus()
        }

        // 邮箱输入监听
        binding!!.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only the first edit after an error enters this block; isSelected is then set to
                // match whether the field has focus.
                if (binding!!.emailInput.isActivated) {
                    binding!!.invalidLayout.llErrorAlert.visibility = View.GONE
                    binding!!.emailInput.isActivated = false
                    binding!!.emailInput.isSelected = binding!!.emailInput.isFocused
                }
                // Runs on every change, so the button follows both fields as the user types.
                updateLoginButtonState()
            }
        })

        // 密码输入监听
        binding!!.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {

                // Same reset as the email watcher, triggered by the error state that a failed
                // login request puts on the password field.
                if (binding!!.passwordInput.isActivated) {
                    binding!!.invalidLayout.llErrorAlert.visibility = View.GONE
                    binding!!.passwordInput.isActivated = false
                    binding!!.passwordInput.isSelected = binding!!.passwordInput.isFocused
                }
                updateLoginButtonState()
            }
        })

        // 登录按钮点击
        binding!!.continueButton.setOnClickListener {
            onLoginClick()
        }

        // 忘记密码按钮点击
        binding!!.forgotPasswordText.setOnClickListener {
            onForgotPasswordClick()
        }
    }


    /**
     * 初始化页面参数和监听器
     */
    override fun afterCreate() {
        // This is null when the screen is launched without an email, because EmailLoginLauncher
        // passes null by default.
        val extraEmail = intent.getStringExtra(EXTRAS_EMAIL)

        setLoginType(LoginTypeEnum.LOGIN_TYPE_EMAIL)
        setListener()
        GlobalStatusHelper.INSTANCE.checkCaptchaCodeCountdownByLocalTime()

        binding!!.root.setPaddingTop(GlobalStatusHelper.INSTANCE.getStatusBarH(this))

        // setListener has already run, so setText in the else branch fires the email watcher,
        // which updates the button state.
        if (extraEmail.isNullOrEmpty()) {
            binding!!.emailInput.clearFocus()
        } else {
            binding!!.emailInput.setText(extraEmail)
        }

        // Runs after 300 ms; when isDestroy() reports true, the block touches no views.
        binding!!.root.postDelayed({
            if (!isDestroy()) {
                binding!!.emailInput.apply {
                    requestFocus()
                    this.setSelection(this.length())
                }
                SoftKeyBoardListener.showSoftKeyBoard(binding!!.emailInput)
            }
        }, 300)

        bindLinkListeners()
    }


    /**
     * 登录页启动入口
     */
    object EmailLoginLauncher {
        /**
         * A null email is stored as a null extra, which afterCreate reads back as null and treats
         * as no prefill.
         */
        fun start(context: Context, email: String? = null) {
            val intent = Intent(context, LoginEmailActivity::class.java).apply {
                putExtra(EXTRAS_EMAIL, email)
            }
            context.startActivity(intent)
        }
    }

    override fun initBinding() {
        binding = LoginEmailBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super<BaseActivityBinding>.onDestroy()
    }

    override fun onPause() {
        super<BaseActivityBinding>.onPause()
    }

    override fun onResume() {
        super<BaseActivityBinding>.onResume()
        setFocusListener()

        // Recomputes the continue button each time the screen resumes, so it matches the current
        // field contents.
        when (loginType) {
            LoginTypeEnum.LOGIN_TYPE_EMAIL -> {
                binding!!.continueButton.run {
                    isEnabled = !(binding!!.emailInput.text.isNullOrBlank())
                }
                updateLoginButtonState()
            }

            LoginTypeEnum.LOGIN_TYPE_PHONE -> {}
        }

    }

    fun updateLoginButtonState() {
        binding!!.continueButton.isEnabled =
            !binding!!.emailInput.text.isNullOrBlank()
                    && !binding!!.passwordInput.text.isNullOrBlank()
    }

    fun onLoginClick() {
        // Returns without acting when ClickGuard.isRouteBlocked() is true; the forgot-password,
        // privacy and terms handlers use the same guard.
        if (ClickGuard.isRouteBlocked()) return

        when (loginType) {
            LoginTypeEnum.LOGIN_TYPE_EMAIL -> attemptEmailLogin()
            LoginTypeEnum.LOGIN_TYPE_PHONE -> { }
        }
    }

    fun onForgotPasswordClick() {
        if (ClickGuard.isRouteBlocked()) return

        // Empty or whitespace-only input becomes null, so the forgot-password screen gets no email
        // rather than blank text.
        val emailText = binding!!.emailInput.text
            ?.toString()
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
        ForgotEmailActivity.Launcher.start(this, emailText)
    }

    fun requestLogin(userName: String) {
        // The loading dialog shown here is dismissed in both onFailed and onSuccess.
        showLoadingDialog()
        val emailCpy = userName.replace(" ".toRegex(), "")
        // The password is trimmed, and a null text is sent as an empty string.
        val psd = binding!!.passwordInput.text?.toString()?.trim()
        val params = mutableMapOf<String, Any>(
            "email" to emailCpy,
            "password" to (psd ?: "")
        )
        UserApiManager.INSTANCE.miroLogin(params, object : ApiCallback<BaseDataBean<MiroLoginResp>?>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                binding!!.invalidLayout.llErrorAlert.visibility = View.VISIBLE
                // The error is put on the password field, so the password watcher hides the banner
                // on the next password edit.
                binding!!.passwordInput.apply {
                    isActivated = true
                    requestFocus()
                    setSelection(binding!!.passwordInput.text.toString().length)
                }
                // Uses the throwable's message, or the generic load-failed string when that
                // message is null or empty.
                val fMsg = e.getFailedMsg().takeUnless { it.isNullOrEmpty() }
                    ?: getString(R.string.common_tip_load_failed)
                binding!!.invalidLayout.tvErrorHint.text = fMsg

            }

            override fun onSuccess(t: BaseDataBean<MiroLoginResp>?) {
                dismissLoadingDialog()
                // When the response or its data is null, only the dialog is dismissed; the screen
                // stays open and shows no message.
                t?.data?.let {
                    AccountManager.get().saveMiroLoginResponse(it)
                    // signed in with a password: the account has one, which the privacy settings change with the old one
                    AccountManager.get().hasPassword = true
                    EventTracker.log(ActionEvent.EventCode.CODE_USER_DID_LOGIN)
                    // The screen closes only after the response is saved and the event is logged.
                    finish()
                }
            }
        }, this)
    }

    fun bindLinkListeners() {
        binding!!.privacyText.setOnClickListener {
            openPrivacyPolicy()
        }

        binding!!.termText.setOnClickListener {
            openTerms()
        }
    }


    private fun openPrivacyPolicy() {
        if (ClickGuard.isRouteBlocked()) return
        WebViewActivity.WebLauncher.start(
            context = this,
            url = AppConfig.getPrivacyUrl()
        )
    }

    private fun openTerms() {
        if (ClickGuard.isRouteBlocked()) return
        WebViewActivity.WebLauncher.start(
            context = this,
            url = AppConfig.getTermsUrl()
        )
    }

    private fun togglePasswordVisibility() {
        binding!!.passwordInput.apply {
            // A masked field becomes plain text with the visible icon; any other state becomes
            // masked with the invisible icon.
            if (transformationMethod is PasswordTransformationMethod) {
                transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding!!.passwordVisibleIcon.setImageResource(R.drawable.pwd_visible)
            } else {
                transformationMethod = PasswordTransformationMethod.getInstance()
                binding!!.passwordVisibleIcon.setImageResource(R.drawable.pwd_invisible)
            }
            hint = getString(R.string.me_setting_reset_enter_password)
            // Moves the cursor back to the end of the text, or to 0 when the field is empty.
            setSelection(text?.length ?: 0)
        }
    }

    private fun closeActivity() {
        this.finish()
    }

    private fun hideKeyboardAndClearFocus() {
        // Tapping the blank root area hides the keyboard and drops focus from the email field
        // only.
        RxKeyboardTool.hideSoftInput(this)
        binding!!.emailInput.clearFocus()
    }

    companion object {
        /**
         * Key shared by EmailLoginLauncher when writing the extra and by afterCreate when reading
         * it.
         */
        val EXTRAS_EMAIL = "EXTRAS_EMAIL"

    }
}
