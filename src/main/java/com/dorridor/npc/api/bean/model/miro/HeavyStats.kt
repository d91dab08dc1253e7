/*
 * Pairs a run total with an optional HeavyRunTypes value that stays null until assigned.
 */
package com.dorridor.npc.api.bean.model.miro

data class HeavyStats(
    var totalRuns: Int = 0,
    var runTypes: HeavyRunTypes? = null,
)
