/*
 * Holds mutable unread and total counts for a card, both defaulting to zero.
 */
package com.dorridor.npc.api.bean.model.memory

data class MemoryWikiCard(
    var unreadCount: Int = 0,
    var count: Int = 0
)
