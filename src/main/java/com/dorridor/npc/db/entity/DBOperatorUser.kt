package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

/** A user who acted on a follow-up, and how (operateStatus: an OperateStatusEnum code). */
open class DBOperatorUser() : RealmObject() {
    var id: String? = null
    var name: String? = null
    var headImgUrl: String? = null
    var operateStatus: Int = 0

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        id = obj.optString("id").takeUnless { obj.isNull("id") }
        name = obj.optString("name").takeUnless { obj.isNull("name") }
        headImgUrl = obj.optString("headImgUrl").takeUnless { obj.isNull("headImgUrl") }
        operateStatus = obj.optInt("operateStatus")
    }
}
