/*
 * Shows a full-screen dialog that collects a six-character security key twice and sends it to one
 * of three server calls, picked by the mode given to showDialog: first set, change or reset. The
 * constructor inflates the layout and wires listeners once; each showDialog call then stores that
 * session's mode, existing key, token, request and completion block, clears the form and shows the
 * dialog. Text watchers enable both submit controls only while both fields hold text. Either
 * control runs submitSecurityKey, which checks the input locally before any request is made. On
 * success the dialog closes, runs the block and refreshes user info; on failure it shows the
 * server message inline.
 */
package com.dorridor.npc.weight.dialog

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.base.OnSuccessListener
import loading.showLoadingDialogDefaults
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.CaptchaAuthTypeEnum
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.req.UserTarget
import com.dorridor.npc.api.bean.req.VerifyCodeTarget
import com.dorridor.npc.api.bean.resp.LoginResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.enums.SecurityKeyTypeEnum
import com.dorridor.npc.extension.encodePassword
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.base.FullScreenDialog
import com.dorridor.npc.weight.toolbar.CommonActivityBar

//安全密码 设置/修改/重置
class SecurityKeyDialog(val activity: BaseActivity) {

    /**
     * Built once in initViews around mView and reused on every showDialog, so field text and hint
     * state carry over until resetForm runs.
     */
    private lateinit var mBottomSheetDialog: FullScreenDialog
    private lateinit var mView: View
    /**
     * Caller-supplied request; only the reset branch reads its email, cellphone and captcha, while
     * the first-set and change branches overwrite it with a fresh UserReq.
     */
    private var userReq: UserReq? = null
    private lateinit var mToolbar: CommonActivityBar
    private lateinit var mTvDone: View
    lateinit var ivErrorAlert: ImageView
    lateinit var mEtNewPwd: ClearEditText
    lateinit var mEtVerifyPwd: ClearEditText
    lateinit var tvResetPwdErrorHint: TextView
    lateinit var llResetPwdErrorHint: LinearLayout
    lateinit var viewBottomSoft: View
    lateinit var nestedScrollView: NestedScrollView
    /**
     * Runs after a successful submission only; showDialog replaces it each time, so a block from
     * an earlier session never fires for a later one.
     */
    private var doneCallback: () -> Unit = {}

    /**
     * Existing key from the caller, sent as originalSecurityKey in change mode exactly as given,
     * without encodePassword.
     */
    private var securityKey: String = ""
    /**
     * Read only by the reset branch, where it becomes the verify target's token.
     */
    private var token: String = ""
    /**
     * Mode code that picks the title in resetForm and the server call in submitSecurityKey; a
     * value equal to none of the three enum codes matches no branch in either place.
     */
    private var securityType: Int = SecurityKeyTypeEnum.FIRST_SET_SECURITY_KEY.typeCode

    /**
     * initViews must run first because setupListeners attaches to lateinit views assigned there;
     * reversing the calls would throw UninitializedPropertyAccessException.
     */
    init {
        initViews()
        setupListeners()
    }

    private var anySuccessListener: OnSuccessListener<Any>? = null
    fun setAnySuccessListener(baseAnySuccessListener: OnSuccessListener<Any>) {
        this.anySuccessListener = baseAnySuccessListener
    }


    /**
     * All state is assigned before resetForm, because resetForm reads securityType to choose the
     * title. ADJUST_RESIZE is set on the activity window so the layout shrinks when the keyboard
     * opens.
     */
    fun showDialog(securityType: Int,securityKey:String,token:String="",userReq: UserReq?=null, block: () -> Unit = {}) {
        this.userReq = userReq
        this.token = token
        this.securityType = securityType
        this.securityKey = securityKey
        resetForm()
        this.doneCallback = block
        mBottomSheetDialog.show()
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }


    /**
     * Keyframes 10, 0, 10, 0 over 150 ms end at zero, so the icon always comes back to its resting
     * position.
     */
    private fun shakeErrorIcon() {
        ObjectAnimator.ofFloat(ivErrorAlert, "translationX", 10f, 0f, 10f, 0f)
            .setDuration(150).start()
    }

    /**
     * Checks only that each field is non-empty; length and equality wait for submit. For example
     * "123" with an empty second field disables both controls, and "123" with "4" enables them.
     */
    private fun updateDoneEnabled() {
        val newPwd = mEtNewPwd.text
        val verifyPwd = mEtVerifyPwd.text
        val enabled = !newPwd.isNullOrEmpty() && !verifyPwd.isNullOrEmpty()
        mToolbar.setRightTextEnabled(enabled)
        mTvDone.isEnabled = enabled
    }

