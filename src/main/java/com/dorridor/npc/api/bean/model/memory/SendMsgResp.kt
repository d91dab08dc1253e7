/*
 * Message-send result holding room id, title, returned messages and room details, all nullable and
 * defaulting to null.
 */
package com.dorridor.npc.api.bean.model.memory

data class SendMsgResp(
    val roomId: String? = null,
    val title: String? = null,
    val msgList: List<TopicResultMessage>? = null,
    val roomInfo: RoomInfo? = null
)
