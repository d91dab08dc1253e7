/*
 * Immutable record of a user's id, full name and head image URL, none nullable.
 */
package com.dorridor.npc.voip.module

data class CmdUser(
    val userId: String,
    val fullName: String,
    val headImgUrl: String
)
