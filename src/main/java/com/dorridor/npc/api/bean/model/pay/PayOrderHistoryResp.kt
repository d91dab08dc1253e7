package com.dorridor.npc.api.bean.model.pay

/**
 * 我的订单
 */
data class PayOrderHistoryResp(
    // 交易明细
    var invoices: List<PayOrderHistory>,
    // 分页参数
    var page: Int = 1,
    var page_size: Int = 20,
    var total: Int = 0
)
