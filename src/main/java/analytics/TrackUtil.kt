package analytics

/** Tracking of the main screen: tab taps and the rating prompt. */
object TrackUtil {
    fun trackTabClick(tab: String?) {
        AgentTracker.sendEvent("Main_Tab_Click", mapOf("tab" to tab))
    }

    fun trackRatingChoice(choice: String?) {
        AgentTracker.sendEvent("Rating_Choice", mapOf("choice" to choice))
    }
}
