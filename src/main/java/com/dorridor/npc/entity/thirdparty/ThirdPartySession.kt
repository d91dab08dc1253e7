package com.dorridor.npc.entity.thirdparty

import org.json.JSONObject

/** A room of a connected third-party app, as the block list shows it. */
data class ThirdPartySession(
    var sessionId: String? = null,
    var sessionName: String? = null,
    var icon: String? = null,
    var channelType: Int = 0,
    var blockFlag: Boolean = false,
    var pinYinSort: String? = null
) {
    constructor(obj: JSONObject) : this(
        obj.optString("sessionId").takeUnless { obj.isNull("sessionId") },
        obj.optString("sessionName").takeUnless { obj.isNull("sessionName") },
        obj.optString("icon").takeUnless { obj.isNull("icon") },
        obj.optInt("channelType"),
        obj.optInt("blockFlag") == 1 || obj.optBoolean("blockFlag"),
        obj.optString("pinYinSort").takeUnless { obj.isNull("pinYinSort") }
    )
}
