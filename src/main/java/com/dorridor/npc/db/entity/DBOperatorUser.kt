package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

/** A user who acted on a follow-up. */
open class DBOperatorUser() : RealmObject() {
    var userId: String? = null
    var fullName: String? = null
    var headImgUrl: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        userId = obj.optString("userId").takeUnless { obj.isNull("userId") }
        fullName = obj.optString("fullName").takeUnless { obj.isNull("fullName") }
        headImgUrl = obj.optString("headImgUrl").takeUnless { obj.isNull("headImgUrl") }
    }
}
