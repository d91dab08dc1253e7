/*
 * Reasoning item holding desc plus a SearchResult list, null by default.
 */
package com.dorridor.npc.im.ai_flow.entity

data class ReasoningSearchResult(
    override var desc: String?,
    var results: List<SearchResult>? = null
) : IBaseReasoning
