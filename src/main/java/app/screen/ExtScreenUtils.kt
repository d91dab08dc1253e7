/*
 * Reads the default display size through the window manager into a Point and uses its width to
 * size a dialog's root view by a ratio.
 */
package app.screen

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager

object ExtScreenUtils {

    /**
     * 获取屏幕高度
     */
    @JvmStatic
    fun Context.getScreenHeight(): Int {
        return this.getScreenSize().y
    }

    /**
     * 获取屏幕宽度
     */
    @JvmStatic
    fun Context.getScreenWidth(): Int {
        return this.getScreenSize().x
    }

    /**
     * 获取 Screen 宽高
     */
    @JvmStatic
    fun Context.getScreenSize(): Point {
        val screenSize = Point()
        (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.getSize(screenSize)
        return screenSize
    }

    /**
     * 设置 Dialog 宽度为屏幕的比例
     */
    fun Dialog.setDialogWidthRatio(rootView: View, scWidth: Double) {
        // With a 1080 px screen and a ratio of 0.9, the width becomes 972.
        val screenWidth = context.getScreenWidth()
        //设置 rootView 的宽度
        val bottomSheetWidth = (screenWidth * scWidth).toInt()
        // rootView must already have layout params; assigning them back makes the view take the
        // new width.
        val layoutParams = rootView.layoutParams
        layoutParams.width = bottomSheetWidth
        rootView.layoutParams = layoutParams
    }
}
