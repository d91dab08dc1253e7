package com.dorridor.npc.db.util

import com.dorridor.npc.db.entity.chat.DBMsgExtend
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction

/** Local extras of messages, such as whether a message's animation was shown. */
object DBMsgExtendManager {

    /** Marks the messages (by localId) whose animation has been shown. */
    fun updateAnimStatus(vararg localIds: String) {
        if (localIds.isEmpty()) return
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction { r ->
                localIds.forEach { id ->
                    val extend = r.query(DBMsgExtend::class.java).equalTo("localId", id).findFirst()
                        ?: DBMsgExtend().apply { localId = id; setOrgId() }
                    extend.isShownAnim = true
                    r.insertOrUpdate(extend)
                }
            }
        }
    }

    fun isAnimShown(localId: String?): Boolean {
        if (localId.isNullOrEmpty()) return false
        return getRealmInstance()?.use {
            it.query(DBMsgExtend::class.java).equalTo("localId", localId).equalTo("isShownAnim", true).count() > 0
        } ?: false
    }
}
