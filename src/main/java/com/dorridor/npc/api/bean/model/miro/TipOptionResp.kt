/*
 * Carries a mutable list of tip choices, which must be given because it has no default.
 */
package com.dorridor.npc.api.bean.model.miro

data class TipOptionResp(
    var options: MutableList<TipOption>
)
