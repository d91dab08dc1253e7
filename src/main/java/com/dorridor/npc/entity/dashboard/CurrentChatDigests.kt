/*
 * Holds one page of digest items plus an integer hasMore, defaulting to 0.
 */
package com.dorridor.npc.entity.dashboard

import com.dorridor.npc.entity.digest.DigestVo

data class CurrentChatDigests (

    val content: List<DigestVo>,
    val hasMore : Int = 0,
)
