/*
 * Holds four read-only reminder groups; since the fields are val, copy() is how one group changes.
 */
package com.dorridor.npc.entity.dashboard

data class WorkBenchTodoResp(
    val currentChatReminders: CurrentChatReminders,
    val privateReminders: PrivateReminders,
    val relatedChatsReminders: RelatedChatsReminders,
    val otherReminders: OtherReminders
)
