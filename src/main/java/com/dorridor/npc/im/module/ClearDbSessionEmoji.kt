/*
 * Suspending wrapper that clears one session's stored emoji state.
 */
package com.dorridor.npc.im.module

import com.dorridor.npc.db.DBManager

suspend fun clearDbSessionEmoji(sessionId: String) {
    DBManager.clearDBSessionEmoji(sessionId)
}
