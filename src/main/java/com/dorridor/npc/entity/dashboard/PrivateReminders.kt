/*
 * Holds a list of ReminderItemInfo entries together with an Int hasMore value.
 */
package com.dorridor.npc.entity.dashboard

import com.dorridor.npc.entity.ReminderItemInfo

data class PrivateReminders(
    val content: List<ReminderItemInfo>,
    val hasMore: Int
)
