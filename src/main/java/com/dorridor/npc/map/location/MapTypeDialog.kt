package com.dorridor.npc.map.location

import android.app.Activity
import com.dorridor.npc.R
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.google.android.gms.maps.GoogleMap

/**
 * Bottom menu to pick the map's type (standard, satellite, hybrid); the current type is shown in
 * the primary colour and the picked one is handed to the callback.
 */
class MapTypeDialog(private val activity: Activity) {

    fun show(currentType: Int?, onSelected: (Int) -> Unit) {
        val types = listOf(GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_HYBRID)
        val names = listOf(R.string.map_type_standard, R.string.map_type_satellite, R.string.map_type_hybrid)
        val dialog = BaseBottomMenuDialog(activity)
        dialog.setTitle(activity.getString(R.string.map_type_title))
        dialog.setShowCancel(true)
        types.forEachIndexed { i, type ->
            val color = if (type == currentType) R.color.colorPrimary else null
            dialog.setMenu(i, activity.getString(names[i]), color) { onSelected(type) }
        }
        dialog.show()
    }
}
