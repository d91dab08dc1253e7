package com.dorridor.npc.db.util

import com.dorridor.npc.db.DBManager

/** Counts kept on stored sessions. */
object DBSessionManager {
    /** Pending join requests of a group (0 when the session is not stored). */
    fun getGroupInviteCount(sessionId: String?): Int = DBManager.getDBSession(sessionId, false)?.groupInviteCount ?: 0
}
