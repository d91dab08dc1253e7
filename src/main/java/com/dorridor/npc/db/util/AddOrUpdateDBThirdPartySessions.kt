package com.dorridor.npc.db.util

import com.dorridor.npc.db.entity.thirdparty.DBThirdPartySession
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction
import org.json.JSONArray

/**
 * Stores the channel's sessions from the server's JSON. Outside a message sync (isSyncMsg false)
 * a stored session keeps its message state: last message, times and counts.
 */
suspend fun addOrUpdateDBThirdPartySessionsTask(jsonArray: JSONArray, channelType: Int, isSyncMsg: Boolean) {
    val sessions = (0 until jsonArray.length()).mapNotNull { jsonArray.optJSONObject(it) }.map {
        DBThirdPartySession(it).apply { this.channelType = channelType }
    }
    if (sessions.isEmpty()) return
    getRealmInstance()?.use { realm ->
        if (!isSyncMsg) {
            sessions.forEach { session ->
                realm.query(DBThirdPartySession::class.java).equalTo("sessionId", session.sessionId).findFirst()?.let { old ->
                    session.lastMsg = old.lastMsg?.let { realm.copyFromRealm(it) }
                    session.msgUpdateTime = old.msgUpdateTime
                    session.newMsgCreateTime = old.newMsgCreateTime
                    session.messageCount = old.messageCount
                    session.unreadCount = old.unreadCount
                    session.mentionCount = old.mentionCount
                }
            }
        }
        realm.performExecuteTransaction {
            it.insertOrUpdate(sessions)
        }
    }
}
