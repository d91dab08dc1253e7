/*
 * Holds one tip choice: an amount that defaults to zero, and an optional tier.
 */
package com.dorridor.npc.api.bean.model.miro

data class TipOption(
    var amount: Int = 0,
    var tier: String? = null
)
