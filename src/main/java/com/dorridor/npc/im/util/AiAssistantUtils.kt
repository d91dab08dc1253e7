package com.dorridor.npc.im.util

import android.content.Context
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.websocket.WebSocketUtil

/**
 * The AI assistant from inside a conversation: sending it a prompt, whether "Ask AI" applies to a
 * message, and the gray-release header of its requests.
 */
object AiAssistantUtils {

    /** The gray-release grant stored in the settings ("grayAuth" header); null when there is none. */
    fun getAssistantRestrainGrayAuth(): String? =
        DBManager.getSetting("grayAuth").takeIf { it.isNotEmpty() }

    /** Ask AI is offered on messages with text. */
    fun isShowAskAiMenu(msg: DBMessage): Boolean =
        msg.type == MessageTypeEnum.TXT.typeCode && !msg.content.isNullOrBlank()

    /** Sends a prompt to the user's AI assistant. */
    fun sendTextMsg(content: String?) {
        if (content.isNullOrBlank()) return
        WebSocketUtil.sendContentMsg(
            content, DBContactsManage.getDBAssistantId(), TaskTypeEnum.TASK_BOT.taskTypeCode, false, null, null
        )
    }

    /** Sends a prompt of the toolbar to the assistant conversation given (the assistant's own when none). */
    fun sendTextMsgByToolbar(context: Context, content: String?, conversationId: String?) {
        if (content.isNullOrBlank()) return
        WebSocketUtil.sendContentMsg(
            content, conversationId ?: DBContactsManage.getDBAssistantId(), TaskTypeEnum.TASK_BOT.taskTypeCode,
            false, null, null
        )
    }
}
