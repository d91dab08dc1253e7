package com.dorridor.npc.entity.dashboard

import com.dorridor.npc.entity.ReminderItemInfo

/**
 * 其他对话中的提醒
 */
data class OtherReminders(
    val content: MutableList<ReminderItemInfo>,
    val hasMore : Int = 0
)
