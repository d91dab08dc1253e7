/*
 * Builds a full-screen settings sheet for the security key, with a global lock switch, a biometric
 * switch, and rows to change or delete the key. Construction inflates the layout and binds clicks
 * while both switch listeners stay detached. showDialog stores the key and a completion callback,
 * syncs the switches from stored settings, and only then attaches the listeners, so the sync
 * triggers no server calls. Turning the lock on or off posts a privacy flag and records it
 * locally. The biometric switch authenticates and fetches a token before it marks the binding, and
 * deleting the key clears both settings and runs the callback.
 */
package com.dorridor.npc.weight.dialog

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import com.dorridor.biometric.BiometricHelper
import com.dorridor.biometric.BiometricPromptManager
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.UserInfoPrivacyReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.enums.SecurityKeyTypeEnum
import com.dorridor.npc.enums.SetSecurityTypeEnum
import com.dorridor.npc.enums.switch_.ModuleSwitchEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.ChatLockUtil
import com.dorridor.npc.util.ScreenListener
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.weight.dialog.base.BaseFullScreenDialog
import com.dorridor.npc.weight.dialog.base.FullScreenDialog
import com.dorridor.npc.weight.toolbar.CommonActivityBar
import terms.TermsUpdateManager
import app.base.OnSuccessListener
import loading.showLoadingDialog

/**
 * desc : 安全密钥设置弹框
 */
class SecurityKeySettingDialog(private val activity: BaseActivity) : BaseFullScreenDialog() {


    private val promptDialog by lazy { createPromptDialog() }
    /**
     * Built on first use and then reused by every click on the change-key row.
     */
    val verifyDialog by lazy { createVerifyDialog() }
    lateinit var toolBar: CommonActivityBar
    lateinit var disableSecurityKeyLayout: ViewGroup
    lateinit var changeSecurityKeyLayout: ViewGroup
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    lateinit var securityKeyLockSwitch: Switch
    lateinit var soundLayout: LinearLayout
    lateinit var soundNameText: TextView

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    lateinit var faceIdFingerSwitch: Switch
    lateinit var fingerprintLayout: LinearLayout

    /** 全局锁 */
    lateinit var securityKeyLockLayout: LinearLayout

    /** The full-screen sheet this dialog shows. */
    lateinit var dialog: FullScreenDialog

    /**
     * Checking hands off to enableFaceId, which can turn the switch back off. Unchecking only
     * clears the local binding setting and makes no server call.
     */
    private var faceIdListener:CompoundButton.OnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { button, b ->
        if (b) {
            enableFaceId()
        } else {
            DBManager.removeSetting("me_setting_tanka_bind_face_finger")
        }
    }
    /**
     * When the switch is turned on and the account already has a key, the DONE flag is saved and
     * the lock view opens. Without a key, the key-setup dialog opens unless it is already showing.
     * Turning the switch off saves NONE and closes the lock.
     */
    private var lockListener:CompoundButton.OnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { button, b ->
        if (b){
            if (AccountManager.instance().hasSecurityKey) {
                savePrivacySetting(SetSecurityTypeEnum.DONE.typeCode)
                ScreenListener.openAppLockView(activity)
            } else {
                if (TermsUpdateManager.securityKeyDialog?.isShowing != true) {
                    // 弹框设置密钥
                    TermsUpdateManager.showSecurityKeyDialog {
                        TermsUpdateManager.securityKeyDialog?.dismiss()

                        // A true argument means the setup dialog was closed. Unchecking the switch
                        // then re-enters this listener's off branch, which also saves NONE.
                        if (it) {
                            // 关闭按钮
                            securityKeyLockSwitch.isChecked = false
                            ScreenListener.closeLock()
                        } else {
                            // 打开页面
                            ScreenListener.openAppLockView(activity)
                            savePrivacySetting(SetSecurityTypeEnum.DONE.typeCode)
                        }
                    }

                }

            }
        }else{
            savePrivacySetting(SetSecurityTypeEnum.NONE.typeCode)
            ScreenListener.closeLock()
        }
    }

    /**
     * The lock switch is checked only when the stored lock setting equals 1, and the default is
     * "0". The biometric switch is checked only when the device can authenticate and a non-empty
     * binding is stored. The fingerprint row's visibility follows that same capability check.
     */
    private fun refreshSwitchStates() {
        val str = DBManager.getSetting("me_setting_tanka_lock", "0")
        securityKeyLockSwitch.isChecked = str.toInt() == 1

        val faceState = BiometricPromptManager.canAuthenticate(activity)
        faceIdFingerSwitch.isChecked = faceState && DBManager.getSetting("me_setting_tanka_bind_face_finger").isNotEmpty()

        fingerprintLayout.visibility = faceState.setGone()
    }

