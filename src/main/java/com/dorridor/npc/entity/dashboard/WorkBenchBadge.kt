package com.dorridor.npc.entity.dashboard

/**
 * Both default to null, so a missing badge reads as null. Only flag can be reassigned.
 */
data class WorkBenchBadge(
    val todo: WorkBenchBadgeInfo? = null,
    var flag: WorkBenchBadgeInfo? = null
)
