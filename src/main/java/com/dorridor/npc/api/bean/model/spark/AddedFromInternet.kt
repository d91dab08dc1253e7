/*
 * Mutable data record in which only order is optional, defaulting to null.
 */
package com.dorridor.npc.api.bean.model.spark

data class AddedFromInternet(
    var bookType: Int,
    var count: Int,
    var id: String,
    var name: String,
    var sort: String,
    var order: Long? = null,
)
