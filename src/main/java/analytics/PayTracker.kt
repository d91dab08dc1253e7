package analytics

/** Tracking of tips paid to the assistant. */
object PayTracker {
    fun trackPayTip(amount: Any?) {
        AgentTracker.sendEvent("Pay_Tip", mapOf("amount" to amount))
    }
}
