/*
 * Groups a plan list and a boost-pack list; either may be null, so check before iterating.
 */
package com.dorridor.npc.api.bean.model.pay

data class PayPlansResp(
    var plans: MutableList<PayPlan>? = null,
    var boost_packs: MutableList<PayBrariTo>? = null
)
