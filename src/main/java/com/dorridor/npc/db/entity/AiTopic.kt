package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

/** A topic that an AI answer suggests to talk about next. */
open class AiTopic() : RealmObject() {
    var topicId: String? = null
    var title: String? = null
    var content: String? = null
    var topicTitle: String? = null
    var topicSummary: String? = null
    var fromDate: Long? = null
    var toDate: Long? = null
    var starFlag: Boolean = false

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        topicId = obj.optString("topicId").takeUnless { obj.isNull("topicId") }
        title = obj.optString("title").takeUnless { obj.isNull("title") }
        content = obj.optString("content").takeUnless { obj.isNull("content") }
        topicTitle = obj.optString("topicTitle").takeUnless { obj.isNull("topicTitle") }
        topicSummary = obj.optString("topicSummary").takeUnless { obj.isNull("topicSummary") }
        fromDate = obj.optLong("fromDate").takeUnless { obj.isNull("fromDate") }
        toDate = obj.optLong("toDate").takeUnless { obj.isNull("toDate") }
        starFlag = obj.optBoolean("starFlag", starFlag)
    }
}
