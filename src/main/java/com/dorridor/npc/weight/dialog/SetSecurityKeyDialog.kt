/*
 * A bottom sheet that collects a verification code and/or a six-character security key and sends
 * it to the server. A ResetPwdTypeEnum value decides which rows it shows. Construction inflates
 * the layout and wires the listeners; show23 stores the request and callback, lays out the rows
 * for the type, attaches the resend-countdown observer and shows the sheet; dismissal detaches the
 * observer. The save button acts on resetPwdType. The code-only step pre-verifies the code, then
 * opens a lazily made second instance in ONLY_SET_PWD. The key-setting types validate the visible
 * fields in submit and call one of three ApiManager endpoints. A single UserReq object is passed
 * along and written at each step, so later steps see the fields set by earlier ones.
 */
package com.dorridor.npc.weight.dialog

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.CaptchaAuthTypeEnum
import com.dorridor.npc.api.bean.req.PreVerificationResp
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.resp.LoginResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.SharedPreferUtil
import com.dorridor.npc.enums.EmailTypeEnum
import com.dorridor.npc.enums.LoginTypeEnum
import com.dorridor.npc.enums.ResetPwdTypeEnum
import com.dorridor.npc.extension.encodePassword
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.ui.login.DidntReceiveCodeDialog
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import android.os.CountDownTimer

/**
 * The activity supplies the inflater context and the loading dialog used by submit and
 * sendVerifyCode. It is passed to each API call and serves as the lifecycle owner for the
 * countdown observer.
 */
class SetSecurityKeyDialog(val activity: BaseActivity) : BaseBottomSheetDialog() {
    /**
     * Only stored by show23 and handed on to the ONLY_SET_PWD instance opened after
     * pre-verification; nothing in this class branches on it.
     */
    private var hasSecurityKey = false
    private lateinit var llUserName: LinearLayout
    private lateinit var vUserName: View
    private lateinit var llCode: LinearLayout
    private lateinit var vCode: View
    private lateinit var llNewPwd: LinearLayout
    private lateinit var vNewPwd: View
    private lateinit var llVerifyPwd: LinearLayout
    /**
     * Request shared across the chain of instances. tvForgot and requestPreVerification pass this
     * same object on, and the save handler, submit and sendVerifyCode write fields into it. When
     * it is null, submit and the code step end early and the per-type field reset is skipped.
     */
    private var userReq: UserReq? = null
    /**
     * Runs only after a successful setSecurityKey in ONLY_SET_SECURITY_KEY; each show23 replaces
     * it, with a no-op as the default.
     */
    private var onFinish: () -> Unit = {}
    private lateinit var llBack: LinearLayout
    private lateinit var tvTitle: TextView

    private lateinit var tvSave: TextView
    private lateinit var etNewPwd: ClearEditText
    private lateinit var etVerifyPwd: ClearEditText
    private lateinit var etCode: ClearEditText
    private lateinit var llContent: LinearLayout
    private lateinit var contentNsv: NestedScrollView
    private lateinit var tvResetPwdTitleHint: TextView
    private lateinit var tvResetPwdBottomHint: TextView
    private lateinit var llOldPwd: LinearLayout
    private lateinit var vOldPwd: View
    private lateinit var etOldPwd: ClearEditText
    private lateinit var tvSendCode: TextView
    /**
     * Holds whichever of etCode, etNewPwd or etVerifyPwd last gained focus; keyBoardShow scrolls
     * to it. etOldPwd has no focus listener, so focusing it keeps the previous value. While this
     * is null, keyBoardShow does nothing.
     */
    private var currentEditText: EditText? = null
    private var countdownTimer: CountDownTimer? = null
    private lateinit var tvForgot: TextView

    private lateinit var tvUserNameType: TextView
    private lateinit var tvUserName: TextView
    /**
     * Spacer sized to the keyboard height while the keyboard is up, which gives the scroll view
     * room to bring the lower fields above the keyboard.
     */
    private lateinit var viewBottomSoft: View
    private lateinit var llBottomInfo: LinearLayout
    private lateinit var tvHaveNotReceiveCode: TextView

