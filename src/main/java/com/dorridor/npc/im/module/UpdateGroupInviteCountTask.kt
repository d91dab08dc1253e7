/*
 * Writes a group's invite count to the database for one session through DBManager.
 */
package com.dorridor.npc.im.module

import com.dorridor.npc.db.DBManager

class UpdateGroupInviteCountTask(
    private val sessionId: String,
    private val groupInviteCount: Int
) {
    fun run() {
        DBManager.updateGroupInviteCountBySessionId(sessionId, groupInviteCount)
    }
}
