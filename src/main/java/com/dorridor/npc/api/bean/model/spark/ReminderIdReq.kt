package com.dorridor.npc.api.bean.model.spark

/**
 * @Description: 提醒ID请求
 * @file: ReminderIdReq.kt
 */
data class ReminderIdReq(
    val id : String? =null,
    val sourceReminderId : String? =null
)
