/*
 * Holds one topic's title, publish and update times, category and link as nullable strings.
 */
package com.dorridor.npc.ui.miro.think.entity

data class TopicData(
    var title: String? = null,
    var publish_time: String? = null,
    var update_time: String? = null,
    var category: String? = null,
    var link: String? = null
)
