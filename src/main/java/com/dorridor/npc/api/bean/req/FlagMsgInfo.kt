package com.dorridor.npc.api.bean.req

/** The message a follow-up was made from. */
data class FlagMsgInfo(
    var msgId: String? = null,
    var sessionId: String? = null,
    var sessionType: Int = 0,
    var content: String? = null,
    var createTime: Long = 0
)
