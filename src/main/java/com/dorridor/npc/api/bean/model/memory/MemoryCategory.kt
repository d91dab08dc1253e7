/*
 * A category code and count, with a nullable list of memory elements that can be replaced.
 */
package com.dorridor.npc.api.bean.model.memory

data class MemoryCategory(
    val category: Int,
    val count: Int,
    var memoryElements: List<MemoryElement>?
)
