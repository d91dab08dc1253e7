package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.App
import com.dorridor.npc.api.bean.resp.BiometricRecognitionResponse
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.SharedPreferUtil

/** The biometric (fingerprint) sign-in token: kept for the security key screen, and the block gets whether it came, or the error text. */
class BiometricTokenCallback(private val block: (Boolean, String?) -> Unit) : ApiCallback<BaseDataBean<BiometricRecognitionResponse>>() {

    override fun onFailed(e: Throwable) {
        block(false, e.message)
    }

    override fun onSuccess(t: BaseDataBean<BiometricRecognitionResponse>) {
        val token = t.data?.biometricRecognitionToken
        if (token.isNullOrEmpty()) {
            block(false, null)
            return
        }
        SharedPreferUtil.putString(App.appContext, "BIOMETRIC_RECOGNITION_TOKEN", token)
        block(true, null)
    }
}
