package com.dorridor.npc.api.bean.model.spark

/**
 * @Description: 提醒移动到分组
 * @file: ReminderMoveListReq.kt
 */
data class ReminderMoveListReq(
    var reminderId: String? = null,
    var groupId: String? = null,
    var reminderIds: List<String> = arrayListOf(),
)
