package com.dorridor.npc.api.bean.model.flags

import org.json.JSONObject

/** The memo a follow-up was flagged from. */
class FollowUpsMemo() {
    var id: String? = null

    constructor(obj: JSONObject?) : this() {
        if (obj != null) {
            id = obj.optString("id")
        }
    }
}
