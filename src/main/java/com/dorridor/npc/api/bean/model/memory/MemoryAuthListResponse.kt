/*
 * Wraps a list of MemoryAuth entries, which is null when absent.
 */
package com.dorridor.npc.api.bean.model.memory

data class MemoryAuthListResponse(
    var authAppList: List<MemoryAuth>? = null,
)
