/*
 * Holds one nullable group notice id, which is null until assigned.
 */
package com.dorridor.npc.api.bean.model.notice

data class NoticeAddResp(
    var groupNoticeId: String? = null,
)
