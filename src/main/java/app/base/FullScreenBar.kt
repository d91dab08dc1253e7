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
     * Fixed to transparent; the setter discards writes, so setting never changes this value.
     */
    override fun getStatusBarColor(): Int = ContextCompat.getColor(App.getContext(), R.color.transparent)

    override fun getNavBarColorRes(): Int = R.color.white01

    fun getFullScreenTopBarView(): View? = null

    fun setContentViewPadding() {}

    /** The screen's default bars: its status and navigation bar colours and light modes. */
    fun defaultTopStatusBar() {
        val activity = this as? Activity ?: return
        setSystemBarColor(activity)
        setLightSystemBar(activity)
    }

    fun hideNavigationBar(activity: Activity) {
        // Content is allowed to draw behind the system bars before the navigation bar is hidden.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        NavBarHelper.hideNavigationBar(activity)
    }
}
