/*
 * Builds a privacy and security bottom sheet that shows the account's email, id and phone number,
 * a link-preview switch, and rows that lead to password setup, security key setup or entry, and a
 * chain of account deletion dialogs. The constructor inflates the views and attaches the listeners
 * once. Each showDialog call refreshes the fields from AccountManager and starts observing the
 * phone number, and dismissing the sheet removes that observer. Sub-dialogs are created lazily on
 * first use and then reused.
 */
package app.resetpwd

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.Observer
import app.account.delete.AccountDeleteDoneDialog
import app.account.delete.AccountDeletePhoneDialog
import app.account.delete.DeleteFeedbackDialog
import app.account.delete.DeletePasswordDialog
import loading.showLoadingDialogDefaults
import com.dorridor.biometric.BiometricHelper
import com.dorridor.biometric.BiometricPromptManager
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.CaptchaAuthTypeEnum
import com.dorridor.npc.api.bean.req.UserInfoReq
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.enums.LoginTypeEnum
import com.dorridor.npc.enums.ResetPwdTypeEnum
import com.dorridor.npc.enums.switch_.ModuleSwitchEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.ui.activity.InputSecurityKeyActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.InputSecurityKeyDialog
import com.dorridor.npc.weight.dialog.SecurityKeySetupDialog
import com.dorridor.npc.weight.dialog.SecurityKeySettingDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.pop.PopupDialog
import com.dorridor.npc.weight.toolbar.CommonDialogBar

class PrivacySecurityDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    private lateinit var mToolBar: CommonDialogBar

    private lateinit var tvSecurityKey: TextView
    private lateinit var ll_phone: LinearLayout
    private lateinit var mLlSetResetPwd: LinearLayout
    private lateinit var ll_security_key: LinearLayout
    private lateinit var switch_link_preview: Switch
    private lateinit var tvTankaId: TextView
    private lateinit var tvMyPhoneNumber: TextView
    private lateinit var tv_email: TextView
    private lateinit var accountDeleteLl: LinearLayout
    private lateinit var mView: View
    /**
     * Copied from AccountManager on each showDialog; the security key click handler reads it again
     * before deciding.
     */
    private var isSecurityKeySet = false
    private var pendingAction: () -> Unit = {}

    private val resetPwdHelper by lazy { SetPwdDialog(activity) }
    private val verifyDialog by lazy { InputSecurityKeyDialog(activity) }
    private val captchaDialog by lazy { SecurityKeySettingDialog(activity) }
    private val securityKeyDialog by lazy {
        SecurityKeySetupDialog(activity)
    }
    private val userInfoRepo by lazy { AccountDeletePhoneDialog(activity) }
    private val sendCodeRepo by lazy { DeletePasswordDialog(activity) }
    private val feedbackRepo by lazy { AccountDeleteDoneDialog(activity) }

    private val emailRepo by lazy { DeleteFeedbackDialog(activity) }

    init {
        init()
        setListener()
    }

    private fun init() {
        mView = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy_and_security, null)
        mToolBar = mView.findViewById(R.id.tool_bar)
        tvSecurityKey = mView.findViewById(R.id.tv_security_key)
        ll_phone = mView.findViewById(R.id.ll_phone)
        mLlSetResetPwd = mView.findViewById(R.id.ll_set_reset_pwd)
        ll_security_key = mView.findViewById(R.id.ll_security_key)
        ll_security_key = mView.findViewById(R.id.ll_security_key)
        switch_link_preview = mView.findViewById(R.id.switch_link_preview)
        tvTankaId = mView.findViewById(R.id.tv_tanka_id)
        tvMyPhoneNumber = mView.findViewById(R.id.tv_phone_number)
        tv_email = mView.findViewById(R.id.tv_email)
        accountDeleteLl = mView.findViewById(R.id.ll_account_delete)

        accountDeleteLl.visibility = setGone(true)
        val mBottomSheetDialog = BottomSheetDialog2(activity, mView)
        this.mBottomSheetDialog = mBottomSheetDialog

    }

    /**
     * Receives phone number updates while registered: a null or empty value shows the
     * not-specified text, and any other value is formatted through MessageTextUtils.
     */
    private val phoneNumberObserver = Observer<String?> {
        if (it.isNullOrEmpty()) {
            tvMyPhoneNumber.text = activity.getString(R.string.me_setting_not_specified)
        } else {
            tvMyPhoneNumber.text = MessageTextUtils.formatPhoneNumber(activity, it)
        }
    }

    // Offers fingerprint binding once, only if biometrics are available and nothing was bound yet
    private fun checkBiometricBind() {
        val isBiometricAvailable = BiometricPromptManager.canAuthenticate(activity)
        if (isBiometricAvailable) {
            // A non-empty value here is the flag promptBiometric writes after a successful token
            // request, so a bound device is never offered binding again.
            val fingerPrint = DBManager.getSetting("me_setting_tanka_bind_face_finger")
            if (fingerPrint.isNotEmpty()) {
                return
            }
            val firstFingerSetting =
                DBManager.getSetting("me_setting_tanka_first_check_bind_with_fingerprint")
            if (firstFingerSetting.isNotEmpty()) {
                return
            }

            // Written before the popup appears, so choosing not now or dismissing the popup still
            // uses up the single offer.
            DBManager.addOrUpdateSetting("me_setting_tanka_first_check_bind_with_fingerprint", "1")
            // Only the confirm button goes on, into promptBiometric; the other button does
            // nothing.
            PopupDialog(activity, mView).showPopup(
                content = activity.getString(R.string.fingerprint_bind_with),
                content2 = activity.getString(R.string.fingerprint_bind_with_tips),
                showContent2 = false,
                rightText = activity.getString(R.string.common_btn_ok),
                leftText = activity.getString(R.string.common_btn_not_now),
                rightFun = { promptBiometric() },
                leftFun = {},
            )
        }
    }

    /**
     * Password verification is requested only when VoIP is not in picture-in-picture mode. A
     * failed prompt ends the flow with no message. After a successful prompt, the bind flag is
     * stored only if the token request also succeeds; otherwise its message is shown as a toast.
     */
    private fun promptBiometric() {
        BiometricHelper.showBiometricPrompt(
            activity, needVerifyPassword = !VoipModule.INSTANCE.mIsInPictureInPictureMode
        ) { isSuccess ->
            if (isSuccess) {
                ApiRequestUtil.requestBiometricRecognitionToken { isSuccess, msg ->
                    if (isSuccess) {
                        DBManager.addOrUpdateSetting("me_setting_tanka_bind_face_finger", "1")
                        showToastSuccess(R.string.toast_successfully_set)
                    } else {
                        showToast(msg)
                    }
                }
            }
        }
    }

    /**
     * The sheet is shown first and its fields are then rewritten on every call, so they match
     * AccountManager at that moment. The observer registered here is removed by the dismiss
     * listener set in setListener.
     */
    fun showDialog(needOpenVerify: () -> Unit = {}) {
        pendingAction = needOpenVerify
        mBottomSheetDialog.show()
        val mAccountManager = AccountManager.getInstance()
        tv_email.text = mAccountManager.email
        tvTankaId.text = mAccountManager.tankaId
        // Setting isChecked fires the switch listener, but the value equals the stored flag, so
        // the listener returns without a request.
        switch_link_preview.isChecked = mAccountManager.enableUrlPreview
        initObserver()
        if (mAccountManager.cellphone.isNullOrEmpty()) {
            ll_phone.visibility = View.GONE
        } else {
            ll_phone.visibility = View.VISIBLE
        }
        isSecurityKeySet = mAccountManager.hasSecurityKey

    }

    override fun initObserver() {
        // Bound to the activity's lifecycle, so updates pause while the activity is stopped and
        // the observer is dropped when it is destroyed. LiveData also delivers the current value
        // right after registration, if one is set.
        AccountManager.getInstance().cellphoneLiveData.observe(activity, phoneNumberObserver)
    }

    override fun removeObserver() {
        AccountManager.getInstance().cellphoneLiveData.removeObserver(phoneNumberObserver)
    }

    private fun setListener() {
        mToolBar.setOnClickBack { mBottomSheetDialog.cancel() }
        // Comparing with the stored flag stops loops: resetting isChecked from code fires this
        // listener again with the stored value, and that call returns at once. Example: the stored
        // flag is true and the user turns the switch off while offline; b is false, the network
        // check fails, isChecked goes back to true, and the second call returns.
        switch_link_preview.setOnCheckedChangeListener { buttonView, b ->
            if (b == AccountManager.getInstance().enableUrlPreview) return@setOnCheckedChangeListener
            if (isCheckNetworkToast(true)) {
                updateUrlPreview(b)
            } else {
                buttonView.isChecked = AccountManager.getInstance().enableUrlPreview
            }
        }
        mLlSetResetPwd.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            if (isCheckNetworkToast()) {
                val hasSetPwd = AccountManager.getInstance().hasPassword
                // An account with a password gets the normal reset mode with the forgot-password
                // captcha; one without gets the first-set mode with the set-password captcha. Both
                // look the user up by the email login type.
                resetPwdHelper.show(
                    resetPwdTypeEnum = if (hasSetPwd) ResetPwdTypeEnum.NORMAL_RESET_PWD else ResetPwdTypeEnum.FIRST_SET_PWD,
                    userReq = UserReq(findUserType = LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode),
                    captchaAuthType = if (hasSetPwd) CaptchaAuthTypeEnum.AUTH_FORGOT_PWD else CaptchaAuthTypeEnum.AUTH_SET_PWD,
                )
            }

        }
        // Account deletion: confirm, verify, then collect feedback and show the result
        accountDeleteLl.setOnClickListener {
            userInfoRepo.showWithBlock { isConfirmed, e ->
                if (isConfirmed) {
                    sendCodeRepo.show { codeSuccess, phone ->
                        if (codeSuccess && phone?.isNotEmpty() == true) {
                            emailRepo.show(phone, e) { feedbackContent, reason ->
                                feedbackRepo.showDialog(feedbackContent, reason)
                            }
                        }
                    }
                }
            }
        }
        // Visibility is computed once, from the module switch, when the sheet is built, not on
        // each show.
        ll_security_key.visibility = setGone(ModuleSwitchEnum.isShow(ModuleSwitchEnum.SECURITY_KEY))
        ll_security_key.setOnClickListener {

            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            if (isCheckNetworkToast()) {
                // Read again at click time instead of using the value cached when the sheet was
                // shown.
                isSecurityKeySet = AccountManager.getInstance().hasSecurityKey
                if (isSecurityKeySet) {
                    InputSecurityKeyActivity.SecurityKeyLauncher.launch(
                        activity, isNetCheckSecurityKey = true

                    ) { isSuccess, securityKey ->
                        if (!activity.isFinishing && !activity.isDestroy) {
                            if (isSuccess) {
                                SoftKeyBoardListener.hideSoftKeyboard(activity)
                                verifyDialog.dismissDialog()
                                // On success, the key returned by the launcher is passed to
                                // SecurityKeySettingDialog; on failure, only the verify dialog is
                                // dismissed.
                                captchaDialog.showDialog(securityKey) {}
                            } else {
                                verifyDialog.dismissDialog()
                            }
                        }
                    }
                } else {
                    // With no key set, setup runs first, and its callback then offers fingerprint
                    // binding through checkBiometricBind.
                    securityKeyDialog.showWithCallback {
                        checkBiometricBind()
                    }
                }
            }

        }
        // Pairs with the initObserver call in showDialog, so phone updates stop reaching the sheet
        // once it is dismissed.
        mBottomSheetDialog.setOnDismissListener { removeObserver() }
    }

    /**
     * A null value is ignored. Otherwise the chosen value is sent, and the local flag is updated
     * when the request succeeds; a failure puts the switch back.
     */
    fun updateUrlPreview(isEnable: Boolean?) {
        if (isEnable == null) return
        val req = UserInfoReq()
        if (isEnable) {
            req.urlPreviewEnabled = true
        } else if (isEnable == false) {
            req.urlPreviewEnabled = false
        }
        // The loading dialog covers the request and is dismissed first in the callback, whatever
        // the result.
        activity.showLoadingDialogDefaults()
        ApiRequestUtil.improveUserInfo(req) {
            activity.dismissLoadingDialog()
            if (it) {
                // The stored flag takes the value sent in the request only after the server call
                // reports success.
                AccountManager.getInstance().enableUrlPreview = req.urlPreviewEnabled ?: false
            } else {
                // Restoring the switch fires its listener with the stored value; that value
                // matches, so the listener returns and no second request is sent.
                switch_link_preview.isChecked = AccountManager.getInstance().enableUrlPreview
            }

        }
    }
}
