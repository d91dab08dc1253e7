/*
 * Holds a single file count that defaults to zero.
 */
package com.dorridor.npc.api.bean.model.memory

data class MemoryFilesCard(
    var fileCount: Int = 0
)
