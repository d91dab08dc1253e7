/*
 * Carries a nullable list of completion summaries alongside a required integer completion
 * percentage.
 */
package com.dorridor.npc.api.bean.model.memory

data class ProgressStatistics(
    val completionSummary: List<CompletionSummary>?,
    val completionPercentage: Int
)
