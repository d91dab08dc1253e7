/*
 * Holds reassignable WorkBenchChatFlag entries and an Int hasMore that defaults to zero.
 */
package com.dorridor.npc.entity.dashboard

data class RelatedChatsFlags(
    var content: List<WorkBenchChatFlag>,
    var hasMore: Int = 0
)
