package com.dorridor.npc.db.entity

import io.realm.RealmObject
import org.json.JSONObject

/** A contact that an AI answer refers to. */
open class DBContactReference() : RealmObject() {
    var id: String? = null
    var name: String? = null
    var channelType: Int = 0
    var headImgThumbnailUrl: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        id = obj.optString("id").takeUnless { obj.isNull("id") }
        name = obj.optString("name").takeUnless { obj.isNull("name") }
        channelType = obj.optInt("channelType", channelType)
        headImgThumbnailUrl = obj.optString("headImgThumbnailUrl").takeUnless { obj.isNull("headImgThumbnailUrl") }
    }
}
