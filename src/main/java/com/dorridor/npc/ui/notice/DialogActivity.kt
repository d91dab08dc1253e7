/*
 * Shows a transparent, non-dismissible prompt that asks the user to bind fingerprint login, then
 * runs biometric authentication and, if it passes, requests a biometric token from the server. The
 * prompt appears 200 ms after creation. Confirming leads to authentication and declining finishes
 * the activity, while back and key presses are swallowed so only the two buttons can close it. A
 * successful token request stores a settings flag with value 1 in the local database.
 */
package com.dorridor.npc.ui.notice

import android.view.KeyEvent
import com.dorridor.biometric.BiometricHelper
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.PushTokenRegistry
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.weight.pop.PopupDialog
import app.binding.TransparentBinding
import app.base.ActivityCallbacks

/**
 * 透明的
 */
class DialogActivity : BaseActivityBinding<TransparentBinding>(), ActivityCallbacks {

    private var popup: PopupDialog? = null

    override fun initBinding() {
        binding = TransparentBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        binding!!.container.postDelayed({
            showBindDialog()
        }, 200L)
    }

    private fun showBindDialog() {
        if (popup == null) {
            popup = PopupDialog(this, binding!!.container)
        }
        popup?.showDialog(
            title = getString(R.string.fingerprint_bind_with),
            content = getString(R.string.fingerprint_bind_with_tips),
            confirmText = getString(R.string.common_btn_ok),
            cancelText = getString(R.string.common_btn_not_now),
            cancelable = false,
            onConfirm = { confirmBind() },
            onCancel = { cancelBind() })
    }

    /**
     * 绑定指纹
     */
    private fun confirmBind() {
        checkAndAuthenticate()
    }

    /**
     * 取消绑定指纹
     */
    private fun cancelBind() {
        finish()
    }

    override fun onBackPressed() {
    }

    override fun onDestroy() {
        super.onDestroy()
        popup = null
    }

    /**
     * 禁用所有按键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * 先使用指纹验证，通过后向服务器申请token
     */
    private fun checkAndAuthenticate() {
        // Device credentials are offered as a fallback only when VoIP is not in picture-in-picture
        // mode.
        BiometricHelper.authenticate(
            this, isAllowDeviceCredential = !VoipModule.INSTANCE.mIsInPictureInPictureMode
        ) { pass ->
            if (pass) {
                // 服务器申请token
                requestBiometricToken()
            }
            // Finishes whether or not authentication passed, right after the token request has
            // been started.
            finish()
        }
    }

    /**
     * 服务器申请token
     */
    fun requestBiometricToken() {
        // Skips the token request entirely when the network check fails.
        if (!isCheckNetworkToast(true)) {
            return
        }
        PushTokenRegistry.requestBiometricRecognitionToken { isSuccess, message ->
            if (isSuccess) {
                // Success is recorded as the string "1" under this settings key; failure only
                // shows the returned message.
                DBManager.addOrUpdateSetting("me_setting_tanka_bind_face_finger", "1")
            } else {
                showToast(message)
            }
        }
    }

}
