/*
 * Mutable data record pairing content and suggestion text with an id and two Long timestamps.
 */
package com.dorridor.npc.entity.assistant

data class Achievement(
    var content: String,
    var createTime: Long,
    var id: String,
    var suggestion: String,
    var updateTime: Long
)
