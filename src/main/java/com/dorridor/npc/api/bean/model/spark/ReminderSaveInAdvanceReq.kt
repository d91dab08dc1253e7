package com.dorridor.npc.api.bean.model.spark

/**
 * @Description: 提前时长
 * @file: ReminderSaveInAdvanceReq.kt
 */
data class ReminderSaveInAdvanceReq(
    val id : String? =null,
    val inAdvance : Long = 0,
)
