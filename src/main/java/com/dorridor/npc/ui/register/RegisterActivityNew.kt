/*
 * Runs the registration step where the user enters a verification code sent to a cellphone and
 * types a password twice, for a UserReq passed in the launching Intent. afterCreate reads that
 * request, sets up the views and listeners, then focuses the code field. Three fill flags, kept
 * current by text watchers, decide whether the next button is enabled. Pressing next first checks
 * the code with the server through preVerification. Only on success are the password rules checked
 * locally, the token and encoded password written into the request, and the second register screen
 * opened.
 */
package com.dorridor.npc.ui.register

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.CaptchaAuthTypeEnum
import com.dorridor.npc.api.bean.req.PreVerificationResp
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.extension.encodePassword
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.util.ApiRequestUtil
import app.binding.RegisterNewBinding
import inputfilter.CustomInputFilter
import app.base.CombinedCallback

class RegisterActivityNew :  BaseActivityBinding<RegisterNewBinding>(), CombinedCallback {
    /**
     * Stays null when the Intent has no usable "data" extra. The cellphone then falls back to an
     * empty string in both server calls, and the final step never navigates.
     */
    private   var userReq: UserReq? = null
    
    // 跟踪输入框填充状态
    private var codeFilled = false
    /**
     * Each flag is written only by its own TextWatcher. All start false, so the next button stays
     * disabled until every field has non-blank text.
     */
    private var passwordFilled = false
    private var confirmFilled = false
    object IntentUserReqParser {
        /**
         * The cast throws when the extra is missing or is not a UserReq; afterCreate catches that.
         */
        fun parseUserReq(intent: Intent): UserReq = intent.getSerializableExtra("data") as UserReq
    }

    private fun focusCodeInput() {
        binding!!.run {
            verifyCode.requestFocus()
        }
    }

    override fun initBinding() {
         binding = RegisterNewBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        // 先尝试获取 userReq，但不强制要求
        try {
            userReq = IntentUserReqParser.parseUserReq(intent)
        } catch (e: Exception) {
            // 解析失败时忽略
        }
        
        // 正常显示注册页面
        initView()
        setListener()
        
        // 确保界面完全加载后再获取焦点
        binding!!.verifyCode.post {
            focusCodeInput()
        }
    }


    override fun onResume() {
        super.onResume()
    }

