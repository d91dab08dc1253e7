package com.dorridor.npc.db.entity

import io.realm.RealmList
import io.realm.RealmObject
import org.json.JSONObject

/** A welcome tip for a new member. */
open class DBWelcome() : RealmObject() {
    var userId: String? = null
    var userName: String? = null
    var teams: RealmList<String> = RealmList()

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        userId = obj.optString("userId").takeUnless { obj.isNull("userId") }
        userName = obj.optString("userName").takeUnless { obj.isNull("userName") }
        obj.optJSONArray("teams")?.let { a -> teams = RealmList<String>().apply { for (i in 0 until a.length()) add(a.optString(i)) } }
    }
}
