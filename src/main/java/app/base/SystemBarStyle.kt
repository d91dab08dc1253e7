/*
 * Lets a screen describe its status and navigation bar colours and light modes through overridable
 * getters, and apply them to an Activity window. setSystemBarColor writes the status colour int
 * and resolves the navigation colour resource; setLightSystemBar applies both light flags. Every
 * single-argument setter is empty, so a value changes only where an implementer overrides both its
 * getter and setter.
 */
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

    // Accessors as functions: the implementing screens override getX/setX pairs.
    fun getStatusBarColor(): Int = ContextCompat.getColor(App.getContext(), R.color.colorPrimary)
    /**
     * Stores nothing; the two-argument setStatusBarColor(activity, color) below is the one that
     * writes the window.
     */
    fun setStatusBarColor(color: Int) {}

    fun getStatusBarIsLight(): Boolean = true
    fun setStatusBarIsLight(isLight: Boolean) {}

    fun getNavBarIsLight(): Boolean = true
    fun setNavBarIsLight(isLight: Boolean) {}

    /**
     * Holds a color resource id, whereas getStatusBarColor holds an already resolved color int.
     */
    fun getNavBarColorRes(): Int = R.color.colorPrimary
    fun setNavBarColorRes(colorRes: Int) {}

    // The colour and mode the bars are shown with.
    fun getShowStatusBarColor(): Int = getStatusBarColor()
    fun getIsLightStatusBar(): Boolean = getStatusBarIsLight()

    fun setLightSystemBar(activity: Activity) {
        setLightStatusBar(activity, getStatusBarIsLight())
        setLightNavBar(activity, getNavBarIsLight())
    }

    fun setLightNavBar(activity: Activity, isLight: Boolean = getNavBarIsLight()) {
        // Toggles only the light-navigation bit and keeps every other flag; with that bit set and
        // isLight false, the result has just that bit cleared.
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
        setStatusBarColor(activity, getStatusBarColor())
        // getNavBarColorRes() is a resource id that setNavBarColor resolves, whereas
        // getStatusBarColor() is already a colour int.
        setNavBarColor(activity, getNavBarColorRes())
    }

    fun setNavBarColor(activity: Activity, @ColorRes colorRes: Int = getNavBarColorRes()) {
        activity.window.navigationBarColor = (ContextCompat.getColor(activity, colorRes))
        // navigationBarDividerColor exists from API 28, so older versions get only the bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.window.navigationBarDividerColor = (ContextCompat.getColor(activity, colorRes))
        }
    }

    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = (color)
    }
}
