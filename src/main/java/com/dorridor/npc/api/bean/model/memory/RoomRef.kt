/*
 * Room reference with an optional template; roomExist defaults to false but also accepts null.
 */
package com.dorridor.npc.api.bean.model.memory

data class RoomRef(
    val roomId: String? = null,
    val roomTitle: String? = null,
    val templateInfo: TopicTemplate? = null,
    val roomExist: Boolean? = false
)
