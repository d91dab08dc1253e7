/*
 * Widens the edge of a drawer layout from which a swipe opens a drawer: the edge becomes the given share of the
 * screen's width. The drawer layout keeps its drag helpers private, so they are reached by reflection; a layout
 * without them keeps its edges.
 */
package com.dorridor.npc.view

import android.app.Activity
import android.view.ViewGroup
import androidx.customview.widget.ViewDragHelper

object DrawerEdgeUtil {

    @JvmStatic
    fun setDrawerLeftEdgeSize(activity: Activity, drawerLayout: ViewGroup, displayWidthPercentage: Float) =
        setEdgeSize(activity, drawerLayout, "mLeftDragger", displayWidthPercentage)

    @JvmStatic
    fun setDrawerRightEdgeSize(activity: Activity, drawerLayout: ViewGroup, displayWidthPercentage: Float) =
        setEdgeSize(activity, drawerLayout, "mRightDragger", displayWidthPercentage)

    private fun setEdgeSize(activity: Activity, drawerLayout: ViewGroup, draggerName: String, percentage: Float) {
        try {
            var cls: Class<*>? = drawerLayout.javaClass
            var field: java.lang.reflect.Field? = null
            while (cls != null && field == null) {
                field = cls.declaredFields.firstOrNull { it.name == draggerName }
                cls = cls.superclass
            }
            field ?: return
            field.isAccessible = true
            val dragger = field.get(drawerLayout) as? ViewDragHelper ?: return
            val edgeField = ViewDragHelper::class.java.getDeclaredField("mEdgeSize")
            edgeField.isAccessible = true
            val width = activity.resources.displayMetrics.widthPixels
            edgeField.setInt(dragger, maxOf(edgeField.getInt(dragger), (width * percentage).toInt()))
        } catch (e: Exception) {
            // a drawer layout without the usual drag helpers keeps its edges
        }
    }
}
