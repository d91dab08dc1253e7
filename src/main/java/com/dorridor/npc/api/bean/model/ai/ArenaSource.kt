/*
 * Describes where an arena room came from: related id, task type, name and images, all optional.
 */
package com.dorridor.npc.api.bean.model.ai

import java.io.Serializable

data class ArenaSource(
    var relatedId: String? = null,
    var taskType: Int = 0,
    var name: String? = null,
    var imgList: List<String>? = null
) : Serializable
