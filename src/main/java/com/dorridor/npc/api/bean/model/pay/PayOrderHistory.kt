package com.dorridor.npc.api.bean.model.pay

/**
 * 我的订单
 */
data class PayOrderHistory(
    var invoice_id: String? = null,
    var user_id: String? = null,
    var payment_channel: String? = null,
    var amount_due: Long = 0L,
    var amount_paid: Long = 0L,
    var currency: String? = null,
    var status: String? = null,
    var kind: String? = null,
    var description: String? = null,
    var invoice_url: String? = null,
    var invoice_pdf: String? = null,
    var period_start: Long = 0L,
    var period_end: Long = 0L,
    var paid_at: Long = 0L,
    var product_code: String? = null,
)
