/*
 * Describes a user by id, name and an Int type code.
 */
package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.enums.TaskTypeEnum

data class AiInvolvedUser(
        var id: String? = null,
        var name: String? = null,
        var type: Int = TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode
)
