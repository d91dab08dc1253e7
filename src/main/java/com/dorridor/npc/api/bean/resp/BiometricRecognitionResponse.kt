/*
 * Holds a biometric recognition token, which may be null, so callers must check it.
 */
package com.dorridor.npc.api.bean.resp

data class BiometricRecognitionResponse(
    val biometricRecognitionToken: String?
)