    var dialogTag = "SetSecurityKeyDialog"
    /**
     * Lazily built second instance on the same activity, used for the forgot-key step and the
     * ONLY_SET_PWD step. Each instance holds its own, so going from forgot to code to new key
     * builds one new instance per step, and repeated taps reuse that child.
     */
    private val dialogLazy = lazy { SetSecurityKeyDialog(activity) }

    fun getDialog(): SetSecurityKeyDialog {
        return dialogLazy.value
    }

    /**
     * init() must run first because setListener and initView use the lateinit views and
     * mBottomSheetDialog it assigns. Properties declared below this block (resetPwdType,
     * captchaPresenterLazy, resendObserver) are initialised after it, so the code here reaches
     * them only through lambdas that run later.
     */
    init {
        init()
        setListener()
        initView()
    }

    /**
     * Read by the save handler and submit to choose the action; updateViewsForType writes it as
     * its last step.
     */
    var resetPwdType = ResetPwdTypeEnum.ONLY_SET_SECURITY_KEY

    /**
     * Lays out the sheet for one type, then records the type. The conditions passed to setGone tie
     * the rows to types as follows. The user name and code rows go with ONLY_SET_SECURITY_KEY and
     * ONLY_VERIFY_CODE. The old-key row and the forgot link go with NORMAL_RESET_PWD. The new key,
     * confirm and bottom hint go with ONLY_SET_SECURITY_KEY, NORMAL_RESET_PWD and ONLY_SET_PWD.
     * The didn't-receive link goes with FIRST_SET_PWD, ONLY_VERIFY_CODE and ONLY_SET_SECURITY_KEY.
     */
    @SuppressLint("SetTextI18n")
    private fun updateViewsForType(value: ResetPwdTypeEnum) {

        llUserName.visibility = (value == ResetPwdTypeEnum.ONLY_SET_SECURITY_KEY || value == ResetPwdTypeEnum.ONLY_VERIFY_CODE).setGone()
        vUserName.visibility = (value == ResetPwdTypeEnum.ONLY_SET_SECURITY_KEY || value == ResetPwdTypeEnum.ONLY_VERIFY_CODE).setGone()

        llCode.visibility = (value == ResetPwdTypeEnum.ONLY_SET_SECURITY_KEY || value == ResetPwdTypeEnum.ONLY_VERIFY_CODE).setGone()
        // The divider under the code row follows only ONLY_SET_SECURITY_KEY, while the row itself
        // also belongs to ONLY_VERIFY_CODE.
        vCode.visibility = (value == ResetPwdTypeEnum.ONLY_SET_SECURITY_KEY).setGone()

        llOldPwd.visibility = (value == ResetPwdTypeEnum.NORMAL_RESET_PWD).setGone()
        vOldPwd.visibility = (value == ResetPwdTypeEnum.NORMAL_RESET_PWD).setGone()

        llNewPwd.visibility = (value == ResetPwdTypeEnum.ONLY_SET_SECURITY_KEY || value == ResetPwdTypeEnum.NORMAL_RESET_PWD || value == ResetPwdTypeEnum.ONLY_SET_PWD).setGone()
        vNewPwd.visibility = (value == ResetPwdTypeEnum.ONLY_SET_SECURITY_KEY || value == ResetPwdTypeEnum.NORMAL_RESET_PWD || value == ResetPwdTypeEnum.ONLY_SET_PWD).setGone()

        llVerifyPwd.visibility = (value == ResetPwdTypeEnum.ONLY_SET_SECURITY_KEY || value == ResetPwdTypeEnum.NORMAL_RESET_PWD || value == ResetPwdTypeEnum.ONLY_SET_PWD).setGone()
        tvHaveNotReceiveCode.visibility = (
            value == ResetPwdTypeEnum.FIRST_SET_PWD || value == ResetPwdTypeEnum.ONLY_VERIFY_CODE || value == ResetPwdTypeEnum.ONLY_SET_SECURITY_KEY
        ).setGone()

        tvForgot.visibility = (value == ResetPwdTypeEnum.NORMAL_RESET_PWD).setGone()

        //底部提示
        tvResetPwdBottomHint.visibility = (value == ResetPwdTypeEnum.ONLY_SET_SECURITY_KEY || value == ResetPwdTypeEnum.NORMAL_RESET_PWD || value == ResetPwdTypeEnum.ONLY_SET_PWD).setGone()

        // Types without a branch here, such as FIRST_SET_PWD, fall to the else titles.
        tvTitle.setText(
            when (value) {
                ResetPwdTypeEnum.ONLY_VERIFY_CODE -> R.string.register_verification_code
                ResetPwdTypeEnum.ONLY_SET_SECURITY_KEY -> R.string.privacy_set_security_key
                ResetPwdTypeEnum.NORMAL_RESET_PWD -> R.string.me_setting_privacy_security_key_reset
                ResetPwdTypeEnum.ONLY_SET_PWD -> R.string.me_setting_privacy_security_key_reset
                else -> R.string.privacy_set_security_key
            }
        )

        tvSave.setText(
            when (value) {
                ResetPwdTypeEnum.ONLY_VERIFY_CODE -> R.string.common_btn_next
                else -> R.string.common_btn_save
            }
        )
        tvResetPwdTitleHint.setText(
            when (value) {
                ResetPwdTypeEnum.ONLY_VERIFY_CODE -> R.string.me_setting_reset_verify_code_title_phone_hint
                ResetPwdTypeEnum.ONLY_SET_SECURITY_KEY -> R.string.me_setting_privacy_security_key_discribe
                ResetPwdTypeEnum.NORMAL_RESET_PWD -> R.string.me_setting_privacy_security_key_discribe
                ResetPwdTypeEnum.ONLY_SET_PWD -> R.string.me_setting_privacy_security_key_discribe
                else -> R.string.privacy_set_security_key
            }
        )

        tvResetPwdBottomHint.setText(R.string.me_setting_privacy_security_key_limit_discribe)

        // Value shown in the user name row. With an access token it comes from the account: the
        // email when the request is of the email type, else the cellphone combined via orStr with
        // the stored "cellphone" preference. Without a token it is the request's cellphone,
        // whatever the type.
        val cellPhone = if (AccountManager.instance.hasAccessToken()) {
            AccountManager.instance.run {
                when (userReq?.findUserType) {
                    LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode -> this.email
                    else -> this.cellphone.orStr(
                        SharedPreferUtil.getString(App.context, "cellphone", "")
                    )
                }
            }
        } else {
            userReq?.cellphone
        }
        AccountManager.instance.cellphone
        userReq?.cellphone
        // The label and the field clears below happen only when a request was given; with a null
        // userReq the fields keep their text.
        userReq?.let {
            when (value) {
                ResetPwdTypeEnum.ONLY_VERIFY_CODE -> {
                    tvUserNameType.setText(
                        when (userReq?.findUserType) {
                            LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode -> R.string.common_email
                            else -> R.string.common_mobile_number
                        }
                    )
                    // A null value returns from the whole method, so the clears below and the
                    // resetPwdType write at the end are skipped and the previous type stays in
                    // effect.
                    if (cellPhone == null) return
                    tvUserName.text = MessageTextUtils.formatPhoneAsYouType(activity, cellPhone)
                    etCode.setText("")
                }

                ResetPwdTypeEnum.ONLY_SET_SECURITY_KEY -> {
                    tvUserNameType.setText(
                        when (userReq?.findUserType) {
                            LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode -> R.string.common_email
                            else -> R.string.common_mobile_number
                        }
                    )
                    if (cellPhone == null) return
                    tvUserName.text = MessageTextUtils.formatPhoneAsYouType(activity, cellPhone)
                    etCode.setText("")
                    // Each setText("") fires that field's TextWatcher, so updateSaveButton reruns
                    // once per cleared field.
                    etNewPwd.setText("")
                    etVerifyPwd.setText("")

                }

                ResetPwdTypeEnum.NORMAL_RESET_PWD -> {
                    etOldPwd.setText("")
                    etNewPwd.setText("")
                    etVerifyPwd.setText("")

                    etVerifyPwd.clearFocus()

                }

                ResetPwdTypeEnum.ONLY_SET_PWD -> {
                    etNewPwd.setText("")
                    etVerifyPwd.setText("")

                }

                else -> {}
            }
        }
        resetPwdType = value
    }

