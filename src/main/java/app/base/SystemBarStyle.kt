package app.base

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.dorridor.npc.App
import com.dorridor.npc.R
import navbar.NavBarHelper

interface SystemBarStyle {

    var statusBarColor: Int
        get() = ContextCompat.getColor(App.getContext(), R.color.colorPrimary)
        set(value) { TODO() }

    var statusBarIsLight: Boolean
        get() = true
        set(value) { TODO() }

    var navBarIsLight: Boolean
        get() = true
        set(value) { TODO() }

    /**
     * Holds a color resource id, whereas statusBarColor holds an already resolved color int.
     */
    var navBarColorRes: Int
        get() = R.color.colorPrimary
        set(value) { TODO() }

    fun setLightSystemBar(activity: Activity) {
        setLightStatusBar(activity, statusBarIsLight)
        setLightNavBar(activity, navBarIsLight)
    }

    fun setLightNavBar(activity: Activity, isLight: Boolean = navBarIsLight) {
        // Read-modify-write keeps the other visibility flags; only the light-navigation bit is set
        // or cleared.
        var flags = activity.window.decorView.getSystemUiVisibility()
        flags = if (isLight) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
        activity.window.decorView.systemUiVisibility = flags
    }

    fun setLightStatusBar(activity: Activity, isLight: Boolean) {
        NavBarHelper.setLightStatusBar(activity, isLight)
    }

    fun setSystemBarColor(activity: Activity) {
        setStatusBarColor(activity, statusBarColor)
        setNavBarColor(activity, navBarColorRes)
    }

    /**
     * Takes a color resource id, not a color int, unlike setStatusBarColor.
     */
    fun setNavBarColor(activity: Activity, @ColorRes colorRes: Int = navBarColorRes) {
        activity.window.navigationBarColor = (ContextCompat.getColor(activity, colorRes))
        // The navigation divider color exists only from API 28, so older versions keep their
        // default divider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.window.navigationBarDividerColor = (ContextCompat.getColor(activity, colorRes))
        }
    }

    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = (color)
    }
}
