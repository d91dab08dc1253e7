/*
 * Describes one purchasable plan and keeps every price as a string, so no numeric parsing or
 * rounding happens here; productType uses the same codes as ProductTypeEnum.
 */
package com.dorridor.npc.entity.payment

data class Product(
    val allowSubscribe: Boolean,
    val offer: String,
    val originPrice: String,
    val price: String,
    val productId: String,
    val productType: Int, // 0 free, 1 plusMonth,2 plusYear,3 proMonth, 4 proYear
    val subscribeStatus: Int,
    val totalPrice: String,
    val googleParentProductId: String
)
