package com.dorridor.npc.api.bean.req

/** A setting of a chat (flag: e.g. 0 to clear it). */
data class SessionSetReq(
    var sessionId: String? = null,
    var sessionType: Int = 0,
    var flag: Int = 0
)
