/*
 * Response holding a count and a piece list; defaults allow no-argument construction, and pieces
 * stays null until set.
 */
package com.dorridor.npc.entity.pieces

data class PieceAlbumResp(var amount: Int = 0, var pieces: List<PieceInfo>? = null)
