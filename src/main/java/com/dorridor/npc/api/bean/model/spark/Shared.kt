/*
 * Holds bookType, order, id, name and sort, all required; count defaults to zero.
 */
package com.dorridor.npc.api.bean.model.spark

data class Shared(
    var bookType:Int,
    var count:Int=0,
    var order:Long,
    var id:String,
    var name:String,
    var sort:String
)
