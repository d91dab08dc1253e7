package com.dorridor.npc.extension

import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.FileInfo

/** The chat message a chat's file-list entry stands for: its ids, type, sender, chat and file. */
fun FileInfo.toDbMessageModel(): DBMessage = DBMessage().also { msg ->
    msg.msgId = id
    msg.localId = localId
    msg.type = msgType ?: 0
    msg.senderId = createBy
    msg.senderName = fullName
    msg.createTime = createTime ?: 0L
    msg.sessionId = receiverId
    msg.sessionType = taskType ?: 0
    msg.file = file?.let { f ->
        com.dorridor.npc.db.entity.FileInfo().also {
            it.name = f.name
            it.size = f.size ?: 0L
            it.type = f.type
            it.source = f.source
            it.thumbnail = f.thumbnail
            it.width = f.width ?: 0
            it.height = f.height ?: 0
            it.duration = f.duration ?: 0L
            it.expireTime = f.expireTime
            it.localPath = f.localPath
        }
    }
}
