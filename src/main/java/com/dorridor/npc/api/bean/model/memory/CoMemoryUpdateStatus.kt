/*
 * Pairs an optional msgId with an integer update status that defaults to zero.
 */
package com.dorridor.npc.api.bean.model.memory

data class CoMemoryUpdateStatus(
    var msgId: String? = null,
    var coMemoryUpdateStatus: Int = 0,
)
