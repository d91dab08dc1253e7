package taskconfig

/** When a queued API task was added: at the app's start, on entering or on leaving a chat room. */
enum class ApiScene {
    APP_START,
    CHAT_ROOM_ENTER,
    CHAT_ROOM_EXIT
}
