/*
 * Holds a task ID and channel type; both default to null.
 */
package com.dorridor.npc.api.bean.req

data class TaskExitReq(
    /** 任务ID */
    var relatedId: String? = null,
    /** 任务渠道类型 */
    var channelType: Int? = null
)
