package app.task

/** Work that was started and can be called off. */
interface CancelableTask {
    fun cancel()
}
