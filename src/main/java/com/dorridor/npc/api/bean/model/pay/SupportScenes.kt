/*
 * Payment scene data, built empty or from a JSON object.
 */
package com.dorridor.npc.api.bean.model.pay

import org.json.JSONObject

/**
 * 支付场景
 * @param code 场景代码
 */
data class SupportScenes(
    var code: Int = 0,
    var perCredits: Int = 0
) {
    constructor(obj: JSONObject?) : this() {
        // A null object or a missing key leaves the field at zero.
        obj?.let {
            code = it.optInt("code", 0)
            perCredits = it.optInt("perCredits", 0)
        }
    }
}
