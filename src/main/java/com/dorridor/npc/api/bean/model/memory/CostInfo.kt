/*
 * Mutable cost record; every field defaults to zero or false.
 */
package com.dorridor.npc.api.bean.model.memory

data class CostInfo(
    var costTier: Int = 0,
    var creditsUsed: Int = 0,
    var tippedAmount: Int = 0,
    var canTip: Boolean = false
)
