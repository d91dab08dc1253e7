package com.dorridor.npc.util

import com.dorridor.npc.enums.TaskTypeEnum

/**
 * Ids of the signed-in user's assistant and of the two kinds of call rooms.
 */
class AssistantIdProvider private constructor() {

    /** The assistant (bot) contact's id: the account id + "_Bot". */
    fun assistantId(): String = AccountManager.getInstance().botKey

    fun groupId(): Int = TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode

    fun singleId(): Int = TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode

    companion object {
        val instance: AssistantIdProvider by lazy { AssistantIdProvider() }
    }
}
