package sidebar

/** Which list the AI assistant's sidebar shows: the main chats, a column's, or an output's. */
enum class SidebarSource(val typeCode: Int) {
    AI_ASSISTANT_MAIN(1),
    AI_ASSISTANT_COLUMN(2),
    AI_ASSISTANT_OUTPUT(3)
}
