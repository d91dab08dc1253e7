/*
 * Mutable record holding a mission's content, id and its create and update times.
 */
package com.dorridor.npc.entity.assistant

data class RoleMission(
    var content: String,
    var createTime: Long,
    var id: String,
    var updateTime: Long
)
