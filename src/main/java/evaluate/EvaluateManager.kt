package evaluate

import com.dorridor.npc.App
import com.dorridor.npc.core.EventTracker

/**
 * Asks the user to rate the app after a finished task: posts the rating-guide event (97001,
 * shown by the chat list) at most once per run.
 */
class EvaluateManager private constructor() {

    /** The run (the app's instance) that has asked already. */
    private var askedIn: Any? = null

    fun checkEvaluate(taskKey: String) {
        if (askedIn === App.getAppContext() || taskKey.isEmpty()) return
        askedIn = App.getAppContext()
        EventTracker.post(97001)
    }

    companion object {
        private val instance = EvaluateManager()

        @JvmStatic
        fun getInstance(): EvaluateManager = instance
    }
}