    @SuppressLint("NewApi")
    private fun initViews() {
        // Inflated with no parent because FullScreenDialog hosts the view.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_first_create_security_key, null)
        mView = view
        mToolbar = view.findViewById(R.id.tool_bar)
        mTvDone = view.findViewById(R.id.tv_done)

        ivErrorAlert = view.findViewById(R.id.iv_error_alert)
        mEtNewPwd = view.findViewById(R.id.et_new_pwd)
        mEtVerifyPwd = view.findViewById(R.id.et_verify_pwd)
        tvResetPwdErrorHint = view.findViewById(R.id.tv_reset_pwd_error_hint)
        llResetPwdErrorHint = view.findViewById(R.id.ll_reset_pwd_error_hint)
        viewBottomSoft = view.findViewById(R.id.view_bottom_soft)
        nestedScrollView = view.findViewById(R.id.nestedscrollview)
        //---创建底部弹窗
        mBottomSheetDialog = FullScreenDialog(activity, view)
        mBottomSheetDialog.setStatusBarColor(R.color.white)
        // Both controls start disabled to match the empty fields; the text watchers take over from
        // here.
        mToolbar.setRightTextEnabled(false)
        mTvDone.isEnabled = false

    }

    /**
     * Setting empty text fires both watchers, which disable the submit controls again through
     * updateDoneEnabled.
     */
    private fun resetForm() {
        mEtNewPwd.setText("")
        mEtVerifyPwd.setText("")
        llResetPwdErrorHint.visibility = View.GONE
        mEtNewPwd.clearFocus()
        mEtVerifyPwd.clearFocus()
        when(securityType){
            SecurityKeyTypeEnum.FIRST_SET_SECURITY_KEY.typeCode ->{
                mToolbar.setTitleText(activity.resources.getString(R.string.privacy_create_security_key))
            }
            SecurityKeyTypeEnum.RESET_SECURITY_KEY.typeCode ->{
                mToolbar.setTitleText(R.string.privacy_create_new_security_key)
            }
            SecurityKeyTypeEnum.CHANGE_SECURITY_KEY.typeCode ->{
                mToolbar.setTitleText(activity.resources.getString(R.string.me_setting_privacy_security_key_change))
            }
        }
    }

    private fun setupListeners() {

        // Registered once for the activity; the spacer view takes the keyboard's height so the
        // form can sit above the keyboard, and collapses when the keyboard hides.
        SoftKeyBoardListener.setListener(activity, object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardHide(height: Int) {
                viewBottomSoft.visibility = View.GONE
            }

            override fun keyBoardShow(height: Int, visibleHeight: Int) {
                viewBottomSoft.visibility = View.VISIBLE
                val layoutParams = viewBottomSoft.layoutParams
                layoutParams.height = height
                viewBottomSoft.requestLayout()
            }
        })

