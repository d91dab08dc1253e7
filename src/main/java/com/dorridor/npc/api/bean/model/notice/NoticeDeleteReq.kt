/*
 * Pairs a group notice id with its group id; both start as null.
 */
package com.dorridor.npc.api.bean.model.notice

data class NoticeDeleteReq(
    var groupNoticeId: String? = null,
    var groupId: String? = null,
)
