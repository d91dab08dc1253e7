/*
 * Stores unsupported sessions as raw JSON in a Realm table. A one-time sweep, gated by a stored
 * setting, deletes every stored row and hands each row's JSON back to
 * DBManager.addOrUpdateSessions. Each method opens and closes its own Realm instance.
 */
package com.dorridor.npc.db.util

import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.chat.DBUnsupportedSession
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.util.AccountManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

object DBUnsupportedSessionManager {

    fun addOrUpdateUnsupportedSession(list: List<DBUnsupportedSession>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.insertOrUpdate(list)
            }
        }
    }

    /**
     * Uses the same gate as the message sweep but with its own setting key. Unlike the message
     * sweep, there is no type filter, so the whole table is replayed, and rows with empty JSON are
     * deleted without being re-added.
     */
    fun checkUnsupportedSession() {
        if (!AccountManager.getInstance().hasAccessToken()) {
            return
        }
        var lastCheckVersionCode =
            DBManager.getSetting("last_check_unsupported_session_version_code", "0").toLong()
        if (lastCheckVersionCode >= 260513001L) {
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val allSupportedSessions = getAllSupportedSessions()
            //remove supported session
            delSupportedSessions(allSupportedSessions)
            //add session to be supported again
            val sessionJsons = allSupportedSessions?.filter {
                !it.sessionJson.isNullOrEmpty()
            }?.map {
                JSONObject(it.sessionJson!!)
            }
            if (!sessionJsons.isNullOrEmpty()) {
                DBManager.addOrUpdateSessions(sessions = sessionJsons.toList())
            }
            DBManager.addOrUpdateSetting(
                "last_check_unsupported_session_version_code", "260513001"
            )
        }
    }

    /**
     * Matches rows by sessionId, so all stored rows with a listed id are deleted.
     */
    fun delSupportedSessions(list: List<DBUnsupportedSession>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        getRealmInstance()?.use { realm ->
            val delRs = realm.query(DBUnsupportedSession::class.java)
                .`in`("sessionId", list.map { it.sessionId }.toTypedArray())
                .findAll()
            realm.performExecuteTransaction {
                delRs.deleteAllFromRealm()
            }
        }
    }

    /**
     * Returns unmanaged copies of every row, so callers can read them after this instance closes
     * and after the rows are deleted.
     */
    fun getAllSupportedSessions(): List<DBUnsupportedSession>? {
        return getRealmInstance()?.use { realm ->
            val rs = realm.query(DBUnsupportedSession::class.java)
            return realm.copyFromRealm(rs.findAll())
        }
    }
}
