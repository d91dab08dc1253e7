/*
 * Holds one credit usage record with its amount and the balance after it; every field defaults to
 * zero or null, so it builds without arguments.
 */
package com.dorridor.npc.api.bean.model.pay

data class PayCreditUsage(
    var id: Long = 0,
    var user_id: String? = null,
    var kind: String? = null,
    var amount: Long = 0,
    var balance_after: Long = 0,
    var ref_id: String? = null,
    var ref_type: String? = null,
    var remark: String? = null,
    var created_at: Long = 0
)
