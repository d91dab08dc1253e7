/*
 * Holds one topic category's id and name, both nullable and null by default.
 */
package com.dorridor.npc.ui.miro.think.entity

data class TopicCategoryData(
    var id: String? = null,
    var name: String? = null
)
