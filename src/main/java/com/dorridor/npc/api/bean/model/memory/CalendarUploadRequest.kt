/*
 * The request body for uploading a batch of calendars; clearCached and isLast are nullable Int
 * values, and every field defaults to null.
 */
package com.dorridor.npc.api.bean.model.memory

data class CalendarUploadRequest(
    var clearCached: Int? = null,
    var isLast: Int? = null,
    var uploadCalendars: List<MemoryUploadCalendar>? = null,
)
