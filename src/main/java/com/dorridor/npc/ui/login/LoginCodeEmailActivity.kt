/*
 * Collects an email address for code login, checks it, asks the server to send a code and then
 * opens the code-verify screen. afterCreate pads the root for the status bar, sets the initial
 * state and wires the listeners, and a delayed task focuses the field and opens the keyboard. The
 * field's activated flag doubles as the error state: showEmailError sets it and shows the alert,
 * and the next edit clears both. The send button is enabled only while the field holds non-blank
 * text.
 */
package com.dorridor.npc.ui.login

import app.base.FullScreenBar
import app.base.LoadingDialogHost
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.util.LinkUtils
import app.binding.LoginCodeEmailBinding
import java.util.LinkedHashMap

/**
 * 验证码登录：邮箱输入页
 *
 * - 发送按钮禁用态/邮箱错误态切换、输入聚焦
 * - 发送验证码与切换密码登录入口加防抖（避免重复点击导致多次发起请求）
 */
class LoginCodeEmailActivity : BaseActivityBinding<LoginCodeEmailBinding>(), LoadingDialogHost, FullScreenBar {

    override fun initBinding() {
        binding = LoginCodeEmailBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        // The root is padded by the status bar height so the content starts below the bar.
        binding!!.root.setPaddingTop(GlobalStatusHelper.INSTANCE.getStatusBarH(this))
        initView()
        setListener()
    }

    private fun initView() {
        updateSubmitState()
        binding!!.layoutInvalid.llErrorAlert.visibility = View.GONE
        // This runs 300 ms later, possibly after the activity is destroyed, so
        // focusAndShowKeyboard checks isDestroy first.
        binding!!.root.postDelayed(::focusAndShowKeyboard, 300)
    }

    private fun setListener() {
        binding!!.toolBar.setOnClickBack { onBackClick() }
        binding!!.emailInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // An edit hides the alert and clears the flag only when showEmailError has marked
                // the field activated; isSelected is then set back to the current focus state.
                if (binding!!.emailInput.isActivated) {
                    binding!!.layoutInvalid.llErrorAlert.visibility = View.GONE
                    binding!!.emailInput.isActivated = false
                    binding!!.emailInput.isSelected = binding!!.emailInput.isFocused
                }
                // This is re-evaluated on every change: typing "a" enables the button, and
                // deleting back to "" or "  " disables it.
                updateSubmitState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding!!.sendCodeText.setOnClickListener { onNextClick() }
        binding!!.signInWithPasswordText.setOnClickListener { onUseEmailPasswordClick() }
    }

    private fun onBackClick() {
        finish()
    }

    private fun onUseEmailPasswordClick() {
        if (ClickGuard.isFastClick()) return
        // Hands the trimmed text, which may be empty, to the password login screen.
        val email = binding!!.emailInput.text?.toString()?.trim().orEmpty()
        LoginEmailActivity.EmailLoginLauncher.start(this, email)
    }

    private fun onNextClick() {
        if (ClickGuard.isFastClick()) return
        requestEmailCode()
    }

    fun updateSubmitState() {
        binding!!.sendCodeText.isEnabled = !binding!!.emailInput.text.isNullOrBlank()
    }

    fun requestEmailCode() {
        if (!isCheckNetworkToast()) return
        val email = binding!!.emailInput.text?.toString()?.trim().orEmpty()
        if (email.isBlank() || !LinkUtils.isEmail(email)) {
            showEmailError()
            return
        }

        // Any earlier error alert is hidden before the request starts.
        binding!!.layoutInvalid.llErrorAlert.visibility = View.GONE
        showLoadingDialog()
        val params = LinkedHashMap<String, Any>()
        params["email"] = email
        // The callback's mIsShowToastMsg is turned off and onFailed shows its own toast; both
        // paths dismiss the loading dialog first.
        ApiManager.INSTANCE.miroPasswordlessSendCode(params, object : ApiCallback<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                // The countdown reset is keyed by the address just sent to, and the verify screen
                // opens with that same address; this activity is not finished, so it stays
                // underneath.
                GlobalStatusHelper.INSTANCE.resetEmailCountdown(email)
                showToast(R.string.toast_sent_code_to_mobile)
                LoginCodeVerifyActivity.Navigator.start(this@LoginCodeEmailActivity, email)
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }

        }.apply { mIsShowToastMsg = false }, this)
    }

    /**
     * The hint is chosen from the raw, untrimmed text: "" gets the enter-email prompt, while any
     * other text, such as "abc", gets the invalid-email hint. The caret is moved to the end of the
     * text.
     */
    fun showEmailError() {
        binding!!.emailInput.isActivated = true
        binding!!.emailInput.requestFocus()
        binding!!.emailInput.setSelection(binding!!.emailInput.text.toString().length)
        binding!!.layoutInvalid.llErrorAlert.visibility = View.VISIBLE
        binding!!.layoutInvalid.tvErrorHint.text = getString(
            if (binding!!.emailInput.text.toString().isNotEmpty()) {
                R.string.me_setting_bind_invalid_email
            } else {
                R.string.miro_deletion_enter_email
            }
        )
    }

    private fun focusAndShowKeyboard() {
        // This guards the call that initView posts with a delay.
        if (isDestroy) return
        binding!!.emailInput.requestFocus()
        binding!!.emailInput.setSelection(binding!!.emailInput.length())
        SoftKeyBoardListener.showSoftKeyBoard(binding!!.emailInput)
    }

    /**
     * Starts this screen with no extras.
     */
    object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginCodeEmailActivity::class.java))
        }
    }
}
