/*
 * Alert schedule: a start instant with its timezone, plus integer repeat and advance codes.
 */
package com.dorridor.npc.entity.pieces

data class Alert(
    val inAdvance: Int,
    val repeatInterval: Int,
    val repeatType: Int,
    val startTime: Long,
    val timezone: String
)
