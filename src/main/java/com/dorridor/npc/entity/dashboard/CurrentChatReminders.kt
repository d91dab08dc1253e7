/*
 * Holds one page of reminder items plus an integer hasMore, defaulting to 0.
 */
package com.dorridor.npc.entity.dashboard

import com.dorridor.npc.entity.ReminderItemInfo

data class CurrentChatReminders (
    val content: List<ReminderItemInfo>,
    val hasMore : Int = 0,
)