        // Closes without submitting; typed text stays until the next showDialog resets it.
        mToolbar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }
        mToolbar.setOnClickRight {
            // Repeated taps inside the guard's window are dropped, so one tap cannot start two
            // requests.
            if (ClickGuard.isFastClick()) return@setOnClickRight
            SoftKeyBoardListener.hideSoftKeyboard(activity, mEtNewPwd)
            submitSecurityKey()
        }
        mTvDone.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            SoftKeyBoardListener.hideSoftKeyboard(activity, mEtNewPwd)
            submitSecurityKey()
        }
        mBottomSheetDialog.setOnDismissListener {

        }
        mEtNewPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // afterTextChanged sees the final text, so the enabled state matches what the fields
            // now hold.
            override fun afterTextChanged(s: Editable?) {
                updateDoneEnabled()
            }
        })
        mEtVerifyPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateDoneEnabled()
            }
        })

        nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->

        })
    }

    /**
     * Checks run in order: new key length, confirm length, then equality, and the first failure
     * shows its hint and shakes the icon. Both values are trimmed, so " 123456 " counts as
     * "123456". Null field text turns into the four-character string "null" and fails the length
     * check.
     */
    private fun submitSecurityKey() {
        val originalPw = mEtNewPwd.text?.trim().toString()
        val verifyPw = mEtVerifyPwd.text?.trim().toString()
        when {
            // For example "12345" has length 5 and gets the length hint; six spaces trim to an
            // empty string and fail here too.
            originalPw.isBlank() || originalPw.length != 6 -> {
                llResetPwdErrorHint.visibility = View.VISIBLE
                tvResetPwdErrorHint.text =
                    activity.resources.getString(R.string.me_setting_privacy_security_key_limit_discribe)
                shakeErrorIcon()
            }
            verifyPw.isBlank() || verifyPw.length != 6 -> {
                llResetPwdErrorHint.visibility = View.VISIBLE
                tvResetPwdErrorHint.text =
                    activity.resources.getString(R.string.me_setting_privacy_security_key_limit_discribe)
                shakeErrorIcon()
            }
            // Both lengths are already six here, so for example "123456" against "123457" shows
            // the mismatch hint.
            verifyPw != originalPw -> {
                llResetPwdErrorHint.visibility = View.VISIBLE
                tvResetPwdErrorHint.text =
                    activity.resources.getString(R.string.me_setting_privacy_security_input_double_not_same)
                shakeErrorIcon()
            }
            else -> {
                // The loading dialog opens before the request, and each success and failure
                // callback below closes it.
                activity.showLoadingDialogDefaults()
                when(securityType){
                    SecurityKeyTypeEnum.FIRST_SET_SECURITY_KEY.typeCode ->{ //首次设置安全密码
                        // Equal to originalPw at this point, since the equality check passed; only
                        // the encoded form is sent.
                        val confirmPw = mEtVerifyPwd.text?.trim().toString()
                        userReq = UserReq().apply {
                            securityKey = confirmPw.encodePassword()
                        }
                        userReq?.let { req ->
                            ApiManager.INSTANCE.setSecurityKey(req, object : ApiCallback<LoginResp>() {
                                override fun onSuccess(t: LoginResp) {
                                    R.string.me_setting_security_key_created.showToastSuccess()
                                    activity.dismissLoadingDialog()
                                    mBottomSheetDialog.dismiss()
                                    // Only the first-set branch marks the account as having a
                                    // security key; the change and reset branches leave this flag
                                    // alone.
                                    AccountManager.get().setHasSecurityKey(true)
                                    doneCallback()
                                    ApiRequestUtil.getMyUserInfo()
                                }

                                // The dialog stays open on failure. The message is shown only when
                                // isCheckNetworkToast passes and the message is non-empty;
                                // otherwise the hint keeps its previous state.
                                override fun onFailed(e: Throwable) {
                                    activity.dismissLoadingDialog()
                                    //提示错误信息
                                    if(isCheckNetworkToast() && !TextUtils.isEmpty(e.message)) {
                                        llResetPwdErrorHint.visibility = View.VISIBLE
                                        tvResetPwdErrorHint.text = e.message
                                    }
                                }
                            }, activity)
                        }
                    }
                    SecurityKeyTypeEnum.CHANGE_SECURITY_KEY.typeCode ->{//修改
                        val confirmPw = mEtVerifyPwd.text?.trim().toString()
                        // Builds a fresh request: the original key goes in as the caller passed
                        // it, and the new key is encoded on the next line.
                        userReq = UserReq().apply {
                            originalSecurityKey = this@SecurityKeyDialog.securityKey
                        }
                        userReq?.newSecurityKey = confirmPw.encodePassword()
                        userReq?.let { req ->
                            ApiManager.INSTANCE.setSecurityKeyUpdate(req, object : ApiCallback<LoginResp>() {
                                override fun onSuccess(t: LoginResp) {
                                    R.string.me_setting_tanka_security_key_changed.showToastSuccess()
                                    activity.dismissLoadingDialog()
                                    mBottomSheetDialog.dismiss()
                                    doneCallback()
                                    ApiRequestUtil.getMyUserInfo()
                                }

                                override fun onFailed(e: Throwable) {
                                    activity.dismissLoadingDialog()
                                    //提示错误信息
                                    if(isCheckNetworkToast() && !TextUtils.isEmpty(e.message)) {
                                        llResetPwdErrorHint.visibility = View.VISIBLE
                                        tvResetPwdErrorHint.text = e.message
                                    }
                                }
                            }, activity)
                        }
                    }
                    SecurityKeyTypeEnum.RESET_SECURITY_KEY.typeCode ->{//重置
                        // Keeps the caller's request so its contact fields and captcha are reused,
                        // and falls back to an empty one when none was passed.
                        if (userReq == null) userReq = UserReq()
                        userReq?.apply {
                            newSecurityKey = mEtVerifyPwd.text?.trim().toString().encodePassword()
                            // Inside these nested apply blocks, target and token name
                            // VerifyCodeTarget's own properties, so the dialog's token needs the
                            // this@SecurityKeyDialog label; email and cellphone are read from the
                            // outer request.
                            target = VerifyCodeTarget().apply {
                                target = UserTarget().apply {
                                    email = userReq?.email
                                    cellphone = userReq?.cellphone
                                }
                                // code is null when captcha is null, and a captcha that is not a
                                // number makes toInt throw before any request is sent.
                                code = userReq?.captcha?.toInt()
                                type = CaptchaAuthTypeEnum.AUTH_SET_SECURITY_KEY.typeCode
                                token = this@SecurityKeyDialog.token
                            }
                        }
                        userReq?.let { req ->
                            ApiManager.INSTANCE.reSetSecurityKey(req, object : ApiCallback<LoginResp>() {
                                override fun onSuccess(t: LoginResp) {
                                    R.string.me_setting_security_key_reset.showToastSuccess()
                                    activity.dismissLoadingDialog()
                                    mBottomSheetDialog.dismiss()
                                    doneCallback()
                                    ApiRequestUtil.getMyUserInfo()
                                }

                                override fun onFailed(e: Throwable) {
                                    activity.dismissLoadingDialog()
                                    //提示错误信息
                                    if(isCheckNetworkToast() && !TextUtils.isEmpty(e.message)) {
                                        llResetPwdErrorHint.visibility = View.VISIBLE
                                        tvResetPwdErrorHint.text = e.message
                                    }
                                }
                            }, activity)
                        }
                    }
                }


            }
        }
    }
}
