/*
 * Groups an optional room id, message id, room info and template info.
 */
package com.dorridor.npc.api.bean.model.memory

data class MemoMetaResultRoomModel(
    val roomId: String? = null,
    val msgId: String? = null,
    val roomInfo: RoomInfo? = null,
    val templateInfo: TopicTemplate? = null
)
