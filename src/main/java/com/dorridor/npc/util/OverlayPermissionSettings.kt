package com.dorridor.npc.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The "display over other apps" permission: the system settings page where the user grants it.
 */
object OverlayPermissionSettings {

    fun openOverlaySettings(activity: Activity?) {
        activity ?: return
        try {
            activity.startActivity(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${activity.packageName}"))
            )
        } catch (e: Exception) {
            activity.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    /** Opens the settings page unless the permission is already granted; returns whether it is. */
    fun requestOverlayPermission(activity: Activity?): Boolean {
        activity ?: return false
        if (Settings.canDrawOverlays(activity)) return true
        openOverlaySettings(activity)
        return false
    }
}
