/*
 * Bundles subscription state: two account flags and the list of offered products.
 */
package com.dorridor.npc.entity.payment

data class PaymentSubscribeInfo(
    val canCancel: Boolean,
    val hasCustomer: Boolean,
    val productList: List<Product>
)
