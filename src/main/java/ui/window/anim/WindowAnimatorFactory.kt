/*
 * Declares one factory method that builds an Animator for a window's view, layout params,
 * WindowManager and SidePattern.
 */
package ui.window.anim

import android.animation.Animator
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.enums.SidePattern

interface WindowAnimatorFactory {

    fun createAnimator(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): Animator
}
