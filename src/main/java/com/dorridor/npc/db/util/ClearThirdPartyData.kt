/*
 * Wipes one third-party channel entirely. It deletes all its sessions and messages in a single
 * transaction and clears the sync keys of every deleted session. It then removes the channel's
 * message cache folder.
 */
package com.dorridor.npc.db.util

import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.thirdparty.DBThirdPartySession
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.getMsgCacheFolder
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.im.sync.msg.manager.SyncMsgKeyManager
import com.dorridor.npc.ui.mesetting.storage.CacheManager

/**
 * 清理第三方账号数据
 */
suspend fun clearThirdPartyData(channelType: Int) {
    getRealmInstance()?.use { realm ->
        val session =
            realm.query(DBThirdPartySession::class.java)
                .equalTo("channelType", channelType)
                .findAll()
        val message =
            realm.query(DBMessage::class.java)
                .equalTo("channelType", channelType).findAll()
        if (session.isNotEmpty() || message.isNotEmpty()) {
            // Ids are copied out first, because the session objects cannot be read once deleted.
            val clearSession = session.map { it.sessionId }
            realm.performExecuteTransaction {
                if (session.isNotEmpty()) {
                    session.deleteAllFromRealm()
                    clearSession.forEach { psId ->
                        SyncMsgKeyManager.clearAllSyncKey(psId)
                    }
                }
                if (message.isNotEmpty()) {
                    message.deleteAllFromRealm()
                }
            }
        }
    }

    /**
     * 删除了聊天记录，顺便删除聊天记录缓存
     */
    val thirdPartyCache =
        getMsgCacheFolder(DBThirdPartChatManager.getThirdChatCacheFolderName(channelType))
    // This runs even when no Realm instance is available or the channel had no rows, so the cache
    // folder is always removed.
    CacheManager.deleteRecursively(thirdPartyCache, true)
}
