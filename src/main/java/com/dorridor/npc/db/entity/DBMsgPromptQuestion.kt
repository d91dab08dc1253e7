package com.dorridor.npc.db.entity

import com.dorridor.npc.db.entity.interfaces.IMsgPromptQuestion
import io.realm.RealmObject
import org.json.JSONObject

/** A question the assistant offers to ask next. */
open class DBMsgPromptQuestion() : RealmObject(), IMsgPromptQuestion {
    var id: String? = null
    var content: String? = null
    var type: Int = 0
    var memoryDescription: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        id = obj.optString("id").takeUnless { obj.isNull("id") }
        content = obj.optString("content").takeUnless { obj.isNull("content") }
        type = obj.optInt("type", type)
        memoryDescription = obj.optString("memoryDescription").takeUnless { obj.isNull("memoryDescription") }
    }
}
