package com.dorridor.npc.db.util

import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction

/** Counts kept on stored sessions. */
object DBSessionManager {
    /** Pending join requests of a group (0 when the session is not stored). */
    fun getGroupInviteCount(sessionId: String?): Int = DBManager.getDBSession(sessionId, false)?.groupInviteCount ?: 0

    /** Marks the stored system session of [sessionType] and [subTaskType] read. */
    fun clearDBSessionByUnreadCount(sessionType: Int, subTaskType: Int) {
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.query(DBSession::class.java).equalTo("sessionType", sessionType).equalTo("subTaskType", subTaskType).findAll().forEach { s -> s.unReadCount = 0 }
            }
        }
    }
}
