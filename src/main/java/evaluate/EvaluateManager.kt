package evaluate

import com.dorridor.npc.App
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent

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
        EventTracker.post(ActionEvent.EventCode.CODE_SHOW_EVALUATE_DIALOG)
    }

    companion object {
        private val instance = EvaluateManager()

        @JvmStatic
        fun getInstance(): EvaluateManager = instance
    }
}
