package com.dorridor.npc.db.util

import com.dorridor.npc.db.entity.column.DBColumn
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.getRealmInstance
import io.realm.Sort

/** Reads of the AI columns (memory assistants) and the rooms they were made from (sourceRelatedId). */
object DBColumnManager {

    fun getDBColumnByColumnId(columnId: String?): DBColumn? {
        if (columnId.isNullOrEmpty()) return null
        return getRealmInstance()?.use { realm ->
            realm.query(DBColumn::class.java).equalTo("id", columnId).findFirst()?.let { realm.copyFromRealm(it) }
        }
    }

    /** The columns of a room, newest first. */
    fun getDBColumnListBySessionId(sessionId: String?): List<DBColumn>? {
        if (sessionId.isNullOrEmpty()) return null
        return getRealmInstance()?.use { realm ->
            realm.copyFromRealm(
                realm.query(DBColumn::class.java).equalTo("sourceRelatedId", sessionId).sort("createTime", Sort.DESCENDING).findAll()
            )
        }
    }

    fun getDBColumnBySessionId(sessionId: String?): DBColumn? = getDBColumnListBySessionId(sessionId)?.firstOrNull()

    fun getDBColumnIdBySessionId(sessionId: String?): String? = getDBColumnBySessionId(sessionId)?.id

    /** The task type of the room a column was made from. */
    fun getDBColumnBySourceTaskType(columnId: String?): Int = getDBColumnByColumnId(columnId)?.sourceTaskType ?: 0

    /** Unread items of the room's column (0 without one). */
    fun getDBColumnByUnReadCount(sessionId: String?): Int = getDBColumnBySessionId(sessionId)?.unreadCount ?: 0
}
