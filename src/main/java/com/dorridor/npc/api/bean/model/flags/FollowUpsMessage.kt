package com.dorridor.npc.api.bean.model.flags

import com.dorridor.npc.db.entity.DBMessage
import org.json.JSONObject

/** The chat a follow-up was flagged from: its room and the flagged messages. */
class FollowUpsMessage() {
    var roomInfo: FollowUpsRoomInfo? = null
    var messages: MutableList<DBMessage>? = null

    constructor(obj: JSONObject?) : this() {
        if (obj != null) {
            obj.optJSONObject("roomInfo")?.let { roomInfo = FollowUpsRoomInfo(it) }
            obj.optJSONArray("messages")?.let { arr ->
                messages = mutableListOf()
                for (index in 0 until arr.length()) {
                    arr.optJSONObject(index)?.let { messages?.add(DBMessage(it)) }
                }
            }
        }
    }
}
