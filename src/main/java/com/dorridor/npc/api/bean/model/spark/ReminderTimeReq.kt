/*
 * Carries reminder request fields; all are nullable, and remindTimeType defaults to 0.
 */
package com.dorridor.npc.api.bean.model.spark

import com.dorridor.npc.api.bean.req.AlertBean

data class ReminderTimeReq(
    var id: String? = null,
    val remindTime: Long? = null,
    val remindTimeType: Int? = 0,
    var alert: AlertBean? = null
)
