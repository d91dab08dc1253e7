package taskconfig

import com.dorridor.npc.enums.TaskTypeEnum

/** The calls made on entering a chat room, each with its priority. */
enum class ApiType(val apiUrl: String, val level: ApiLevel, val scene: ApiScene = ApiScene.CHAT_ROOM_ENTER) {
    SWITCH("room/switch", ApiLevel.URGENT),
    MSG_SYNC("room/msg/sync", ApiLevel.HIGH),
    CONTACT_GET("contact/get", ApiLevel.MEDIUM),
    CONTACT_LAST_SEEN("contact/lastSeen", ApiLevel.LOW),
    GROUP_GET("group/get", ApiLevel.MEDIUM),
    GROUP_VOIP("group/voip", ApiLevel.LOW),
    GROUP_INVITE_REQUESTS("group/inviteRequests", ApiLevel.LOW);

    companion object {
        /** The calls for a room of that kind (SWITCH is queued on its own); in the background only the message sync. */
        fun listFor(taskTypeCode: Int, channelType: Int, isForeground: Boolean): List<ApiType> {
            if (!isForeground) return listOf(MSG_SYNC)
            return when (taskTypeCode) {
                TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode ->
                    if (channelType > 100) listOf(MSG_SYNC) else listOf(MSG_SYNC, CONTACT_GET, CONTACT_LAST_SEEN)
                TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode -> listOf(MSG_SYNC, GROUP_GET, GROUP_VOIP, GROUP_INVITE_REQUESTS)
                else -> listOf(MSG_SYNC)
            }
        }

        fun isContactApi(apiType: ApiType): Boolean = apiType == CONTACT_GET || apiType == CONTACT_LAST_SEEN

        /** Calls that may start even when the queue is full. */
        fun isPriorityApi(api: String?): Boolean = api == SWITCH.apiUrl || api == MSG_SYNC.apiUrl
    }
}
