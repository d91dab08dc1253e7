/*
 * Lets the user request a password-reset code by email. afterCreate switches to email mode, wires
 * the listeners, fills the field from the "EXTRAS_EMAIL" extra, and 300 ms later focuses the field
 * and opens the keyboard. Typing toggles the continue button and clears any invalid-email hint.
 * Tapping continue validates the address and calls miroSendCode with type "reset_password". On
 * success it stores the send time, resets the email countdown and opens LoginCodeVerifyActivity.
 * The field's isActivated flag is shared state between submitEmail, which sets it when it shows
 * the hint, and the text watcher, which clears it.
 */
package com.dorridor.npc.ui.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.MiroSendCodeData
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import com.dorridor.npc.core.SharedPreferUtil
import com.dorridor.npc.enums.LoginTypeEnum
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.util.LinkUtils
import app.base.CombinedCallback
import app.base.FullScreenBar
import app.binding.ForgotEmailBinding

class ForgotEmailActivity : BaseActivityBinding<ForgotEmailBinding>(), CombinedCallback, FullScreenBar {

    private val tag = "MyForgotEmailActivity"

    override fun initBinding() {
        val binding = ForgotEmailBinding.inflate(layoutInflater)
        setBinding(binding)
    }

    override fun afterCreate() {
        // This runs before setListener, so updateNextButton sees an empty field and the continue
        // button starts disabled until text is typed or prefilled.
        setLoginType(LoginTypeEnum.LOGIN_TYPE_EMAIL)
        getBinding()!!.etLoginEmail.clearFocus()
        setListener()

        GlobalStatusHelper.INSTANCE.checkCaptchaCodeCountdownByLocalTime()
        setPaddingTop(
            getBinding()!!.root,
            GlobalStatusHelper.INSTANCE.getStatusBarH(this)
        )

        intent.getStringExtra("EXTRAS_EMAIL")?.let {
            if (it.isNotBlank()) {
                getBinding()!!.etLoginEmail.apply {
                    setText(it)
                    setSelection(getBinding()!!.etLoginEmail.text.toString().length)
                }
            }
        }
        // The 300 ms delay lets the layout settle before focusing. The isDestroy check stops the
        // callback from touching views if the activity closed during the wait.
        getBinding()!!.root.postDelayed({
            if (isDestroy()) return@postDelayed
            getBinding()!!.etLoginEmail.requestFocus()
            getBinding()!!.etLoginEmail.setSelection(getBinding()!!.etLoginEmail.text.toString().length)
            SoftKeyBoardListener.showSoftKeyBoard(getBinding()!!.etLoginEmail)
        }, 300)

    }

    /**
     * Only LOGIN_TYPE_EMAIL has behaviour; every LOGIN_TYPE_PHONE branch in this class is empty,
     * so switching to phone mode leaves the screen unchanged.
     */
    private var loginType: LoginTypeEnum = LoginTypeEnum.LOGIN_TYPE_EMAIL
    fun setLoginType(value: LoginTypeEnum) {
        loginType = value
        when (value) {
            LoginTypeEnum.LOGIN_TYPE_EMAIL -> {
                getBinding()!!.etLoginEmail.visibility = View.VISIBLE
                getBinding()!!.etLoginEmail.requestFocus()
                bindFocusListener()
                RxKeyboardTool.showSoftInput(this@ForgotEmailActivity, getBinding()!!.etLoginEmail)
                updateNextButton()
            }

            LoginTypeEnum.LOGIN_TYPE_PHONE -> {

            }
        }

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        bindFocusListener()
        when (loginType) {
            LoginTypeEnum.LOGIN_TYPE_EMAIL -> {
                // Recomputes the button state when returning to the screen, for example after
                // coming back from the verify screen with the text unchanged.
                getBinding()!!.tvContinue.isEnabled = (!getBinding()!!.etLoginEmail.text.isNullOrBlank())
                updateNextButton()
            }

            LoginTypeEnum.LOGIN_TYPE_PHONE -> {

            }
        }
    }

