/*
 * Wraps an optional list of RealFirstUid entries, which stays null when absent.
 */
package com.dorridor.npc.api.bean.model.memory

data class CalendarUploadResponse(
    var realFirstUidList: List<RealFirstUid>? = null,

)