    /**
     * Wires each listener once per instance. The handlers read resetPwdType and the shared request
     * at the time they fire, so one set of listeners serves every type shown later.
     */
    private fun setListener() {

        tvHaveNotReceiveCode.setOnClickListener {
            // 防止重复点击
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // Opens the DidntReceiveCodeDialog for the account cellphone with AUTH_SET_PWD; its
            // callback calls sendVerifyCode only when it passes false.
            getCaptchaPresenter().show(AccountManager.instance.cellphone, CaptchaAuthTypeEnum.AUTH_SET_PWD, {
                if (!it) {
                    sendVerifyCode()
                }
            })
        }

        llBack.setOnClickListener {
            // cancel() also dismisses the dialog, so the dismiss listener below runs and detaches
            // the countdown observer.
            mBottomSheetDialog.cancel()
        }

        tvSave.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            SoftKeyBoardListener.hideSoftKeyboard(activity, etNewPwd)
            // Each branch writes its own fields into the shared request before acting. Because
            // submit re-checks the visible fields only afterwards, these writes happen even when
            // submit then rejects the input.
            when (resetPwdType) {

                ResetPwdTypeEnum.ONLY_VERIFY_CODE -> {
                    val code = etCode.text?.trim().toString()
                    // Here six is a minimum, whereas submit requires exactly six for the code row.
                    // For example, "12345" gives the toast, and "123456" is stored as captcha and
                    // pre-verified.
                    if (code.length < 6) {
                        R.string.login_invalid_verify_code.showToast()
                        return@setOnClickListener
                    }
                    userReq?.captcha = code
                    // A null request ends the click here; otherwise the same object goes to
                    // requestPreVerification and on to the next step.
                    requestPreVerification(userReq ?: return@setOnClickListener)
                }

                ResetPwdTypeEnum.ONLY_SET_SECURITY_KEY -> {
                    val code = etCode.text?.trim().toString()
                    val inputCode = etVerifyPwd.text?.trim().toString()

                    userReq?.verifyCode = code
                    // The key sent is the encoded confirm field. Submit proceeds only when the
                    // confirm equals the new-key field, so both would give the same value.
                    userReq?.securityKey = inputCode.encodePassword()
                    submit()
                }

                ResetPwdTypeEnum.NORMAL_RESET_PWD -> {
                    val oldPwd = etOldPwd.text?.trim().toString()
                    val inputCode = etVerifyPwd.text?.trim().toString()

                    // Old and new keys are encoded separately into originalSecurityKey and
                    // newSecurityKey for setSecurityKeyUpdate.
                    userReq?.originalSecurityKey = oldPwd.encodePassword()
                    userReq?.newSecurityKey = inputCode.encodePassword()
                    submit()
                }

                ResetPwdTypeEnum.ONLY_SET_PWD -> {
                    val inputCode = etVerifyPwd.text?.trim().toString()

                    // Only the new key is taken here; submit adds the captcha kept from the code
                    // step as verifyCode before calling reSetSecurityKey.
                    userReq?.newSecurityKey = inputCode.encodePassword()
                    submit()
                }

                else -> {}
            }
        }

