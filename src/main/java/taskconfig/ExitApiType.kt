package taskconfig

import com.dorridor.npc.enums.TaskTypeEnum

/** The calls made on leaving a chat room: report the exit, and ask for an app rating (not room-bound). */
enum class ExitApiType(val apiUrl: String, val level: ApiLevel, val scene: ApiScene = ApiScene.CHAT_ROOM_EXIT) {
    EXIT("room/exit", ApiLevel.HIGH),
    RATE("app/rate", ApiLevel.LOW);

    companion object {
        fun listFor(taskType: Int): List<ExitApiType> =
            if (taskType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode || taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                listOf(EXIT, RATE)
            } else listOf(EXIT)

        fun isPriorityApi(api: String?): Boolean = api == EXIT.apiUrl
    }
}
