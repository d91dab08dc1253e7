/*
 * Wraps a list of HeavySummarizerTurn entries, which is null rather than empty by default.
 */
package com.dorridor.npc.api.bean.model.miro

data class HeavySummarizer(
    var turns: List<HeavySummarizerTurn>? = null,
)
