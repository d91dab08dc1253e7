/*
 * Holds a year and a month, either of which may be null.
 */
package com.dorridor.npc.api.bean.model.memory

data class Period(
    val year: Int?,
    val month: Int?
)
