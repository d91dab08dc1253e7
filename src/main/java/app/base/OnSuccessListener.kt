package app.base

/**
 * Single-method result listener; where the value delivered may be null, T is a nullable type.
 */
interface OnSuccessListener<T> {
    fun onSuccessListener(t: T)
}
