/*
 * Mutable data class holding one memory module's counters, with every number defaulting to zero,
 * the client string to null and the flag to false.
 */
package com.dorridor.npc.api.bean.model.memory

data class MemoryModuleCard(
    var likes: Int = 0,
    var dislikes: Int = 0,
    var moduleType: Int = 0,
    var summaryTotal: Int = 0,
    var total: Int = 0,
    var msgCount: Long = 0,
    var recentCount: Long = 0,
    var days: Long = 0,
    var createCount: Int = 0,
    var shareCount: Int = 0,
    var clientTotalStr: String? = null,
    var clientIsLong: Boolean = false
)
