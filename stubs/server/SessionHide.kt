/*
 * Part of the backend server replacement (stubs/server): hiding a chat from the caller's chat list (GroupSetReq
 * type HIDE_THIRD_PARTY (20) on the friend-settings path: dataId the session, clientHideFlag 1 hides, 0 shows).
 * Kept per user and session; Im.session sends it back as the session's clientHideFlag.
 */
package com.dorridor.npc.server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

object SessionHide {
    private const val HIDE_THIRD_PARTY = 20

    fun route(call: NpcServer.Call): MockResponse? {
        if (call.path != "/npc/v1/friend/auth/info/set" || call.l("fieldType")?.toInt() != HIDE_THIRD_PARTY) return null
        val sid = call.s("dataId") ?: return NpcServer.fail(40201, "dataId is required")
        // the change time makes the session newer than the app's last session sync
        NpcServer.state.table("session/hide")["${call.uid}:$sid"] = JsonObject().apply {
            addProperty("clientHideFlag", call.l("clientHideFlag") ?: 1); addProperty("updateTime", System.currentTimeMillis())
        }
        return NpcServer.ok()
    }

    /** The caller's hide setting of [sid], or null. */
    fun of(uid: String, sid: String): JsonObject? = NpcServer.state.table("session/hide")["$uid:$sid"]
}
