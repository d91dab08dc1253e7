package com.dorridor.npc.ui.sparks.detail

import android.graphics.Color

/**
 * 日历事件来源 (CalendarInfo.source, AlertBean.source); the calendar's type filter is source + 1, 0 for all.
 * colorValue marks the source's events and legend in the calendar.
 */
enum class CalendarSource(val type: Int, val desc: String, val colorValue: Int) {
    TANKA(0, "Tanka", Color.parseColor("#6A5AE0")),
    DEVICE(1, "Device", Color.parseColor("#34A853")),
    OUTLOOK(2, "Outlook", Color.parseColor("#0078D4")),
    GOOGLE(3, "Google", Color.parseColor("#EA4335")),
    CALENDLY(4, "Calendly", Color.parseColor("#006BFF")),
    ZOOM(5, "Zoom", Color.parseColor("#2D8CFF")),
    ;

    companion object {
        /** Unknown sources take the app's own colour. */
        fun lineColorFor(source: Int?): Int {
            return (values().firstOrNull { it.type == source } ?: TANKA).colorValue
        }
    }
}
