/*
 * Holds one plan as mutable properties with defaults, so it can be built with no arguments;
 * strings and the feature list start null, numbers start at zero.
 */
package com.dorridor.npc.api.bean.model.pay

data class PayPlan(
    var code: String? = null,
    var name: String? = null,
    var price: Float = 0f,
    var billing_period: String? = null,
    var monthly_credits: Int = 0,
    var reset_period: String? = null,
    var features: MutableList<PayPlanFeature>? = null,
    var product_id: String? = null,
    var parent_product_id: String? = null,
    var clientSave: Int = 0
)
