/*
 * Contract for starting and cancelling a task, each returning a future that completes with no
 * value.
 */
package task

import androidx.annotation.RestrictTo
import com.google.common.util.concurrent.ListenableFuture

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface TaskController {
    fun startTask(): ListenableFuture<Void?>
    fun cancelTask(): ListenableFuture<Void?>
}
