/*
 * Holds mutable token and request counters, all starting at zero, alongside nullable provider
 * class and model names.
 */
package com.dorridor.npc.api.bean.model.miro

data class MiroAgentUsage(
    var providerClass: String? = null,
    var modelName: String? = null,
    var totalPromptTokens: Int = 0,
    var totalCompletionTokens: Int = 0,
    var totalTokens: Int = 0,
    var totalCachedTokens: Int = 0,
    var requestCount: Int = 0,
)
