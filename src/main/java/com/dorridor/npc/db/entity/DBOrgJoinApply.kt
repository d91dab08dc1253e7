package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

/** A request to join an organization, as a message carries it. */
open class DBOrgJoinApply() : RealmObject() {
    var id: String? = null
    var orgId: String? = null
    var orgName: String? = null
    var userId: String? = null
    var fullName: String? = null
    var status: Int = 0

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        id = obj.optString("id").takeUnless { obj.isNull("id") }
        orgId = obj.optString("orgId").takeUnless { obj.isNull("orgId") }
        orgName = obj.optString("orgName").takeUnless { obj.isNull("orgName") }
        userId = obj.optString("userId").takeUnless { obj.isNull("userId") }
        fullName = obj.optString("fullName").takeUnless { obj.isNull("fullName") }
        status = obj.optInt("status", status)
    }
}
