/*
 * Shows a one-button dialog with the given message in large, centered green text. Tapping outside
 * does not dismiss it, and confirming cancels the dialog and opens the app's system details
 * settings page through RxIntentTool.
 */
package app.settingsdialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.tamsiree.rxkit.RxIntentTool
import com.tamsiree.rxui.R
import com.tamsiree.rxui.view.dialog.RxDialogSure

/**
 * 跳转到设置页面弹窗
 */
object SettingsDialogHelper {
    fun showSettingsDialog(
        mContext: Context,
        message: String?
    ) {
        val rxDialogSure = RxDialogSure(mContext)
        rxDialogSure.logoView.visibility = View.GONE
        rxDialogSure.titleView.visibility = View.GONE
        rxDialogSure.setContent(message)
        rxDialogSure.contentView.textSize = 20f
        rxDialogSure.contentView.setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.green_388e3c
            )
        )
        rxDialogSure.contentView.gravity = Gravity.CENTER
        rxDialogSure.setCanceledOnTouchOutside(false)
        // The dialog is cancelled before the settings activity starts, so it is already gone when
        // the user comes back.
        rxDialogSure.setSureListener {
            rxDialogSure.cancel()
            mContext.startActivity(RxIntentTool.getAppDetailsSettingsIntent(mContext))
        }
        rxDialogSure.show()
    }
}
