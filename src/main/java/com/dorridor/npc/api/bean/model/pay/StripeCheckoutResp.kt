package com.dorridor.npc.api.bean.model.pay

/**
 * Stripe Checkout 返回
 *
 * @param checkoutUrl Stripe Checkout 页面 URL
 * @param message     返回消息
 */
data class StripeCheckoutResp(
    var checkoutUrl: String? = null,
    var message: String? = null,
)
