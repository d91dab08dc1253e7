/*
 * Drives a bottom-sheet flow that sends a verification code by phone or email, collects the code,
 * pre-verifies it with the server and passes the returned token on. `show` stores the request and
 * mode, lays out the hint text, starts the resend-countdown observers and sends the first code.
 * Typing six characters or pressing the toolbar's right button calls `preVerify`. Its success
 * branch, chosen by `captchaAuthType`, either hands the token to the caller's callback or opens
 * the security-key or set-password dialog. `userReq` is shared mutable state that every step
 * reads, and several steps rewrite it.
 */
package app.resetpwd

import android.content.DialogInterface
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.luck.picture.lib.tools.DoubleUtils
import com.lwjfork.code.CodeEditText
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.CaptchaAuthTypeEnum
import com.dorridor.npc.api.bean.req.PreVerificationResp
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.enums.LoginTypeEnum
import com.dorridor.npc.enums.ResetPwdTypeEnum
import com.dorridor.npc.enums.SecurityKeyTypeEnum
import com.dorridor.npc.extension.getFailedMsg
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.ui.login.DidntReceiveCodeDialog
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.weight.dialog.SecurityKeyDialog
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import app.base.OnSuccessListener
import loading.showLoading

/*
* 忘记密码对话框和重置密码
* */
class ResetPwdDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    /**
     * Built on first use, by a tap on the "didn't receive code" link.
     */
    private val captchaDialog by lazy {
        DidntReceiveCodeDialog(activity)
    }
    /**
     * Built on first use and opened only after a successful pre-verification in the password-reset
     * branch that is not first-time setup.
     */
    private val setPwdDialog by lazy {
        SetPwdDialog(activity)
    }

    /**
     * Bound in init(), which the init block runs before setListener(), so listeners never see an
     * unbound view.
     */
    private lateinit var etCode: CodeEditText
    private lateinit var tvSendCodePhone: TextView
    private lateinit var tvSendCodeEmail: TextView
    private lateinit var llContent: LinearLayout
    private lateinit var tvSwitchForget: TextView
    private lateinit var viewBottomSoft: View
    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var toolbar: CommonDialogBar
    private lateinit var llCode: LinearLayout
    private lateinit var tvHaveNotReceiveCode: TextView
    private lateinit var tvResetPwdErrorHint: TextView
    private lateinit var tvResetPwdTitleHint: TextView
    private lateinit var llResetPwdErrorHint: LinearLayout

    /**
     * Shared request object: its findUserType picks the phone or email channel, and captcha,
     * token, cellphone and email are written into it along the flow. When it is null, the channel
     * checks fall through to the email-style layout and verification is skipped.
     */
    private var userReq: UserReq? = null
    /**
     * Forwarded to SetPwdDialog as its isCloseAllDialog argument.
     */
    private var closeAllDialogs = true
    /**
     * Replaced at the end of applyResetType, so the code in that method still sees the previous
     * mode.
     */
    private var resetPwdType = ResetPwdTypeEnum.NORMAL_RESET_PWD
    /**
     * Assigned in show(); the dismiss listener and preVerify success both invoke it, so show()
     * must have run before either.
     */
    private lateinit var dismissCallback: (token: String?, signIn: UserReq?) -> Unit
    /**
     * Set in show(); it chooses the success branch in preVerify and is passed to every
     * code-sending request.
     */
    private lateinit var captchaAuthType: CaptchaAuthTypeEnum

    /**
     * A no-op success listener is attached, so the security-key dialog's own result is not acted
     * on here.
     */
    val securityKeyDialog by lazy {
        SecurityKeyDialog(activity).apply {
            setAnySuccessListener(EmptySuccessListener())
        }
    }

    /**
     * Property initializers run in declaration order, so the observer fields below are not yet set
     * here; neither call uses them, and they are first used in initObserver() from show().
     */
    init {
        init()
        setListener()
    }

    /**
     * The emitted Int is ignored; each countdown tick only refreshes the phone resend button, and
     * only while the dialog is in phone mode.
     */
    private val observerCaptchaOnline =
        Observer<Int> {//电话号码验证码
            if (userReq == null) return@Observer
            if (userReq?.findUserType == LoginTypeEnum.LOGIN_TYPE_PHONE.typeCode) {
                GlobalStatusHelper.INSTANCE.setResendBtn(activity, tvSendCodePhone)
            }
        }
    /**
     * Email counterpart: refreshes the email resend button only while the dialog is in email mode.
     */
    private val observerEmailOnline =
        Observer<Int> {
            if (userReq == null) return@Observer
            if (userReq?.findUserType == LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode) {
                GlobalStatusHelper.INSTANCE.setResendEmailBtn(activity, tvSendCodeEmail)
            }
        }


    /**
     * Skipped while the code row is not visible. Otherwise the gap is (screen width − PX_608) / 5
     * in integer math; for example, with a 1080 px screen and PX_608 resolving to 608 px, (1080 −
     * 608) / 5 = 94 px.
     */
    private fun updateCodeBlockSpace() {
        if (llCode.visibility == View.VISIBLE) {
            val space =
                (DisplayUtils.getScreenWidth(activity) - activity.resources.getDimensionPixelSize(
                    R.dimen.PX_608
                )) / 5
            etCode.setBlockSpace(space)
        }
    }


    /**
     * Used only to give securityKeyDialog a listener that does nothing.
     */
    class EmptySuccessListener : OnSuccessListener<Any> {
        override fun onSuccessListener(mObj: Any) {
        }
    }

    /**
     * 发送验证码
     * @param isShowLoading 是否显示loading框
     * */
    private fun sendCode(isShowLoading: Boolean = true) {
        // Offline it returns before touching any button, so the buttons keep their current state
        // and no loading dialog is left open.
        if (!isCheckNetworkToast(true)) return//当前没网络不请求
        if (isShowLoading) {
            activity.showLoading(activity.getString(R.string.toast_sending))
        }

        // Only the active channel's button is shown; it is disabled and reads "sending" until
        // onSendCodeResult runs.
        if (userReq?.findUserType == LoginTypeEnum.LOGIN_TYPE_PHONE.typeCode) {
            tvSendCodePhone.visibility = View.VISIBLE
            tvSendCodeEmail.visibility = View.GONE
            tvSendCodePhone.isEnabled = false
            tvSendCodePhone.setText(R.string.toast_sending)
        } else {
            tvSendCodePhone.visibility = View.GONE
            tvSendCodeEmail.visibility = View.VISIBLE
            tvSendCodeEmail.isEnabled = false
            tvSendCodeEmail.setText(R.string.toast_sending)
        }

        // Exactly one of phone and email is non-null when findUserType matches a channel; a
        // missing contact is sent as "". Both are null when userReq is null.
        val phone: String? = if (userReq?.findUserType == LoginTypeEnum.LOGIN_TYPE_PHONE.typeCode) {
            userReq?.cellphone ?: ""
        } else {
            null
        }

        val email: String? = if (userReq?.findUserType == LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode) {
            userReq?.email ?: ""
        } else {
            null
        }
        // Whatever the outcome, the callback goes through onSendCodeResult, which closes the
        // loading dialog only if this call opened it.
        ApiRequestUtil.sendCode(phone, email, captchaAuthType, activity) {
            onSendCodeResult(isShowLoading, it)
        }
    }

    private fun onSendCodeResult(isShowLoading: Boolean, isSuccess: Boolean) {
        if (isShowLoading) {
            activity.dismissLoadingDialog()
        }
        if (isSuccess) {
            tvHaveNotReceiveCode.visibility =
                (resetPwdType == ResetPwdTypeEnum.FIRST_SET_PWD || resetPwdType == ResetPwdTypeEnum.ONLY_VERIFY_CODE).setGone()
        }

        // The button is re-enabled and relabelled "resend" only if the helper's cooldown allows
        // another send; otherwise it stays disabled and the countdown observer updates it.
        if (userReq?.findUserType == LoginTypeEnum.LOGIN_TYPE_PHONE.typeCode) {
            tvHaveNotReceiveCode.visibility = View.VISIBLE
            tvSendCodePhone.isEnabled = GlobalStatusHelper.INSTANCE.isCanSendCode()
            if(GlobalStatusHelper.INSTANCE.isCanSendCode()){
                tvSendCodePhone.setText(R.string.common_btn_resend)
            }
        } else if (userReq?.findUserType == LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode) {
            // INVISIBLE rather than GONE, so the link still takes up its space in email mode.
            tvHaveNotReceiveCode.visibility = View.INVISIBLE
            tvSendCodeEmail.isEnabled = GlobalStatusHelper.INSTANCE.isCanSendEmailCode()
            if(GlobalStatusHelper.INSTANCE.isCanSendEmailCode()){
                tvSendCodeEmail.setText(R.string.common_btn_resend)
            }
        }
    }

    /**
     * 收不到验证码
     * */
    private fun onNotReceiveCodeClick(view: View) {
        // Repeated taps within the guard's window are dropped.
        if (ClickGuard.isFastClick()) return
        // The phone number comes from the logged-in account, not from userReq.
        val phone = AccountManager.getInstance().cellphone
        captchaDialog.show(phone, captchaAuthType) {
            onCaptchaResult(it)
        }
    }

    /**
     * Only a false result triggers a fresh send with the loading dialog; a true result does
     * nothing here.
     */
    private fun onCaptchaResult(result: Boolean) {
        if (!result)
            sendCode()
    }

    private fun init() {
        // Inflated with no parent; the sheet dialog built at the end of this method hosts the
        // view.
        val rootView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_forget_pwd, null)
        toolbar = rootView.findViewById(R.id.tool_bar)
        llCode = rootView.findViewById(R.id.ll_code)
        tvResetPwdErrorHint = rootView.findViewById(R.id.tv_reset_pwd_error_hint)
        tvHaveNotReceiveCode = rootView.findViewById(R.id.tv_have_not_receive_code)
        tvResetPwdTitleHint = rootView.findViewById(R.id.tv_reset_pwd_title_hint)
        llResetPwdErrorHint = rootView.findViewById(R.id.ll_reset_pwd_error_hint)
        tvSwitchForget = rootView.findViewById(R.id.tv_switch_forget)
        tvSendCodePhone = rootView.findViewById(R.id.tv_send_code_phone)
        tvSendCodeEmail = rootView.findViewById(R.id.tv_send_code_email)
        etCode = rootView.findViewById(R.id.et_code)
        llContent = rootView.findViewById(R.id.ll_content)
        nestedScrollView = rootView.findViewById(R.id.nestedScrollView)
        viewBottomSoft = rootView.findViewById(R.id.view_bottom_soft)
        // setListener() attaches the dismiss listener to this dialog, so this assignment must come
        // before it.
        mBottomSheetDialog = BottomSheetDialog2(activity, rootView)
    }

    fun show(
        resetPwdTypeEnum: ResetPwdTypeEnum,
        userReq: UserReq? = null,
        isShowBack: Boolean = true,
        isCloseAllDialog: Boolean = true,
        captchaAuthType: CaptchaAuthTypeEnum,
        dismiss: (token: String?, signIn: UserReq?) -> Unit = { _, _ -> }
    ) {
        // userReq must be stored before applyResetType, which reads its channel and contact to
        // build the hint text.
        this.userReq = userReq
        this.captchaAuthType = captchaAuthType
        applyResetType(resetPwdTypeEnum)
        closeAllDialogs = isCloseAllDialog
        dismissCallback = dismiss
        llResetPwdErrorHint.visibility = View.GONE
        if (userReq?.findUserType == LoginTypeEnum.LOGIN_TYPE_PHONE.typeCode) {
            tvHaveNotReceiveCode.visibility = View.VISIBLE
            tvSendCodePhone.visibility = View.VISIBLE
            tvSendCodeEmail.visibility = View.GONE
        } else {
            tvHaveNotReceiveCode.visibility = View.INVISIBLE
            tvSendCodePhone.visibility = View.GONE
            tvSendCodeEmail.visibility = View.VISIBLE
        }
        // When a user is logged in, the caller's object gets the account's phone and email,
        // replacing what was passed in.
        if(userReq != null){
            if(AccountManager.getInstance().hasAccessToken()){//如果已经登录使用当前用户
                userReq.cellphone =
                    AccountManager.getInstance().cellphone
                userReq.email =
                    AccountManager.getInstance().email
            }

        }
        toolbar.setRootOrChildBackStyle(isShowBack)

        // Paired with removeObserver() in onDialogDismiss. LiveData ignores a repeat observe of
        // the same observer with the same owner.
        initObserver()
        mBottomSheetDialog.show()
        // Phone mode first resyncs the countdown from local time, so the resend button shows any
        // cooldown still running.
        if (userReq?.findUserType == LoginTypeEnum.LOGIN_TYPE_PHONE.typeCode) {
            GlobalStatusHelper.INSTANCE.checkCaptchaCodeCountdownByLocalTime()
            GlobalStatusHelper.INSTANCE.setResendBtn(activity, tvSendCodePhone)
        } else {
            GlobalStatusHelper.INSTANCE.setResendEmailBtn(activity, tvSendCodeEmail)
        }

        // Each show sends a new code right away with the loading dialog.
        sendCode()
        etCode.requestFocus()
        // The keyboard opens 500 ms after the focus request, not in the same frame.
        etCode.postDelayed({
            showSoftKeyboard()
        }, 500)
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private fun showSoftKeyboard() {
        SoftKeyBoardListener.showSoftKeyBoard(etCode)
    }

    /**
     * 预校验验证码
     * **/
    private fun preVerify(signInType: UserReq) {
        if (!isCheckNetworkToast(true)) return
        activity.showLoading()
        // Clears any earlier error and restores the channel controls before the request.
        llResetPwdErrorHint.visibility = View.GONE
        if (userReq?.findUserType == LoginTypeEnum.LOGIN_TYPE_PHONE.typeCode) {
            tvHaveNotReceiveCode.visibility = View.VISIBLE
            tvSendCodePhone.visibility = View.VISIBLE
            tvSendCodeEmail.visibility = View.GONE
        } else {
            tvHaveNotReceiveCode.visibility = View.INVISIBLE
            tvSendCodePhone.visibility = View.GONE
            tvSendCodeEmail.visibility = View.VISIBLE
        }
        // Returns the code blocks to the normal colour for a new attempt.
        etCode.setBlockNormalColor(ContextCompat.getColor(activity, R.color.common_content_tip))// 重置颜色

        // A null captcha is sent as an empty string.
        val captcha = signInType.captcha ?: ""
        val phone: String? = if (signInType.findUserType == LoginTypeEnum.LOGIN_TYPE_PHONE.typeCode) {
            signInType.cellphone ?: ""
        } else {
            null
        }
        val emailQuery: String? = if (signInType.findUserType == LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode) {
            signInType.email ?: ""
        } else {
            null
        }
        val authType = captchaAuthType
        ApiManager.INSTANCE.preVerification(
            phone,
            captcha,
            authType,
            emailQuery,
            object : ApiCallback<BaseDataBean<PreVerificationResp>>() {
                // The error shows for 1500 ms. Clearing the code then triggers onTextChanged with
                // length 0, which restores the link and send buttons hidden below.
                override fun onFailed(e: Throwable) {
                    activity.dismissLoadingDialog()
                    llResetPwdErrorHint.visibility = View.VISIBLE
                    llResetPwdErrorHint.postDelayed(
                        {
                            llResetPwdErrorHint.visibility = View.GONE
                            etCode.setText("")
                        },
                        1500
                    )
                    tvHaveNotReceiveCode.visibility = View.GONE
                    tvSendCodePhone.visibility = View.GONE
                    tvSendCodeEmail.visibility = View.GONE
                    // Falls back to a generic load-failed text when the exception yields no
                    // message.
                    val msg = getFailedMsg(e)
                    if (msg.isNullOrEmpty()) {
                        tvResetPwdErrorHint.text = activity.resources.getString(R.string.common_tip_load_failed)
                    } else {
                        tvResetPwdErrorHint.text = msg
                    }
                }

                override fun onSuccess(response: BaseDataBean<PreVerificationResp>) {
                    activity.dismissLoadingDialog()
                    // When called from the confirm button or the text watcher, signInType is the
                    // same object as userReq, so the token also lands on the shared request.
                    signInType.token = response.data?.token
                    when (captchaAuthType) {
                        // The request's contact is reset to the logged-in account's value for the
                        // active channel, and the other contact is cleared before the security-key
                        // dialog opens with the token.
                        CaptchaAuthTypeEnum.AUTH_FORGOT_SECURITY_KEY -> {//忘记安全码
                            if (userReq?.findUserType == LoginTypeEnum.LOGIN_TYPE_PHONE.typeCode) {
                                userReq?.cellphone = AccountManager.getInstance().cellphone
                                userReq?.email = null
                            } else {
                                userReq?.cellphone = null
                                userReq?.email = AccountManager.getInstance().email
                            }
                            mBottomSheetDialog.dismiss()
                            securityKeyDialog.showDialog(SecurityKeyTypeEnum.RESET_SECURITY_KEY.typeCode,
                                "",
                                response.data?.token ?: "",
                                userReq){}
                        }
                        // Only the token is returned; the request is not passed back.
                        CaptchaAuthTypeEnum.AUTH_DISBAND_ORG -> {//解散群聊
                            dismissCallback.invoke(response.data?.token, null)
                            mBottomSheetDialog.dismiss()
                        }
                        CaptchaAuthTypeEnum.AUTH_TRANSFER_ORG_OWNNER -> {//转让群聊
                            dismissCallback.invoke(response.data?.token, userReq)
                            mBottomSheetDialog.dismiss()
                        }
                        else -> {//忘记密码或者设置密码
                            // First-time setup hands the token and captcha back to the caller
                            // instead of opening the set-password dialog.
                            if (resetPwdType == ResetPwdTypeEnum.FIRST_SET_PWD) {
                                userReq?.captcha = captcha
                                dismissCallback.invoke(response.data?.token, userReq)
                                mBottomSheetDialog.dismiss()
                            } else {
                                // This sheet is closed first, then the set-password step opens
                                // with the verified request.
                                mBottomSheetDialog.dismiss()
                                setPwdDialog.show(
                                    ResetPwdTypeEnum.ONLY_SET_PWD,
                                    signInType,
                                    isCloseAllDialog = closeAllDialogs,
                                    captchaAuthType = captchaAuthType
                                ) { closeAllDialogs }
                            }
                        }
                    }
                }
            }, activity)
    }

    private fun onConfirmClick(view: View) {
        if (!isCheckNetworkToast(true)) return
        if (DoubleUtils.isFastDoubleClick()) return
        // Trimmed before the length check; for example, " 12345 " becomes "12345", which has 5
        // characters and gets the invalid-code toast.
        val captcha = etCode.text?.trim().toString()
        if (captcha.length < 6) {
            showToast(R.string.login_invalid_verify_code)
            return
        }
        userReq?.captcha = captcha
        // Nothing is verified when userReq is null.
        preVerify(userReq ?: return)
    }

    private fun onDialogDismiss(di: DialogInterface) {
        removeObserver()
        // Clearing the field runs the text watcher's non-six-character branch, resetting the hint
        // and buttons for the next show.
        etCode.setText(null)
        // An empty token with a null request is passed here, including after a success branch has
        // already invoked the callback.
        dismissCallback.invoke("", null)
    }

    private fun onSwitchForgetClick(view: View) {
        // Any type other than phone switches to phone. The current mode is reapplied to rebuild
        // the hint for the new contact, and then a code goes to the new channel.
        if (userReq?.findUserType == LoginTypeEnum.LOGIN_TYPE_PHONE.typeCode) {
            userReq?.findUserType = LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode
            applyResetType(resetPwdType)
            sendCode()
        } else {
            userReq?.findUserType = LoginTypeEnum.LOGIN_TYPE_PHONE.typeCode
            applyResetType(resetPwdType)
            sendCode()
        }
    }

    private fun setListener() {
        SoftKeyBoardListener.setListener(activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardHide(height: Int) {
                viewBottomSoft.visibility = View.GONE
            }

            // A spacer the height of the keyboard is shown. After layout, the content scrolls by
            // (measured height − keyboard height); for example, 1200 − 800 = 400 px.
            override fun keyBoardShow(height: Int, visibleHeight: Int) {
                viewBottomSoft.visibility = View.VISIBLE
                viewBottomSoft.layoutParams.height = height
                viewBottomSoft.requestLayout()
                viewBottomSoft.post {
                    val scrollY = nestedScrollView.measuredHeight - height
                    nestedScrollView.scrollBy(0, scrollY)
                }
            }
        })
        tvSwitchForget.setOnClickListener {
            onSwitchForgetClick(it)
        }
        tvHaveNotReceiveCode.setOnClickListener {
            onNotReceiveCodeClick(it)
        }
        etCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val captcha = etCode.text?.trim().toString()
                // Exactly six characters submit automatically, without the confirm button.
                if (captcha.length == 6) {
                    if (!isCheckNetworkToast(true)) return//网络不好不调用
                    userReq?.captcha = captcha
                    preVerify(userReq ?: return)
                } else {
                    // Any other length hides the error and restores the channel controls.
                    llResetPwdErrorHint.visibility = View.GONE
                    if (userReq?.findUserType == LoginTypeEnum.LOGIN_TYPE_PHONE.typeCode) {
                        tvHaveNotReceiveCode.visibility = View.VISIBLE
                        tvSendCodePhone.visibility = View.VISIBLE
                        tvSendCodeEmail.visibility = View.GONE
                    } else {
                        tvHaveNotReceiveCode.visibility = View.INVISIBLE
                        tvSendCodePhone.visibility = View.GONE
                        tvSendCodeEmail.visibility = View.VISIBLE
                    }
                }
            }
        })
        // Back cancels the sheet, which runs the same dismiss path as any other close.
        toolbar.setOnClickBack {
            onBackClick(it)
        }
        toolbar.setOnClickRightTxt {
            onConfirmClick(it)
        }
        tvSendCodePhone.setOnClickListener {
            onSendPhoneClick(it)
        }
        tvSendCodeEmail.setOnClickListener {
            onSendEmailClick(it)
        }
        // Every way of closing goes through onDialogDismiss, which detaches observers and notifies
        // the caller.
        mBottomSheetDialog.setOnDismissListener {
            onDialogDismiss(it)
        }
    }

    private fun onBackClick(view: View) {
        mBottomSheetDialog.cancel()
    }

    private fun onSendPhoneClick(view: View) {
        // Both send buttons share sendCode(); the fast-click guard drops repeated taps.
        if (ClickGuard.isFastClick()) return
        sendCode()
    }

    private fun onSendEmailClick(view: View) {
        if (ClickGuard.isFastClick()) return
        sendCode()
    }

    fun applyResetType(resetPwdType: ResetPwdTypeEnum) {
        // Runs 100 ms later and only changes the spacing if the code row is visible by then.
        llCode.postDelayed({
            updateCodeBlockSpace()
        }, 100)
        toolbar.setTitleText("")
        // The right button reads "Next" only in ONLY_VERIFY_CODE mode and "Done" otherwise.
        toolbar.setRightText(
            if (resetPwdType == ResetPwdTypeEnum.ONLY_VERIFY_CODE) {
                R.string.common_btn_next
            } else {
                R.string.common_btn_done
            }
        )
        if (resetPwdType == ResetPwdTypeEnum.ONLY_VERIFY_CODE) {
            if (userReq?.findUserType == LoginTypeEnum.LOGIN_TYPE_PHONE.typeCode) {
                tvSwitchForget.setText(R.string.login_forget_pwd_email)
                tvHaveNotReceiveCode.visibility = View.VISIBLE
                // The contact gets a leading newline so it sits on its own line. The span covers
                // the first match of that newline-plus-contact text in the formatted string.
                val phone = "\n" + (userReq?.cellphone ?: "")
                val text = activity.getString(R.string.login_verification_code_tips, phone)
                val spannableString = SpannableStringBuilder(text)
                // The click handler is empty; the span only recolours the contact in the brand
                // colour.
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {

                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(activity, R.color.Brand_Deep)
                    }
                }, text.indexOf(phone), text.indexOf(phone) + phone.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvResetPwdTitleHint.text = spannableString
                // Verify-only mode gives the hint a PX_80 bottom margin.
                val layoutParams = tvResetPwdTitleHint.layoutParams as LinearLayout.LayoutParams
                layoutParams.bottomMargin = activity.resources.getDimensionPixelOffset(R.dimen.PX_80)
                tvResetPwdTitleHint.layoutParams = layoutParams
            } else if (userReq?.findUserType == LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode) {
                tvSwitchForget.setText(R.string.login_forget_pwd_phone)
                tvHaveNotReceiveCode.visibility = View.INVISIBLE
                val email = "\n" + (userReq?.email ?: "")
                val text = activity.getString(R.string.login_verification_code_tips, email)
                val spannableString = SpannableStringBuilder(text)
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {

                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(activity, R.color.Brand_Deep)
                    }
                }, text.indexOf(email), text.indexOf(email) + email.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvResetPwdTitleHint.text = spannableString
                val layoutParams = tvResetPwdTitleHint.layoutParams as LinearLayout.LayoutParams
                layoutParams.bottomMargin = activity.resources.getDimensionPixelOffset(R.dimen.PX_80)
                tvResetPwdTitleHint.layoutParams = layoutParams
            }
        } else {
            // All other modes use a fixed title hint with no contact.
            tvResetPwdTitleHint.setText(R.string.me_setting_reset_pwd_title_hint)
        }

        if (userReq != null) {
            // The field is cleared only in verify-only mode, and only when a request is present.
            if (resetPwdType == ResetPwdTypeEnum.ONLY_VERIFY_CODE) {
                etCode.setText("")
            }
        }
        this.resetPwdType = resetPwdType
    }

    /**
     * The activity is the lifecycle owner, so updates stop when it is destroyed even if
     * removeObserver() never runs.
     */
    override fun initObserver() {
        GlobalStatusHelper.INSTANCE.captchaCodeCountdownLiveData.observe(activity, observerCaptchaOnline)//发送验证码发送间隔
        GlobalStatusHelper.INSTANCE.emailCaptchaCodeCountdownLiveData.observe(activity, observerEmailOnline)//发送验证码发送间隔
    }

    /**
     * Both observers are detached together, whichever channel was active.
     */
    override fun removeObserver() {
        GlobalStatusHelper.INSTANCE.captchaCodeCountdownLiveData.removeObserver(observerCaptchaOnline)
        GlobalStatusHelper.INSTANCE.emailCaptchaCodeCountdownLiveData.removeObserver(observerEmailOnline)
    }
}
