package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

/** What an advisor of a team tells about themselves. */
open class DBAdvisorInfo() : RealmObject() {
    var title: String? = null
    var company: String? = null
    var bio: String? = null
    var linkedIn: String? = null
    var organizationId: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        title = obj.optString("title").takeUnless { obj.isNull("title") }
        company = obj.optString("company").takeUnless { obj.isNull("company") }
        bio = obj.optString("bio").takeUnless { obj.isNull("bio") }
        linkedIn = obj.optString("linkedIn").takeUnless { obj.isNull("linkedIn") }
    }
}
