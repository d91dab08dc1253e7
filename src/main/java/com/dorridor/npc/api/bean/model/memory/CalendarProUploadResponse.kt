/*
 * Carries an optional list of strings under upload, which is null unless set.
 */
package com.dorridor.npc.api.bean.model.memory

data class CalendarProUploadResponse(
    var upload: List<String>? = null,
)
