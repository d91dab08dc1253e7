package com.dorridor.npc.ui.mesetting.chat_setting

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.dorridor.npc.db.DBManager

/**
 * Keeps the chosen chat font size (DBManager setting) and applies it as the font scale of every
 * activity's resources as it is created; a change recreates the open activities.
 */
object ChatSettingHelper {
    private const val KEY_FONT_SCALE = "SETTING_CHAT_FONT_SCALE"
    private val activities = mutableListOf<Activity>()

    fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
                applyFontScale(activity)
            }
            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        applyFontScale(app)
    }

    fun loadFontScale(): FontScaleLevel {
        val value = DBManager.getSetting(KEY_FONT_SCALE)
        return FontScaleLevel.values().firstOrNull { it.name == value } ?: FontScaleLevel.MEDIUM
    }

    fun persistFontScale(level: FontScaleLevel) {
        DBManager.addOrUpdateSetting(KEY_FONT_SCALE, level.name)
    }

    /** Applies the stored scale to the app, recreates the other open activities and closes the setting screen. */
    fun notifyChanged(activity: Activity) {
        applyFontScale(activity.applicationContext)
        activities.filter { it !== activity && !it.isFinishing }.forEach { it.recreate() }
        activity.finish()
    }

    /** The resource bucket the current screen picks dimensions from, e.g. "sw411dp-xxhdpi". */
    fun getCurrentDimenBucket(context: Context): String {
        val metrics = context.resources.displayMetrics
        val density = when {
            metrics.densityDpi <= 160 -> "mdpi"
            metrics.densityDpi <= 240 -> "hdpi"
            metrics.densityDpi <= 320 -> "xhdpi"
            metrics.densityDpi <= 480 -> "xxhdpi"
            else -> "xxxhdpi"
        }
        return "sw${context.resources.configuration.smallestScreenWidthDp}dp-$density"
    }

    @Suppress("DEPRECATION")
    private fun applyFontScale(context: Context) {
        val res = context.resources
        val config = res.configuration
        val scale = loadFontScale().scale
        if (config.fontScale != scale) {
            config.fontScale = scale
            res.updateConfiguration(config, res.displayMetrics)
        }
    }
}
