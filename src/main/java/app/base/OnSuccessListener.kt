package app.base

/**
 * Single-method result listener; the value delivered may be null, so implementations must handle
 * that.
 */
interface OnSuccessListener<T> {
    fun onSuccessListener(t: T?)
}
