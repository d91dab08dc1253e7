/*
 * Carries a calendar entry's id, importance, body and alert, each defaulting to null.
 */
package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.api.bean.req.AlertBean

data class CalendarDetail(
    val id: String? = null,
    val important: Int? = null,
    val body: String? = null,
    val alert: AlertBean? = null,
)
