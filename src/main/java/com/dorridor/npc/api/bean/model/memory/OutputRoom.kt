/*
 * Describes one room by its room id, name, creation and update times, current stage name, unread
 * count and result status, all of them mutable.
 */
package com.dorridor.npc.api.bean.model.memory

/**
 * Only id and lastOutput accept null, and lastOutput defaults to null when omitted.
 */
data class OutputRoom(
    var roomId: String, // roomId
    var id: String?,
    var name: String, // name
    var createTime: Long, // createTime
    var updateTime: Long, // updateTime
    var currentStageName: String, // currentStageName
    var unreadCount: Int, // unreadCount
    var resultStatus: Int, //resultStatus
    var lastOutput: TopicResultMessage? = null,
)
