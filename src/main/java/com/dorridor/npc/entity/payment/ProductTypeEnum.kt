/*
 * Maps numeric product type codes to names; desc is only a constructor parameter, so it cannot be
 * read back.
 */
package com.dorridor.npc.entity.payment

enum class ProductTypeEnum(val type: Int, desc: String) {
    PRODUCT_FREE(0, "free"),
    PRODUCT_PLUS_MONTH(1, "Plus月付"),
    PRODUCT_PLUS_YEAR(2, "Plus年付"),
    PRODUCT_PRO_MONTH(3, "Pro月付"),
    PRODUCT_PRO_YEAR(4, "Pro年付")
}
