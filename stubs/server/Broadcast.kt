/*
 * Part of the backend server replacement (stubs/server): broadcast messages. Distributing one sends each recipient
 * (friendIds) a single-chat message of its own, its name placeholders (textReplaces: from, length, type 0 full,
 * 1 first, 2 last name) filled with that recipient's name, and keeps the broadcast (table "chat/broadcast") with its
 * receivers; info, history and replies are answered from it: read when the receiver read the chat after it, the
 * receiver's messages to the sender since then are its replies (while the broadcast takes replies, isBroadcast 1).
 */
package com.dorridor.npc.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

object Broadcast {
    private val state get() = NpcServer.state
    private fun table() = state.table("chat/broadcast")

    fun route(call: NpcServer.Call): MockResponse? {
        if (!call.path.startsWith("/npc/v1/chat/broadcast/auth/")) return null
        val uid = call.uid
        return when (call.path.substringAfterLast('/')) {
            "distribute" -> distribute(call)
            "info" -> {
                val b = table()[call.s("dataId", "id")]?.takeIf { it.str("ownerId") == uid } ?: return NpcServer.fail(50404, "broadcast not found")
                NpcServer.ok(view(b))
            }
            "history" -> {
                val time = call.l("dateTime")?.takeIf { it > 0 }
                val size = (call.l("pageSize") ?: 40).toInt()
                val keyword = call.s("keyword")?.lowercase()
                val mine = table().values.filter { it.str("ownerId") == uid }
                    .filter { keyword == null || it.getAsJsonObject("msgInfo").str("content").orEmpty().lowercase().contains(keyword) }
                // sort 1: newer than dateTime, oldest first; else older than dateTime (or the newest), newest first
                val rows = if (call.l("sort") == 1L) mine.filter { time == null || (it.long("createTime") ?: 0) > time }.sortedBy { it.long("createTime") }
                else mine.filter { time == null || (it.long("createTime") ?: 0) < time }.sortedByDescending { it.long("createTime") }
                NpcServer.ok(JsonObject().apply { add("content", jsonArray(rows.take(size).map { view(it) })); addProperty("total", rows.size) })
            }
            "replies" -> {
                val b = table()[call.s("dataId", "id")]?.takeIf { it.str("ownerId") == uid } ?: return NpcServer.fail(50404, "broadcast not found")
                val after = call.l("dateTime") ?: 0
                NpcServer.ok(JsonObject().apply { add("content", jsonArray(replies(b).filter { (it.long("createTime") ?: 0) > after }.take(40))) })
            }
            else -> null
        }
    }

    private fun distribute(call: NpcServer.Call): MockResponse {
        val uid = call.uid
        val ids = call.body.get("friendIds").strings().distinct()
        if (ids.isEmpty()) return NpcServer.fail(40201, "friendIds is required")
        val content = call.s("content") ?: ""
        val msgType = call.l("msgType")?.toInt() ?: 1
        val places = (call.body.get("textReplaces")?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()).mapNotNull { it.asObj() }
            .map { Triple(it.long("from")!!.toInt(), it.long("length")!!.toInt(), it.long("type")?.toInt() ?: 0) }
            .filter { it.first >= 0 && it.first + it.second <= content.length }.sortedBy { it.first }
        val id = state.newId()
        val now = System.currentTimeMillis()
        val receivers = JsonArray()
        for (rid in ids) {
            val user = state.users[rid]
            if (user == null) {
                receivers.add(JsonObject().apply { addProperty("userId", rid); addProperty("isUnRegistered", 1); addProperty("readStatus", 0) })
                continue
            }
            // the recipient's own text: each placeholder replaced by the name it stands for
            val text = StringBuilder()
            val ranges = JsonArray()
            var at = 0
            for ((from, length, type) in places) {
                text.append(content, at, from)
                val name = nameOf(user, type)
                ranges.add(JsonObject().apply { addProperty("from", text.length); addProperty("length", name.length) })
                text.append(name)
                at = from + length
            }
            text.append(content, at, content.length)
            val body = JsonObject().apply {
                addProperty("type", msgType); addProperty("msgType", msgType); addProperty("content", text.toString())
                call.body.get("file")?.let { add("file", it) }
                call.body.get("urlPreview")?.let { add("urlPreview", it) }
                addProperty("broadcastId", id); add("textReplaces", ranges)
            }
            val msg = Im.send(uid, rid, 2, body, "talk")
            receivers.add(JsonObject().apply {
                addProperty("userId", rid); addProperty("msgId", msg.str("id")); addProperty("timestamp", msg.long("createTime"))
                addProperty("title", user.str("name")); addProperty("isUnRegistered", 0); add("friendInfo", state.profile(user))
            })
        }
        val sender = call.user!!
        table()[id] = JsonObject().apply {
            addProperty("id", id); addProperty("ownerId", uid); addProperty("createTime", now)
            addProperty("isBroadcast", call.l("isBroadcast")?.toInt() ?: 1)
            add("msgInfo", JsonObject().apply {
                addProperty("id", id); addProperty("msgId", id); addProperty("type", msgType); addProperty("msgType", msgType)
                addProperty("content", content); addProperty("senderId", uid); addProperty("createBy", uid)
                addProperty("fullName", sender.str("name")); addProperty("createTime", now)
                call.body.get("file")?.let { add("file", it) }
                call.body.get("urlPreview")?.let { add("urlPreview", it) }
            })
            add("textReplaces", jsonArray(places.map { p -> JsonObject().apply { addProperty("from", p.first); addProperty("length", p.second); addProperty("type", p.third) } }))
            add("receivers", receivers)
        }
        return NpcServer.ok(JsonObject().apply {
            addProperty("id", id); addProperty("total", ids.size); addProperty("matchCount", ids.count { it in state.users })
        })
    }

