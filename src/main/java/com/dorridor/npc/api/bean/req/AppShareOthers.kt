/*
 * Immutable pair of a DataX payload and an integer type, both required.
 */
package com.dorridor.npc.api.bean.req

data class AppShareOthers(
    val `data`: DataX,
    val type: Int
)
