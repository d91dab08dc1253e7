package com.dorridor.npc.api.bean.model.spark

/**
 * @Description: 删除提醒组后的事项是否remove
 * @file: ReminderGroupDeleteReq.kt
 */
data class ReminderGroupDeleteReq(
    val id : String? =null,
    val scope : Int? = 0
)