    /**
     * Set by showDialog. It is sent with the delete request and passed to the verify dialog, as an
     * empty string when null.
     */
    private var securityKey: String? = null
    /**
     * Replaced on each showDialog call and invoked only after a successful delete.
     */
    private var onConfirm : () -> Unit = {}


    /**
     * The views must be bound first, because bindClickListeners uses the lateinit fields and the
     * dialog.
     */
    init {
        initViews()
        bindClickListeners()
    }

    /**
     * Inflates the layout with no parent, binds the fields, hides the global-lock row when its
     * module switch is off, and wraps the view in the sheet.
     */
    private fun initViews() {
        // 2.加载 xml
        val customView = LayoutInflater.from(activity).inflate(R.layout.dialog_set_security_key_all, null)

        toolBar = customView.findViewById(R.id.tool_bar)
        changeSecurityKeyLayout = customView.findViewById(R.id.ll_change_security_key)
        disableSecurityKeyLayout = customView.findViewById(R.id.ll_disable_security_key)
        soundLayout = customView.findViewById(R.id.ll_sound)
        soundNameText = customView.findViewById(R.id.tv_sound_name)
        securityKeyLockSwitch = customView.findViewById(R.id.switch_security_key_lock)
        faceIdFingerSwitch = customView.findViewById(R.id.switch_faceid_finger)
        fingerprintLayout = customView.findViewById(R.id.ll_fingerprint)
        securityKeyLockLayout = customView.findViewById(R.id.ll_security_key_lock)

        // 全局锁的显示/隐藏
        securityKeyLockLayout.visibility = ModuleSwitchEnum.isShow(ModuleSwitchEnum.GLOBAL_LOCK).setGone()

        // 先不要注册监听
        updateListeners(true)

        // 4.设置布局
        dialog = FullScreenDialog(activity, customView)
    }

    /**生物锁*/
    fun enableFaceId() {
        // A device that cannot authenticate gets a toast, and the switch goes back off.
        if (!BiometricPromptManager.canAuthenticate(activity)) {
            showToastSuccess(R.string.fingerprint_disabled_open)
            faceIdFingerSwitch.isChecked = false
            return
        }
        // If a binding is already stored, there is nothing to do.
        if (DBManager.getSetting("me_setting_tanka_bind_face_finger").isNotEmpty()) {
            return
        }
        // The second argument is the negation of the VoIP picture-in-picture flag. A failed prompt
        // unchecks the switch.
        BiometricHelper.authenticate(activity, !VoipModule.INSTANCE.mIsInPictureInPictureMode) { biometricSuccess ->
            if (biometricSuccess) {
                // 申请一个生物识别key
                requestBiometricToken()
            } else {
                faceIdFingerSwitch.isChecked = false
            }
        }
    }

    private fun bindClickListeners() {

        // 关闭密钥
        disableSecurityKeyLayout.setOnClickListener {
            // This row does nothing without a network. After the user confirms in the menu, a
            // loading dialog shows and the key is sent for deletion, with
            // DeleteSecurityKeyCallback handling the result.
            if (!isCheckNetworkToast(false)) return@setOnClickListener
            // 确定要关闭密钥吗？
            BaseBottomMenuDialog.Builder(activity).setTitle(activity.resources.getString(R.string.me_setting_privacy_security_disable)).setMenu1(activity.resources.getString(R.string.me_setting_privacy_security_key_disable_)).setMenu1TextColor(R.color.next_count_bg_color).setMenu1Unit {
                activity.showLoadingDialog(isCancel = true)
                val map = mutableMapOf<String, Any?>()
                map["securityKey"] = securityKey
                ApiManager.INSTANCE.deleteSecurityKey(map, DeleteSecurityKeyCallback(this), activity)
            }.create().show()
        }

        // 密钥设置
        changeSecurityKeyLayout.setOnClickListener {
            // The verify dialog gets the change-key type and the stored key. Its completion closes
            // this sheet after a delay.
            verifyDialog.showDialog(SecurityKeyTypeEnum.CHANGE_SECURITY_KEY.typeCode, securityKey ?: "") { dismissAfterChange() }
        }

        // 返回
        toolBar.setOnClickBack { dialog.cancel() }

        // Closing the sheet by any route cancels any biometric prompt still pending.
        dialog.setOnDismissListener {
            BiometricHelper.cancel()
        }

    }

