/*
 * Bundles a pad's apool, atext, head revision number and pad identifier into one value.
 */
package com.dorridor.npc.api.bean.model.spark

data class PadVo(
    val apool: Apool,
    val atext: Atext,
    val headRev: Int,
    val padId: String
)
