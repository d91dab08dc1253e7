/*
 * Holds an id, summary, modify time and sort, all nullable and defaulting to null.
 */
package com.dorridor.npc.api.bean.model.spark

data class SparkSaveResp(
    var id: String? = null,
    var summary: String? = null,
    var modifyTime: Long? = null,
    var sort: String? = null,
)
