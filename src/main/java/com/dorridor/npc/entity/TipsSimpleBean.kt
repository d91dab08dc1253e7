package com.dorridor.npc.entity

import org.json.JSONObject

/** A short system tip shown in a chat (e.g. "you recalled a message"): who did it and the text. */
data class TipsSimpleBean(
    var operatorId: String? = null,
    var operatorName: String? = null,
    var title: String? = null
) {
    /** The tip as a message's tips JSON (read back as DBMsgTips). */
    fun toJson(): String = JSONObject().put("operatorId", operatorId).put("operatorName", operatorName).put("title", title).toString()
}
