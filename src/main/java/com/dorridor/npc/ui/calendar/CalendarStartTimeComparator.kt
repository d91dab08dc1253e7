/*
 * Orders calendar entries by ascending startTime, with compareValues putting entries whose
 * startTime is null first.
 */
package com.dorridor.npc.ui.calendar

import com.dorridor.npc.api.bean.resp.CalendarInfo

class CalendarStartTimeComparator : Comparator<CalendarInfo> {
    override fun compare(s1: CalendarInfo, s2: CalendarInfo): Int {
        return compareValues(s1.startTime, s2.startTime)
    }
}
