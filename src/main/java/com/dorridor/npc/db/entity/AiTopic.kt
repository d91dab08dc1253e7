package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

/** A topic that an AI answer suggests to talk about next. */
open class AiTopic() : RealmObject() {
    var topicId: String? = null
    var title: String? = null
    var content: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        topicId = obj.optString("topicId").takeUnless { obj.isNull("topicId") }
        title = obj.optString("title").takeUnless { obj.isNull("title") }
        content = obj.optString("content").takeUnless { obj.isNull("content") }
    }
}
