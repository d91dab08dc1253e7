/*
 * Bundles room, message and project info with a nullable topic template.
 */
package com.dorridor.npc.api.bean.model.memory

import com.dorridor.npc.db.output.DBMemoryProject

data class MemoryJumpInfoResp(
    val roomInfo: RoomInfo,
    val templateInfo: TopicTemplate?,
    val msg: TopicResultMessage,
    val projectInfo: DBMemoryProject
)
