/*
 * Suspends until the launcher's callback fires: a non-null result resumes the caller with that
 * value, while null cancels the coroutine instead.
 */
package result

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun <I, O> ResultLauncher<I, O>.awaitResult(input: I): O? {
    return suspendCancellableCoroutine { cont ->
        launch(input) {
            if (it != null) {
                cont.resume(it)
            } else {
                cont.cancel()
            }
        }
    }
}
