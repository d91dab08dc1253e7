/*
 * Pairs an optional Goal with a title, empty-state message and image, and readStatus.
 */
package com.dorridor.npc.api.bean.model.memory

data class GoalWrapper(
    val title: String?,
    val emptyStateMessage: String?,
    val emptyStateImage: String?,
    val latestUpdateContent: String?,
    val data: Goal?,
    val readStatus: Int?,
    val image: String?
)
