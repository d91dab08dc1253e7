/*
 * Has the same shape as PrivateReminders, ReminderItemInfo entries plus hasMore, but is a distinct
 * type.
 */
package com.dorridor.npc.entity.dashboard

import com.dorridor.npc.entity.ReminderItemInfo

data class RelatedChatsReminders(
    val content: List<ReminderItemInfo>,
    val hasMore: Int
)
