/*
 * Bundles a weekly recap's title, empty-state message and image, latest update, template data and
 * highlights.
 */
package com.dorridor.npc.api.bean.model.memory

import androidx.annotation.Keep

@Keep
data class WeeklyRecapWrapper(
    val title: String?,
    val emptyStateMessage: String?,
    val emptyStateImage: String?,
    val latestUpdateContent: String?,
    val data: TopicTemplate?,
    val highlights: List<Highlight>?,
    val image: String?,
)
