/*
 * Immutable suggestion record with title, content, actions, a read flag and two timestamps.
 */
package com.dorridor.npc.entity.assistant

data class RoleSuggestion(
    val actions: List<Action>,
    val content: String,
    val createTime: Long,
    val id: String,
    val read: Boolean,
    val title: String,
    val updateTime: Long
)
