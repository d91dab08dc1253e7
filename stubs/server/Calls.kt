/*
 * Part of the backend server replacement (stubs/server): calls. Launching a call makes a call record (table "call":
 * its session, which is the RTC channel, the caller, the callee or invitees, video or voice, status 0 = calling) and
 * answers with the RTC credentials that the app's calling SDK stand-in takes (apiKey, token, rtmToken: opaque strings,
 * as no media server runs here) and the members; joining adds the caller to the call; a status report sets the
 * call's status (4, 6, 7 … = ended). Other call paths go to Generic.
 */
package com.dorridor.npc.server

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import okhttp3.mockwebserver.MockResponse

object Calls {
    private val state get() = NpcServer.state

    fun route(call: NpcServer.Call): MockResponse? {
        val calls = state.table("call")
        val found = { calls.values.firstOrNull { c -> c.str("sessionId") == call.s("sessionId") || c.str("callRecordId") == call.s("callRecordId") } }
        return when (call.path) {
            "/call/npc/v1/auth/agora/launch" -> {
                val related = call.s("relatedId") ?: return NpcServer.fail(40201, "relatedId is required")
                val invited = call.body.get("receiverIds").strings().ifEmpty {
                    Im.rooms()[related]?.get("memberIds").strings().ifEmpty { listOf(related) }
                }
                val id = state.newId()
                val c = JsonObject().apply {
                    addProperty("id", id); addProperty("callRecordId", id); addProperty("sessionId", "call-$id")
                    addProperty("ownerId", call.uid); addProperty("relatedId", related)
                    addProperty("callType", call.l("callType")); addProperty("callVideo", call.l("callVideo"))
                    add("memberIds", jsonArray((listOf(call.uid) + invited).distinct().map { JsonPrimitive(it) }))
                    add("joinedIds", jsonArray(listOf(JsonPrimitive(call.uid))))
                    addProperty("status", 0); addProperty("createTime", System.currentTimeMillis())
                }
                calls[id] = c
                NpcServer.ok(credentials(c, call.uid))
            }
            "/call/npc/v1/auth/agora/join" -> {
                val c = found() ?: return NpcServer.fail(50404, "call not found")
                if (call.uid !in c.get("memberIds").strings()) return NpcServer.fail(40300, "not invited to this call")
                c.add("joinedIds", jsonArray((c.get("joinedIds").strings() + call.uid).distinct().map { JsonPrimitive(it) }))
                NpcServer.ok(credentials(c, call.uid))
            }
            "/call/npc/v1/auth/status/report" -> {
                val c = found() ?: return NpcServer.fail(50404, "call not found")
                c.addProperty("status", call.l("status") ?: 6)
                c.addProperty("updateTime", System.currentTimeMillis())
                NpcServer.ok()
            }
            else -> null
        }
    }

    /** What the caller joins the call's channel with, as the app's CallResp reads it. */
    private fun credentials(c: JsonObject, uid: String) = JsonObject().apply {
        addProperty("sessionId", c.str("sessionId")); addProperty("callRecordId", c.str("callRecordId"))
        addProperty("apiKey", "rtc-app"); addProperty("uid", uid.toLongOrNull() ?: 0)
        addProperty("token", "rtc-${c.str("sessionId")}-$uid"); addProperty("rtmToken", "rtm-$uid")
        add("userList", jsonArray(c.get("memberIds").strings().mapNotNull { state.users[it] }.map { state.profile(it) }))
    }
}
