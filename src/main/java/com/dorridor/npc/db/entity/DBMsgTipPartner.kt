package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

open class DBMsgTipPartner() : RealmObject() {
    var userId: String? = null
    var fullName: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        userId = obj.optString("userId").takeUnless { obj.isNull("userId") }
        fullName = obj.optString("fullName").takeUnless { obj.isNull("fullName") }
    }
}
