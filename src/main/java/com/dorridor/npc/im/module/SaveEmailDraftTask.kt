/*
 * Saves an email draft for a session. The text is wrapped in a JSON object with the single key
 * "text" and stored as an INPUT draft together with the email message id.
 */
package com.dorridor.npc.im.module

import com.dorridor.npc.db.entity.chat.ChatSendTypeEnum
import com.dorridor.npc.db.util.DBDraftManager
import com.dorridor.npc.extension.SGson

internal suspend fun saveEmailDraftTask(text: String, sessionId: String,emailMessageId:String) {
    val map: LinkedHashMap<String, String> = linkedMapOf(
        "text" to text
    )
    val jsonMap = SGson.toJson(map)
    DBDraftManager.saveChatSendType(
        sessionId,
        ChatSendTypeEnum.INPUT,
        content = jsonMap,
        emailId =emailMessageId
    )
}
