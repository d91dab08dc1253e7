// One message of a chat as the server quotes it (a source of a memory or a follow-up), often from
// a third-party app (WhatsApp, Slack, Telegram ...).
package com.dorridor.npc.ui.ai.detail

import org.json.JSONObject

open class MessageInfo() {
    var messageId: String? = null
    var content: String? = null
    var senderId: String? = null
    var senderName: String? = null
    var messageTime: Long? = null
    var roomId: String? = null
    var roomName: String? = null
    var roomType: Int? = null
    var platform: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        messageId = obj.optString("messageId").takeUnless { obj.isNull("messageId") }
        content = obj.optString("content").takeUnless { obj.isNull("content") }
        senderId = obj.optString("senderId").takeUnless { obj.isNull("senderId") }
        senderName = obj.optString("senderName").takeUnless { obj.isNull("senderName") }
        messageTime = obj.optLong("messageTime").takeUnless { obj.isNull("messageTime") }
        roomId = obj.optString("roomId").takeUnless { obj.isNull("roomId") }
        roomName = obj.optString("roomName").takeUnless { obj.isNull("roomName") }
        roomType = obj.optInt("roomType").takeUnless { obj.isNull("roomType") }
        platform = obj.optString("platform").takeUnless { obj.isNull("platform") }
    }
}
