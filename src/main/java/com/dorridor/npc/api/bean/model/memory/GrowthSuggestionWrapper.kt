/*
 * Like the report wrapper, pairs optional suggestion data with display fields, read status and
 * count.
 */
package com.dorridor.npc.api.bean.model.memory

data class GrowthSuggestionWrapper(
    val title: String?,
    val emptyStateMessage: String?,
    val emptyStateImage: String?,
    val latestUpdateContent: String?,
    val data: GrowthSuggestionData?,
    val readStatus: Int?,
    val count: Int?,
    val image: String?,
)
