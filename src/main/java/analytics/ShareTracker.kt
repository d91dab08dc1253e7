package analytics

/** Tracking of chat sharing. */
object ShareTracker {
    fun trackShare(chatId: String?) {
        AgentTracker.sendEvent("Chat_Share", mapOf("chatId" to chatId))
    }
}
