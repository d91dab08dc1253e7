package trace

/** The steps of the chat-list sync timed by Analytics.reportChatA (its RunType). */
typealias ChatRun = tracking.RunType
