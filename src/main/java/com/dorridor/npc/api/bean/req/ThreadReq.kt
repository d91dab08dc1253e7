package com.dorridor.npc.api.bean.req

/** Opens a thread on a message. */
data class ThreadReq(
    var msgId: String? = null,
    var sessionId: String? = null,
    var sessionType: Int = 0,
    var content: String? = null
)
