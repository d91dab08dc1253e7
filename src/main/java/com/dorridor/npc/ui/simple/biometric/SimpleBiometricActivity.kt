package com.dorridor.npc.ui.simple.biometric

import android.widget.TextView
import com.dorridor.biometric.BiometricHelper
import com.dorridor.biometric.BiometricPromptManager
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity

/**
 * 生物验证演示：检查设备是否支持，然后弹出指纹/面容验证并显示结果
 */
class SimpleBiometricActivity : BaseActivity() {

    override fun afterCreate() {
        setContentView(R.layout.activity_simple_biometric)
        val tvResult = findViewById<TextView>(R.id.tv_biometric_result)
        findViewById<TextView>(R.id.btn_biometric).setOnClickListener {
            if (!BiometricPromptManager.canAuthenticate(this)) {
                tvResult.text = "biometric unavailable"
                return@setOnClickListener
            }
            BiometricHelper.showBiometricPrompt(this, needVerifyPassword = false) { isSuccess ->
                tvResult.text = if (isSuccess) "biometric success" else "biometric failed"
            }
        }
    }
}
