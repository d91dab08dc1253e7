/*
 * Pairs an icon with a name; both are nullable and start null.
 */
package com.dorridor.npc.api.bean.model.pay

data class PayPlanFeature(
    var icon: String? = null,
    var name: String? = null
)
