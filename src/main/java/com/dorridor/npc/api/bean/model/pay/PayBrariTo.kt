/*
 * Describes a boost pack's price, credits granted, days of validity and product id.
 */
package com.dorridor.npc.api.bean.model.pay

data class PayBrariTo(
    var code: String? = null,
    var name: String? = null,
    var price: Float = 0.0f,
    var credits: Int = 0,
    var valid_days: Int = 0,
    var description: String? = null,
    var product_id: String? = null
)
