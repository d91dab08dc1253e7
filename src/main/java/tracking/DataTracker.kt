package tracking

import analytics.AgentTracker

/** Tracking of the memory home screen. */
object DataTracker {
    fun trackShareClick(chatId: String?) {
        AgentTracker.sendEvent("Memory_Share_Click", mapOf("chatId" to chatId))
    }
}
