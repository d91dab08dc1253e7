/*
 * Carries friend ids in a mutable list that starts empty and is never null, so callers can add to
 * it directly.
 */
package com.dorridor.npc.api.bean.model.contact

data class AttrPiecePhoneReq(
    val friendIds: List<String> = listOf()
)
