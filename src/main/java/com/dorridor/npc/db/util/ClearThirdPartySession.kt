/*
 * Deletes every session of one third-party channel and clears each one's sync keys, in a single
 * transaction. Unlike the full channel wipe, it keeps messages and the cache folder.
 */
package com.dorridor.npc.db.util

import com.dorridor.npc.db.entity.thirdparty.DBThirdPartySession
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.im.sync.msg.manager.SyncMsgKeyManager

suspend fun clearThirdPartySession(channelType: Int) {
    getRealmInstance()?.use { realm ->
        val session =
            realm.query(DBThirdPartySession::class.java)
                .equalTo("channelType", channelType)
                .findAll()
        if (session.isNotEmpty()) {
            // Ids are taken before the delete, because the deleted session objects cannot be read
            // afterwards.
            val clearSession = session.map { it.sessionId }
            realm.performExecuteTransaction {
                if (session.isNotEmpty()) {
                    session.deleteAllFromRealm()
                    clearSession.forEach { psId ->
                        SyncMsgKeyManager.clearAllSyncKey(psId)
                    }
                }
            }
        }
    }
}
