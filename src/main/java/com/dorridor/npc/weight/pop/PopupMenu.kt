/*
 * Choice menu under a row: the texts, the current one (curTag) marked; a tap hands the chosen text to callback.
 */
package com.dorridor.npc.weight.pop

import android.app.Activity
import android.view.Gravity
import android.view.View

class PopupMenu(activity: Activity, anchorView: View) : EmailAddressFilterPop(activity, anchorView) {

    /** yOffset: screen height of the menu's top; view: the row it belongs to (its left edge is the menu's). */
    fun showPopup(
        yOffset: Int,
        items: List<String>,
        showTabIcon: Boolean = false,
        curTag: String? = null,
        view: View? = null,
        width: Int = 0,
        callback: (String) -> Unit
    ) {
        val location = IntArray(2)
        view?.getLocationOnScreen(location)
        showList(location[0], yOffset, Gravity.TOP or Gravity.START, items, null, width,
            if (showTabIcon) curTag else null, null, callback)
    }
}
