package evaluate

import com.dorridor.npc.core.EventTracker

/**
 * Asks the user to rate the app after a finished task: posts the rating-guide event (97001,
 * shown by the chat list) at most once per run.
 */
class EvaluateManager private constructor() {

    private var asked = false

    fun checkEvaluate(taskKey: String) {
        if (asked || taskKey.isEmpty()) return
        asked = true
        EventTracker.post(97001)
    }

    companion object {
        private val instance = EvaluateManager()

        @JvmStatic
        fun getInstance(): EvaluateManager = instance
    }
}
