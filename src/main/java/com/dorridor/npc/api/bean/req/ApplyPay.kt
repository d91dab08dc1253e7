package com.dorridor.npc.api.bean.req

/** A request to be contacted about a team plan. */
data class ApplyPay(
    var fullName: String? = null,
    var email: String? = null,
    var additionalInfo: String? = null,
    var planType: Int? = null
)
