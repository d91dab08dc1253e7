/*
 * Immutable data value holding content, an integer follow-up status and an id, none nullable.
 */
package com.dorridor.npc.entity.assistant

data class Action(
    val content: String,
    val followUpStatus: Int,
    val id: String
)
