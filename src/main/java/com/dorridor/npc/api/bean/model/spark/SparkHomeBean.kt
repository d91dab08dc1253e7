/*
 * Holds a count defaulting to zero, a pageCursor and a nullable SparkTabBean list.
 */
package com.dorridor.npc.api.bean.model.spark

data class SparkHomeBean(
    var count: Int = 0,
    var pageCursor: String = "",
    var content:List<SparkTabBean>?=null
)
