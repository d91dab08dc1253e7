/*
 * Keeps a mutable count per category and sums them.
 */
package com.dorridor.npc.api.bean.model.miro

data class HeavyCategoryCounts(
    var search: Int = 0,
    var visit: Int = 0,
    var doc: Int = 0,
    var code: Int = 0,
    var think: Int = 0,
) {
    fun total(): Int = search + visit + doc + code + think
    /**
     * Adds all counts except think, e.g. search 2, visit 1, code 3, think 5 gives 6.
     */
    fun totalExcludeThink(): Int = total() - think
}
