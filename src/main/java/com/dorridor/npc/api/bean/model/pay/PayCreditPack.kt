/*
 * Describes a credit pack's kind, total and remaining amounts, expiry time and remark.
 */
package com.dorridor.npc.api.bean.model.pay

data class PayCreditPack(
    var id: String? = null,
    var kind: String? = null,
    var total: Long = 0L,
    var remaining: Long = 0,
    var expires_at: Long = 0L,
    var remark: String? = null                // 备注
)
