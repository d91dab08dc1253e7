package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

/** A file attached to a group notice. */
open class DBGroupNoticeUploadInfo() : RealmObject() {
    var id: String? = null
    var name: String? = null
    var source: String? = null
    var thumbnail: String? = null
    var type: String? = null
    var size: Long = 0

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        id = obj.optString("id").takeUnless { obj.isNull("id") }
        name = obj.optString("name").takeUnless { obj.isNull("name") }
        source = obj.optString("source").takeUnless { obj.isNull("source") }
        thumbnail = obj.optString("thumbnail").takeUnless { obj.isNull("thumbnail") }
        type = obj.optString("type").takeUnless { obj.isNull("type") }
        size = obj.optLong("size", size)
    }
}
