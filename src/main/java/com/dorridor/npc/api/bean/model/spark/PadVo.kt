/*
 * Bundles a pad's apool, atext, head revision number and pad identifier into one value.
 */
package com.dorridor.npc.api.bean.model.spark

import java.io.Serializable

data class PadVo(
    val apool: Apool,
    val atext: Atext,
    val headRev: Int,
    val padId: String
) : Serializable
