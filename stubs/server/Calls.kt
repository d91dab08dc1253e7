/*
 * Part of the backend server replacement (stubs/server): calls. Launching a call makes a call record (table "call":
 * its session, which is the RTC channel, the caller, the callee or invitees, video or voice, status 0 = calling) and
 * answers with the RTC credentials that the app's calling SDK stand-in takes (apiKey, token, rtmToken: opaque strings,
 * as no media server runs here) and the members; each invitee's sockets get the launch command (CallCmdData, as the
 * app's push reads it), which opens their incoming call. Joining adds the member to the call (status 1 = talking); a
 * status report (4, 5, 6, 7 … = ended) ends a one-to-one call and tells the others (the interrupt command), or takes a
 * member out of a group call. The calls in progress (find/calling) are listed by the chat they belong to, as each member
 * sees it. Switching to video or back records the call's type, and the answer to a switch request is kept. The SDK
 * stand-in's in-call messages (its "RTM": who is in the channel, the video requests and answers) travel as "cmd" frames
 * of the call's session: the server tells a member who joins who is already there, the others that it joined, and
 * hands every other in-call command to the call's other joined members.
 */
package com.dorridor.npc.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.mockwebserver.MockResponse

object Calls {
    private val state get() = NpcServer.state
    private const val LAUNCH = 1001
    private const val INTERRUPT = 1002
    private const val SINGLE = 2L

