package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

/** An e-mail of a connected mailbox, as a message carries it. */
open class DBThirdPartyEmail() : RealmObject() {
    var id: String? = null
    var mailId: String? = null
    var title: String? = null
    var content: String? = null
    var thirdAppType: Int = 0
    var isMyEmail: Boolean = false
    var firstFile: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        id = obj.optString("id").takeUnless { obj.isNull("id") }
        mailId = obj.optString("mailId").takeUnless { obj.isNull("mailId") }
        title = obj.optString("title").takeUnless { obj.isNull("title") }
        content = obj.optString("content").takeUnless { obj.isNull("content") }
        thirdAppType = obj.optInt("thirdAppType", thirdAppType)
        isMyEmail = obj.optBoolean("isMyEmail", isMyEmail)
        firstFile = obj.optString("firstFile").takeUnless { obj.isNull("firstFile") }
    }
}
