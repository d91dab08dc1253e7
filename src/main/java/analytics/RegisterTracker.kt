package analytics

/** Tracking of the sign-up screens. */
object RegisterTracker {
    fun trackContinueClick() {
        AgentTracker.sendEvent("Register_Continue_Click")
    }
}
