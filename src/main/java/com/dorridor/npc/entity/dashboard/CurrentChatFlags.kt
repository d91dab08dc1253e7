/*
 * Chat flags page whose list and hasMore can both be reassigned after construction.
 */
package com.dorridor.npc.entity.dashboard

data class CurrentChatFlags(
    var content: MutableList<WorkBenchChatFlag>,
    var hasMore : Int = 0,
)
