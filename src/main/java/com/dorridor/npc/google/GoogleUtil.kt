package com.dorridor.npc.google

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** The Play Store and other apps: open an app, its store page, or the store page to rate this app. */
object GoogleUtil {

    fun openGooglePlay(context: Context, appId: String) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appId"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (ignored: ActivityNotFoundException) {
            }
        }
    }

    fun openAppStore(context: Context, packageName: String) = openGooglePlay(context, packageName)

    /** Launches an installed app; false when it cannot be started. */
    fun openExtApp(context: Context, packageName: String): Boolean {
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return false
        return try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: Exception) {
            false
        }
    }

    /** Asks the user to rate this app: its store page. */
    fun requestReviewInfo(activity: Activity) = openGooglePlay(activity, activity.packageName)
}
