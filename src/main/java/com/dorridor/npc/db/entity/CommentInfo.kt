package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

open class CommentInfo() : RealmObject(), ICommentInfo {
    var updateTime: Long = 0
    override var emoji: String? = null
    override var head: String? = null
    override var name: String? = null
    override var userId: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        updateTime = obj.optLong("updateTime", updateTime)
        emoji = obj.optString("emoji").takeUnless { obj.isNull("emoji") }
        head = obj.optString("head").takeUnless { obj.isNull("head") }
        name = obj.optString("name").takeUnless { obj.isNull("name") }
        userId = obj.optString("userId").takeUnless { obj.isNull("userId") }
    }
}
