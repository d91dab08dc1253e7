package com.dorridor.npc.db.util

import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction
import org.json.JSONObject

/** Read receipts of the user's messages, as the read-status sync reports them. */
object DBMsgReadStatusManager {

    /** Applies each {msgId, readStatus, readUpdateTime} to the stored message of the session. */
    fun syncMsgReadStatus(list: List<JSONObject>, sessionId: String?) {
        if (list.isEmpty()) return
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction { r ->
                list.forEach { obj ->
                    val msgId = obj.optString("msgId").takeIf { it.isNotEmpty() } ?: return@forEach
                    r.query(DBMessage::class.java, false).equalTo("msgId", msgId).findAll()
                        .filter { sessionId.isNullOrEmpty() || it.sessionId == sessionId }
                        .forEach {
                            it.readStatus = obj.optInt("readStatus", it.readStatus)
                            it.readUpdateTime = obj.optLong("readUpdateTime", it.readUpdateTime)
                        }
                }
            }
        }
    }
}
