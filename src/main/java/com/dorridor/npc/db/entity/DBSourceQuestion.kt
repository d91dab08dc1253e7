package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

/** The question an AI answer replies to. */
open class DBSourceQuestion() : RealmObject() {
    var id: String? = null
    var title: String? = null
    var content: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        id = obj.optString("id").takeUnless { obj.isNull("id") }
        title = obj.optString("title").takeUnless { obj.isNull("title") }
        content = obj.optString("content").takeUnless { obj.isNull("content") }
    }
}
