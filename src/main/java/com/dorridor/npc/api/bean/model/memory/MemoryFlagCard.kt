/*
 * Holds a single flag count that defaults to zero.
 */
package com.dorridor.npc.api.bean.model.memory

data class MemoryFlagCard(
    var flagCount: Int = 0
)
