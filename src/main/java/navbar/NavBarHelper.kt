package navbar

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** System bar sizes and styles: status bar and navigation bar heights, insets, light bars. */
object NavBarHelper {

    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    private fun systemDimen(context: Context?, name: String): Int {
        val res = context?.resources ?: return 0
        val id = res.getIdentifier(name, "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    private fun insets(activity: Activity?): WindowInsetsCompat? {
        val decor = activity?.window?.decorView ?: return null
        return ViewCompat.getRootWindowInsets(decor)
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = systemDimen(context, "status_bar_height")

    @JvmStatic
    fun getNavigationBarHeight(context: Context?): Int = systemDimen(context, "navigation_bar_height")

    @JvmStatic
    fun getNavBarHeight(context: Context?): Int = getNavigationBarHeight(context)

    @JvmStatic
    fun navBarHeight(context: Context?): Int = getNavigationBarHeight(context)

    /** The navigation bar's bottom inset now on screen; its usual height before the window has insets. */
    @JvmStatic
    fun vBottom(activity: Activity?): Int =
        insets(activity)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: getNavigationBarHeight(activity)

    @JvmStatic
    fun getTopInset(activity: Activity?): Int =
        insets(activity)?.getInsets(WindowInsetsCompat.Type.systemBars())?.top ?: getStatusBarHeight(activity)

    @JvmStatic
    fun getBottomInset(activity: Activity?): Int =
        insets(activity)?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: getNavigationBarHeight(activity)

    /** Keeps the activity's content clear of the navigation bar. */
    @JvmStatic
    fun adaptNavBar(activity: Activity?) {
        val content = activity?.findViewById<View>(android.R.id.content) ?: return
        content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, getNavigationBarHeight(activity))
    }

    @JvmStatic
    fun hideNavigationBar(activity: Activity?) {
        val window = activity?.window ?: return
        WindowInsetsControllerCompat(window, window.decorView).apply {
            hide(WindowInsetsCompat.Type.navigationBars())
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /** Dark status bar icons on a light bar when [isLight]. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity?, isLight: Boolean) {
        val window = activity?.window ?: return
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLight
    }
}
