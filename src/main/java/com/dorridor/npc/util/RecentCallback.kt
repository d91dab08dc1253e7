package com.dorridor.npc.util

import app.log.Logger
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager

/** The recent task of a session: stored as its session (the chat list's row); block gets true on an answer; a
 *  failure is retried up to three requests. */
class RecentCallback(
    private val key: String,
    private val requestCount: Int,
    private val block: (Boolean) -> Unit,
    private val sessionId: String,
    private val taskType: Int
) : ApiCallback<JSONObjectRespBean>() {

    override fun onFailed(e: Throwable) {
        Logger.log("recent", "session $sessionId request $requestCount failed: ${e.message}")
        if (requestCount < 3) {
            ApiRequestUtil.getRecent(sessionId, taskType, key, requestCount + 1, block)
        } else {
            block(false)
        }
    }

    override fun onSuccess(t: JSONObjectRespBean) {
        t.data?.let { DBManager.addOrUpdateSessions(listOf(it)) }
        block(true)
    }
}
