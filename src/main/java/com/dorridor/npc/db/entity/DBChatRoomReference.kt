package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

/** A chat room that an AI answer refers to. */
open class DBChatRoomReference() : RealmObject() {
    var id: String? = null
    var type: Int = 0
    var name: String? = null
    var avatar: String? = null
    var channelType: Int = 0

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        id = obj.optString("id").takeUnless { obj.isNull("id") }
        type = obj.optInt("type", type)
        name = obj.optString("name").takeUnless { obj.isNull("name") }
        avatar = obj.optString("avatar").takeUnless { obj.isNull("avatar") }
        channelType = obj.optInt("channelType", channelType)
    }
}
