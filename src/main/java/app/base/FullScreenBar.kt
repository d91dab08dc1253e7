package app.base

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.dorridor.npc.App
import com.dorridor.npc.R
import navbar.NavBarHelper

interface FullScreenBar : SystemBarStyle {

    /**
     * Fixed to transparent; the setter discards writes, so assigning never changes this value.
     */
    override var statusBarColor: Int
        get() = ContextCompat.getColor(App.getContext(), R.color.transparent)
        set(value) {}

    override var navBarColorRes: Int
        get() = R.color.white01
        set(value) {}

    val fullScreenTopBarView: View? get() = null

    fun setContentViewPadding() {}

    fun hideNavigationBar(activity: Activity) {
        // Content is allowed to draw behind the system bars before the navigation bar is hidden.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        NavBarHelper.hideNavigationBar(activity)
    }
}
