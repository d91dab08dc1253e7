/*
 * Aggregates nullable achievement, portraits, responsibility and mission with suggestion counts
 * that default to zero.
 */
package com.dorridor.npc.entity.assistant

data class RolePurpose(
    var achievement: Achievement? = null,
    var improvementSuggestionUnreadCount: Int = 0,
    var improvementSuggestionCount: Int = 0,
    var portraits: List<Portrait>? = null,
    var responsibility: Responsibility? = null,
    var roleMission: RoleMission? = null
)
