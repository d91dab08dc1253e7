/*
 * Describes one AI column by id, name, source link and avatars, all nullable, and is Serializable
 * so it can be passed as a Java serialized object.
 */
package com.dorridor.npc.api.bean.model.ai

import java.io.Serializable

data class AiColumnModel(
    var columnId: String? = null,
    var name: String? = null,
    var sourceRelatedId: String? = null,
    var sourceTaskType: Int? = null,
    var avatar: String? = null,
    var avatars: List<String>? = null,

    var clientSlideBarType: Int = 0,
    var clientIsShowTitle: Boolean = false,
    var clientTitle: String? = null
) : Serializable
