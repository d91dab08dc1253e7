package com.dorridor.npc.db.entity.secret

import io.realm.RealmList
import io.realm.RealmObject
import org.json.JSONObject

/** A member of a secret room and their public key. */
open class DBSecretMemberInfo() : RealmObject() {
    var userId: String? = null
    var title: String? = null
    var publicSecret: String? = null
    var fullName: String? = null
    var headImgUrl: String? = null
    var departmentNames: RealmList<String> = RealmList()

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        userId = obj.optString("userId").takeUnless { obj.isNull("userId") }
        title = obj.optString("title").takeUnless { obj.isNull("title") }
        publicSecret = obj.optString("publicSecret").takeUnless { obj.isNull("publicSecret") }
        fullName = obj.optString("fullName").takeUnless { obj.isNull("fullName") }
        headImgUrl = obj.optString("headImgUrl").takeUnless { obj.isNull("headImgUrl") }
        obj.optJSONArray("departmentNames")?.let { a -> departmentNames = RealmList<String>().apply { for (i in 0 until a.length()) add(a.optString(i)) } }
    }
}
