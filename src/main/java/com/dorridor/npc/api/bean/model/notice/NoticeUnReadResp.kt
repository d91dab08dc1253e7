/*
 * Pairs an optional newest group notice with an unread count that starts at zero.
 */
package com.dorridor.npc.api.bean.model.notice

data class NoticeUnReadResp(
    var newstGroupNotice: NoticeInfo? = null,
    var unreadCount: Int = 0
)
