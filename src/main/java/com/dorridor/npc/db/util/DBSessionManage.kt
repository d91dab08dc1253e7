package com.dorridor.npc.db.util

import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.geRecentUseTime
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction

/** Single fields of stored sessions: read time, archive and arena flags, third-party channel names. */
object DBSessionManage {

    private fun session(sessionId: String?): DBSession? = DBManager.getDBSession(sessionId, false)

    private fun update(sessionId: String?, block: (DBSession) -> Unit) {
        if (sessionId.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction { it.query(DBSession::class.java).equalTo("sessionId", sessionId).findAll().forEach(block) }
        }
    }

    /** A session's id and when it was last used. */
    data class SimpleSession(val sessionId: String?, val recentUseTime: Long)

    /** The id and last-use time of each stored session among sessionIds. */
    fun getDBSessionBySimpleSessions(sessionIds: List<String>): List<SimpleSession>? = getRealmInstance()?.use { realm ->
        realm.query(DBSession::class.java).`in`("sessionId", sessionIds.toTypedArray<Any>()).findAll()
            .map { SimpleSession(it.sessionId, it.geRecentUseTime()) }
    }

    private fun byChannel(channelType: Int?): DBSession? = getRealmInstance()?.use { realm ->
        realm.query(DBSession::class.java).equalTo("channelType", channelType ?: -1).findFirst()?.let { realm.copyFromRealm(it) }
    }

    /** The session's channel type (0 for the app's own chats). */
    fun getDBSessionByChannelType(sessionId: String?): Int = session(sessionId)?.channelType ?: 0

    /** The name of a third-party channel's session. */
    fun getDBSessionByName(channelType: Int?): String? = byChannel(channelType)?.let { it.titleAlias ?: it.titleName }

    fun getDBSessionByThirdPartAvatarUrl(channelType: Int?): String? = byChannel(channelType)?.titleImgUrl

    /** Time up to which the user has read the session. */
    fun getDBSessionByReadMsgTime(sessionId: String?): Long = session(sessionId)?.readMsgTime ?: 0L

    fun updateDBSessionReadMsgTime(sessionId: String?, readMsgTime: Long) =
        update(sessionId) { if (readMsgTime > it.readMsgTime) it.readMsgTime = readMsgTime }

    fun getDBSessionByRoomArenaFlag(sessionId: String?): Int = session(sessionId)?.roomArenaFlag ?: 0

    fun updateDBSessionByRoomArenaFlag(sessionId: String?, flag: Int) = update(sessionId) { it.roomArenaFlag = flag }

    /** Null when the session is not stored. */
    fun getIsArchivedBySessionId(sessionId: String?): Boolean? = session(sessionId)?.isArchived

    fun updateDBSessionByArchive(sessionId: String?, isArchived: Boolean) = update(sessionId) { it.isArchived = isArchived }

    /** Whether a new message of the session may alert the user (it is not muted); null when not stored. */
    fun getIsCanRemindBySessionId(sessionId: String?): Boolean? = session(sessionId)?.let { !it.mute }

    /** The unread count of the stored system session of [sessionType] and [subTaskType] (0 when none is stored). */
    fun getDBSessionByUnReadCount(sessionType: Int, subTaskType: Int): Int = getRealmInstance()?.use { realm ->
        realm.query(DBSession::class.java).equalTo("sessionType", sessionType).equalTo("subTaskType", subTaskType).findFirst()?.unReadCount
    } ?: 0
}
