package com.dorridor.npc.api.bean.resp

/** Reply of entering a chat room (room switch): the room's state. */
data class PostSwitchResp(
    var sessionId: String? = null,
    var sessionType: Int = 0,
    var unReadCount: Int = 0,
    var readMsgTime: Long = 0,
    var lastMsgId: String? = null
)
