package com.dorridor.npc.api.bean.req

/** Enters a chat room (room switch): which room, of which kind and channel. */
class TaskReq(
    var taskType: Int = 0,
    var relatedId: String? = null,
    subTaskType: Int? = null,
    var channelType: Int = 0,
    subType: Int? = null
) {
    var subTaskType: Int? = subTaskType ?: subType
}
