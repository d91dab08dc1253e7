/*
 * Pairs a count with a list of SparkTabBean notes in one response.
 */
package com.dorridor.npc.api.bean.model.spark

data class SparkPendingResp(
    val count: Int,
    val notes: List<SparkTabBean>,
)
