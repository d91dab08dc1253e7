/*
 * Drawer set-up of the column (AI assistant) pages: the swipe edges, the right drawer's width and whether a
 * swipe may open it.
 */
package com.dorridor.npc.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import com.dorridor.npc.R
import com.dorridor.npc.im.view.MyDrawerLayout

object ColumnDrawerHelper {

    @JvmStatic
    fun setDrawerLeftEdgeSize(activity: Activity, drawerLayout: ViewGroup, displayWidthPercentage: Float) =
        DrawerEdgeUtil.setDrawerLeftEdgeSize(activity, drawerLayout, displayWidthPercentage)

    /** The right drawer leaves a strip of the page visible, as wide as the left one's. */
    @JvmStatic
    fun setAiDrawerLayoutWidth(activity: Activity, drawerLayout: ViewGroup, rightDrawer: View) {
        val width = activity.resources.displayMetrics.widthPixels - activity.resources.getDimensionPixelOffset(R.dimen.PX_90)
        rightDrawer.layoutParams = rightDrawer.layoutParams.apply { this.width = width }
        DrawerEdgeUtil.setDrawerRightEdgeSize(activity, drawerLayout, 0.5f)
    }

    @JvmStatic
    fun setDrawerSwipeEnabled(drawerLayout: MyDrawerLayout, gravity: Int, isEnabled: Boolean) {
        drawerLayout.setDrawerLockMode(
            if (isEnabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED, gravity
        )
    }
}
