package com.dorridor.biometric

import android.content.Context
import androidx.biometric.BiometricManager

/**
 * Whether this device can answer a biometric prompt (hardware present and a biometric enrolled).
 */
object BiometricPromptManager {
    fun isSupportBiometric(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS

    fun canAuthenticate(context: Context): Boolean = isSupportBiometric(context)
}
