package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

open class DBSparkTheme() : RealmObject() {
    var color: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        color = obj.optString("color").takeUnless { obj.isNull("color") }
    }
}
