// One chat of an AI topic: the chat, its name and the messages of it that the topic was made from.
package com.dorridor.npc.ui.ai.detail

import com.dorridor.npc.db.entity.DBMessage
import org.json.JSONObject

class SessionDetailInfo(obj: JSONObject?) {
    var session: String? = null
    var name: String? = null
    var messages: List<DBMessage> = emptyList()
    var msgIds: List<String> = emptyList()
    // The chat's head, as the header avatar shows it.
    var sessionType: Int = 0
    var headImgUrl: String? = null
    var groupType: Int = 0
    var isAuthHeader: Boolean = false
    val showName: String? get() = name

    init {
        if (obj != null) {
            session = obj.optString("sessionId").takeUnless { obj.isNull("sessionId") }
            name = obj.optString("name").takeUnless { obj.isNull("name") }
            sessionType = obj.optInt("sessionType", sessionType)
            headImgUrl = obj.optString("headImgUrl").takeUnless { obj.isNull("headImgUrl") }
            groupType = obj.optInt("groupType", groupType)
            isAuthHeader = obj.optBoolean("isAuthHeader", isAuthHeader)
            val array = obj.optJSONArray("messages")
            messages = (0 until (array?.length() ?: 0)).mapNotNull { array?.optJSONObject(it)?.let { json -> DBMessage(json) } }
            val ids = obj.optJSONArray("msgIds")
            msgIds = if (ids != null) (0 until ids.length()).map { ids.optString(it) } else messages.mapNotNull { it.msgId }
        }
    }
}
