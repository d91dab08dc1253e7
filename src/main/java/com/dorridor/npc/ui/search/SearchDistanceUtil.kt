package com.dorridor.npc.ui.search

/** Edit distance between a search query and a name, ignoring case; a null side counts as empty. */
object SearchDistanceUtil {
    fun getDistance(source: String?, target: String?): Int {
        val a = source.orEmpty().lowercase()
        val b = target.orEmpty().lowercase()
        var prev = IntArray(b.length + 1) { it }
        for (i in 1..a.length) {
            val cur = IntArray(b.length + 1)
            cur[0] = i
            for (j in 1..b.length) {
                val cost = if (a[i - 1] == b[j - 1]) 0 else 1
                cur[j] = minOf(prev[j] + 1, cur[j - 1] + 1, prev[j - 1] + cost)
            }
            prev = cur
        }
        return prev[b.length]
    }
}
