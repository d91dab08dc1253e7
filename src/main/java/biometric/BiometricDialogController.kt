/*
 * Adapts a BiometricDialog to the BiometricDialogHandler interface: showDialog builds, shows and
 * stores the dialog from a BiometricConfig, and the other methods forward to that stored dialog.
 * Call setButtonListener before showDialog, because the button is only added at build time.
 * setContent, showFailedIcon, isShowing, dismiss and getWindow use !! on the dialog, so they throw
 * a NullPointerException before the first showDialog.
 */
package biometric

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.Window

import com.dorridor.biometric.BiometricDialog
import com.dorridor.biometric.BiometricDialogHandler

import config.BiometricConfig

class BiometricDialogController: BiometricDialogHandler {
    @JvmField
    var dialog: BiometricDialog? = null
    @JvmField
    var buttonListener: BiometricDialog.OnButtonClickListener? = null

    override fun setContent(content: String?) {
        dialog!!.setContent(content)
    }

    override fun showFailedIcon(isShowFailed: Boolean) {
        dialog!!.showFailedIcon(isShowFailed)
    }

    override fun setButtonListener(buttonListener: BiometricDialog.OnButtonClickListener) {
        this.buttonListener = buttonListener
    }

    override fun showDialog(context: Context, config: BiometricConfig, openTouchClickListener: View.OnClickListener, dismissListener: DialogInterface.OnDismissListener) {
        val builder = BiometricDialog.Builder(context)
            .setCancelable(true)
            .setTitle(config.title)
            .setContent(config.content)
            .setOnDismissListener(dismissListener)
        buttonListener?.let { builder.setButton(config.buttonText, it) }
        builder.setOpenTouchClickListener(openTouchClickListener)
        // Each call builds a fresh dialog and overwrites the stored reference, so later forwarding
        // calls reach only the newest one.
        dialog = builder.build().apply { show() }
    }

    override fun isShowing(): Boolean {
        return dialog!!.isShowing
    }

    override fun dismiss() {
        dialog!!.dismiss()
    }

    override fun getWindow(): Window {
        return dialog!!.window!!
    }
}
