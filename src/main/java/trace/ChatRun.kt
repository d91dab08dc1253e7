package trace

/** The steps of the chat-list sync timed by Analytics.reportChatA (its RunType): request, save, done. */
enum class ChatRun { RUN_1_2, RUN_2_3, RUN_3_4 }
