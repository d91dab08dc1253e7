package com.dorridor.npc.util

/** Day texts ("yyyy-MM-dd"): the daily rate query's mark and the search's today, through TimeFormatUtil. */
object DateUtil {
    /** The calendar day of a time, as the once-a-day checks compare it (TimeFormatUtil.formatDate gives the time of day). */
    fun formatDate(timeStamp: Long?): String = TimeFormatUtil.formatDay(timeStamp)

    fun formatDay(timeStamp: Long?): String = TimeFormatUtil.formatDay(timeStamp)

    fun parseDay(day: String?): Long = TimeFormatUtil.parseDay(day)
}
