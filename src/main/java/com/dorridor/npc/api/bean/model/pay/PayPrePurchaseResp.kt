/*
 * Carries one nullable token, which stays null unless passed in or assigned.
 */
package com.dorridor.npc.api.bean.model.pay

data class PayPrePurchaseResp(
    var token: String? = null
)
