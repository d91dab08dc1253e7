/*
 * Holds a single mutable vote count that defaults to zero when omitted.
 */
package com.dorridor.npc.api.bean.model.memory

data class MemoryVoteCard(
    var voteVrfCount: Int = 0
)
