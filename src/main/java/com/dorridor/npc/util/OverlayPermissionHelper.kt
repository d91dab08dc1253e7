package com.dorridor.npc.util

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.provider.Settings
import com.dorridor.npc.App
import com.dorridor.npc.core.SharedPreferUtil

/**
 * Asks once for the overlay permission that the floating call window needs: a dialog whose button
 * opens the system settings page. The request is remembered (AccountManager.isOverlayRequested).
 */
object OverlayPermissionHelper {

    private var dialog: Dialog? = null

    fun getDialog(): Dialog? = dialog

    fun showPermissionDialog(activity: Activity) {
        if (Settings.canDrawOverlays(activity) || dialog?.isShowing == true) return
        dialog = AlertDialog.Builder(activity)
            .setMessage("Allow display over other apps to keep calls in a floating window.")
            .setPositiveButton(android.R.string.ok) { d, _ ->
                SharedPreferUtil.putBoolean(App.appContext, "overlay_requested", true)
                OverlayPermissionSettings.openOverlaySettings(activity)
                d.dismiss()
            }
            .setNegativeButton(android.R.string.cancel) { d, _ -> d.dismiss() }
            .setOnDismissListener { dialog = null }
            .show()
    }
}
