/*
 * Holds a single nullable Boolean result, isMaxLimit, which is null until it is set.
 */
package com.dorridor.npc.api.bean.model.memory

data class CoMemoryAddMemory(
    var isMaxLimit: Boolean? = null,
)
