/*
 * Describes a room by related id, name, head URL and channel type; taskType defaults to the
 * TASK_CHAT_SINGLE code.
 */
package com.dorridor.npc.api.bean.req

import com.dorridor.npc.enums.TaskTypeEnum

data class RoomIdInfo(
    var relatedId: String? = null,
    var taskType: Int = TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
    var roomName: String? = null,
    var roomHeadUrl: String? = null,
    var channelType: Int? = null
) {}
