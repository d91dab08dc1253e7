/*
 * Resets isFlag to false on every stored message of the given channel, inside one transaction.
 * This releases those messages from the flag that otherwise shields a session's earlier history
 * from trimming in the periodic cleanup.
 */
package com.dorridor.npc.db.util

import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction

suspend fun clearFlagThirdMessage(channelType: Int) {
    getRealmInstance()?.use { realm ->
        val message =
            realm.query(DBMessage::class.java)
                .equalTo("channelType", channelType).findAll()
        if (message.isNotEmpty()) {
            realm.performExecuteTransaction {
                if (message.isNotEmpty()) {
                    message.forEach { realmObject ->
                        realmObject.isFlag = false
                    }
                }
            }
        }
    }
}
