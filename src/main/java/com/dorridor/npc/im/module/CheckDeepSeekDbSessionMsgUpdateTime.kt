/*
 * Records a new message-update time on a third-party chat session and then refreshes the session's
 * last-message record.
 */
package com.dorridor.npc.im.module

import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.enums.msg.ChannelTypeEnum

suspend fun checkDeepSeekDbSessionMsgUpdateTime(
    sessionId: String,
    time: Long,
    channelType: Int
) {
    //更新数据库消息时间
    DBThirdPartChatManager.updateDBThirdPartySessionMsgUpdateTime(
        sessionId, time
    )

    // Skipped when the session has no stored message.
    DBManager.getDBMessageByLast(sessionId)?.let {
        DBManager.checkDBSessionLastMsg(
            ChannelTypeEnum.getThirdUserId(channelType),
            it
        )
    }

}
