package com.dorridor.npc.extension

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.tamsiree.rxkit.RxActivityTool

/*
 * The activity on top of the stack, and the app's page in the system settings.
 */

/** The activity on top, or null when none is open. */
fun getCurrentActivity(): Activity? = RxActivityTool.currentActivity()

/** Opens this app's details page of the system settings (to grant a permission there). */
fun Activity?.goToSetting() {
    val activity = this ?: return
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
    activity.startActivity(intent)
}

@JvmName("goToSettingOf")
fun goToSetting(activity: Activity?) = activity.goToSetting()