    fun route(call: NpcServer.Call): MockResponse? {
        val calls = state.table("call")
        val found = { calls.values.firstOrNull { c -> c.str("sessionId") == call.s("sessionId", "voipCallId") || c.str("callRecordId") == call.s("callRecordId") } }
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
                c.get("memberIds").strings().filter { it != call.uid }.forEach { command(it, c, LAUNCH) }
                NpcServer.ok(credentials(c, call.uid))
            }
            "/call/npc/v1/auth/agora/join" -> {
                val c = found() ?: return NpcServer.fail(50404, "call not found")
                if (call.uid !in c.get("memberIds").strings()) return NpcServer.fail(40300, "not invited to this call")
                if ((c.long("status") ?: 0) > 1) return NpcServer.fail(50404, "The call has ended")
                c.add("joinedIds", jsonArray((c.get("joinedIds").strings() + call.uid).distinct().map { JsonPrimitive(it) }))
                c.addProperty("status", 1)
                NpcServer.ok(credentials(c, call.uid))
            }
            "/call/npc/v1/auth/status/report" -> {
                val c = found() ?: return NpcServer.fail(50404, "call not found")
                val status = call.l("status") ?: 6
                c.addProperty("updateTime", System.currentTimeMillis())
                val joined = c.get("joinedIds").strings().filter { it != call.uid }
                c.add("joinedIds", jsonArray(joined.map { JsonPrimitive(it) }))
                // a one-to-one call ends for both; a group call when its last member has left
                if (c.long("callType") == SINGLE || joined.isEmpty()) {
                    c.addProperty("status", status)
                    c.get("memberIds").strings().filter { it != call.uid }.forEach { command(it, c, INTERRUPT) }
                }
                NpcServer.ok()
            }
            // the chats with a call in progress that the caller is in
            "/call/npc/v1/auth/find/calling" -> NpcServer.ok(JsonObject().apply {
                add("relatedIds", jsonArray(calls.values.filter { (it.long("status") ?: 0) <= 1 && call.uid in it.get("memberIds").strings() }
                    .map { JsonPrimitive(relatedFor(it, call.uid)) }.distinct()))
            })
            "/call/npc/v1/auth/room/status/get" -> NpcServer.ok(JsonObject().apply { addProperty("success", found()?.let { (it.long("status") ?: 0) <= 1 } == true) })
            // the call switched to video (callType 1) or back to voice (0)
            "/call/npc/v1/auth/call/switch" -> {
                val c = found()?.takeIf { call.uid in it.get("joinedIds").strings() } ?: return NpcServer.fail(50404, "call not found")
                c.addProperty("callVideo", call.l("callType") ?: 0); c.addProperty("updateTime", System.currentTimeMillis())
                NpcServer.ok()
            }
            // the answer to a request to switch to video (videoOp 1 accepted, 0 refused), or its cancel (operationType 2)
            "/call/npc/v1/auth/video/switch/handler" -> {
                val c = found()?.takeIf { call.uid in it.get("joinedIds").strings() } ?: return NpcServer.fail(50404, "call not found")
                c.addProperty("videoSwitch", if (call.l("operationType") == 2L) "cancelled" else if (call.l("videoOp") == 1L) "accepted" else "refused")
                NpcServer.ok()
            }
            else -> null
        }
    }

    /** An in-call message of [uid] on call session [sessionId] (a "cmd" frame of the SDK stand-in). */
    fun signal(uid: String, sessionId: String, bodyStr: String) {
        val c = state.table("call").values.firstOrNull { it.str("sessionId") == sessionId } ?: return
        val joined = c.get("joinedIds").strings()
        if (uid !in joined) return
        val others = joined.filter { it != uid }
        val body = runCatching { JsonParser.parseString(bodyStr).asJsonObject }.getOrNull() ?: return
        if (body.str("rtm") == "join") {
            others.forEach { push(uid, sessionId, joinedOf(it)); push(it, sessionId, joinedOf(uid)) }
        } else others.forEach { push(it, sessionId, bodyStr) }
    }

    private fun joinedOf(uid: String) = JsonObject().apply { addProperty("rtm", "joined"); addProperty("userId", uid) }.toString()

    private fun push(to: String, sessionId: String, bodyStr: String) = NpcServer.socket.push(to, "cmd", sessionId, 0, bodyStr)

    /** The chat a call belongs to as [uid] sees it: the other party of a one-to-one call, else the group. */
    private fun relatedFor(c: JsonObject, uid: String) =
        if (c.long("callType") == SINGLE) (if (uid == c.str("ownerId")) c.str("relatedId") else c.str("ownerId")) ?: "" else c.str("relatedId") ?: ""

    /** A call command [id] about [c] to [to]'s sockets, as the app's CallCmdData reads it. */
    private fun command(to: String, c: JsonObject, id: Int) {
        val caller = state.users[c.str("ownerId")]
        val now = System.currentTimeMillis()
        val info = JsonObject().apply {
            addProperty("taskType", c.long("callType")); addProperty("relatedId", relatedFor(c, to))
            addProperty("name", if (c.long("callType") == SINGLE) caller?.str("name") else Im.rooms()[c.str("relatedId")]?.str("groupName"))
            add("cover", jsonArray(listOf(JsonPrimitive(caller?.str("avatar") ?: ""))))
            addProperty("sessionId", c.str("sessionId")); addProperty("callRecordId", c.str("callRecordId")); addProperty("launchUserId", c.str("ownerId"))
            addProperty("callType", c.long("callVideo") ?: 0); add("userIds", c.get("memberIds"))
        }
        val cmd = JsonObject().apply {
            addProperty("cmdType", id); addProperty("sendTime", now)
            add("cmdData", JsonObject().apply { addProperty("id", id); addProperty("timestamp", now); add("info", info) })
        }
        NpcServer.socket.push(to, "cmd", c.str("sessionId")!!, c.long("callType")?.toInt() ?: 2, cmd.toString())
    }

    /** What the caller joins the call's channel with, as the app's CallResp reads it. */
    private fun credentials(c: JsonObject, uid: String) = JsonObject().apply {
        addProperty("sessionId", c.str("sessionId")); addProperty("callRecordId", c.str("callRecordId"))
        addProperty("apiKey", "rtc-app"); addProperty("uid", uid.toLongOrNull() ?: 0)
        addProperty("token", "rtc-${c.str("sessionId")}-$uid"); addProperty("rtmToken", "rtm-$uid")
        add("userList", jsonArray(c.get("memberIds").strings().mapNotNull { state.users[it] }.map { state.profile(it) }))
    }
}
