/*
 * Lets the user set a new password, using a reset token and an optional email that Starter puts in
 * the launch intent. The Continue button is enabled only while the trimmed password has at least 8
 * characters. Submitting sends the token and password through ApiManager; on success the email
 * login screen opens with the email and this screen finishes. The rule hint and the error hint
 * share one layout, and etPassword.isActivated marks that an error is showing so the next edit can
 * switch back to the rule hint.
 */
package com.dorridor.npc.ui.login

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import app.base.CombinedCallback
import app.base.FullScreenBar
import app.binding.ResetNewPasswordBinding
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.extension.getFailedMsg
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setPaddingStart
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.GlobalStatusHelper

/**
 * 设置新密码页 Activity。
 *
 * 入口：[EXTRAS_EMAIL]（成功后跳回邮箱登录页时带回）+ [EXTRAS_RESET_TOKEN]。
 * 提交 → 调用 [ApiManager.miroV2ResetPassword]，成功跳回 [LoginEmailActivity]。
 */
class ResetNewPasswordActivity : BaseActivityBinding<ResetNewPasswordBinding>(),CombinedCallback,
    FullScreenBar {

    /**
     * Nullable because the launcher may pass no email; it is only handed back to the login screen
     * on success.
     */
    private var email: String? = null
    /**
     * Stays null if the extra is absent; submitReset refuses to send a request without a non-blank
     * token.
     */
    private var resetToken: String? = null

    override fun initBinding() {
        binding = ResetNewPasswordBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        email = intent.getStringExtra(EXTRAS_EMAIL)
        resetToken = intent.getStringExtra(EXTRAS_RESET_TOKEN)
        // Adds top padding equal to the status bar height so the content starts below the bar.
        setPaddingTop(binding!!.root,GlobalStatusHelper.INSTANCE.getStatusBarH(this))
        initView()
        setListener()
        // Waits 300 ms before focusing the field; the screen may be destroyed by then, which
        // showKeyboardOnPassword checks for.
        binding!!.root.postDelayed({ showKeyboardOnPassword() }, 300)
        setPaddingStart(binding!!.layoutInvalid.llInvalidHint,0)
    }

    private fun initView() {
        // Stays disabled until the TextWatcher sees a password of at least 8 characters.
        binding!!.tvContinue.isEnabled = false
        showPasswordRule()
    }

    /**
     * 打开页面即弹出密码输入键盘。
     *
     * 延迟执行时页面若已销毁则跳过；否则给密码框抢焦点并弹出键盘。
     */
    private fun showKeyboardOnPassword() {
        if (isDestroy()) return
        binding!!.etPassword.requestFocus()
        SoftKeyBoardListener.showSoftKeyBoard(binding!!.etPassword)
    }

    //处理点击事件
    private fun setListener() {
        binding!!.toolBar.setOnClickBack { finish() }
        //密码显示/隐藏切换
        binding!!.llPwdIsVisible.setOnClickListener {
            // Switches based on the current transformation, so each tap flips between masked and
            // plain text.
            if (binding!!.etPassword.transformationMethod is PasswordTransformationMethod){
                binding!!.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding!!.ivPwdIsVisible.setImageResource(R.drawable.pwd_visible)
            }else{
                binding!!.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding!!.ivPwdIsVisible.setImageResource(R.drawable.pwd_invisible)
            }
            // Changing the transformation can move the cursor, so this puts it back at the end of
            // the text.
            binding!!.etPassword.setSelection(binding!!.etPassword.text?.length ?: 0)
        }
        //密码长度监听：满 8 位启用提交
        binding!!.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                //检测输入的密码长度是否符合规范 规则：>= 8 位
                val password = s?.toString()?.trim() ?: ""
                // Only the ends are trimmed, so "  abcdefgh " counts as 8 and "abc defg" also
                // counts as 8, because the inner space is kept.
                val isPasswordValid = password.length >= 8
                binding!!.tvContinue.isEnabled = isPasswordValid
                //密码发生改变，重新更新样式及提示信息
                if (binding!!.etPassword.isActivated) {
                    binding!!.etPassword.isActivated = false
                    //重置样式，状态置为默认背景色/选中背景色
                    binding!!.etPassword.isSelected = binding!!.etPassword.isFocused
                    showPasswordRule()
                }
            }
        })
        //提交：调用 resetPassword 后跳回 LoginEmailActivity
        binding!!.tvContinue.setOnClickListener {
            //防止快速重复点击
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // Fast repeat taps return early, so only one request starts per burst.
            submitReset()
        }
    }

    //提交
    private fun submitReset() {
        //网络不可用时提示并中断
        if (!isCheckNetworkToast()) return
        val token = resetToken
        // A missing or blank token shows the generic failure toast and sends no request.
        if (token.isNullOrBlank()) {
            showToast(R.string.common_tip_load_failed)
            return
        }

        val newPassword = binding!!.etPassword.text?.toString()?.trim() ?: ""
        // Repeats the watcher's 8-character rule. The "8" fills the placeholder in the error
        // string.
        if (newPassword.length < 8) {
            showError(getString(R.string.miro_register_pwd_error, "8"))
            return
        }

        // The loading dialog is dismissed in both onFailed and onSuccess.
        this@ResetNewPasswordActivity.showLoadingDialogDefaults()
        val body = mapOf(
            "resetToken" to token,
            "password" to newPassword
        )
        ApiManager.INSTANCE.miroV2ResetPassword(body, object : ApiCallback<BaseBean>() {
            // Clears the callback's mIsShowToastMsg flag; failures are shown inline through
            // showError instead.
            init { mIsShowToastMsg = false }
            override fun onFailed(e: Throwable) {
                this@ResetNewPasswordActivity.dismissLoadingDialog()
                val failedMsg = e.getFailedMsg()
                // Uses the server's message when there is one, otherwise the generic load-failed
                // text.
                if (!failedMsg.isNullOrBlank()) {
                    showError(failedMsg)
                } else {
                    showError(getString(R.string.common_tip_load_failed))
                }
            }

            override fun onSuccess(t: BaseBean) {
                this@ResetNewPasswordActivity.dismissLoadingDialog()
                // Prefers the response's msg and falls back to the local success string.
                showToast(t.msg ?: getString(R.string.toast_successfully_set))
                // The email may be null here; it is passed on unchanged.
                LoginEmailActivity.EmailLoginLauncher.start(this@ResetNewPasswordActivity,email)
                finish()
            }
        },this)

    }

    /**
     * 密码错误提示
     */
    private fun showError(message: String) {
        //更新错误信息 错误提示显示及字体颜色
        binding!!.layoutInvalid.llInvalidHint.visibility = View.VISIBLE
        binding!!.layoutInvalid.ivInvalidIcon.setImageResource(R.drawable.ic_common_error)
        binding!!.layoutInvalid.tvInvalidHint.text = message
        binding!!.layoutInvalid.tvInvalidHint.setTextColor(ContextCompat.getColor(this, R.color.token_Red))
        // Marks the error state so the next edit in the TextWatcher switches back to the rule
        // hint.
        binding!!.etPassword.isActivated = true
        // 密码框获取焦点，并将光标移到末尾
        binding!!.etPassword.requestFocus()
        binding!!.etPassword.setSelection(binding!!.etPassword.text.toString().length)
    }

    /**
     * 密码规则提示
     */
    private fun showPasswordRule() {
        // Shows the info icon and the rule text in black. It is used on first display and after an
        // error is cleared by editing.
        binding!!.layoutInvalid.llInvalidHint.visibility = View.VISIBLE
        binding!!.layoutInvalid.ivInvalidIcon.setImageResource(R.drawable.ic_common_info)
        binding!!.layoutInvalid.tvInvalidHint.text = getString(R.string.miro_reset_pwd_rule)
        binding!!.layoutInvalid.tvInvalidHint.setTextColor(ContextCompat.getColor(this, R.color.token_Black1))
    }

    /**
     * 外部跳转入口：传入 email 与 resetToken。
     */
    object Starter {
        /**
         * resetToken is non-null here, but afterCreate still checks it again before submitting.
         */
        fun start(context: Context, email: String?,resetToken: String) {
            val intent = Intent(context, ResetNewPasswordActivity::class.java).apply {
                putExtra(EXTRAS_EMAIL, email)
                putExtra(EXTRAS_RESET_TOKEN, resetToken)
            }
            context.startActivity(intent)
        }
    }

    companion object {
        /**
         * The same keys are written by Starter and read in afterCreate.
         */
        const val EXTRAS_EMAIL = "EXTRAS_EMAIL"
        const val EXTRAS_RESET_TOKEN = "EXTRAS_RESET_TOKEN"
    }
}
