/*
 * Recent NPC task state. getTaskTypeEnum maps both chat states to the matching TaskTypeEnum, and
 * maps TASK_NULL and TASK_NPC to TASK_NPC.
 */
package com.dorridor.npc.enums

/**
 * NPC 最近任务状态
 */
enum class CurrentTaskEnum {
    TASK_NULL,
    TASK_NPC,
    TASK_CHAT_SINGLE,
    TASK_CHAT_GROUP,
    ;

    fun getTaskTypeEnum(): TaskTypeEnum {
        return when (this) {
            TASK_CHAT_SINGLE -> TaskTypeEnum.TASK_CHAT_SINGLE
            TASK_CHAT_GROUP -> TaskTypeEnum.TASK_CHAT_GROUP
            else -> TaskTypeEnum.TASK_NPC
        }
    }
}
