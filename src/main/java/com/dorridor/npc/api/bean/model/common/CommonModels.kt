/*
 * Holds small configuration data types: guide items that carry a numeric code and a completion
 * flag, and debug entries that map a function name to account ids.
 */
package com.dorridor.npc.api.bean.model.common

object CommonModels {
    data class ConfigGuideItem(
        var code: Int = 0,
        var completed: Boolean = false
    )

    data class ConfigGuideResponse(
        var items: List<ConfigGuideItem>? = null
    )

    /**
     * accountIds is a single String rather than a list, and nothing here splits or checks it.
     */
    data class ConfigDebugFunction(
        var function: String? = null,
        var accountIds: String? = null
    )
    data class ConfigDebugResponse(
        var functionAccountEnables: List<ConfigDebugFunction>? = null
    )
}
