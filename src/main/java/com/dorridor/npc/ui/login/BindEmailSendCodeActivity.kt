/*
 * Runs the step where the user types a six-digit code emailed to the address in the UserReq passed
 * in the intent. On creation it fills the hint text, starts observing the shared email countdown
 * and sends the code once; the resend button follows that countdown. When six characters are
 * typed, the code is pre-verified and the returned token is written into that same UserReq. The
 * request then goes to loginV3, loginWithAppId, loginRegist or the next register screen, depending
 * on the exists, isAppleIdBindEmal and bindEmailExists flags. Errors from pre-verification and
 * loginV3 appear in the error hint row.
 */
package com.dorridor.npc.ui.login

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.login.LoginTeamsInfo
import com.dorridor.npc.api.bean.req.CaptchaAuthTypeEnum
import com.dorridor.npc.api.bean.req.PasswordTarget
import com.dorridor.npc.api.bean.req.PreVerificationResp
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.req.UserTarget
import com.dorridor.npc.api.bean.req.VerifyCodeTarget
import com.dorridor.npc.api.bean.resp.LoginOrRegistResp
import com.dorridor.npc.api.bean.resp.LoginOrgInfo
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.UserApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.AuthTypeEnum
import com.dorridor.npc.enums.LoginTypeEnum
import com.dorridor.npc.extension.getFailedCode
import com.dorridor.npc.extension.getFailedMsg
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.ui.register.RegisterActivityNewSecond
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.PushTokenRegistry
import com.dorridor.npc.util.ChatLockUtil
import com.dorridor.npc.util.file.SparkFileHelper

import app.binding.ActivityBindEmailCodeBinding
import app.base.CombinedCallback
import app.base.LoadingDialogHost

import analytics.AgentTracker

// 绑定邮箱 - 发送邮箱验证码
class BindEmailSendCodeActivity : BaseActivityBinding<ActivityBindEmailCodeBinding>(), CombinedCallback {

    /**
     * Request read from the intent in afterCreate. preVerify is called with this same object, so
     * the captcha, token and targets it sets are also seen by loginRegist, which reads this field.
     */
    private var userReq: UserReq? = null
    /**
     * Recomputed in initData from userReq.exists: AUTH_LOGIN for an existing account,
     * AUTH_REGISTER otherwise. It is sent with preVerification and copied into each
     * VerifyCodeTarget type.
     */
    private var captchaAuthType = CaptchaAuthTypeEnum.AUTH_REGISTER
    private var shouldAutoSend = true
    /**
     * Overwritten in initView with userReq.authTypeEnum, or AUTH_TYPE_CODE_EMAIL when that is
     * null. It picks the branch in preVerify and is passed to loginV3.
     */
    private var authType: AuthTypeEnum = AuthTypeEnum.AUTH_TYPE_PWD_PHONE

    // 邮箱验证码倒计时变化时刷新重发按钮
    private val countdownObserver = Observer<Int> {
        // Each countdown value only triggers a redraw of the resend button from
        // GlobalStatusHelper; the emitted Int itself is not read.
        GlobalStatusHelper.INSTANCE.setResendEmailBtn(this, binding!!.tvSendCodePhone)
    }

    override fun initBinding() {
        binding = ActivityBindEmailCodeBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        // Must run before initView and initData, since both read userReq.
        userReq = Launcher.getUserReqFromIntent(intent)
        initView()
        setListener()
        initData()
    }

    private fun initData() {
        // Example: exists == true gives AUTH_LOGIN; false or null gives AUTH_REGISTER.
        captchaAuthType = if (userReq?.exists == true) CaptchaAuthTypeEnum.AUTH_LOGIN else CaptchaAuthTypeEnum.AUTH_REGISTER
        initView()
        binding!!.llResetPwdErrorHint.visibility = View.INVISIBLE
        binding!!.tvSendCodePhone.visibility = View.VISIBLE
        // Observation starts before the local-time countdown check and the first send, so
        // countdown changes those steps cause reach the button.
        observeCountdown()
        GlobalStatusHelper.INSTANCE.checkCaptchaCodeCountdownByLocalTime()
        GlobalStatusHelper.INSTANCE.setResendEmailBtn(this, binding!!.tvSendCodePhone)
        // The code is sent on every creation, with the loading dialog shown.
        sendEmailCode()
        binding!!.etCode.requestFocus()
        // Focusing alone does not open the keyboard, so it is shown 600 ms later.
        binding!!.etCode.postDelayed({ SoftKeyBoardListener.showSoftKeyBoard(binding!!.etCode) }, 600)
    }

