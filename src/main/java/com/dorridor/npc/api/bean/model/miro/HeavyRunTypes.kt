/*
 * Holds two mutable integer counters, pro and stt, both starting at zero.
 */
package com.dorridor.npc.api.bean.model.miro

data class HeavyRunTypes(
    var pro: Int = 0,
    var stt: Int = 0,
)
