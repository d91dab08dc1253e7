package com.dorridor.biometric

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.Window
import config.BiometricConfig

/**
 * Shows and drives a BiometricDialog.
 */
interface BiometricDialogHandler {
    fun setContent(content: String?)
    fun showFailedIcon(isShowFailed: Boolean)
    fun setButtonListener(buttonListener: BiometricDialog.OnButtonClickListener)
    fun showDialog(context: Context, config: BiometricConfig, openTouchClickListener: View.OnClickListener, dismissListener: DialogInterface.OnDismissListener)
    fun isShowing(): Boolean
    fun dismiss()
    fun getWindow(): Window
}
