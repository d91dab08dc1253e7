/*
 * Pairs a required integer scenario with an optional list of query strings, which is null by
 * default.
 */
package com.dorridor.npc.api.bean.model.memory

data class OutputRecommendQues(
    val scenario: Int, // scenario
    val queries: List<String>? = null, // queries
)
