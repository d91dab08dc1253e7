package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

open class DBCalendarReference() : RealmObject() {
    var payload: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        payload = obj.optString("payload").takeUnless { obj.isNull("payload") }
    }
}
