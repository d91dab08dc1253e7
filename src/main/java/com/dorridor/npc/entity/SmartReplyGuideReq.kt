package com.dorridor.npc.entity

/** Records that the smart-reply guide was shown or used. */
data class SmartReplyGuideReq(
    var type: Int = 0,
    var sessionId: String? = null,
    var status: Int = 0
)
