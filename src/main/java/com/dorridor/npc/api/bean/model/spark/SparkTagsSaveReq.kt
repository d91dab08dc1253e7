/*
 * Pairs an optional noteId, which is null by default, with a mutable SparkTag list that starts
 * empty.
 */
package com.dorridor.npc.api.bean.model.spark

data class SparkTagsSaveReq(
        var noteId: String? = null,
        var tags: MutableList<SparkTag> = ArrayList()
)
