/*
 * Runs the privacy and security settings screen: it shows the account's phone, email and id and a
 * link-preview switch, and opens the flows for the security key, changing the password and
 * deleting the account. afterCreate fills the views with initView and then wires the handlers with
 * setListener. The phone row follows AccountManager's cellphone LiveData through valueObserver. A
 * link-preview toggle goes from the switch listener to updateUrlPreviewSetting and the server; the
 * stored value changes only on success, and otherwise the switch is set back. With no security
 * key, the setup dialog leads to promptFingerprintBind and then to requestBiometricBind.
 */
package com.dorridor.npc.ui.mesetting.activity

import androidx.lifecycle.Observer

import com.dorridor.biometric.BiometricPromptManager
import com.dorridor.biometric.BiometricHelper
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.CaptchaAuthTypeEnum
import com.dorridor.npc.api.bean.req.UserInfoReq
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.base.BaseActivityBinding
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
import com.dorridor.npc.weight.dialog.InputSecurityKeyDialog
import com.dorridor.npc.weight.dialog.SecurityKeySetupDialog
import com.dorridor.npc.weight.dialog.SecurityKeySettingDialog
import com.dorridor.npc.weight.pop.PopupDialog
import app.account.delete.AccountDeleteDoneDialog
import app.account.delete.AccountDeletePhoneDialog
import app.account.delete.DeleteFeedbackDialog
import app.account.delete.DeletePasswordDialog
import app.base.LoadingDialogHost
import app.binding.PrivacyAndSecurityBinding
import app.resetpwd.SetPwdDialog

class PrivacyAndSecurityActivity : BaseActivityBinding<PrivacyAndSecurityBinding>() {
    //是否设置了安全密码
    private var isSecurityKeySet = false
    /**
     * initView sets the switch's checked state before setListener attaches its listener, so the
     * first value never goes through the network path.
     */
    override fun afterCreate() {
        initView()
        setListener()
    }

    override fun initBinding() {
        binding = PrivacyAndSecurityBinding.inflate(layoutInflater)
    }
    /**
     * A null or empty number shows the "not specified" text; any other value is formatted for
     * display.
     */
    private val valueObserver = Observer<String?> {
        if (it.isNullOrEmpty()) {
            binding!!.tvPhoneNumber.setText(R.string.me_setting_not_specified)
        } else {
            binding!!.tvPhoneNumber.text = MessageTextUtils.formatPhone(this, it)
        }
    }
    private fun initView() {
        isSecurityKeySet = AccountManager.instance.hasSecurityKey
        // The observer is tied to this activity's lifecycle, so it gets updates only while the
        // screen is active and is removed when the screen is destroyed.
        AccountManager.instance.cellphoneLiveData.observe(this,valueObserver)
        binding!!.tvAccountDelete.visibility = setGone(true)
        binding!!.llPhone.visibility = setGone(false)
        binding!!.tvEmail.text = AccountManager.instance.email
        binding!!.tvTankaId.text = AccountManager.instance.tankaId
        binding!!.switchLinkPreview.isChecked = AccountManager.instance.enableUrlPreview
    }

    private fun setListener() {
        binding!!.toolBar.setOnClickBack { finish() }
        binding!!.switchLinkPreview.setOnCheckedChangeListener { buttonView, isChecked -> //监听开关变化
            if (isChecked == AccountManager.instance.enableUrlPreview) return@setOnCheckedChangeListener
            if (!isCheckNetworkToast(true)) {
                // When offline, the switch goes back to the stored value, and the check above then
                // ends the call that this causes.
                buttonView.isChecked = AccountManager.instance.enableUrlPreview
                return@setOnCheckedChangeListener
            }
            updateUrlPreviewSetting(isChecked)
        }
        //安全密匙入口开关
        binding!!.llSecurityKey.visibility = setGone(ModuleSwitchEnum.isShow(ModuleSwitchEnum.SECURITY_KEY))
        binding!!.llSecurityKey.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            if (isCheckNetworkToast()){
                isSecurityKeySet = AccountManager.instance.hasSecurityKey
                //有安全密码，先验证
                if (isSecurityKeySet) {
                    // An existing key must be verified first. The result may arrive after the
                    // screen is gone, so the callback checks isDestroy. On success the keyboard is
                    // hidden, the lock dialog is closed and the setting dialog opens with the
                    // verified key; on failure only the lock dialog is closed.
                    InputSecurityKeyActivity.SecurityKeyLauncher.launch(
                        this, isNetCheckSecurityKey = true
                    ) { isSuccess, securityKey ->
                        if (this@PrivacyAndSecurityActivity.isDestroy) return@launch
                        if (isSuccess) {
                            SoftKeyBoardListener.hideSoftKeyboard(this)
                            mInputSecurityKeyCheckLockDialog.dismissDialog()
                            popupDialog.showDialog(securityKey)
                        } else {
                            mInputSecurityKeyCheckLockDialog.dismissDialog()
                        }
                    }
                } else {
                    // With no key set, the setup dialog runs, and its callback then offers the
                    // fingerprint binding.
                    SecurityKeySetupDialog(this).showWithCallback { //提示指纹绑定
                        promptFingerprintBind()
                    }
                }
            }
        }

