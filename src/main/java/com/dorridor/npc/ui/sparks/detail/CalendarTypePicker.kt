package com.dorridor.npc.ui.sparks.detail

import app.dialog.CommonListDialog
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity

/**
 * Picks which calendar the calendar screen shows: type 0 is all calendars, type n is source n - 1.
 */
class CalendarTypePicker(private val activity: BaseActivity) {

    private val listDialog by lazy { CommonListDialog(activity) }

    /** In type order, named as the calendar screen names them. */
    private fun names(): List<String> = listOf(
        R.string.common_btn_all, R.string.app_name, R.string.device, R.string.name_apps_outlook,
        R.string.google, R.string.name_apps_calendly, R.string.name_apps_zoom
    ).map { activity.getString(it) }

    fun show(currentType: Int, onSelected: (type: Int, name: String) -> Unit) {
        val names = names()
        listDialog.show(activity.getString(R.string.calendar_title), selectContent = names.getOrNull(currentType), list = names) { name ->
            listDialog.dismiss()
            onSelected(names.indexOf(name), name)
        }
    }
}
