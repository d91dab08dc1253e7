package com.dorridor.npc.api.bean.model.flags

import org.json.JSONObject

/** The mail a follow-up was flagged from. */
class FollowUpsMail() {
    var id: String? = null
    var mailType: Int? = null

    constructor(obj: JSONObject?) : this() {
        if (obj != null) {
            id = obj.optString("id")
            mailType = obj.optInt("mailType")
        }
    }
}
