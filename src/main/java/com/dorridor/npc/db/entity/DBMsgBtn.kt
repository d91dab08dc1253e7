package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

/** A button under a message (open a link or run an action). */
open class DBMsgBtn() : RealmObject() {
    var id: String? = null
    var name: String? = null
    var type: Int = 0
    var link: String? = null
    var action: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        id = obj.optString("id").takeUnless { obj.isNull("id") }
        name = obj.optString("name").takeUnless { obj.isNull("name") }
        type = obj.optInt("type", type)
        link = obj.optString("link").takeUnless { obj.isNull("link") }
        action = obj.optString("action").takeUnless { obj.isNull("action") }
    }
}
