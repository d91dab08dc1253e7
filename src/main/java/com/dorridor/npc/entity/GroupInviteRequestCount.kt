package com.dorridor.npc.entity

/** Pending join requests of a group. */
data class GroupInviteRequestCount(
    var count: Int = 0,
    var groupId: String? = null
)
