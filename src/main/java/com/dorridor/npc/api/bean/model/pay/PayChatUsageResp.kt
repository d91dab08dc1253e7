/*
 * Holds one page of credit usage items with the total count, defaulting to 20 per page.
 */
package com.dorridor.npc.api.bean.model.pay

data class PayChatUsageResp(
    var items: List<PayCreditUsage>? = null,
    var total: Int = 0,
    var page: Int = 0,
    var page_size: Int = 20
)
