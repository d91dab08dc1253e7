package com.dorridor.npc.db.util

import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.LiveLocationInfo
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction

/** Stored live-location shares: the messages that carry them. */
object DBShareLiveLocationManager {

    /** Sets the latest live location on every stored message of msgIds. */
    fun updateMessagesLiveLocationInfo(msgIds: List<String>, info: LiveLocationInfo) {
        if (msgIds.isEmpty()) return
        getRealmInstance()?.use { realm ->
            val messages = realm.query(DBMessage::class.java, autoTrim = false)
                .`in`("msgId", msgIds.toTypedArray())
                .findAll()
            if (messages.isNullOrEmpty()) return@use
            realm.performExecuteTransaction {
                for (msg in messages) {
                    if (msg.isValid()) msg.liveLocationInfo = info
                }
            }
        }
    }
}
