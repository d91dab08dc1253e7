package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

open class DBSegmentContent() : RealmObject() {
    var content: String? = null
    var referJSON: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        content = obj.optString("content").takeUnless { obj.isNull("content") }
        referJSON = obj.opt("refer")?.takeUnless { it == JSONObject.NULL }?.toString()
    }
}
