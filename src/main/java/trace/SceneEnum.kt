package trace

/** The scene a chat-list sync runs in, as Analytics.reportChatA takes it (its SceneSource). */
typealias SceneEnum = tracking.SceneSource
