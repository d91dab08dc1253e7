package com.dorridor.npc.api.bean.req

/** Snoozes a calendar reminder. */
data class KeepReq(
    var id: String? = null,
    var taskId: String? = null,
    var snoozeTime: Long = 0,
    var remindTime: Long = 0
)
