/*
 * Defines the numeric task type codes for conversations and accounts, and groups them into
 * category checks. Each check compares a raw code against member codes, so an unknown code fails
 * every check. getTaskTypeEnum maps a code to a member and falls back to the single shared
 * NEW_TYPE member, overwriting its code and description with the incoming value.
 */
package com.dorridor.npc.enums

import com.dorridor.npc.enums.msg.SystemTypeEnum

enum class TaskTypeEnum(var taskTypeCode: Int, var description: String)  {
    TASK_NPC(0, "npc机器人对话"),
    TASK_TASK_TITLE(1, "活动头"),
    TASK_CHAT_SINGLE(2, "单聊"),
    TASK_CHAT_GROUP(3, "群聊"),
    TASK_BOT(4, "AI机器人"),
    TASK_SECRET_CHAT(5, "加密房间"),
    TASK_CHAT_ORGANIZATION(7, "系统"),
    TASK_PLATFORM(8, "Example Org"),
    TASK_COLUMN(9, "Column"),
    TASK_ARENA(10, "Arena"),
    /**
     * Fallback for codes no other member lists. After the fallback in getTaskTypeEnum runs, its
     * 9999 is replaced by the last such code.
     */
    NEW_TYPE(9999, "新类型兼容:客户端值")
    ;

    /**
     * The var property already generates a JVM getter named getTaskTypeCode, so this function is
     * renamed on the JVM to avoid a signature clash.
     */
    @JvmName("taskTypeCodeOf")
    fun getTaskTypeCode(): Int = taskTypeCode


    companion object {
        /**
         * As a getter, it builds a new list on every read. NPC, task title, arena and NEW_TYPE are
         * left out.
         */
        val supportTaskTypeList : List<TaskTypeEnum>
        get() = listOf(
            TASK_CHAT_GROUP, TASK_CHAT_SINGLE, TASK_CHAT_ORGANIZATION, TASK_PLATFORM, TASK_BOT, TASK_SECRET_CHAT, TASK_COLUMN)

        /**
         * Example: 3 returns TASK_CHAT_GROUP. 42 sets NEW_TYPE's code to 42, clears its
         * description and returns it, so any earlier holder of NEW_TYPE also sees 42.
         */
        fun getTaskTypeEnum(taskTypeCode: Int): TaskTypeEnum {
            var tte = TaskTypeEnum.values()
                .firstOrNull { it.taskTypeCode!=NEW_TYPE.taskTypeCode && it.taskTypeCode==taskTypeCode }
            tte?.let { return tte } ?: run {
                NEW_TYPE.taskTypeCode = taskTypeCode
                NEW_TYPE.description = ""
                return NEW_TYPE
            }
        }

        fun isChatBotAccount(taskTypeCode: Int?) : Boolean {
            return taskTypeCode!=null && (taskTypeCode==TASK_BOT.taskTypeCode || taskTypeCode==TASK_NPC.taskTypeCode)
        }

        fun isChatRoom(taskTypeCode: Int, isFilterSecretChat: Boolean=false) : Boolean {
            return taskTypeCode==TASK_CHAT_SINGLE.taskTypeCode || taskTypeCode==TASK_CHAT_GROUP.taskTypeCode ||
                    (!isFilterSecretChat && taskTypeCode==TASK_SECRET_CHAT.taskTypeCode)
        }

        fun isChatUser(taskTypeCode: Int?) : Boolean {
            return taskTypeCode != null && (taskTypeCode==TASK_CHAT_SINGLE.taskTypeCode || taskTypeCode==TASK_BOT.taskTypeCode || taskTypeCode==TASK_SECRET_CHAT.taskTypeCode)
        }

        fun isColumnRoom(taskTypeCode: Int?) : Boolean {
            return taskTypeCode!=null && taskTypeCode==TASK_COLUMN.taskTypeCode
        }

        /**
         * Uses the same filter as getTaskTypeEnum but has no side effect, so it can test a code
         * without touching NEW_TYPE.
         */
        fun isExist(taskTypeCode: Int): Boolean {
            return TaskTypeEnum.values().any { it.taskTypeCode!=NEW_TYPE.taskTypeCode && it.taskTypeCode==taskTypeCode }
        }

        fun isExistSubType(typeCode: Int): Boolean {
            return typeCode == TASK_CHAT_ORGANIZATION.taskTypeCode || typeCode == TASK_BOT.taskTypeCode || typeCode == TASK_PLATFORM.taskTypeCode
        }

        fun isSecretChat(taskTypeCode: Int?): Boolean {
            return taskTypeCode!=null && taskTypeCode == TASK_SECRET_CHAT.taskTypeCode
        }

        fun isSupportArenaRoom(taskTypeCode: Int?) : Boolean {
            return taskTypeCode!=null && (taskTypeCode==TASK_CHAT_SINGLE.taskTypeCode || taskTypeCode==TASK_CHAT_GROUP.taskTypeCode)
        }

        fun isSupportColumnRoom(taskTypeCode: Int?) : Boolean {
            return taskTypeCode!=null && (taskTypeCode==TASK_CHAT_SINGLE.taskTypeCode || taskTypeCode==TASK_CHAT_GROUP.taskTypeCode)
        }

        /**
         * Code 7 qualifies only with the notification subtype. Other codes qualify only if listed,
         * so 8, 9 and 10 return false whatever subTaskType is.
         */
        fun isSupportNotification(taskTypeCode: Int, subTaskType: Int): Boolean {
            return if (taskTypeCode==TASK_CHAT_ORGANIZATION.taskTypeCode) subTaskType==SystemTypeEnum.NOTIFICATION.typeCode else listOf(TASK_NPC.taskTypeCode, TASK_TASK_TITLE.taskTypeCode, TASK_CHAT_SINGLE.taskTypeCode, TASK_SECRET_CHAT.taskTypeCode, TASK_CHAT_GROUP.taskTypeCode, TASK_BOT.taskTypeCode).contains(taskTypeCode)
        }

        fun isSupportTyping(taskTypeCode: Int): Boolean {
            return listOf(TASK_CHAT_SINGLE.taskTypeCode, TASK_SECRET_CHAT.taskTypeCode).contains(taskTypeCode)
        }

        fun isSystem(taskTypeCode: Int?): Boolean {
            return taskTypeCode != null && (taskTypeCode == TASK_CHAT_ORGANIZATION.taskTypeCode || taskTypeCode == TASK_PLATFORM.taskTypeCode)
        }
    }
}
