/*
 * Groups a record's id, name, bookType, count and sort text; only order may be null, and it
 * defaults to null.
 */
package com.dorridor.npc.api.bean.model.spark

data class Trash(
        var bookType: Int,
        var count: Int,
        var id: String,
        var name: String,
        var sort: String,
        var order: Long? = null

)
