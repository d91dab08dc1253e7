package com.dorridor.npc.im.ai_flow.entity

import org.json.JSONObject

/** An event of an AI answer's stream, ordered by its sequence. */
interface IBaseFlow {
    var sequence: Int

    fun initWithObj(obj: JSONObject?) {
        obj ?: return
        sequence = obj.optInt("sequence", sequence)
    }
}
