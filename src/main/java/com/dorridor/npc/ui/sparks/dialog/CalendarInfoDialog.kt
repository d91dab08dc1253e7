package com.dorridor.npc.ui.sparks.dialog

import com.dorridor.npc.api.bean.resp.CalendarInfo
import com.dorridor.npc.base.BaseActivity

/**
 * An app calendar event found by search: opened in the event sheet, where it can be edited or deleted,
 * as the calendar screen opens its own events. day (that day's midnight) stands in for a missing start.
 */
class CalendarInfoDialog(private val activity: BaseActivity) {

    private val eventDialog by lazy { CalendarCreateDialog(activity) }

    fun showDetail(info: CalendarInfo, day: Long, onChanged: () -> Unit) {
        eventDialog.setEventData(info, startTime = info.startTime ?: day, endTime = info.endTime, block = onChanged)
    }
}
