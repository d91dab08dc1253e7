package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

/** An e-mail that an AI answer refers to. */
open class DBEmailReference() : RealmObject() {
    var id: String? = null
    var mailId: String? = null
    var title: String? = null
    var thirdAppType: Int = 0

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        id = obj.optString("id").takeUnless { obj.isNull("id") }
        mailId = obj.optString("mailId").takeUnless { obj.isNull("mailId") }
        title = obj.optString("title").takeUnless { obj.isNull("title") }
        thirdAppType = obj.optInt("thirdAppType", thirdAppType)
    }
}
