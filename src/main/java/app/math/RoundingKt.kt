/*
 * Rounds doubles and floats to whole numbers, rejecting NaN with IllegalArgumentException, and
 * gives the sign of integers.
 */
package app.math

public inline fun Int.sign(): Int = java.lang.Integer.signum(this)

public inline fun Long.sign(): Int = java.lang.Long.signum(this)

public inline fun Double.round(): Int {
    if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    return when {
        // Math.round on a Double returns a Long, so values outside the Int range are clamped
        // first; 3e9 gives Int.MAX_VALUE.
        this > Int.MAX_VALUE -> Int.MAX_VALUE
        this < Int.MIN_VALUE -> Int.MIN_VALUE
        else -> Math.round(this).toInt()
    }
}

public inline fun Float.round(): Int {
    if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    // Math.round on a Float returns an Int and already saturates at the Int limits.
    return Math.round(this)
}

public fun Double.roundToLong(): Long {
    if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    return Math.round(this)
}
