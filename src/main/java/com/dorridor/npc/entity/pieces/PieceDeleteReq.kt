package com.dorridor.npc.entity.pieces

/** Pieces (contact notes) to delete. */
data class PieceDeleteReq(
    var ids: MutableList<String> = mutableListOf(),
    var userId: String? = null
)
