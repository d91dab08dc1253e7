/*
 * Screen where a user enters a name and an email to start registration. Each edit to either field
 * updates whether the continue button is enabled. A tap on the button checks the email format and
 * either shows an inline hint or requests a registration code from the server. On success it
 * records the send time, restarts the email countdown and opens the password screen with the email
 * and name.
 */
package com.dorridor.npc.ui.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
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
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.util.LinkUtils
import app.binding.CreateAccountBinding
import app.base.FullScreenBar
import app.base.LoadingDialogHost

class CreateAccountActivity : BaseActivityBinding<CreateAccountBinding>(), LoadingDialogHost,
    FullScreenBar {

    companion object

    private fun initView() {
        // Pads the root by the status bar height so the content starts below the bar.
        binding!!.root.setPaddingTop(GlobalStatusHelper.INSTANCE.getStatusBarH(this))
        // Runs once at setup, so the button starts disabled while both fields are empty.
        updateButtonState()
    }

    private fun setListener() {
        binding!!.toolBar.setOnClickBack {
            finish()
        }
        binding!!.etLoginEmail.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Error styling is cleared only while the hint is showing, so the first edit after
                // a failed check hides the hint and makes the selected state follow focus again.
                if (binding!!.invalidLayout.llInvalidHint.visibility == View.VISIBLE) {
                    binding!!.invalidLayout.llInvalidHint.visibility = View.GONE
                    binding!!.etLoginEmail.isActivated = false
                    binding!!.etLoginEmail.isSelected = binding!!.etLoginEmail.isFocused
                }
            }

            override fun afterTextChanged(s: Editable?) {
                updateButtonState()
            }
        })
        binding!!.etLoginName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                updateButtonState()
            }
        })

        binding!!.tvContinue.setOnClickListener {
            // When the guard's check returns true, the tap is dropped and no validation or request
            // happens.
            if (ClickGuard.appRouteChecker.check()) return@setOnClickListener
            validateEmail()
        }
    }

    private fun updateButtonState() {
        binding!!.tvContinue.isEnabled =
            binding!!.etLoginEmail.text.isNullOrBlank().not() &&
                binding!!.etLoginName.text.isNullOrBlank()
                    .not()
    }

    private fun validateEmail() {
        val email = binding!!.etLoginEmail.text?.toString()?.trim()
        // A blank or malformed trimmed email marks the field as activated and shows the
        // invalid-email hint, and no request is sent.
        if (email.isNullOrBlank() || !LinkUtils.isEmail(email)) {
            binding!!.etLoginEmail.isActivated = true
            binding!!.invalidLayout.llInvalidHint.visibility = View.VISIBLE
            binding!!.invalidLayout.tvInvalidHint.text = getString(R.string.me_setting_bind_invalid_email)
            return
        }

        binding!!.invalidLayout.llInvalidHint.visibility = View.GONE
        sendEmailCode()
    }

    private fun sendEmailCode() {
        // Stops before the loading dialog or any request when the network check fails.
        if (!isCheckNetworkToast()) return

        // Both values are trimmed the same way validateEmail trimmed the email, so the address
        // sent is the one that was checked.
        val userName = binding!!.etLoginName.text.toString().trim()
        val email = binding!!.etLoginEmail.text.toString().trim()
        showLoadingDialogDefaults()
        val params = mutableMapOf<String, Any>().apply {
            put("email", email)
            put("type", "register")
        }
        ApiManager.INSTANCE.miroSendCode(params, object : ApiCallback<BaseDataBean<MiroSendCodeData>>() {

            override fun onFailed(e: Throwable) {
                // The loading dialog is dismissed on both the failure and success paths.
                dismissLoadingDialog()
                showToastFailed(e)
            }

            override fun onSuccess(t: BaseDataBean<MiroSendCodeData>) {
                dismissLoadingDialog()
                GlobalStatusHelper.INSTANCE.isEmailSending = false
                Logger.debug("GlobalStatusHelper", "sendEmailCode save time")
                // Saves the current time under CODE_SEND_TIME, and resetEmailCountdown then ties
                // the countdown to this address.
                SharedPreferUtil.let {
                    it.putLong(
                        App.getAppContext(),
                        "CODE_SEND_TIME",
                        System.currentTimeMillis()
                    )
                }
                GlobalStatusHelper.INSTANCE.resetEmailCountdown(email)
                showToast(R.string.toast_sent_code_to_mobile)
                // The next screen receives the trimmed email and user name.
                LoginPasswordActivity.startLoginPassword(this@CreateAccountActivity, email, userName)
            }
        }, this)
    }

    override fun initBinding() {
        setBinding(CreateAccountBinding.inflate(layoutInflater))
    }

    override fun afterCreate() {
        initView()
        setListener()
        // Waits 100 ms before focusing. focusAndShowKeyboard returns early if the activity is
        // already destroyed by then.
        binding!!.root.postDelayed({
            focusAndShowKeyboard()
        }, 100)
    }

    private fun focusAndShowKeyboard() {
        if (isDestroy()) return
        // The name field takes focus and the keyboard, not the email field.
        binding!!.etLoginName.requestFocus()
        SoftKeyBoardListener.showSoftKeyBoard(binding!!.etLoginName)
    }
}
