package work.constraints

import androidx.work.ListenableWorker as c_2
import androidx.work.Logger as h_2
import androidx.work.impl.utils.futures.SettableFuture

private val TAG: String = h_2.tagWithPrefix("ConstraintTrkngWrkr")

private fun hasConstrainedState(future: SettableFuture<c_2.Result>): Boolean {
    return future.set(c_2.Result.failure())
}

private fun hasUnconstrainedState(future: SettableFuture<c_2.Result>): Boolean {
    return future.set(c_2.Result.retry())
}
