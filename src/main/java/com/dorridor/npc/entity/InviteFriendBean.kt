package com.dorridor.npc.entity

/** Invites people by e-mail. */
data class InviteFriendBean(
    var emails: MutableList<String> = mutableListOf(),
    var content: String? = null,
    var orgId: String? = null
)
