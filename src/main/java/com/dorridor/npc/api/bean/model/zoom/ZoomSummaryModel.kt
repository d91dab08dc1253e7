/*
 * Gathers one meeting summary's identifiers, sections, attendees, counts and times, all defaulted
 * so an empty instance builds.
 */
package com.dorridor.npc.api.bean.model.zoom

data class ZoomSummaryModel(
    var summaryId: String? = null,
    var resultUrl: String? = null,
    var summaries: List<ZoomSummaries>? = null,
    var attendees: List<ZoomAttendees>? = null,
    var status: Int = 0,
    var attendeeCount: Int = 0,
    var followUpCount: Int = 0,
    var meetingTopic: String? = null,
    var meetingStartTime: Long = 0,
    var meetingEndTime: Long = 0,
)
