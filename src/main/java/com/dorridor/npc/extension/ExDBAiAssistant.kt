/*
 * Builds a bot-type DBSession for an AI assistant record so that assistant rows can be handled
 * like other sessions. Pin, mute and pinyin search fields come from the stored assistant contact
 * row, if one exists.
 */
package com.dorridor.npc.extension

import com.dorridor.npc.db.entity.DBAiAssistant
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.MomanTypeEnum

fun DBAiAssistant?.toDBSession(): DBSession? {
    // A null assistant maps to a null session, so callers need to handle null.
    if (this == null) return null
    return DBSession().apply {
        this.sessionType = TaskTypeEnum.TASK_BOT.taskTypeCode
        this.subTaskType = MomanTypeEnum.ASSISTANT.typeCode
        this.sessionId = contactId
        this.titleAlias = userName
        this.titleName = userName
        // Passes the thumbnail URL through orStr with the full head image URL.
        this.titleImgUrl = headImgThumbnailUrl.orStr(headImgUrl)
        val dbInfo = DBContactsManage.getDBContactAssistant()
        // With no assistant contact row, sticky, mute and pinyin fields keep the DBSession
        // defaults.
        dbInfo?.let {
            this.sticky = it.stickyFlag
            this.mute = it.muteFlag
            this.namePinyin = it.namePinyin
            this.namePinyinFirst = it.namePinyinFirst
            this.namePinyinWordJson = it.namePinyinWordJson
            this.aliasPinyin = it.pinyin
            this.aliasPinyinFirst = it.pinyinFirst
            this.aliasPinyinWordJson = it.pinyinWordJson
        }
    }
}
