package com.dorridor.npc.db.entity.broadcast

import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBMessage
import org.json.JSONObject

/**
 * A broadcast message as the server reports it: the message sent (msgInfo), who received it and
 * who read it (receivers), the replies, and the text ranges replaced per receiver (e.g. the name).
 */
class BroadcastMessage(obj: JSONObject? = null) {
    var id: String? = obj?.optString("id")
    var createTime: Long = obj?.optLong("createTime") ?: 0
    var isBroadcast: Int = obj?.optInt("isBroadcast", 1) ?: 1
    var replyCount: Int = obj?.optInt("replyCount") ?: 0
    var msgInfo: DBMessage? = obj?.optJSONObject("msgInfo")?.let { DBMessage(it) }
    var replies: MutableList<DBMessage>? = obj?.optJSONArray("replies")?.let { a ->
        MutableList(a.length()) { DBMessage(a.optJSONObject(it)) }
    }
    var receivers: MutableList<ReceiverUser>? = obj?.optJSONArray("receivers")?.let { a ->
        MutableList(a.length()) { ReceiverUser(a.optJSONObject(it)) }
    }
    var textReplaces: MutableList<TextReplace> = obj?.optJSONArray("textReplaces")?.let { a ->
        MutableList(a.length()) { i -> a.optJSONObject(i).let { TextReplace(it.optInt("from"), it.optInt("length")) } }
    } ?: mutableListOf()

    /** A range [from, from + length) of the text that was filled in per receiver. */
    data class TextReplace(val from: Int, val length: Int)
}

/** A receiver of a broadcast message and whether (1) and when they read it. */
class ReceiverUser(obj: JSONObject? = null) {
    var userId: String? = obj?.optString("userId")
    var msgId: String? = obj?.optString("msgId")
    var readStatus: Int = obj?.optInt("readStatus") ?: 0
    var timestamp: Long = obj?.optLong("timestamp") ?: 0
    var title: String? = obj?.optString("title")
    /** 1 when the receiver has no account yet (reached by phone). */
    var isUnRegistered: Int = obj?.optInt("isUnRegistered") ?: 0
    var phones: MutableList<String> = obj?.optJSONArray("phones")?.let { a -> MutableList(a.length()) { a.optString(it) } } ?: mutableListOf()
    var friendInfo: DBContact? = obj?.optJSONObject("friendInfo")?.let { DBContact(it) }
    var searchViewName: String? = null
    var searchResult: com.dorridor.npc.api.bean.model.contact.ContactSearchResult? = null
}
