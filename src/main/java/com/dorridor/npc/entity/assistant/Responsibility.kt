/*
 * Holds a responsibility entry with its suggestion; every property is required.
 */
package com.dorridor.npc.entity.assistant

data class Responsibility(
    var content: String,
    var createTime: Long,
    var id: String,
    var suggestion: String,
    var updateTime: Long
)
