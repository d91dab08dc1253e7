package task

import androidx.annotation.RestrictTo
import com.google.common.util.concurrent.ListenableFuture as AsyncResult

/**
 * Visible only within the library group; both calls signal completion without carrying a value.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface TaskController {
    fun startTask(): AsyncResult<Void?>
    fun cancelTask(): AsyncResult<Void?>
}
