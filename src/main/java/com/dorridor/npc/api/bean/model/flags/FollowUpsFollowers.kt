package com.dorridor.npc.api.bean.model.flags

import org.json.JSONObject

/** A person who follows a follow-up (its assignee or a watcher). */
class FollowUpsFollowers() {
    var id: String? = null
    var name: String = ""
    var headImgUrl: String? = null

    constructor(obj: JSONObject?) : this() {
        obj ?: return
        id = obj.optString("id").takeUnless { obj.isNull("id") }
        name = obj.optString("name")
        headImgUrl = obj.optString("headImgUrl").takeUnless { obj.isNull("headImgUrl") }
    }
}
