/*
 * Serializable holder for a link's id, text and creation time.
 */
package com.dorridor.npc.entity.pieces

import java.io.Serializable

data class PieceLink(
    var id :String,
    var text:String,
    var createTime:Long
) : Serializable
