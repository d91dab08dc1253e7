/*
 * Holds one meeting attendee's identity and display details, each optional and null by default.
 */
package com.dorridor.npc.api.bean.model.zoom

data class ZoomAttendees(
    var userId: String? = null,
    var avatar: String? = null,
    var userName: String? = null,
    var email: String? = null,
)
