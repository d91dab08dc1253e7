/*
 * Carries three learning counts: base-learned, deep-learned and total, all required.
 */
package com.dorridor.npc.entity.assistant

data class LearnProgressVo(
    var baseLearnedCount: Int,
    var deepLearnedCount: Int,
    var totalCount: Int
)
