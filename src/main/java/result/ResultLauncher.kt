package result

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

/**
 * An activity-result launcher with a callback per launch: registered with [caller] when made
 * (before the Activity or Fragment starts), launch(input) { result -> } hands the result of that
 * launch to its callback.
 */
open class ResultLauncher<I, O>(caller: ActivityResultCaller, contract: ActivityResultContract<I, O>) {

    private var callback: ((O?) -> Unit)? = null

    private val launcher: ActivityResultLauncher<I> = caller.registerForActivityResult(contract) { result ->
        val cb = callback
        callback = null
        cb?.invoke(result)
    }

    fun launch(input: I, callback: (O?) -> Unit) {
        this.callback = callback
        launcher.launch(input)
    }
}
