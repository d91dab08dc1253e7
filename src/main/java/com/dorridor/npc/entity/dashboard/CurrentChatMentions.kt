/*
 * Holds one page of mention entries plus an integer hasMore, defaulting to 0.
 */
package com.dorridor.npc.entity.dashboard

import com.dorridor.npc.entity.MentionInfo

data class CurrentChatMentions (
    val content: List<MentionInfo>,
    val hasMore : Int = 0,
)