    private fun initView() {
        binding!!.toolbar.nextBtn.run {
            setText(R.string.common_btn_next)
            isEnabled = false  // 初始状态为禁用
        }
        binding!!.toolbar.btnClose.apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            finish()
        }
        // With no userReq this sets a null text, so the hint shows nothing.
        binding!!.registEmailHint?.text = userReq?.cellphone
    }



    private fun sendVerifyCode() {
        binding!!.getCodeText.run {
            isEnabled = false
            setText(R.string.toast_sending)
        }
        // Use an empty string when cellphone is null
        ApiRequestUtil.sendCode(userReq?.cellphone ?: "", null, CaptchaAuthTypeEnum.AUTH_REGISTER, this) {
            dismissLoadingDialog()
            // When the request finishes, the button is re-enabled only if GlobalStatusHelper
            // allows another send. Otherwise it stays disabled, and the countdown observer in
            // setListener keeps updating it.
            binding!!.getCodeText.isEnabled = GlobalStatusHelper.INSTANCE.isCanSendCode()
            if (GlobalStatusHelper.INSTANCE.isCanSendCode()) {
                binding!!.getCodeText.setText(R.string.common_btn_resend)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun setListener() {
         // 使用自定义输入过滤器
        binding!!.password?.filters = arrayOf(CustomInputFilter())
        binding!!.passwordVerify?.filters = arrayOf(CustomInputFilter())
        // 监听倒计时数据变化
        GlobalStatusHelper.INSTANCE.captchaCodeCountdownLiveData.observe(this) {
            // The observer is bound to this activity's lifecycle and redraws the resend button on
            // every countdown change, including changes started from other screens that share the
            // helper.
            GlobalStatusHelper.INSTANCE.setResendBtn(this, binding!!.getCodeText)
        }
        binding!!.notReceiveCodeText?.setOnClickListener {
            // 点击无操作
        }
        binding!!.toolbar.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding!!.getCodeText.setOnClickListener {
             // ClickGuard drops taps that come too soon after the previous one, so a double tap
             // cannot send two code requests.
             if (ClickGuard.isTooFast()) return@setOnClickListener
            sendVerifyCode()
        }

        binding!!.toolbar.nextBtn.setOnClickListener {
            if (ClickGuard.isTooFast()) return@setOnClickListener
            verifyPreRegister()
        }
        // 添加验证码输入框的监听器
        binding!!.verifyCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // isNullOrBlank treats whitespace-only input as empty, so "   " keeps the button
                // disabled.
                codeFilled = !s.isNullOrBlank()
                // 只有当验证码、密码和确认密码都不为空时，按钮才可用
                binding!!.toolbar.nextBtn.isEnabled = codeFilled && passwordFilled && confirmFilled
            }
        })

        // 添加密码输入框的监听器
        binding!!.password?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                passwordFilled = !s.isNullOrBlank()
                binding!!.toolbar.nextBtn.isEnabled = codeFilled && passwordFilled && confirmFilled
            }
        })

        // 添加确认密码输入框的监听器
        binding!!.passwordVerify?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                confirmFilled = !s.isNullOrBlank()
                binding!!.toolbar.nextBtn.isEnabled = codeFilled && passwordFilled && confirmFilled
            }
        })
    }

    /**
     * The order is network check, hide keyboard, server check of the code, then local password
     * checks. A wrong password therefore shows its toast only after a server round trip.
     */
    fun verifyPreRegister() {
        if (!isCheckNetworkToast()) return
        SoftKeyBoardListener.hideSoftKeyboard(this)
        val userName=userReq?.cellphone ?:""
        // The code is trimmed before it is sent, and the same value is reused in onSuccess.
        val code = binding!!.verifyCode?.text?.trim().toString()
        showLoadingDialogDefaults()
        ApiManager.INSTANCE.preVerification(userName, code, CaptchaAuthTypeEnum.AUTH_REGISTER, null, object : ApiCallback<BaseDataBean<PreVerificationResp>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                // The error toast appears only if isCheckNetworkToast passes again. It uses the
                // exception message and falls back to a fixed string when the message is null or
                // empty.
                if (isCheckNetworkToast()) {
                    if (!TextUtils.isEmpty(e.message)) {
                        showToast(e.message)
                    } else {
                        showToast(R.string.dms_feedback_submit_failed)
                    }
                }
            }

            override fun onSuccess(t: BaseDataBean<PreVerificationResp>) {
                dismissLoadingDialog()
                val password = binding!!.password?.text.toString().trim()
                val passwordVerify = binding!!.passwordVerify?.text
                val codeNotEmpty = code.isNotBlank()
                if (codeNotEmpty) {
                    // The password must be 8 to 50 characters with at least one digit and one
                    // letter. "abc12345" passes, "abcdefgh" fails for lack of a digit, and
                    // "abc123" fails on length.
                    if (password.isBlank() || password.length < 8 || !password.matches(Regex("^(?=.*\\d)(?=.*[a-zA-Z]).{8,50}$"))) {
                        showToast(getString(R.string.login_invalid_password))
                    } else if (!passwordVerify?.toString()?.trim()?.equals(password.trim())!!) {
                        showToast(getString(R.string.login_invalid_password_confirm))
                    } else {
                        userReq?.apply {
                            // exists is cleared, and the server token plus the encoded password go
                            // into the request before it is passed to the next screen.
                            exists = null
                            this.token = t.data?.token
                            this.password = password.encodePassword()
                        }
                        // Navigation happens only when userReq was parsed. Without it, a
                        // successful check ends here silently.
                        userReq?.let { RegisterActivityNewSecond.Navigator.start(this@RegisterActivityNew, it) }
                    }
                } else showToast(getString(R.string.login_invalid_verify_code))
            }
        }, this)
    }
}
