/*
 * Holds an optional noteBookId with a timeType that defaults to 0.
 */
package com.dorridor.npc.api.bean.model.spark

data class SkipSparkTab(
    var noteBookId:String?,
    var timeType:Int=0
)
