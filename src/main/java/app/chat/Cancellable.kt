/*
 * Cancellation flag interface; isCancelled returns false unless an implementer overrides it.
 */
package app.chat

interface Cancellable {
    fun isCancelled(): Boolean = false
}
