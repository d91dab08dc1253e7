/*
 * Room record whose taskType falls back to the TASK_CHAT_SINGLE code when no type is given.
 */
package com.dorridor.npc.api.bean.model.msg

import com.dorridor.npc.enums.TaskTypeEnum

data class MsgMemoryRooms(
    var id: String? = null,
    var roomId: String? = null,
    var taskType: Int = TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
)
