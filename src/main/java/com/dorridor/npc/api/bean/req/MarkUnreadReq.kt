package com.dorridor.npc.api.bean.req

/** Marks a chat (or task) read or unread. */
data class MarkUnreadReq(
    var sessionId: String? = null,
    var sessionType: Int = 0,
    var taskId: String? = null,
    var isUnread: Boolean = false
)
