package com.dorridor.npc.db.entity.chat

import io.realm.RealmObject
import org.json.JSONObject

open class DBIntent() : RealmObject() {
    var intent: Int = 0
    var intentName: String? = null
    var intentUrl: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        intent = obj.optInt("intent", intent)
        intentName = obj.optString("intentName").takeUnless { obj.isNull("intentName") }
        intentUrl = obj.optString("intentUrl").takeUnless { obj.isNull("intentUrl") }
    }
}
