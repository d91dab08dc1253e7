package com.dorridor.npc.api.bean.req

/** An answer to a friend request: accept or refuse. */
data class HandlerReq(
    var id: String? = null,
    var userId: String? = null,
    var status: Int = 0,
    var remark: String? = null
)
