package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

/** How often one emoji was given to a message. */
open class EmojiCount() : RealmObject(), IEmojiCount {
    override var emoji: String? = null
    override var count: Int = 0
    var isMine: Boolean = false

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        emoji = obj.optString("emoji").takeUnless { obj.isNull("emoji") }
        count = obj.optInt("count", count)
        isMine = obj.optBoolean("isMine", isMine)
    }
}
