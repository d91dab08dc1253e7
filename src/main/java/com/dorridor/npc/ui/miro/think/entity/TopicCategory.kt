/*
 * Wraps a nullable list of topic categories, each holding an id and name.
 */
package com.dorridor.npc.ui.miro.think.entity

data class TopicCategory(
    var categories: List<TopicCategoryData>? = null
)
