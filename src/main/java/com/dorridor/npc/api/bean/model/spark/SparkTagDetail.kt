/*
 * Pairs a tag with a list of SparkTabBean notes, both nullable.
 */
package com.dorridor.npc.api.bean.model.spark

data class SparkTagDetail(
    var tag: SparkTag? = null,
    var notes: List<SparkTabBean>? = null
)
