/*
 * Wraps an optional list of scenario-grouped suggestions, which is null when none are supplied.
 */
package com.dorridor.npc.api.bean.model.memory

data class OutputRecommendWrapper(
    val suggestions: List<OutputRecommendQues>? = null, // suggestions
)
