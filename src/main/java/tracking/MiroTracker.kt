package tracking

import analytics.AgentTracker

/** Tracking of the assistant chat: sends, answers and upgrade taps. */
object MiroTracker {
    fun trackSendMessage(mode: Any?, sendType: Any?) {
        AgentTracker.sendEvent("Miro_Send_Message", mapOf("mode" to mode, "sendType" to sendType))
    }

    fun trackAnswerComplete(msgId: String?, stage: Any?) {
        AgentTracker.sendEvent("Miro_Answer_Complete", mapOf("msgId" to msgId, "stage" to stage))
    }

    fun trackUpgradeClick(source: String?) {
        AgentTracker.sendEvent("Miro_Upgrade_Click", mapOf("source" to source))
    }
}
