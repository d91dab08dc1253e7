/*
 * Carries one billing scene's usage and credit figures and its display text, built either from
 * defaults or from a JSON object.
 */
package com.dorridor.npc.api.bean.model.pay

import org.json.JSONObject

data class PayCapacityModel(
    var bizScene : Int = 0,
    var usage: Int = 0,
    var usageCredits: Int = 0,
    var perCredits: Int = 0,
    var name : String = "",
    var subNames : String = "",
    var desc : String = "",
    var icon : String = ""
){
    /**
     * Starts from the all-default primary constructor, then overwrites each field from its
     * matching JSON key.
     */
    constructor(obj: JSONObject?): this() {
        // A null object leaves every number at 0 and every string empty.
        if (obj == null) {
            return
        }
        // optInt falls back to 0 when a key is missing or not numeric.
        bizScene = obj.optInt("bizScene", 0)
        usage = obj.optInt("usage", 0)
        usageCredits = obj.optInt("usageCredits", 0)
        perCredits = obj.optInt("perCredits", 0)
        name = obj.optString("name", "")
        desc = obj.optString("desc", "")
        icon = obj.optString("icon", "")
        subNames = obj.optString("subNames")
    }

}
