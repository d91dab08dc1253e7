package screen

import android.app.Dialog
import android.content.Context
import android.view.View
import navbar.NavBarHelper

/** Screen sizes and unit conversion; the system bar heights come from NavBarHelper. */
object ScreenUtil {

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = context?.resources?.displayMetrics?.heightPixels ?: 0

    @JvmStatic
    fun screenWidth(context: Context?): Int = getScreenWidth(context)

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = NavBarHelper.getStatusBarHeight(context)

    @JvmStatic
    fun getStatusBarHeight(view: View): Int = NavBarHelper.getStatusBarHeight(view.context)

    @JvmStatic
    fun getNavigationBarHeight(context: Context?): Int = NavBarHelper.getNavigationBarHeight(context)

    @JvmStatic
    fun getNavBarHeight(context: Context?): Int = NavBarHelper.getNavigationBarHeight(context)

    @JvmStatic
    fun px2dp(context: Context?, px: Int): Int {
        val density = context?.resources?.displayMetrics?.density ?: return px
        return (px / density + 0.5f).toInt()
    }

    /** Makes the dialog [ratio] of the screen's width. */
    @JvmStatic
    fun setDialogWidthRatio(dialog: Dialog, view: View, ratio: Double) {
        val window = dialog.window ?: return
        val lp = window.attributes
        lp.width = (getScreenWidth(view.context) * ratio).toInt()
        window.attributes = lp
    }
}
