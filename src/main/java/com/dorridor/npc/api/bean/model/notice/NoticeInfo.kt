/*
 * Holds a group notice's ids, title, content and upload infos; the upload list starts empty rather
 * than null.
 */
package com.dorridor.npc.api.bean.model.notice

data class NoticeInfo(
    var groupNoticeId: String? = null,
    var groupId: String? = null,
    var noticeTitle: String? = null,
    var noticeContent: String? = null,
    var uploadInfos: List<NoticeUploadInfo> = ArrayList()
)
