/*
 * Immutable holder for a saved piece album: its alert, flags, ids, Long timestamps and list of
 * pieces.
 */
package com.dorridor.npc.entity.pieces

data class PieceAlbumSaveAsRes(
    val alert: Alert,
    val applicationType: Int,
    val createBy: String,
    val createTime: Long,
    val deleteFlag: Int,
    val id: String,
    val important: Int,
    val localId: String,
    val pieces: List<Piece>,
    val updateTime: Long
)
