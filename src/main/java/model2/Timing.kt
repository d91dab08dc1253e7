/*
 * Mutable start and end times plus an id list that throws if read before assignment. Its companion
 * holds shared values that Java sees as static fields.
 */
package model2

class Timing {
    var start: Long = 0
    var end: Long = 0
    lateinit var ids: List<Long>

    companion object {
        @JvmField
        var unset: Long = -1L
        @JvmField
        var maxValue = Long.MAX_VALUE
    }
}
