package trace

/** The scene a chat-list sync runs in, as Analytics.reportChatA takes it (its SceneSource). */
enum class SceneEnum { WARM_START }
