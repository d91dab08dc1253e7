package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

open class NPCInfo() : RealmObject() {
    var userId: String? = null
    var headImgUrl: String? = null
    var fullName: String? = null
    var systemType: Int = 0

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        userId = obj.optString("userId").takeUnless { obj.isNull("userId") }
        headImgUrl = obj.optString("headImgUrl").takeUnless { obj.isNull("headImgUrl") }
        fullName = obj.optString("fullName").takeUnless { obj.isNull("fullName") }
        systemType = obj.optInt("systemType", systemType)
    }
}
