/*
 * Part of the backend server replacement (stubs/server): join requests of a group that requires approval (its
 * inviteType above 0, as the app's group entity reads it). A plain member's invitation (…/group/invite) and a
 * non-member's join (…/group/join) are kept as a request (table "chat/group/request", reason included) instead of
 * adding anyone; the owner and admins list them (…/group/requests), count the pending ones (…/requests/count, and
 * the session's groupInviteCount) and approve one (…/group/request/approval: the invitees become members), or
 * refuse it (status 2). An approved or refused request stays listed with its status.
 */
package com.dorridor.npc.server

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import okhttp3.mockwebserver.MockResponse

object GroupRequests {
    private val state get() = NpcServer.state
    private fun requests() = state.table("chat/group/request")

    /** 2 owner, 1 admin, 0 member. */
    private fun role(room: JsonObject, id: String) = when {
        room.str("ownerId") == id -> 2
        id in room.get("managerIds").strings() -> 1
        else -> 0
    }

    private fun needsApproval(room: JsonObject) = (room.long("inviteType") ?: room.long("inviteFlag") ?: 0) > 0

    /** The pending requests of [room] that [uid] may handle (none for a plain member). */
    fun pending(room: JsonObject, uid: String): Int =
        if (role(room, uid) == 0) 0 else requests().values.count { it.str("groupId") == room.str("id") && it.long("status") == 0L }

    fun route(call: NpcServer.Call): MockResponse? {
        val uid = call.uid
        val room = Im.rooms()[call.s("groupId", "dataId", "id")]
        return when (call.path) {
            "/npc/v1/chat/auth/group/invite" -> {
                if (room == null || !needsApproval(room) || role(room, uid) > 0 || uid !in room.get("memberIds").strings()) return null
                val invitees = (call.body.get("memberIdList").strings() + call.body.get("memberIds").strings()).filter { it in state.users }
                keep(call, room, invitees)
            }
            "/npc/v1/chat/auth/group/join" -> {
                room ?: return NpcServer.fail(50404, "group not found")
                if (uid in room.get("memberIds").strings()) return NpcServer.ok()
                if (needsApproval(room)) return keep(call, room, listOf(uid))
                room.add("memberIds", jsonArray((room.get("memberIds").strings() + uid).map { JsonPrimitive(it) }))
                room.addProperty("updateTime", System.currentTimeMillis())
                NpcServer.ok()
            }
            "/npc/v1/chat/auth/group/requests", "/npc/v1/chat/auth/group/requests/count" -> {
                room ?: return NpcServer.fail(50404, "group not found")
                if (role(room, uid) == 0) return NpcServer.fail(40300, "Only the owner or an admin handles join requests")
                if (call.path.endsWith("count")) return NpcServer.ok(JsonObject().apply { addProperty("groupId", room.str("id")); addProperty("count", pending(room, uid)) })
                NpcServer.ok(jsonArray(requests().values.filter { it.str("groupId") == room.str("id") }.sortedByDescending { it.long("createTime") }))
            }
            "/npc/v1/chat/auth/group/request/approval" -> {
                room ?: return NpcServer.fail(50404, "group not found")
                if (role(room, uid) == 0) return NpcServer.fail(40300, "Only the owner or an admin handles join requests")
                val ids = call.body.get("requestIds").strings()
                val found = requests().values.filter { it.str("id") in ids && it.str("groupId") == room.str("id") && it.long("status") == 0L }
                if (found.isEmpty()) return NpcServer.fail(50404, "request not found")
                val refuse = call.l("status") == 2L
                for (r in found) {
                    r.addProperty("status", if (refuse) 2 else 1); r.addProperty("handledBy", uid)
                    if (refuse) continue
                    val added = r.getAsJsonArray("inviteeInfos").mapNotNull { it.asObj()?.str("userId") }
                    Api.addMembers(room, added, r.long("participantsType"), r.long("expireType"), r.long("expireValue"))
                    added.forEach { NpcServer.socket.push(it, "cmd", room.str("id")!!, 3, NpcServer.gson.toJson(JsonObject().apply { addProperty("cmd", "group_invited"); add("group", room) })) }
                }
                room.addProperty("updateTime", System.currentTimeMillis())
                NpcServer.ok()
            }
            else -> null
        }
    }

    /** A request of [call]'s user to add [invitees] to [room], as the app's RequestsGroup reads it. */
    private fun keep(call: NpcServer.Call, room: JsonObject, invitees: List<String>): MockResponse {
        if (invitees.isEmpty()) return NpcServer.fail(40201, "memberIdList is required")
        val id = state.newId()
        val me = call.user!!
        requests()[id] = JsonObject().apply {
            addProperty("id", id); addProperty("requestId", id); addProperty("groupId", room.str("id"))
            addProperty("invitorId", me.str("id")); addProperty("invitorName", me.str("name")); addProperty("headImgUrl", me.str("avatar"))
            addProperty("reason", call.s("reason")); addProperty("status", 0)
            addProperty("participantsType", call.l("participantsType") ?: 0); addProperty("expireType", call.l("expireType") ?: 0)
            addProperty("expireValue", call.l("expireValue") ?: 0); addProperty("createTime", System.currentTimeMillis())
            add("inviteeInfos", jsonArray(invitees.mapNotNull { state.users[it] }.map { u -> JsonObject().apply {
                addProperty("userId", u.str("id")); addProperty("fullName", u.str("name")); addProperty("headImgUrl", u.str("avatar")) } }))
        }
        // the room changes for its owner and admins: their session shows the pending count
        room.addProperty("updateTime", System.currentTimeMillis())
        return NpcServer.ok()
    }
}
