package com.dorridor.npc.db.entity

import io.realm.RealmList
import io.realm.RealmObject
import org.json.JSONObject

/** A chat room that an AI answer refers to. */
open class DBChatRoomReference() : RealmObject() {
    var id: String? = null
    var type: Int = 0
    var name: String? = null
    var avatar: RealmList<String> = RealmList()
    var channelType: Int = 0

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        id = obj.optString("id").takeUnless { obj.isNull("id") }
        type = obj.optInt("type", type)
        name = obj.optString("name").takeUnless { obj.isNull("name") }
        obj.optJSONArray("avatar")?.let { for (i in 0 until it.length()) avatar.add(it.optString(i)) }
        channelType = obj.optInt("channelType", channelType)
    }
}
