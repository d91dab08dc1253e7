package com.dorridor.biometric

import androidx.biometric.BiometricManager.Authenticators
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * Shows the system biometric prompt and reports true on success, false on an error or cancel.
 * With isAllowDeviceCredential the device PIN, pattern or password may answer it instead.
 */
object BiometricHelper {
    private var prompt: BiometricPrompt? = null

    fun authenticate(activity: FragmentActivity, isAllowDeviceCredential: Boolean = true, callback: (Boolean) -> Unit) {
        cancel()
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.use_fingerprint))
            .apply {
                if (isAllowDeviceCredential) {
                    setAllowedAuthenticators(Authenticators.BIOMETRIC_WEAK or Authenticators.DEVICE_CREDENTIAL)
                } else {
                    setAllowedAuthenticators(Authenticators.BIOMETRIC_WEAK)
                    setNegativeButtonText(activity.getString(android.R.string.cancel))
                }
            }
            .build()
        prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                prompt = null
                callback(true)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                prompt = null
                callback(false)
            }
        }).apply { authenticate(info) }
    }

    fun showBiometricPrompt(activity: FragmentActivity, needVerifyPassword: Boolean = true, callback: (Boolean) -> Unit) =
        authenticate(activity, needVerifyPassword, callback)

    /** Closes a prompt still showing; it reports nothing more. */
    fun cancel() {
        prompt?.cancelAuthentication()
        prompt = null
    }
}