        tvSendCode.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            sendVerifyCode()
        }

        tvForgot.setOnClickListener {
            // Opens the child instance at the code step with the same request, its findUserType
            // set to the phone type. The child's label, code sending and pre-verification
            // therefore take the phone path. A null request is passed on as null.
            getDialog().show23(
                ResetPwdTypeEnum.ONLY_VERIFY_CODE,
                userReq?.apply {
                    findUserType = LoginTypeEnum.LOGIN_TYPE_PHONE.typeCode
                }
            )
        }

        // Undoes the initObserver from show23, so each show/dismiss pair attaches and detaches the
        // resend observer once.
        mBottomSheetDialog.setOnDismissListener {
            countdownTimer?.cancel()
            countdownTimer = null
            removeObserver()

        }

        // All four inputs recompute the save button on every edit, including the programmatic
        // clears in updateViewsForType.
        etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                updateSaveButton()
            }
        })

        etNewPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                updateSaveButton()
            }
        })

        etOldPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                updateSaveButton()
            }
        })

        etVerifyPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                updateSaveButton()
            }
        })

        etCode.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                currentEditText = etCode
            }
        }
        etNewPwd.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                currentEditText = etNewPwd
            }
        }
        etVerifyPwd.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                currentEditText = etVerifyPwd
            }
        }

        SoftKeyBoardListener.setListener(activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            // Acts only once a tracked field has focus. The spacer takes the keyboard height, and
            // the scroll is posted so that it runs after the layout that adds the space.
            override fun keyBoardShow(height: Int, visibleHeight: Int) {
                currentEditText?.let { editText ->
                    viewBottomSoft.visibility = View.VISIBLE
                    viewBottomSoft.layoutParams.height = height
                    viewBottomSoft.requestLayout()

                    // 布局完成后滚动到输入框
                    viewBottomSoft.post {
                        scrollToEditText(editText, height)
                    }
                }
            }

            override fun keyBoardHide(height: Int) {
                // Removing the spacer returns the sheet to its own content height.
                viewBottomSoft.visibility = View.GONE
            }
        })
    }

    private fun scrollToEditText(editText: EditText, keyboardHeight: Int) {
        // Example: on a 2400 px screen with a 900 px keyboard, a field whose top is at 1400 and
        // whose height is 120 gives 1400 + 120 - (2400 - 900) = 20, so the view scrolls by 20 px.
        val location = IntArray(2)
        editText.getLocationOnScreen(location)
        // Distance by which the field's bottom lies below the top of the keyboard on screen.
        val scrollViewY = location[1] + editText.height - (contentNsv.resources.displayMetrics.heightPixels - keyboardHeight)

        // 滚动到编辑框底部
        contentNsv.smoothScrollBy(0, scrollViewY.coerceAtLeast(0))
    }

    /**
     * Enables save only when every row currently shown has non-blank trimmed text; hidden rows are
     * skipped through isShown. isShown is false for views not attached to a shown window. Example:
     * in NORMAL_RESET_PWD with old and new filled but confirm empty, the fourth check disables the
     * button.
     */
    private fun updateSaveButton() {
        if (llCode.isShown) {
            val codeStr = etCode.text?.trim().toString()
            if (codeStr.isEmpty()) {
                tvSave.setEnabled(false)
                return
            }
        }
        if (llOldPwd.isShown) {
            val oldStr = etOldPwd.text?.trim().toString()
            if (oldStr.isEmpty()) {
                tvSave.setEnabled(false)
                return
            }
        }
        if (llNewPwd.isShown) {
            val newStr = etNewPwd.text?.trim().toString()
            if (newStr.isEmpty()) {
                tvSave.setEnabled(false)
                return
            }
        }
        if (llVerifyPwd.isShown) {
            val verifyStr = etVerifyPwd.text?.trim().toString()
            if (verifyStr.isEmpty()) {
                tvSave.setEnabled(false)
                return
            }
        }

        tvSave.setEnabled(true)
    }

    private fun initView() {
        tvForgot.text = activity.resources.getString(R.string.me_setting_privacy_security_key_fogot)

    }

    /**
     * Created on the first tap of the didn't-receive link and reused afterwards.
     */
    private val captchaPresenterLazy = lazy { DidntReceiveCodeDialog(activity) }

    private fun getCaptchaPresenter(): DidntReceiveCodeDialog {
        return captchaPresenterLazy.value
    }

    @SuppressLint("InflateParams")
    private fun init() {
        // Inflated without a parent. The view is then wrapped in BottomSheetDialog2 as
        // mBottomSheetDialog, which every show, cancel and dismiss in this class goes through.
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_set_security_key, null)
        llBack = contentView.findViewById(R.id.ll_back)
        llUserName = contentView.findViewById(R.id.ll_user_name)
        vUserName = contentView.findViewById(R.id.v_user_name)
        llOldPwd = contentView.findViewById(R.id.ll_old_pwd)
        vCode = contentView.findViewById(R.id.v_code)
        vOldPwd = contentView.findViewById(R.id.v_old_pwd)
        llCode = contentView.findViewById(R.id.ll_code)
        llNewPwd = contentView.findViewById(R.id.ll_new_pwd)
        llVerifyPwd = contentView.findViewById(R.id.ll_verify_pwd)
        etOldPwd = contentView.findViewById(R.id.et_old_pwd)
        vNewPwd = contentView.findViewById(R.id.v_new_pwd)
        tvTitle = contentView.findViewById(R.id.tv_title)
        tvResetPwdTitleHint = contentView.findViewById(R.id.tv_reset_pwd_title_hint)
        tvResetPwdBottomHint = contentView.findViewById(R.id.tv_reset_pwd_bottom_hint)
        tvSave = contentView.findViewById(R.id.tv_save)
        tvSendCode = contentView.findViewById(R.id.tv_send_code)
        tvForgot = contentView.findViewById(R.id.tv_forgot)
        tvUserNameType = contentView.findViewById(R.id.tv_user_name_type)
        tvUserName = contentView.findViewById(R.id.tv_user_name)
        tvHaveNotReceiveCode = contentView.findViewById(R.id.tv_have_not_receive_code)
        etNewPwd = contentView.findViewById(R.id.et_new_pwd)
        etVerifyPwd = contentView.findViewById(R.id.et_verify_pwd)
        etCode = contentView.findViewById(R.id.et_code)
        llContent = contentView.findViewById(R.id.ll_content)
        contentNsv = contentView.findViewById(R.id.nestedScrollView)
        viewBottomSoft = contentView.findViewById(R.id.view_bottom_soft)
        llBottomInfo = contentView.findViewById(R.id.ll_bottom_info)
        mBottomSheetDialog = BottomSheetDialog2(
            activity,
            contentView,
        )
    }

    /**
     * Validates the visible fields in a fixed order and stops at the first failure with its own
     * toast: code, new key, confirm length, confirm match, then old key. Each must be exactly six
     * characters after trim. Only then does it send the request for the current type. Example: new
     * "123456" with confirm "12345" fails the confirm length check before the match check is
     * reached.
     */
    private fun submit() {
        // A null request ends here, before any check or toast.
        val req = userReq ?: return
        val newPwd = etNewPwd.text?.trim().toString()
        val newCode = etCode.text?.trim().toString()
        val inputCode = etVerifyPwd.text?.trim().toString()
        val inputOldCode = etOldPwd.text?.trim().toString()
        if (llCode.isShown && (newCode.isBlank() || newCode.length != 6)) {
            return R.string.me_setting_privacy_security_key_captcha_limit_discribe.showToast()
        }
        if (llNewPwd.isShown && (newPwd.isBlank() || newPwd.length != 6)) {
            return R.string.me_setting_privacy_security_key_limit_discribe.showToast()
        }
        if (llVerifyPwd.isShown && (inputCode.isBlank() || inputCode.length != 6)) {
            return R.string.me_setting_privacy_security_key_limit_discribe.showToast()
        }
        if (llVerifyPwd.isShown && inputCode != newPwd) {
            return R.string.me_setting_privacy_security_input_double_not_same.showToast()
        }
        if (llOldPwd.isShown && (inputOldCode.isBlank() || inputOldCode.length != 6)) {
            return R.string.me_setting_privacy_security_old_key_error.showToast()
        }
        if (llCode.isShown) {
            req.verifyCode = newCode
        }


        // The activity's loading dialog is shown before the branch, and each callback below
        // dismisses it on both success and failure.
        activity.showLoadingDialog()
        when (resetPwdType) {

            // Only this branch marks the account with setHasSecurityKey(true) and runs onFinish.
            ResetPwdTypeEnum.ONLY_SET_SECURITY_KEY -> {
                ApiManager.INSTANCE.setSecurityKey(
                    req,
                    object : ApiCallback<LoginResp>() {
                        override fun onSuccess(value: LoginResp) {
                            R.string.common_btn_done.showToast(R.drawable.icon_toast_success)
                            activity.dismissLoadingDialog()
                            activity.cancelAllDialog()
                            AccountManager.instance.setHasSecurityKey(true)
                            onFinish()
                            ApiRequestUtil.getMyUserInfo()
                        }

                        override fun onFailed(e: Throwable) {
                            activity.dismissLoadingDialog()
                            // A failure shows the error text only if isCheckNetworkToast() passes
                            // and the message is non-empty; otherwise it ends quietly once the
                            // loading dialog is closed.
                            if (isCheckNetworkToast() && !TextUtils.isEmpty(e.message)) {
                                e.message.showToast()
                            }
                        }
                    },
                    activity
                )
            }

            ResetPwdTypeEnum.NORMAL_RESET_PWD -> {

                ApiManager.INSTANCE.setSecurityKeyUpdate(
                    req,
                    object : ApiCallback<LoginResp>() {
                        override fun onSuccess(resp: LoginResp) {
                            R.string.common_btn_done.showToast(R.drawable.icon_toast_success)
                            activity.dismissLoadingDialog()
                            activity.cancelAllDialog()
                            ApiRequestUtil.getMyUserInfo()
                        }

                        override fun onFailed(e: Throwable) {
                            activity.dismissLoadingDialog()
                            if (isCheckNetworkToast() && !TextUtils.isEmpty(e.message)) {
                                e.message.showToast()
                            }
                        }
                    },
                    activity
                )
            }

            ResetPwdTypeEnum.ONLY_SET_PWD -> {

                // req and userReq are the same object here. This copies the captcha saved by the
                // ONLY_VERIFY_CODE step into the verifyCode of the request being sent; a missing
                // captcha becomes an empty string.
                userReq?.apply {
                    this.verifyCode = userReq?.captcha ?: ""
                }


                ApiManager.INSTANCE.reSetSecurityKey(
                    req,
                    object : ApiCallback<LoginResp>() {
                        override fun onSuccess(value: LoginResp) {
                            R.string.common_btn_done.showToast(R.drawable.icon_toast_success)
                            activity.dismissLoadingDialog()
                            activity.cancelAllDialog()
                            ApiRequestUtil.getMyUserInfo()
                        }

                        override fun onFailed(e: Throwable) {
                            activity.dismissLoadingDialog()
                            if (isCheckNetworkToast() && !TextUtils.isEmpty(e.message)) {
                                e.message.showToast()
                            }
                        }
                    },
                    activity

                )
            }

            else -> {
            }
        }
    }

    /**
     * An email request keeps its type and gets the account email, the address shown; any other
     * has findUserType and cellphone rewritten to the account phone. Later steps of the chain see
     * the shared request so written. A null userReq sends with an empty number.
     */
    private fun sendVerifyCode() {
        // Ends before any loading dialog appears when isCheckNetworkToast() fails.
        if (!isCheckNetworkToast()) return
        activity.showLoadingDialog(activity.getString(R.string.toast_sending))
        val byEmail = userReq?.findUserType == LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode
        userReq?.apply {
            if (byEmail) {
                email = AccountManager.instance.email
            } else {
                findUserType = EmailTypeEnum.EMAIL_TYPE_INVITE_REGISTER.typeCode
                cellphone = AccountManager.instance.cellphone
            }
        }
        SoftKeyBoardListener.hideSoftKeyboard(activity)
        // The send button stays disabled until the sendCode callback sets it from isCanSendCode().
        tvSendCode.isEnabled = false
        // Exactly one address is passed. The email path sends a null phone; the phone path sends a
        // null email and a non-null, possibly empty phone.
        ApiRequestUtil.sendCode(
            if (byEmail) null else userReq?.cellphone.orEmpty(),
            if (byEmail) userReq?.email else null,
            CaptchaAuthTypeEnum.AUTH_SET_SECURITY_KEY,
            activity
        ) {
            activity.dismissLoadingDialog()
            tvSendCode.isEnabled = GlobalStatusHelper.INSTANCE.isCanSendCode()
        }
    }

    private val extensionDialog by lazy { ExtensionDialog(activity) }

    // 观察者
    private val resendObserver = Observer<Int> {
        // The emitted value is ignored; each countdown change just lets GlobalStatusHelper restyle
        // the send button.
        GlobalStatusHelper.INSTANCE.setResendBtn(activity, tvSendCode)
    }

    // 初始化观察者，在需要时调用
    override fun initObserver() {
        // The activity is the lifecycle owner, so updates arrive only while it is active and the
        // observation ends when it is destroyed.
        GlobalStatusHelper.INSTANCE.captchaCodeCountdownLiveData.observe(activity, resendObserver)
    }

    // 移除观察者
    override fun removeObserver() {
        GlobalStatusHelper.INSTANCE.captchaCodeCountdownLiveData.removeObserver(resendObserver)
    }

    /**
     * Entry point for every step, and the order of calls matters. The request and type are applied
     * before the sheet shows. The observer is attached before the countdown is checked.
     * updateSaveButton runs after show() so that isShown sees the attached rows. Any earlier
     * request and callback are replaced, not merged.
     */
    fun show23(
        resetPwdTypeEnum: ResetPwdTypeEnum,
        userReq: UserReq? = null,
        isShowBack: Boolean = true,
        hasSecurityKey: Boolean = false,
        block: () -> Unit = {},
    ) {
        onFinish = block
        this.hasSecurityKey = hasSecurityKey
        this.userReq = userReq
        updateViewsForType(resetPwdTypeEnum)
        llBack.visibility = isShowBack.setGone()
        initObserver()
        mBottomSheetDialog.show()
        // The countdown is re-read from local time and the send button set immediately, without
        // waiting for a LiveData update.
        GlobalStatusHelper.INSTANCE.checkCaptchaCodeCountdownByLocalTime()
        GlobalStatusHelper.INSTANCE.setResendBtn(activity, tvSendCode)

        // 如果是设置安全密码或只验证验证码，则获取焦点并自动发送验证码
        if (resetPwdTypeEnum == ResetPwdTypeEnum.ONLY_SET_SECURITY_KEY || resetPwdTypeEnum == ResetPwdTypeEnum.ONLY_VERIFY_CODE) {
            etCode.requestFocus() // 获取焦点
            sendVerifyCode()  // 发送验证码
        }

        updateSaveButton()

        // Resize mode is set on the activity's window, not the sheet's, each time the sheet is
        // shown.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Checks the code with the server; the number (an email request's email) is read from req, the
     * code from userReq.
     */
    fun requestPreVerification(req: UserReq) {
        if (!isCheckNetworkToast(true)) return
        // Uses the sheet's own showLoadingDialog rather than the activity's, and closes it with
        // the matching dismissLoadingDialog in both callbacks.
        showLoadingDialog()
        val byEmail = req.findUserType == LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode
        ApiManager.INSTANCE.preVerification(
            if (byEmail) null else req.cellphone.orEmpty(),
            userReq?.captcha.orEmpty(),
            CaptchaAuthTypeEnum.AUTH_SET_SECURITY_KEY,
            if (byEmail) req.email else null,
            object : ApiCallback<BaseDataBean<PreVerificationResp>>() {
                override fun onFailed(e: Throwable) {
                    this@SetSecurityKeyDialog.dismissLoadingDialog()
                    if (isCheckNetworkToast(true) && e.message?.isNotEmpty() == true) {
                        e.message.showToast()
                    }
                }

                override fun onSuccess(value: BaseDataBean<PreVerificationResp>) {
                    this@SetSecurityKeyDialog.dismissLoadingDialog()
                    // The token is stored on the same request, which then opens the next instance
                    // in ONLY_SET_PWD; this method does not dismiss the current sheet. A missing
                    // token is stored as an empty string.
                    req.token = value.data?.token.orEmpty()
                    getDialog().show23(ResetPwdTypeEnum.ONLY_SET_PWD, req, hasSecurityKey = hasSecurityKey)
                }
            },
            activity)
    }

}
