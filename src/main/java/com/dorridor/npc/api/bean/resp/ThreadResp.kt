package com.dorridor.npc.api.bean.resp

/** The thread made on a message. */
data class ThreadResp(
    var threadId: String? = null,
    var sessionId: String? = null,
    var msgId: String? = null
)
