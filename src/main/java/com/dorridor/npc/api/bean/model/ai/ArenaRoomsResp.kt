/*
 * Wraps a nullable list of arena rooms; when the list is absent, arenaRooms stays null.
 */
package com.dorridor.npc.api.bean.model.ai

data class ArenaRoomsResp(
    var arenaRooms: List<ArenaRoom>? = null,
)
