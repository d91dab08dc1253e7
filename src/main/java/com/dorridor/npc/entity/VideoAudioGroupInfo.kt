/*
 * Immutable data holder whose four fields, including a user-id list, all default to null.
 */
package com.dorridor.npc.entity

data class VideoAudioGroupInfo(
    val blockMsg: String? = null,
    val sessionId: String? = null,
    val userIds: List<String>? = null,
    val blockUserId: String? = null,
)
