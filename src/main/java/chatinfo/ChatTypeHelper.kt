package chatinfo

/** The kind of chat an analytics event names, from the chat's task type and channel. */
object ChatTypeHelper {

    enum class ChatType(val typeStr: String) {
        SINGLE("Single"), GROUP("Group"), AI("AI"), SECRET("Secret"), COLUMN("Column"), THIRD_PARTY("ThirdParty"), OTHER("Other")
    }

    /** By TaskTypeEnum code: 2 single, 3 group, 4 AI, 5 secret, 9 column. */
    fun getChatType(taskTypeCode: Int?): ChatType = when (taskTypeCode) {
        2 -> ChatType.SINGLE
        3 -> ChatType.GROUP
        4 -> ChatType.AI
        5 -> ChatType.SECRET
        9 -> ChatType.COLUMN
        else -> ChatType.OTHER
    }

    /** A chat on a third-party channel is THIRD_PARTY; otherwise its sub task type, or its own, decides. */
    fun resolve(sessionType: Int?, subTaskType: Int?, channelType: Int?): ChatType =
        if (channelType != null && channelType > 0) ChatType.THIRD_PARTY else getChatType(subTaskType ?: sessionType)
}