    private fun bindFocusListener() {
        // Focus changes of the email field need no handling.
        getBinding()!!.etLoginEmail.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
        }
    }

    @SuppressLint("CheckResult")
    private fun setListener() {
        getBinding()!!.toolBar.setOnClickBack {
            finish()
        }
        getBinding()!!.root.setOnClickListener {
            RxKeyboardTool.hideSoftInput(this)
            getBinding()!!.etLoginEmail.clearFocus()
        }
        getBinding()!!.etLoginEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // isActivated is set only by submitEmail's invalid branch. The first edit after an
                // error hides the hint and resets the error styling. isSelected then follows
                // whether the field currently has focus.
                if (getBinding()!!.etLoginEmail.isActivated) {
                    getBinding()!!.layoutInvalid.llInvalidHint.visibility = View.GONE
                    getBinding()!!.etLoginEmail.isActivated = false
                    getBinding()!!.etLoginEmail.isSelected = getBinding()!!.etLoginEmail.isFocused
                }
                updateNextButton()
            }
        })
        getBinding()!!.tvContinue.setOnClickListener {
            // Repeated fast taps are dropped, so one press sends at most one code request.
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            when (loginType) {
                LoginTypeEnum.LOGIN_TYPE_EMAIL -> {
                    submitEmail()
                }

                LoginTypeEnum.LOGIN_TYPE_PHONE -> {
                }
            }
        }
    }

    fun updateNextButton() {
        // For "   " isBlank is true and the button is disabled. For null text, null == false is
        // false, so the button is also disabled.
        getBinding()!!.tvContinue.isEnabled = getBinding()!!.etLoginEmail.text?.isBlank() == false
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun submitEmail() {
        val email = getBinding()!!.etLoginEmail.text?.toString()?.trim()
        if (email.isNullOrBlank() || LinkUtils.isEmail(email) == false) {
            getBinding()!!.etLoginEmail.requestFocus()
            SoftKeyBoardListener.showSoftKeyBoard(getBinding()!!.etLoginEmail)
            getBinding()!!.layoutInvalid.llInvalidHint?.visibility = View.VISIBLE
            // Marks the field as showing an error so the text watcher knows to clear it on the
            // next edit.
            getBinding()!!.etLoginEmail.isActivated = true
            getBinding()!!.layoutInvalid.tvInvalidHint.text = getString(R.string.me_setting_bind_invalid_email)
            return
        }
        getBinding()!!.layoutInvalid.llInvalidHint?.visibility = View.GONE
        // Both onSuccess and onFailed dismiss this dialog, so it never stays on screen after the
        // request finishes.
        showLoadingDialog()
        ApiManager.INSTANCE.miroSendCode(mutableMapOf<String, Any>().apply {
            put("email", email)
            put("type", "reset_password")
        }, object : ApiCallback<BaseDataBean<MiroSendCodeData>>() {
            override fun onSuccess(t: BaseDataBean<MiroSendCodeData>) {
                dismissLoadingDialog()
                GlobalStatusHelper.INSTANCE.isEmailSending = false
                Logger.debug("GlobalStatusHelper", "sendEmailCode save time")
                // Stores the send moment as epoch milliseconds under "CODE_SEND_TIME" in shared
                // preferences.
                SharedPreferUtil.putLong(
                    App.getContext(), "CODE_SEND_TIME", System.currentTimeMillis()
                )
                GlobalStatusHelper.INSTANCE.resetEmailCountdown(email)
                showToast(R.string.toast_sent_code_to_mobile)
                // The verify screen receives the trimmed email and the same "reset_password" type
                // that was sent to the server.
                LoginCodeVerifyActivity.Navigator.start(
                    this@ForgotEmailActivity,
                    email,
                    "reset_password"
                )
            }

            // On failure the user stays on this screen with the email intact, so they can retry.
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }

        }, this)
    }

    object Launcher {
        /**
         * A null email is still put as an extra; afterCreate's ?.let and isNotBlank check then
         * leave the field empty.
         */
        fun start(context: Context, email: String?) {
            context.startActivity(Intent(context, ForgotEmailActivity::class.java).apply {
                putExtra("EXTRAS_EMAIL", email)
            })
        }
    }
}
