/*
 * Holds mutable counts of completed and failed runs, plus a timeout flag.
 */
package com.dorridor.npc.api.bean.model.miro

data class HeavyConverge(
    var completedRuns: Int = 0,
    var failedRuns: Int = 0,
    var timeout: Boolean = false
)
