package com.dorridor.npc.api.bean.model.flags

import org.json.JSONObject

/** The file a follow-up was flagged on. */
class FollowUpsFile() {
    var id: String? = null
    var name: String? = null
    var url: String? = null
    var type: String? = null
    var size: Long = 0

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        id = obj.optString("id").takeUnless { obj.isNull("id") }
        name = obj.optString("name").takeUnless { obj.isNull("name") }
        url = obj.optString("url").takeUnless { obj.isNull("url") }
        type = obj.optString("type").takeUnless { obj.isNull("type") }
        size = obj.optLong("size")
    }
}