    private fun dismissAfterChange() {
        // Waits 200 ms before dismissing, posted on the change-key row.
        changeSecurityKeyLayout.postDelayed({ dismissDialog() }, 200)
    }

    private fun dismissDialog() {
        dialog.dismiss()
    }


    /**
     * Order matters here: the switches are synced before the listeners are attached, so setting
     * isChecked does not fire them.
     */
    fun showDialog(securityKey: String? = null, block: () -> Unit = { }) {
        onConfirm = block
        this.securityKey = securityKey
        refreshSwitchStates()
        // 注册监听
        updateListeners(false)
        dialog.show()
    }

    private fun requestBiometricToken() {
        // Stops with a network toast when offline, leaving the switch in whatever state it has.
        if (!isCheckNetworkToast(true)) return
        ApiRequestUtil.requestBiometricRecognitionToken { isSuccess, mesage ->
            if (isSuccess) {
                // The binding is stored before the switch is checked. The listener then calls
                // enableFaceId, which returns early because the binding is now non-empty.
                DBManager.addOrUpdateSetting("me_setting_tanka_bind_face_finger", "1")
                faceIdFingerSwitch.isChecked = true
            } else {
                faceIdFingerSwitch.isChecked = false
                showToast(mesage)
            }
        }
    }



    /**
     * 设置保存加锁信息的业务
     */
    fun savePrivacySetting(securityKeyFlag: Int) {
        // The flag is sent with the current user id. The local lock setting and the lock-changed
        // mark are updated only after the server reports success.
        val bean = UserInfoPrivacyReq()
        bean.userId = AccountManager.instance().getUserId()
        bean.securityKeyFlag = securityKeyFlag
        activity.showLoadingDialog(isCancel = true)
        ApiManager.INSTANCE.savePrivacyUserInfo(bean, object : ApiCallback<BaseBean>() {
            override fun onSuccess(mObj: BaseBean) {
                activity.dismissLoadingDialog()
                ChatLockUtil.setLockChanged(true)
                DBManager.addOrUpdateSetting("me_setting_tanka_lock", securityKeyFlag.toString())
            }

            // The loading dialog closes either way. A failure shows a toast only when the
            // throwable has a non-empty message, and the switch keeps its new position.
            override fun onFailed(throwable: Throwable) {
                activity.dismissLoadingDialog()
                if (!TextUtils.isEmpty(throwable.message)) {
                    showToast(throwable.message)
                }
            }
        }, activity)
    }

    /**
     * It reaches the outer dialog's private members through the reference it is given.
     */
    class DeleteSecurityKeyCallback(val dialog:SecurityKeySettingDialog):ApiCallback<BaseBean>() {
        /**
         * On success it clears the account's key flag, stores a lock of "0", empties the biometric
         * binding, shows a toast, runs onConfirm, and then dismisses the sheet.
         */
        override fun onSuccess(mObj: BaseBean) {
            dialog.activity.dismissLoadingDialog()
            AccountManager.instance().hasSecurityKey = false
            DBManager.addOrUpdateSetting("me_setting_tanka_lock", "0")
            ChatLockUtil.setLockChanged(true)
            DBManager.addOrUpdateSetting("me_setting_tanka_bind_face_finger", "")
            showToastSuccess(R.string.privacy_security_key_has_been_diable)

            dialog.onConfirm()

            dialog.dialog.dismiss()
        }

        override fun onFailed(throwable: Throwable) {
            dialog.activity.dismissLoadingDialog()
            throwable.showToastFailed()
        }
    }


    private fun createPromptDialog(): SetSecurityKeyDialog {
        return SetSecurityKeyDialog(activity)
    }

    /**
     * Attaches a success listener whose body is empty.
     */
    private fun createVerifyDialog(): SecurityKeyDialog {
        return SecurityKeyDialog(activity).apply {
            setAnySuccessListener(object : OnSuccessListener<Any> {
                override fun onSuccessListener(mObj: Any) {
                }
            })
        }
    }

    /**
     * A true isReset detaches both switch listeners, and false attaches them.
     */
    private fun updateListeners(isReset:Boolean){
        // 密钥锁
        securityKeyLockSwitch.setOnCheckedChangeListener(if (isReset) null else this.lockListener)

        // 生物识别密钥锁
        faceIdFingerSwitch.setOnCheckedChangeListener(if (!isReset) this.faceIdListener else null)
    }
}