    private fun initView() {
        authType = this.userReq?.authTypeEnum ?: AuthTypeEnum.AUTH_TYPE_CODE_EMAIL
        // The 100 ms delay lets the layout settle before visibility is checked and the block
        // spacing is set.
        binding!!.llCode.postDelayed({
            if (binding!!.llCode.visibility == View.VISIBLE) {
                // Example: on a 1080 px screen with PX_608 resolving to 608 px, (1080 - 608) / 5 =
                // 94 px after integer division.
                val space = (DisplayUtils.getScreenWidth(this) - resources.getDimensionPixelSize(R.dimen.PX_608)) / 5
                binding!!.etCode.setBlockSpace(space)
            }
        }, 100)
        binding!!.toolBar.setTitleText(null)

        // A null bindEmail becomes an empty string, so the span below covers no characters.
        val email = userReq?.bindEmail ?: ""
        val fullText = getString(R.string.login_verification_code_tips, email)
        val spannableBuilder = SpannableStringBuilder(fullText)
        // Used only to colour the email black inside the hint; onClick does nothing.
        val textColor = object : ClickableSpan() {
            override fun onClick(widget: View) {}
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@BindEmailSendCodeActivity, R.color.black)
            }
        }
        val start = fullText.indexOf(email)
        spannableBuilder.setSpan(textColor, start, start + email.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding!!.tvResetPwdTitleHint.text = spannableBuilder
        (binding!!.tvResetPwdTitleHint.layoutParams as LinearLayout.LayoutParams).bottomMargin = resources.getDimensionPixelOffset(R.dimen.PX_80)
        // Assigning the params back applies the changed bottom margin.
        binding!!.tvResetPwdTitleHint.layoutParams = binding!!.tvResetPwdTitleHint.layoutParams
    }

    fun observeCountdown() {
        GlobalStatusHelper.INSTANCE.emailCaptchaCodeCountdownLiveData.observe(this, countdownObserver)
    }

    /**
     * Called from onDestroy so the shared LiveData drops this screen's observer.
     */
    fun removeCountdownObserver() {
        GlobalStatusHelper.INSTANCE.emailCaptchaCodeCountdownLiveData.removeObserver(countdownObserver)
    }

    private fun setListener() {
        binding!!.toolBar.setOnClickBack { finish() }
        binding!!.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The code is checked only when isCheckNetworkToast(true) returns true.
                if (isCheckNetworkToast(true)) {
                    val code = binding!!.etCode.text?.toString()?.trim() ?: "null"
                    // 输入满 6 位后自动校验
                    if (code.length == 6) {
                        userReq?.captcha = code
                        userReq?.let { preVerify(it) }
                    }
                }
            }
        })
        binding!!.tvSendCodePhone.setOnClickListener {
            // Taps that ClickGuard reports as fast are ignored, so a single tap sends a single
            // request.
            if (ClickGuard.isFastClick()) return@setOnClickListener
            sendEmailCode()
        }
    }

    private fun sendEmailCode(isShowLoading: Boolean = true) {
        if (!isCheckNetworkToast(true)) return
        if (isShowLoading) showLoadingDialog(getString(R.string.toast_sending))
        // The button stays disabled and reads "sending" until the lambda below runs.
        binding!!.tvSendCodePhone.isEnabled = false
        binding!!.tvSendCodePhone.setText(R.string.toast_sending)
        CaptchaAuthTypeEnum.AUTH_LOGIN.typeCode
        PushTokenRegistry.sendCode(
            null, userReq?.bindEmail ?: "",
            if (userReq?.exists == true) CaptchaAuthTypeEnum.AUTH_LOGIN else CaptchaAuthTypeEnum.AUTH_REGISTER,
            this
        ) {
            if (isShowLoading) dismissLoadingDialog()
            // The button is re-enabled, and its text set to resend, only when the countdown allows
            // another send. Otherwise the countdown observer keeps redrawing it.
            binding!!.tvSendCodePhone.isEnabled = GlobalStatusHelper.INSTANCE.isCanSendEmailCode()
            if (GlobalStatusHelper.INSTANCE.isCanSendEmailCode()) binding!!.tvSendCodePhone.setText(R.string.common_btn_resend)
        }
    }

    private fun preVerify(userReq: UserReq) {
        if (!isCheckNetworkToast(true)) return
        LoadingDialogHost.showLoadingDialogDefaults(this)
        // Clears the previous error and resets the block colour before each attempt.
        binding!!.llResetPwdErrorHint.visibility = View.INVISIBLE
        binding!!.tvSendCodePhone.visibility = View.VISIBLE
        binding!!.etCode.setBlockNormalColor(ContextCompat.getColor(this, R.color.common_content_tip))
        val code = userReq.captcha ?: ""
        val email = userReq.bindEmail ?: ""
        val foreign = this.userReq?.exists ?: false
        ApiManager.INSTANCE.preVerification(null, code, captchaAuthType, email, object : ApiCallback<BaseDataBean<PreVerificationResp>>() {
            override fun onSuccess(t: BaseDataBean<PreVerificationResp>) {
                dismissLoadingDialog()
                // The token from preVerification is stored on the request and reused in the
                // binding target below.
                userReq.token = t.data?.token
                val req = userReq
                // 已有账号：直接登录
                if (this@BindEmailSendCodeActivity.userReq?.exists == true) {
                    // For an existing account: code-based auth gets bindingEmail and, unless
                    // isAppleIdBindEmal is true, a target built from AccountManager's extraText2
                    // and extraText. Password auth gets bindingEmail plus a passwordTarget. Any
                    // other authType sets neither before loginV3.
                    when (authType) {
                        AuthTypeEnum.AUTH_TYPE_CODE_PHONE, AuthTypeEnum.AUTH_TYPE_CODE_EMAIL -> {
                            req.bindingEmail = VerifyCodeTarget().apply {
                                target = UserTarget(this@BindEmailSendCodeActivity.userReq?.cellphone, this@BindEmailSendCodeActivity.userReq?.bindEmail)
                                type = captchaAuthType.typeCode; token = t.data?.token
                            }
                            if (req.isAppleIdBindEmal != true) {
                                req.target = VerifyCodeTarget().apply {
                                    target = UserTarget(AccountManager.getInstance().extraText2, null)
                                    type = captchaAuthType.typeCode
                                    token = AccountManager.getInstance().extraText
                                }
                            }
                        }
                        AuthTypeEnum.AUTH_TYPE_PWD_PHONE, AuthTypeEnum.AUTH_TYPE_PWD_EMAIL -> {
                            req.bindingEmail = VerifyCodeTarget().apply {
                                target = UserTarget(this@BindEmailSendCodeActivity.userReq?.cellphone, this@BindEmailSendCodeActivity.userReq?.bindEmail)
                                type = captchaAuthType.typeCode; token = t.data?.token
                            }
                            req.passwordTarget = PasswordTarget().apply {
                                // Null cellphone, email or password become empty strings here,
                                // unlike the bindingEmail target, which passes nulls through.
                                target = UserTarget(this@BindEmailSendCodeActivity.userReq?.cellphone ?: "", this@BindEmailSendCodeActivity.userReq?.email ?: "")
                                password = this@BindEmailSendCodeActivity.userReq?.password ?: ""
                            }
                        }
                    }
                    loginV3(req)
                    return
                }
                // From here on the account does not exist yet, and every path below needs
                // bindingEmail.
                req.bindingEmail = VerifyCodeTarget().apply {
                    target = UserTarget(this@BindEmailSendCodeActivity.userReq?.cellphone, this@BindEmailSendCodeActivity.userReq?.bindEmail)
                    type = captchaAuthType.typeCode; token = t.data?.token
                }
                if (req.isAppleIdBindEmal == true) {
                    // The binding is also copied into req.context before the AppId login.
                    req.context?.bindingEmail = req.bindingEmail
                    loginWithAppId(req)
                    return
                }
                req.target = VerifyCodeTarget().apply {
                    target = UserTarget(AccountManager.getInstance().extraText2, null)
                    type = captchaAuthType.typeCode
                    token = AccountManager.getInstance().extraText
                }
                // If the email is already bound, the request is registered and logged in directly.
                // Otherwise the flow moves to the second register screen and this one closes.
                if (this@BindEmailSendCodeActivity.userReq?.bindEmailExists == true) {
                    loginRegist()
                    return
                }
                RegisterActivityNewSecond.Navigator.start(this@BindEmailSendCodeActivity, req)
                finish()
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                binding!!.llResetPwdErrorHint.visibility = View.VISIBLE
                val msg = e.getFailedMsg()
                // A null or empty failure message falls back to the generic load-failed string.
                if (msg.isNullOrEmpty()) binding!!.tvResetPwdErrorHint.text = resources.getString(R.string.common_tip_load_failed)
                else binding!!.tvResetPwdErrorHint.text = msg
            }
        }, this)
    }

    private fun loginWithAppId(loginBean: UserReq?) {
        // A null request returns without any call.
        UserApiManager.INSTANCE.loginWithAppId(loginBean ?: return, object : ApiCallback<BaseDataBean<LoginOrRegistResp>?>() {
            override fun onSuccess(t: BaseDataBean<LoginOrRegistResp>?) {
                t?.data?.let {
                    AccountManager.getInstance().saveLoginResponse(it)
                    // The login event carries a one-team LoginTeamsInfo only when latestOrg is
                    // present, and null otherwise.
                    EventTracker.ErrorCodeLogger.log(ActionEvent.EventCode.CODE_USER_DID_LOGIN, it.latestOrg?.let { org -> LoginTeamsInfo(1, false, org) })
                }
                dismissLoadingDialog()
            }
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.getFailedCode()
                e.getFailedMsg().showToast()
            }
        }.apply { this.mIsShowToastMsg = false }, this)
    }

    private fun loginV3(mRegistBean: UserReq?) {
        UserApiManager.INSTANCE.loginV3(mRegistBean ?: return, authType, object : ApiCallback<BaseDataBean<LoginOrRegistResp>?>() {
            override fun onSuccess(t: BaseDataBean<LoginOrRegistResp>?) {
                val loginType = LinkedHashMap<String, Boolean>()
                // This map is filled but not passed anywhere below.
                loginType["newUser"] = false
                t?.data?.let { bean ->
                    SparkFileHelper.clearChatCache()
                    // The label is "email" when findUserType equals the email login type code, and
                    // "phone" for anything else, including null.
                    AgentTracker.Events.trackSignin(if (userReq?.findUserType == LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode) "email" else "phone")
                    AccountManager.getInstance().saveLoginResponse(bean)
                    ChatLockUtil.setLocked(true)
                    AccountManager.getInstance().loginType = userReq?.findUserType ?: LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode
                    AccountManager.getInstance().countryEn = userReq?.regionEn ?: ""
                    // pendingCountryText is set only when npcLang is non-empty, so an empty value
                    // leaves the stored one unchanged.
                    bean.user?.let { if (!it.npcLang.isNullOrEmpty()) AccountManager.getInstance().pendingCountryText = bean.user?.npcLang ?: "" }
                    EventTracker.ErrorCodeLogger.log(ActionEvent.EventCode.CODE_USER_DID_LOGIN, bean.latestOrg?.let { org -> LoginTeamsInfo(1, false, org) })
                }
                dismissLoadingDialog()
            }
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                binding!!.llResetPwdErrorHint.visibility = View.VISIBLE
                val msg = e.getFailedMsg()
                if (msg.isNullOrEmpty()) binding!!.tvResetPwdErrorHint.text = resources.getString(R.string.common_tip_load_failed)
                else binding!!.tvResetPwdErrorHint.text = msg
                // The error hint hides itself after 3 seconds unless the screen is finishing.
                binding!!.llResetPwdErrorHint.postDelayed({
                    if (!isFinishing) binding!!.llResetPwdErrorHint.visibility = View.INVISIBLE
                }, 3000)
                AgentTracker.Events.trackSignin(if (userReq?.findUserType == LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode) "email" else "phone", e)
            }
        }.apply { this.mIsShowToastMsg = false }, this)
    }

    private fun loginRegist() {
        ApiManager.INSTANCE.loginRegist(userReq ?: return, object: ApiCallback<BaseDataBean<LoginOrRegistResp>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.message?.let { it.showToast() }
            }
            override fun onSuccess(t: BaseDataBean<LoginOrRegistResp>) {
                dismissLoadingDialog()
                // Only code 0 counts as success. Any other code shows t.msg as a toast.
                if (t.code == 0) {
                    t.data?.let { data ->
                        AccountManager.getInstance().saveLoginResponse(data)
                        AccountManager.getInstance().isUploadedContact = false
                        AccountManager.getInstance().loginType = userReq?.findUserType ?: LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode
                        AccountManager.getInstance().countryEn = userReq?.regionEn ?: ""
                        // After the login is saved, the org list is fetched, and OrgListCallback
                        // logs the register event.
                        loadOrgList(data.latestOrg)
                    }
                    return
                }
                t.msg.showToast()
            }
        }, this)
    }

    private fun loadOrgList(latestOrg: LoginOrgInfo?) {
        ApiManager.INSTANCE.getOrgList(OrgListCallback(latestOrg))
    }

    override fun onDestroy() { super.onDestroy(); removeCountdownObserver() }

    object Launcher {
        fun start(context: Context, userReq: UserReq?) {
            context.startActivity(Intent(context, BindEmailSendCodeActivity::class.java).apply {
                // FLAG_ACTIVITY_NEW_TASK allows the start from a non-Activity context.
                putExtra("data", userReq); flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
        /**
         * The "data" extra must hold a UserReq. The cast fails if it is missing or of another
         * type.
         */
        fun getUserReqFromIntent(intent: Intent): UserReq =
            intent.getSerializableExtra("data") as UserReq
    }
}
