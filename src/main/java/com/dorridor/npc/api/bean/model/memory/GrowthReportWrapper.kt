/*
 * Pairs an optional growth report with display text, images and a numeric read status.
 */
package com.dorridor.npc.api.bean.model.memory

data class GrowthReportWrapper(
    val title: String?,
    val emptyStateMessage: String?,
    val emptyStateImage: String?,
    val latestUpdateContent: String?,
    val data: GrowthReport?,
    val readStatus: Int?,
    val image: String?,
)