    /** The sender's "Broadcast messages" system chat (taskType 7, subTaskType 3), its last broadcast as its message; null before the first. */
    fun session(uid: String): JsonObject? {
        val last = table().values.filter { it.str("ownerId") == uid }.maxByOrNull { it.long("createTime") ?: 0 } ?: return null
        val sid = "broadcast-$uid"
        val time = last.long("createTime") ?: 0
        return JsonObject().apply {
            addProperty("id", "$uid:$sid"); addProperty("relatedId", sid); addProperty("sessionId", sid); addProperty("dataId", sid)
            addProperty("taskType", 7); addProperty("type", 7); addProperty("sessionType", 7); addProperty("subTaskType", 3)
            addProperty("titleName", "Broadcast Messages"); addProperty("name", "Broadcast Messages")
            add("msg", last.getAsJsonObject("msgInfo")); add("lastMsg", last.getAsJsonObject("msgInfo"))
            addProperty("unReadCount", 0); addProperty("updateTime", time); addProperty("syncTime", time); addProperty("createTime", time)
        }
    }

    private fun nameOf(user: JsonObject, type: Int): String {
        val name = user.str("fullName") ?: user.str("name") ?: ""
        return when (type) {
            1 -> user.str("firstName") ?: name.substringBefore(' ')
            2 -> user.str("lastName") ?: name.substringAfterLast(' ')
            else -> name
        }
    }

    /** The receivers' messages to the sender after the broadcast, oldest first (none while it takes no replies). */
    private fun replies(b: JsonObject): List<JsonObject> {
        if (b.long("isBroadcast") != 1L) return emptyList()
        val uid = b.str("ownerId")!!
        val time = b.long("createTime") ?: 0
        val ids = b.getAsJsonArray("receivers").mapNotNull { it.asObj()?.str("userId") }.toSet()
        return state.messages.filter { it.str("senderId") in ids && it.str("pairKey") == Im.key(uid, it.str("senderId")!!, 2) && (it.long("createTime") ?: 0) > time }
            .sortedBy { it.long("createTime") }.map { Im.view(it, uid) }
    }

    /** The broadcast as the app reads it, each receiver's read state and the replies as they stand now. */
    private fun view(b: JsonObject): JsonObject {
        val v = b.deepCopy()
        val uid = b.str("ownerId")!!
        v.getAsJsonArray("receivers").mapNotNull { it.asObj() }.forEach { r ->
            val read = (state.readTimes["${r.str("userId")}:$uid"] ?: 0) >= (r.long("timestamp") ?: Long.MAX_VALUE)
            r.addProperty("readStatus", if (read) 1 else 0)
        }
        val replies = replies(b)
        v.addProperty("replyCount", replies.size)
        v.add("replies", jsonArray(replies))
        return v
    }
}
