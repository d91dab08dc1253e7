/*
 * Immutable response record of a name, a title and two Int codes.
 */
package com.dorridor.npc.api.bean.resp

data class Tips(
    val name: String,
    val status: Int,
    val taskType: Int,
    val title: String
)
