/*
 * Serializable reply record that turns into a ReplyMsg entity, copying its fields across and
 * attaching itself to that entity as sendReplyInfo.
 */
package com.dorridor.npc.api.bean.model.msg

import com.dorridor.npc.db.entity.ReplyMsg
import java.io.Serializable

data class MsgAppReplyInfo(
    var id: String? = null,
    var createTime: Long? = null,
    var createBy: String? = null,
    var fullName: String? = null,
    var msgType: Int = 0,
    var appId: String? = null,
    var content: String? = null,
) : Serializable {
    fun toReplyMsg(): ReplyMsg {
        return ReplyMsg().apply {
            msgId = this@MsgAppReplyInfo.id
            type = this@MsgAppReplyInfo.msgType
            senderName = this@MsgAppReplyInfo.fullName
            senderId = this@MsgAppReplyInfo.createBy
            content = this@MsgAppReplyInfo.content
            // A missing createTime becomes 0L here rather than staying null.
            createTime = this@MsgAppReplyInfo.createTime ?: 0L
            // Both sides are qualified so the target is clearly the new ReplyMsg's appId and the
            // source this record's.
            this@apply.appId = this@MsgAppReplyInfo.appId
            // Stores a reference to this same record, so later changes to it show through the
            // entity.
            sendReplyInfo = this@MsgAppReplyInfo
        }
    }
}
