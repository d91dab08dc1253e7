package com.dorridor.npc.ui.sparks.constant

import androidx.annotation.StringRes
import com.dorridor.npc.R

/**
 * 星期 (byDay codes of a weekly rule, 1 Monday .. 7 Sunday); sort orders the list shown to the user,
 * systemWeek is TimeFormatUtil.getDayOfWeekIndex (0 Sunday .. 6 Saturday).
 */
enum class CalendarWeekEnum(val typeCoe: Int, val systemWeek: Int, val sort: Int, @StringRes val resNameId: Int) {
    MONDAY(1, 1, 1, R.string.calendar_monday),
    TUESDAY(2, 2, 2, R.string.calendar_tuesday),
    WEDNESDAY(3, 3, 3, R.string.calendar_wednesday),
    THURSDAY(4, 4, 4, R.string.calendar_thursday),
    FRIDAY(5, 5, 5, R.string.calendar_friday),
    SATURDAY(6, 6, 6, R.string.calendar_saturday),
    SUNDAY(7, 0, 7, R.string.calendar_sunday),
    ;

    companion object {
        fun getTypeCodeBySystemWeek(systemWeek: Int): Int {
            return values().firstOrNull { it.systemWeek == systemWeek }?.typeCoe ?: MONDAY.typeCoe
        }
    }
}
