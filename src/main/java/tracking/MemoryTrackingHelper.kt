package tracking

import analytics.AgentTracker

/** Tracking of the memory source connect screen. */
object MemoryTrackingHelper {
    fun tappedAddMore(source: String?) {
        AgentTracker.sendEvent("Memory_Add_More_Click", mapOf("source" to source))
    }
}
