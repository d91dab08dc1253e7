/*
 * Immutable value describing a source cited by a message segment; every field has a default, so it
 * can be built from partial data.
 */
package com.dorridor.npc.api.bean.model.msg

data class SegmentReferenceSource(
    val referenceSourceType: Int = 0,
    val highlightUrl: String? = null,
    val referenceId: String? = null,
    val referenceUrl: String? = null,
    val referenceName: String? = null,
    val chatRoomReference: ChatRoomReference? = null,
    val calendarReference: CalendarReference? = null,
    val emailReference: EmailReference? = null,
    val contactReference: ContactReference? = null
)
