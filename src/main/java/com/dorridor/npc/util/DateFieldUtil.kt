package com.dorridor.npc.util

import java.util.Calendar

/** Year, month (1–12) and day of month of a time, in the device's time zone. */
object DateFieldUtil {

    private fun field(timestamp: Long, field: Int): Int =
        Calendar.getInstance().apply { timeInMillis = timestamp }.get(field)

    fun getYear(timestamp: Long): Int = field(timestamp, Calendar.YEAR)

    fun getMonth(timestamp: Long): Int = field(timestamp, Calendar.MONTH) + 1

    fun getDay(timestamp: Long): Int = field(timestamp, Calendar.DAY_OF_MONTH)
}
