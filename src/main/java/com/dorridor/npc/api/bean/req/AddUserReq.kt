package com.dorridor.npc.api.bean.req

/** Asks for the groups the user shares with a friend. */
data class AddUserReq(
    var userId: String? = null,
    var friendId: String? = null
)
