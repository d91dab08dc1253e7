/*
 * Saves a session and then updates its latest message, forwarding the count deltas, scene and
 * callback.
 */
package com.dorridor.npc.db

import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBSession

internal fun addSessionAndUpdateLatestMessage(
    dbSession: DBSession,
    sessionId: String,
    taskType: Int,
    unreadCountDelta: Int,
    mentionCountDelta: Int,
    msg: DBMessage,
    scene: String,
    backUnit: () -> Unit
) {
    // The session is stored before the message update that targets it by sessionId.
    DBManager.addOrUpdateDBSession(dbSession)
    DBManager.updateToLatestMessageForSession(sessionId, taskType, unreadCountDelta, mentionCountDelta, msg, scene, backUnit)
}
