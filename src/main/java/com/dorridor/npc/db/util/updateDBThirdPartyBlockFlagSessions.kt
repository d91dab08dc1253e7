/*
 * Syncs the stored block state of one channel's third-party sessions with a fresh list of blocked
 * sessions built from JSON. An empty list clears every block for the channel through
 * DBThirdPartChatManager.markAllUnblock. Otherwise, the listed sessions are written in the same
 * transaction that unblocks stale ones.
 */
package com.dorridor.npc.db.util

import com.dorridor.npc.db.entity.thirdparty.DBThirdPartySession
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction
import org.json.JSONObject

suspend fun updateDBThirdPartyBlockFlagSessions(
    sessionJsons: List<JSONObject>, channelType: Int
) {
    val blockedSessions = mutableListOf<DBThirdPartySession>()
    sessionJsons.forEach {
        blockedSessions.add(DBThirdPartySession(it))
    }
    if (blockedSessions.isEmpty()) {
        DBThirdPartChatManager.markAllUnblock(channelType)
        return
    }
    getRealmInstance()?.use { realm ->
        val blockedSessionRs = realm.query(DBThirdPartySession::class.java)
            .equalTo("channelType", channelType)
            .equalTo("blockFlag", 1)
            .findAll()
        // For example, if A and B are stored as blocked and B and C come in, A is set to 0 and B
        // and C are written as parsed. Each stored row scans the incoming list by sessionId.
        realm.performExecuteTransaction {
            // unblock stored sessions that are no longer in the blocked list
            blockedSessionRs.forEach {
                if (blockedSessions != null && blockedSessions.isNotEmpty() && blockedSessions.find { session ->
                        session.sessionId == it.sessionId
                    } != null) {
                    return@forEach
                }
                it.blockFlag = 0
            }
            it.insertOrUpdate(blockedSessions)
        }
    }
}
