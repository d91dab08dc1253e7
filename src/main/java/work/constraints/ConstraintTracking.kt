/*
 * Completes a WorkManager worker's result future with a fixed outcome.
 */
package work.constraints

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

private val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

private fun hasConstrainedState(future: SettableFuture<ListenableWorker.Result>): Boolean {
    // set returns false when the future already holds a result.
    return future.set(ListenableWorker.Result.failure())
}

private fun hasUnconstrainedState(future: SettableFuture<ListenableWorker.Result>): Boolean {
    // Retry asks WorkManager to run the work again later.
    return future.set(ListenableWorker.Result.retry())
}
