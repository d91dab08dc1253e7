/*
 * Drives one password dialog through four modes: entering an emailed verification code, setting a
 * first password, resetting with the old password, and setting a new password after code
 * verification. The constructor inflates the layout once, binds the views and listeners, and
 * places the bound view in either a full-screen or a bottom-sheet wrapper, depending on
 * isFullScreen. A caller invokes show, which stores the request and auth type, applies the mode to
 * row visibility and titles, and then either displays the dialog or, for a first password, opens a
 * verification dialog whose token result triggers display. Done dispatches on the stored mode: the
 * code step pre-verifies and opens a second instance in ONLY_SET_PWD mode, while the password
 * modes validate the input and call the reset or forget-password API. An email countdown LiveData
 * observer is attached on each show and removed on dismiss.
 */
package app.resetpwd

import android.content.DialogInterface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.luck.picture.lib.tools.DoubleUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.CaptchaAuthTypeEnum
import com.dorridor.npc.api.bean.req.PreVerificationResp
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.req.UserTarget
import com.dorridor.npc.api.bean.req.VerifyCodeTarget
import com.dorridor.npc.api.bean.resp.LoginOrRegistResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import com.dorridor.npc.enums.LoginTypeEnum
import com.dorridor.npc.enums.ResetPwdTypeEnum
import com.dorridor.npc.extension.encodePassword
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.ui.login.DidntReceiveCodeDialog
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.ExtensionDialog
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.dialog.base.FullScreenDialog
import com.dorridor.npc.weight.toolbar.CommonActivityBar
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import inputfilter.CustomInputFilter
import loading.showLoadingDialogDefaults

/**
 * 重置密码弹框
 */
