package comparison

/** Null-safe comparisons for the list comparators: a null sorts before any value. */
object ComparatorUtil {
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)

    fun <T : Comparable<*>> compare(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
}

/** Orders by two flags: false before true. */
fun compareFlags(a: Boolean, b: Boolean): Int = a.compareTo(b)