        //修改密码
        binding!!.llSetResetPwd.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            if (isCheckNetworkToast()) {
                // With a password set, this opens NORMAL_RESET_PWD with AUTH_FORGOT_PWD; with
                // none, it opens FIRST_SET_PWD with AUTH_SET_PWD. The lookup always uses the email
                // login type.
                resetPwdPresenter.show(
                    if (AccountManager.instance.hasPassword) ResetPwdTypeEnum.NORMAL_RESET_PWD else ResetPwdTypeEnum.FIRST_SET_PWD,
                    UserReq(findUserType = LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode),
                    captchaAuthType = if (AccountManager.instance.hasPassword) CaptchaAuthTypeEnum.AUTH_FORGOT_PWD else CaptchaAuthTypeEnum.AUTH_SET_PWD
                )
            }
        }

        //验证身份
        binding!!.tvAccountDelete.setOnClickListener {
            // The dialogs run in a chain: the phone check gives a token, the password dialog gives
            // a secret key, and feedback receives both before the done dialog. If a step fails, or
            // the secret key is null or empty, the chain stops with no message.
            AccountDeletePhoneDialog(this).showWithBlock { isOk, accountDeleteToken ->
                if (isOk) {
                    DeletePasswordDialog(this).show { isSuccess, secretKey ->
                        if (isSuccess && !secretKey.isNullOrEmpty()) {
                            DeleteFeedbackDialog(this).show(secretKey, accountDeleteToken
                            ) { feedbackContent, note ->
                                AccountDeleteDoneDialog(this).showDialog(feedbackContent, note)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Created on first access and reused for every later verification.
     */
    private val mInputSecurityKeyCheckLockDialog by lazy {
        InputSecurityKeyDialog(this)
    }

    val popupDialog by lazy {
        SecurityKeySettingDialog(this)
    }

    fun promptFingerprintBind() {
        //判断是否有设置过指纹、是否首次安装app
        if (BiometricPromptManager.isSupportBiometric(this)) {//判断是否支持指纹
            // Returns with no prompt if fingerprint binding was already saved, which
            // requestBiometricBind records on success.
            if (DBManager.getSetting("me_setting_tanka_bind_face_finger").isNotEmpty()) { //已指纹绑定
                return
            }
            if (DBManager.getSetting("me_setting_tanka_first_check_bind_with_fingerprint").isNotEmpty()) {
                return
            }
            //本地记录这次已弹过提示
            DBManager.addOrUpdateSetting("me_setting_tanka_first_check_bind_with_fingerprint", "1")
            PopupDialog(this, binding!!.root).showPopup(
                getString(R.string.fingerprint_bind_with),
                content = getString(R.string.fingerprint_bind_with_tips),
                confirmText = getString(R.string.common_btn_ok),
                cancelText = getString(R.string.common_btn_not_now),
                isCancelableOutside = false,
                confirmCallback = {
                    requestBiometricBind()
                },
                cancelCallback = {
                },
            )
        }
    }

    val resetPwdPresenter by lazy {
        SetPwdDialog(this,true)
    }

    /**
     * request biometric to bind to user
     */
    private fun requestBiometricBind() {
        // Device credentials are allowed as a fallback only when VoIP is not in picture-in-picture
        // mode.
        BiometricHelper.authenticate(
            this,
            isAllowDeviceCredential = !VoipModule.INSTANCE.mIsInPictureInPictureMode
        ) {
            if (it) {
                // Runs only after authentication succeeds; a failed authentication does nothing. A
                // failed token request shows the returned string as the toast.
                ApiRequestUtil.requestBiometricRecognitionToken { isSuccess, cryptoToken ->
                    if (isSuccess) {
                        DBManager.addOrUpdateSetting("me_setting_tanka_bind_face_finger", "1")
                        showToastSuccess(R.string.toast_successfully_set)
                    } else {
                        showToast(cryptoToken)
                    }
                }
            }
        }
    }

    fun updateUrlPreviewSetting(enableUrlPreview: Boolean?) {
        // A null value returns at once; true or false is copied into the request.
        if (null == enableUrlPreview) return
        val req = UserInfoReq()
        if (enableUrlPreview == true) {
            req.urlPreviewEnabled = true
        } else if (enableUrlPreview == false) {
            req.urlPreviewEnabled = false
        }

        // The loading dialog is closed in the callback whether or not the request succeeds.
        LoadingDialogHost.showLoadingDialogDefaults(this)
        ApiRequestUtil
            .improveUserInfo(req) { isSuccess ->
                dismissLoadingDialog()
                // On success, mirrors the value sent in req into AccountManager; a null field is
                // stored as false.
                if (isSuccess) {
                    AccountManager.instance.enableUrlPreview = req.urlPreviewEnabled ?: false
                } else {
                    // When the request fails, the switch goes back to the stored value, and the
                    // listener's equality check stops that change from sending the request again.
                    binding!!.switchLinkPreview.isChecked = AccountManager.instance.enableUrlPreview
                }
            }
    }

    companion object {

    }
}