class SetPwdDialog(val activity: BaseActivity, private val isFullScreen: Boolean = false) :
    BaseBottomSheetDialog() {
    /**
     * Password and code inputs. Text watchers on all four re-evaluate whether Done is enabled, and
     * focus listeners record which one the keyboard should scroll into view.
     */
    private lateinit var etOldPwd: ClearEditText
    private lateinit var etNewPwd: ClearEditText
    private lateinit var etVerifyPwd: ClearEditText
    private lateinit var etCode: ClearEditText
    private lateinit var contentLayout: LinearLayout
    /**
     * Spacer below the content. Its height is set to the keyboard height while the keyboard is
     * shown, giving the scroll view room to lift the focused field above the keyboard. It is
     * hidden again when the keyboard closes.
     */
    private lateinit var viewBottomSoft: View
    private lateinit var contentNsv: NestedScrollView
    private lateinit var llBottomInfo: LinearLayout
    /**
     * Last input that gained focus. keyBoardShow sizes the spacer and scrolls only when this is
     * non-null, so nothing moves until some field has been focused.
     */
    private var currentEdit: EditText? = null

    /**
     * Request shared across modes and with the child dialogs. show replaces it, and onForgotClick,
     * onDoneClick and the submit methods fill in fields on it. A null request makes the submit
     * methods stop after closing the loading dialog.
     */
    private var userReq: UserReq? = null
    /**
     * Set by every show call before anything reads it. It is sent as the request type and as the
     * code type for sendCode and preVerification.
     */
    private lateinit var captchaAuthType: CaptchaAuthTypeEnum
    /**
     * When true, a successful submit cancels all dialogs on the activity; when false, only this
     * dialog is dismissed. The code step passes this flag on to the child dialog it opens.
     */
    private var closeAllDialogs = true

    private lateinit var toolbar: CommonDialogBar
    private lateinit var toolbar2: CommonActivityBar
    private lateinit var groupInfo: LinearLayout
    private lateinit var llUserName: LinearLayout
    private lateinit var llCode: LinearLayout
    private lateinit var llOldPwd: LinearLayout
    private lateinit var llNewPwd: LinearLayout
    private lateinit var llVerifyPwd: LinearLayout
    private lateinit var llTankaId: LinearLayout
    private lateinit var tvDone: TextView
    private lateinit var tvResetPwdTitleHint: TextView
    private lateinit var tvResetPwdBottomHint: TextView
    private lateinit var tvUserNameType: TextView
    private lateinit var tvTankaId: TextView
    private lateinit var tvUserName: TextView
    private lateinit var tvSendCode: TextView
    private lateinit var tvForgot: TextView
    private lateinit var tvHaveNotReceiveCode: TextView
    /**
     * Callback supplied to show and run from both dismiss listeners. It is lateinit, so reading it
     * before show has run throws.
     */
    private lateinit var dismissAction: () -> Unit
    /**
     * Child dialogs are created on first use and then reused. resetDialog is a second instance of
     * this class using the default bottom-sheet wrapper, and it handles the set-password step
     * after code verification.
     */
    private val verifyCodeDialog by lazy { ResetPwdDialog(activity) }
    private val resetDialog by lazy { SetPwdDialog(activity) }
    private val extensionDialog by lazy { ExtensionDialog(activity) }
    private val captchaHelper by lazy { DidntReceiveCodeDialog(activity) }
    /**
     * Mode last applied by applyResetType. onDoneClick dispatches on it, and show checks it to
     * decide whether verification must happen first.
     */
    private var resetType = ResetPwdTypeEnum.NORMAL_RESET_PWD
    /**
     * Forwards each tick of the shared email countdown. The same instance must be passed to
     * observe and removeObserver so that removal detaches it.
     */
    private val captchaCodeCountdownLiveDataObserver = Observer<Int> {
        updateResendButton(it)
    }

    /**
     * Views must be bound before listeners are attached, because setListener dereferences the
     * lateinit fields and both dialog wrappers.
     */
    init {
        init()
        setListener()
    }

    /**
     * Inflates the layout, binds all views and creates both dialog wrappers. Only the wrapper
     * matching isFullScreen receives the bound view; the other gets a separate inflation whose
     * views are never bound. As a result, every field here refers to the wrapper that showDialog
     * opens.
     */
    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_reset_pwd, null)
        //公共
        this.toolbar = view.findViewById(R.id.tool_bar)
        this.toolbar2 = view.findViewById(R.id.tool_bar2)
        //第一次设置密码
        this.groupInfo = view.findViewById(R.id.group_info)
        this.llUserName = view.findViewById(R.id.ll_user_name)
        //[验证码]
        this.llCode = view.findViewById(R.id.ll_code)
        //[旧密码]
        this.llOldPwd = view.findViewById(R.id.ll_old_pwd)
        //[新密码]
        this.llNewPwd = view.findViewById(R.id.ll_new_pwd)
        //[再次确认密码]
        this.llVerifyPwd = view.findViewById(R.id.ll_verify_pwd)
        this.llTankaId = view.findViewById(R.id.ll_tanka_id)

        this.tvDone = view.findViewById(R.id.tv_done)
        this.tvResetPwdTitleHint = view.findViewById(R.id.tv_reset_pwd_title_hint)
        this.tvResetPwdBottomHint = view.findViewById(R.id.tv_reset_pwd_bottom_hint)
        this.tvSendCode = view.findViewById(R.id.tv_send_code)
        this.tvForgot = view.findViewById(R.id.tv_forgot)
        this.tvUserNameType = view.findViewById(R.id.tv_user_name_type)
        this.tvUserName = view.findViewById(R.id.tv_user_name)
        this.tvHaveNotReceiveCode = view.findViewById(R.id.tv_have_not_receive_code)

        this.tvTankaId = view.findViewById(R.id.tv_tanka_id)

        this.etOldPwd = view.findViewById(R.id.et_old_pwd)
        this.etNewPwd = view.findViewById(R.id.et_new_pwd)
        this.etVerifyPwd = view.findViewById(R.id.et_verify_pwd)
        this.etCode = view.findViewById(R.id.et_code)

        this.contentLayout = view.findViewById(R.id.ll_content)
        this.contentNsv = view.findViewById(R.id.nestedScrollView)
        this.viewBottomSoft = view.findViewById(R.id.view_bottom_soft)
        this.llBottomInfo = view.findViewById(R.id.ll_bottom_info)

        // Both new-password fields get the same input filter, so the typed and confirmed values
        // are filtered alike before they are compared.
        etNewPwd.filters = arrayOf(CustomInputFilter())
        etVerifyPwd.filters = arrayOf(CustomInputFilter())
        if (isFullScreen) {
            mFullScreenDialog = FullScreenDialog(
                activity, view
            )
            mBottomSheetDialog = BottomSheetDialog2(
                activity, LayoutInflater.from(activity).inflate(R.layout.dialog_reset_pwd, null)
            )
        } else {
            mFullScreenDialog = FullScreenDialog(
                activity, LayoutInflater.from(activity).inflate(R.layout.dialog_reset_pwd, null)
            )
            mBottomSheetDialog = BottomSheetDialog2(
                activity, view
            )
        }
    }

    /**
     * Wires the back buttons, clicks, dismissal, text and focus changes, and keyboard visibility.
     * Dismiss listeners are set on both wrappers.
     */
    private fun setListener() {
        toolbar.setOnClickBack {
            onBottomSheetBack(it)
        }
        toolbar2.setOnClickBack {
            onFullScreenBack(it)
        }
        tvDone.setOnClickListener {
            onDoneClick(it)
        }
        tvSendCode.setOnClickListener {
            onSendCodeClick(it)
        }
        tvForgot.setOnClickListener {
            onForgotClick(it)
        }
        tvHaveNotReceiveCode.setOnClickListener {
            onNoReceiveCodeClick(it)
        }
        mBottomSheetDialog.setOnDismissListener {
            onSheetDismiss(it)
        }
        mFullScreenDialog.setOnDismissListener {
            onFullScreenDismiss(it)
        }
        // Every text change re-runs refreshDoneEnabled, so Done tracks whether each visible field
        // has non-blank text.
        etCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onInputChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        etOldPwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onInputChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Behaves like the other watchers but also logs the length and edit positions of each
        // change; the text itself is not logged.
        etNewPwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                Logger.log("ResetPwd", "afterTextChanged length:${s?.length}")
                onInputChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.log(
                    "ResetPwd",
                    "beforeTextChanged length:${s?.length} start:$start count:$count after:$after"
                )
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Logger.log(
                    "ResetPwd", "onTextChanged length:${s?.length} start:$start count:$count before:$before"
                )
            }
        })
        etVerifyPwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onInputChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Each focus listener first forwards to the field's own focus handler, then records the
        // field as currentEdit when it gains focus. Losing focus leaves currentEdit unchanged.
        etOldPwd.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                onOldPwdFocusChange(v, hasFocus)
            }
        etNewPwd.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                onNewPwdFocusChange(v, hasFocus)
            }
        etVerifyPwd.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                onVerifyPwdFocusChange(v, hasFocus)
            }
        etCode.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                onCodeFocusChange(v, hasFocus)
            }
        // The keyboard listener is registered against the activity, not the dialog view.
        SoftKeyBoardListener.setListener(activity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardHide(height: Int) {
                    viewBottomSoft.visibility = View.GONE
                }

                // Sizes the spacer to the keyboard height and scrolls through post. The field's
                // screen position and the scroll range are only correct after the resized spacer
                // has been laid out.
                override fun keyBoardShow(height: Int, visibleHeight: Int) {
                    currentEdit?.let { edit ->
                        viewBottomSoft.visibility = View.VISIBLE
                        viewBottomSoft.layoutParams.height = height
                        viewBottomSoft.requestLayout()
                        viewBottomSoft.post {
                            scrollToInput(edit, height)
                        }
                    }
                }
            })
    }

    /**
     * Example: on a 2000 px screen with an 800 px keyboard, the keyboard top is at 1200. A field
     * at y 1100 with height 150 ends at 1250, so the content scrolls by 50. When the field is
     * already above the keyboard, the result is negative and the content scrolls the other way.
     */
    private fun scrollToInput(edit: EditText, boardHeight: Int) {
        val location = IntArray(2)
        edit.getLocationOnScreen(location)
        val y = location[1]
        // Scroll distance is how far the field's bottom lies below the top of the keyboard: the
        // field's screen Y plus its height, minus the screen height less the keyboard height.
        val smoothScrollBy =
            y + edit.height - (activity.resources.displayMetrics.heightPixels - boardHeight)
        contentNsv.smoothScrollBy(0, smoothScrollBy)
    }

    /**
     * Called on every countdown tick. It hands the send button to the shared status helper, which
     * sets its state.
     */
    private fun updateResendButton(value: Int) {
        GlobalStatusHelper.INSTANCE.setResendEmailBtn(activity, tvSendCode)
    }


    /**
     * Callback from the verification dialog in FIRST_SET_PWD mode. A non-blank token is stored on
     * the request it returned, and then this dialog is displayed; a null or blank token leaves it
     * hidden.
     */
    private fun onSetTokenResult(token: String?, userReq: UserReq?) {
        if (!token.isNullOrBlank()) {
            userReq?.token = token
            showDialog()
        }
    }

    /**
     * Sends the entered code for pre-verification. On success, the returned token is stored on the
     * request and resetDialog opens in ONLY_SET_PWD mode with the same request, auth type and
     * closeAllDialogs flag. Its dismiss callback closes this dialog only when closeAllDialogs is
     * false. On failure, the loading dialog closes and the error is shown.
     */
    private fun preVerify(req: UserReq) {
        if (!isCheckNetworkToast(true)) {
            return
        }
        activity.showLoadingDialogDefaults()
        // A null phone or code is sent as an empty string.
        ApiManager.INSTANCE.preVerification(req.cellphone ?: "",
            req.captcha ?: "",
            captchaAuthType,
            null,
            object : ApiCallback<BaseDataBean<PreVerificationResp>>() {
                override fun onSuccess(t: BaseDataBean<PreVerificationResp>) {
                    activity.dismissLoadingDialog()
                    // A null data body leaves the token null, and that value later reaches
                    // VerifyCodeTarget.token in submitForgetPwdV3.
                    req.token = t.data?.token
                    resetDialog.show(ResetPwdTypeEnum.ONLY_SET_PWD,
                        req,
                        true,
                        closeAllDialogs,
                        captchaAuthType,
                        {
                            if (!closeAllDialogs) {
                                dismissDialog()
                            }
                        })
                }

                override fun onFailed(e: Throwable) {
                    activity.dismissLoadingDialog()
                    showToastFailed(e)
                }

            },
            activity)
    }

    /**
     * Lets a user who forgot the old password verify by code instead. The account email is used
     * when it is non-empty, otherwise the phone. These values are written only if show received a
     * request.
     */
    private fun onForgotClick(it: View) {
        if (isCheckNetworkToast()) {
            val accountManager = AccountManager.getInstance()
            if (accountManager.email.isNotEmpty()) {
                userReq?.email = accountManager.email
                userReq?.findUserType = LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode
            } else {
                userReq?.cellphone = accountManager.cellphone
                userReq?.findUserType = LoginTypeEnum.LOGIN_TYPE_PHONE.typeCode
            }
            // This code dialog uses the forgot-password auth type, not the stored captchaAuthType.
            verifyCodeDialog.show(
                ResetPwdTypeEnum.ONLY_VERIFY_CODE,
                userReq = userReq,
                isShowBack = true,
                captchaAuthType = CaptchaAuthTypeEnum.AUTH_LOGGED_FORGOT_PWD
            )
        }
    }

    /**
     * The route checker makes this return early when it reports a blocked click. The helper dialog
     * reports a Boolean result to onCaptchaResult.
     */
    private fun onNoReceiveCodeClick(it: View) {
        if (ClickGuard.appRouteChecker.check()) {
            return
        }
        captchaHelper.show(AccountManager.getInstance().cellphone, captchaAuthType) {
            onCaptchaResult(it)
        }
    }

    /**
     * Only a false result sends the code again; a true result does nothing here.
     */
    private fun onCaptchaResult(result: Boolean) {
        if (!result) {
            sendVerifyCode()
        }
    }

    /**
     * Closes the child set-password dialog if it is open, detaches the countdown observer, then
     * runs the caller's dismiss callback. onFullScreenDismiss repeats these steps for the other
     * wrapper.
     */
    private fun onSheetDismiss(dialog: DialogInterface) {
        if (resetDialog.isDialogShowing()) {
            resetDialog.dismissDialog()
        }

        removeObserver()
        dismissAction.invoke()
    }

    private fun onFullScreenDismiss(dialog: DialogInterface) {
        if (resetDialog.isDialogShowing()) {
            resetDialog.dismissDialog()
        }

        removeObserver()
        dismissAction.invoke()
    }


    /**
     * Each focus handler keeps the field's own focus behaviour and records the focused field for
     * keyboard scrolling.
     */
    private fun onOldPwdFocusChange(v: View?, hasFocus: Boolean) {
        etOldPwd.onFocusChange(v, hasFocus)
        if (hasFocus) {
            currentEdit = etOldPwd
        }
    }

    private fun onNewPwdFocusChange(v: View?, hasFocus: Boolean) {
        etNewPwd.onFocusChange(v, hasFocus)
        if (hasFocus) {
            currentEdit = etNewPwd
        }
    }

    private fun onVerifyPwdFocusChange(v: View?, hasFocus: Boolean) {
        etVerifyPwd.onFocusChange(v, hasFocus)
        if (hasFocus) {
            currentEdit = etVerifyPwd
        }
    }

    private fun onCodeFocusChange(v: View?, hasFocus: Boolean) {
        etCode.onFocusChange(v, hasFocus)
        if (hasFocus) {
            currentEdit = etCode
        }
    }

    /**
     * Each back button cancels the wrapper that its toolbar belongs to.
     */
    private fun onBottomSheetBack(view: View) {
        mBottomSheetDialog.cancel()
    }

    private fun onFullScreenBack(view: View) {
        mFullScreenDialog.cancel()
    }

    /**
     * Requires network, ignores fast repeated clicks and hides the keyboard before dispatching on
     * resetType. Example: in ONLY_VERIFY_CODE, a trimmed code of 5 characters shows the
     * invalid-code toast and stops, while 6 or more characters are stored as captcha and
     * pre-verified.
     */
    private fun onDoneClick(it: View) {
        if (isCheckNetworkToast(true)) {
            if (DoubleUtils.isFastDoubleClick()) {
                return
            }
            SoftKeyBoardListener.hideSoftKeyboard(activity, etNewPwd)
            when (resetType) {
                ResetPwdTypeEnum.ONLY_VERIFY_CODE -> {
                    val code = etCode.text?.trim().toString()
                    if (code.length < 6) {
                        showToast(R.string.login_invalid_verify_code)
                        return
                    }
                    userReq?.captcha = code
                    // Without a request, nothing is sent and no message is shown.
                    preVerify(userReq ?: return)
                }
                ResetPwdTypeEnum.FIRST_SET_PWD -> {
                    submitFirstSetPwd()

                }
                ResetPwdTypeEnum.NORMAL_RESET_PWD -> {
                    val oldPassword = etOldPwd.text?.trim().toString()
                    // Both request fields receive encodePassword of the same trimmed old password.
                    userReq?.originalPassword = oldPassword.encodePassword()
                    userReq?.oldPassword = oldPassword.encodePassword()
                    submitResetPwd()
                }
                // This mode goes straight to submission, without the match check and loading
                // dialog that submitFirstSetPwd adds. submitForgetPwdV3 still performs its own
                // checks.
                ResetPwdTypeEnum.ONLY_SET_PWD -> {
                    submitForgetPwdV3()
                }
                else -> {
                }
            }
        }
    }

    private fun onSendCodeClick(it: View) {
        if (ClickGuard.appRouteChecker.check()) {
            return
        }
        sendVerifyCode()
    }

    /**
     * Fits the shared layout to a mode. The code row shows only in ONLY_VERIFY_CODE, the
     * old-password row and the Forgot link only in NORMAL_RESET_PWD, and both new-password rows in
     * the three password modes. The method also sets the titles, the Done label and the hint text,
     * clears the fields the mode uses, and stores the mode last.
     */
    private fun applyResetType(value: ResetPwdTypeEnum) {
        groupInfo.visibility = setGone(value == ResetPwdTypeEnum.FIRST_SET_PWD)
        llUserName.visibility = setGone(value == ResetPwdTypeEnum.FIRST_SET_PWD)
        llCode.visibility = setGone(value == ResetPwdTypeEnum.ONLY_VERIFY_CODE)
        llOldPwd.visibility = setGone(value == ResetPwdTypeEnum.NORMAL_RESET_PWD)
        llNewPwd.visibility = setGone(value == ResetPwdTypeEnum.FIRST_SET_PWD || value == ResetPwdTypeEnum.NORMAL_RESET_PWD || value == ResetPwdTypeEnum.ONLY_SET_PWD)
        llVerifyPwd.visibility = setGone(value == ResetPwdTypeEnum.FIRST_SET_PWD || value == ResetPwdTypeEnum.NORMAL_RESET_PWD || value == ResetPwdTypeEnum.ONLY_SET_PWD)

        tvForgot.visibility = setGone(value == ResetPwdTypeEnum.NORMAL_RESET_PWD)
        tvResetPwdBottomHint.visibility = setGone(value == ResetPwdTypeEnum.ONLY_SET_PWD || value == ResetPwdTypeEnum.FIRST_SET_PWD || value == ResetPwdTypeEnum.NORMAL_RESET_PWD)
        // Both toolbars get the same title, so whichever one showDialog reveals matches the mode.
        // Any mode not listed, such as ONLY_SET_PWD, gets the reset-password title.
        toolbar.setTitleText(when (value) {
            ResetPwdTypeEnum.FIRST_SET_PWD -> R.string.privacy_set_password
            ResetPwdTypeEnum.ONLY_VERIFY_CODE -> R.string.common_verify_code
            ResetPwdTypeEnum.NORMAL_RESET_PWD -> {
                R.string.me_setting_reset_password
            }
            else -> {
                R.string.me_setting_reset_password
            }
        })
        toolbar2.setTitleText(when (value) {
            ResetPwdTypeEnum.FIRST_SET_PWD -> R.string.privacy_set_password
            ResetPwdTypeEnum.ONLY_VERIFY_CODE -> R.string.common_verify_code
            ResetPwdTypeEnum.NORMAL_RESET_PWD -> {
                R.string.me_setting_reset_password
            }
            else -> {
                R.string.me_setting_reset_password
            }
        })
        tvDone.text =
            activity.getString(if (value == ResetPwdTypeEnum.ONLY_VERIFY_CODE) R.string.common_btn_next else R.string.common_btn_done)
        // The span covers the first occurrence of the account email inside the formatted hint,
        // from its index to that index plus the email length. It colours that text black, and its
        // click only passes the view to the click tracker.
        if (value == ResetPwdTypeEnum.ONLY_VERIFY_CODE) {
            val email = AccountManager.getInstance().email
            val str = activity.getString(R.string.login_verification_code_tips, email)
            val style = SpannableStringBuilder(str)
            val clickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(activity, R.color.black)
                }

                @SensorsDataInstrumented
                override fun onClick(v: View) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }

            }
            val start = str.indexOf(email)
            style.setSpan(
                clickableSpan, start, start + email.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvResetPwdTitleHint.text = style
            // In the code step the hint also gets a larger bottom margin; the other branch changes
            // only the text.
            val parmas = tvResetPwdTitleHint.layoutParams as LinearLayout.LayoutParams
            parmas.bottomMargin =
                (activity.resources.getDimensionPixelOffset(R.dimen.PX_80))
            tvResetPwdTitleHint.layoutParams = parmas
        } else {
            tvResetPwdTitleHint.setText(R.string.me_setting_reset_pwd_title_hint)
        }
        val accountManager = AccountManager.getInstance()
        tvTankaId.text = accountManager.tankaId
        val email = accountManager.email
        val cellPhone = accountManager.cellphone
        val findUserType = userReq?.cellphone
        // Fields are cleared only when a request is present; with a null request, earlier input
        // stays in place.
        userReq?.let {
            when (value) {
                ResetPwdTypeEnum.ONLY_VERIFY_CODE -> {
                    tvUserNameType.setText(R.string.common_email)
                    tvUserName.text = email
                    etCode.setText("")
                }
                ResetPwdTypeEnum.FIRST_SET_PWD -> {
                    // The displayed account follows the request's findUserType: the email type
                    // shows the email, and any other value, including null, shows the phone.
                    tvUserNameType.setText(if (it.findUserType == LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode) R.string.common_email else R.string.common_mobile_number)
                    tvUserName.text = if (it.findUserType == LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode) email else cellPhone
                    etCode.setText("")
                    etNewPwd.setText("")
                    etVerifyPwd.setText("")
                }
                ResetPwdTypeEnum.NORMAL_RESET_PWD -> {
                    etOldPwd.setText("")
                    etNewPwd.setText("")
                    etVerifyPwd.setText("")
                }
                ResetPwdTypeEnum.ONLY_SET_PWD -> {
                    etNewPwd.setText("")
                    etVerifyPwd.setText("")
                }
                else -> {
                }
            }
        }
        // Stored after the views are updated; show reads it right after this call returns.
        resetType = value
    }

    /**
     * Entry point for every mode. The request and auth type are stored before applyResetType reads
     * them. The observer is attached and Done is evaluated against the new visibilities before the
     * dialog appears.
     */
    fun show(
        resetPwdTypeEnum: ResetPwdTypeEnum,
        userReq: UserReq? = null,
        isShowBack: Boolean = true,
        isCloseAllDialog: Boolean = true,
        captchaAuthType: CaptchaAuthTypeEnum,
        dismiss: () -> Unit = {},
    ) {
        this.userReq = userReq
        this.captchaAuthType = captchaAuthType
        applyResetType(resetPwdTypeEnum)
        closeAllDialogs = isCloseAllDialog
        dismissAction = dismiss
        // The account's email and phone are copied onto the request only when an access token
        // exists; otherwise the request keeps the values the caller set.
        userReq?.apply {
            val accountManager = AccountManager.getInstance()
            if (accountManager.hasAccessToken()) {
                email = accountManager.email
                cellphone = accountManager.cellphone
            }
        }
        // The link for codes that did not arrive starts hidden and appears only after a successful
        // send.
        tvHaveNotReceiveCode.visibility = View.GONE
        toolbar.setRootOrChildBackStyle(isShowBack)
        initObserver()
        refreshDoneEnabled()
        // Makes the activity window resize when the keyboard opens while this dialog is in use.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // The comparison uses typeCode. Every mode other than FIRST_SET_PWD displays immediately.
        if (resetType.typeCode != ResetPwdTypeEnum.FIRST_SET_PWD.typeCode) {
            showDialog()
        } else {
            //先验证身份，返回token再显示
            verifyCodeDialog.show(resetPwdTypeEnum = ResetPwdTypeEnum.FIRST_SET_PWD,
                userReq = this.userReq,
                isShowBack = true,
                captchaAuthType = CaptchaAuthTypeEnum.AUTH_SET_PWD) { token, req ->
                onSetTokenResult(token, req)
            }

        }
    }

    /**
     * Shows the wrapper configured in init and only the toolbar that belongs to it.
     */
    fun showDialog() {
        if (isFullScreen) {
            toolbar.visibility = View.GONE
            toolbar2.visibility = View.VISIBLE
            mFullScreenDialog.show()
        } else {
            toolbar.visibility = View.VISIBLE
            toolbar2.visibility = View.GONE
            mBottomSheetDialog.show()
        }
    }

    private fun onInputChanged() {
        refreshDoneEnabled()
    }

    /**
     * Disables Done as soon as any visible field is blank after trimming; hidden rows are ignored.
     * Example: in NORMAL_RESET_PWD, with the old and new passwords typed but the confirmation
     * empty, the fourth check disables it.
     */
    fun refreshDoneEnabled() {
        if (llCode.isVisible && etCode.text.toString().trim().isEmpty()) {
            tvDone.isEnabled = false
            return
        }
        if (llOldPwd.isVisible && etOldPwd.text.toString().trim().isEmpty()) {
            tvDone.isEnabled = false
            return
        }
        if (llNewPwd.isVisible && etNewPwd.text.toString().trim().isEmpty()) {
            tvDone.isEnabled = false
            return
        }
        if (llVerifyPwd.isVisible && etVerifyPwd.text.toString().trim().isEmpty()) {
            tvDone.isEnabled = false
            return
        }
        tvDone.isEnabled = true
    }

    /**
     * Dismisses whichever wrapper isFullScreen selects, which leads to the matching dismiss
     * listener and its cleanup.
     */
    fun dismissDialog() {
        if (isFullScreen) {
            mFullScreenDialog.dismiss()
        } else {
            mBottomSheetDialog.dismiss()
        }
    }

    /**
     * Used for FIRST_SET_PWD. When both new-password fields are visible, it checks that the two
     * entries match after trimming, then shows the loading dialog and hands off to
     * submitForgetPwdV3. That method repeats the checks and closes the loading dialog on any
     * rejection.
     */
    fun submitFirstSetPwd() {
        if (!isCheckNetworkToast(true)) {
            return
        }
        if (etNewPwd.visibility == View.VISIBLE && etVerifyPwd.visibility == View.VISIBLE) {
            if (etNewPwd.text.toString().trim() != etVerifyPwd.text.toString().trim()) {
                showToast(R.string.login_invalid_password_confirm)
                return
            }
        }
        activity.showLoadingDialogDefaults()
        submitForgetPwdV3()

    }

    /**
     * True if either wrapper is currently showing.
     */
    fun isDialogShowing(): Boolean {
        return mBottomSheetDialog?.isShowing == true || mFullScreenDialog?.isShowing == true
    }

    /**
     * Validates and sends the new password on the code-verified paths. The password must be 8 to
     * 50 characters with at least one digit and one letter: abc12345 passes, abcdefgh fails for
     * lacking a digit, and a1 fails for length. The confirmation must match after trimming. The
     * encoded password and a target built from the email or phone, the code and the token are then
     * attached, and the request is sent.
     */
    fun submitForgetPwdV3() {
        val req = userReq
        if (req == null) {
            activity.dismissLoadingDialog()
            return
        }
        val newPassword = etNewPwd.text?.trim().toString()
        if (newPassword.isBlank() || !"^(?=.*\\d)(?=.*[a-zA-Z]).{8,50}$".toRegex()
                .matches(newPassword)
        ) {
            showToast(R.string.login_invalid_password)
            activity.dismissLoadingDialog()
            return
        }
        if (etVerifyPwd.text?.trim().toString() != newPassword) {
            showToast(R.string.login_invalid_password_confirm)
            activity.dismissLoadingDialog()
            return
        }
        // The request type is the auth type passed to show.
        req.type = captchaAuthType.typeCode
        req.newPassword = etVerifyPwd.text.toString().trim().encodePassword()
        // Only the email login type targets the email; a null or other type targets the phone.
        if (req.findUserType != null && req.findUserType == LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode) {
            val verifyCodeTarget = VerifyCodeTarget()
            val userTarget = UserTarget()
            userTarget.email = req.email
            verifyCodeTarget.target = userTarget
            // The captcha string is parsed to an integer, so a leading zero is dropped: 012345
            // becomes 12345. A null captcha leaves the code null.
            verifyCodeTarget.code = req.captcha?.toInt()
            verifyCodeTarget.type = captchaAuthType.typeCode
            verifyCodeTarget.token = req.token
            req.target = verifyCodeTarget
        } else {
            val verifyCodeTarget = VerifyCodeTarget()
            val userTarget = UserTarget()
            userTarget.cellphone = req.cellphone
            verifyCodeTarget.target = userTarget
            verifyCodeTarget.code = req.captcha?.toInt()
            verifyCodeTarget.type = captchaAuthType.typeCode
            verifyCodeTarget.token = req.token
            req.target = verifyCodeTarget
        }
        // The loading dialog may already be open from submitFirstSetPwd; the direct ONLY_SET_PWD
        // path reaches this point without one.
        activity.showLoadingDialogDefaults()
        ApiManager.INSTANCE.forgetPasswordV3(req,
            object : ApiCallback<BaseDataBean<LoginOrRegistResp>>() {
                override fun onSuccess(t: BaseDataBean<LoginOrRegistResp>) {
                    activity.dismissLoadingDialog()
                    if (closeAllDialogs) {
                        activity.cancelAllDialog()
                    } else {
                        dismissDialog()
                    }
                    showToast(R.string.common_btn_done, R.drawable.icon_toast_success)
                    // the account has a password now: the next change asks for the old one
                    AccountManager.getInstance().hasPassword = true
                    // With a null data body the login response is not saved, but the dialogs are
                    // already closed and hasPassword is already set.
                    AccountManager.getInstance().saveLoginResponse(t.data ?: return)
                }

                // An error message is shown only when the network check passes and the message is
                // non-empty.
                override fun onFailed(e: Throwable) {
                    activity.dismissLoadingDialog()
                    if (isCheckNetworkToast()) {
                        if (!TextUtils.isEmpty(e.message)) {
                            showToast(e.message!!)
                        }
                    }
                }
            }, activity)
    }

    /**
     * Applies the same password rules as submitForgetPwdV3 for NORMAL_RESET_PWD. It sends the
     * request, carrying the old password set in onDoneClick and no verification target, to the
     * reset endpoint, and does not change hasPassword.
     */
    fun submitResetPwd() {
        val req = userReq
        if (req == null) {
            activity.dismissLoadingDialog()
            return
        }
        val newPassword = etNewPwd.text?.trim().toString()
        if (newPassword.isBlank() || !"^(?=.*\\d)(?=.*[a-zA-Z]).{8,50}$".toRegex()
                .matches(newPassword)
        ) {
            showToast(R.string.login_invalid_password)
            activity.dismissLoadingDialog()
            return
        }
        if (etVerifyPwd.text?.trim().toString() != newPassword) {
            showToast(R.string.login_invalid_password_confirm)
            activity.dismissLoadingDialog()
            return
        }
        req.type = captchaAuthType.typeCode
        req.newPassword = etVerifyPwd.text.toString().trim().encodePassword()
        activity.showLoadingDialogDefaults()
        ApiManager.INSTANCE.resetPasswordV3(req,
            object : ApiCallback<BaseDataBean<LoginOrRegistResp>>() {
                override fun onSuccess(t: BaseDataBean<LoginOrRegistResp>) {
                    activity.dismissLoadingDialog()
                    showToast(R.string.common_btn_done, R.drawable.icon_toast_success)
                    if (closeAllDialogs) {
                        activity.cancelAllDialog()
                    } else {
                        dismissDialog()
                    }
                    AccountManager.getInstance().saveLoginResponse(t.data ?: return)
                }

                override fun onFailed(e: Throwable) {
                    activity.dismissLoadingDialog()
                    if (isCheckNetworkToast()) {
                        if (!TextUtils.isEmpty(e.message)) {
                            showToast(e.message!!)
                        }
                    }
                }
            }, activity)
    }

    /**
     * Requests a code for the account email, using the stored auth type. The send button is
     * disabled and relabelled at once, and onSendCodeResult later sets its state from the shared
     * helper.
     */
    private fun sendVerifyCode(isShowLoading: Boolean = true) {
        if (!isCheckNetworkToast(true)) {
            return
        }
        if (isShowLoading) {
            activity.showLoadingDialog(activity.getString(R.string.toast_sending))
        }
        tvSendCode.isEnabled = false
        tvSendCode.setText(R.string.toast_sending)
        val cellphone = AccountManager.getInstance().email
        ApiRequestUtil.sendCode(null,
            cellphone,
            captchaAuthType,
            activity) { result -> onSendCodeResult(isShowLoading, result) }
    }

    /**
     * A successful send reveals the link for codes that did not arrive. The button is re-enabled
     * and relabelled as resend only when the helper allows another email code. Otherwise it keeps
     * its disabled sending state until updateResendButton changes it.
     */
    private fun onSendCodeResult(isShowLoading: Boolean, result: Boolean) {
        if (isShowLoading) {
            activity.dismissLoadingDialog()
        }
        if (result) {
            tvHaveNotReceiveCode.visibility = View.VISIBLE
        }
        tvSendCode.isEnabled = GlobalStatusHelper.INSTANCE.isCanSendEmailCode()
        if (GlobalStatusHelper.INSTANCE.isCanSendEmailCode()) {
            tvSendCode.setText(R.string.common_btn_resend)
        }
    }

    /**
     * Observes with the activity as lifecycle owner, so ticks stop when the activity is destroyed
     * even if no dismiss runs. show calls this on every display, and both dismiss paths remove the
     * observer.
     */
    override fun initObserver() {
        activity.let {
            GlobalStatusHelper.INSTANCE.emailCaptchaCodeCountdownLiveData.observe(
                it, captchaCodeCountdownLiveDataObserver
            )
        }

    }

    override fun removeObserver() {
        GlobalStatusHelper.INSTANCE.emailCaptchaCodeCountdownLiveData.removeObserver(
            captchaCodeCountdownLiveDataObserver
        )
    }
}
