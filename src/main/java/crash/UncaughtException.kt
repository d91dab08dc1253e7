/*
 * Wraps any throwable as its cause and records a thread, which defaults to the calling one. It
 * also has a fixed fatal flag, a mechanism name and a handled flag that starts false and only this
 * class can set.
 */
package crash

class UncaughtException constructor(throwable: Throwable, val thread: Thread = Thread.currentThread()) : Throwable(throwable) {
    val isFatal = true
    val mechanism = "UncaughtExceptionHandler"
    var handled = false
        private set
}
