/*
 * Part of the backend server replacement (stubs/server): a chat's workbench tabs, read from the chat's messages as
 * the caller sees them: its files (docs, media or links), the notes shared in
 * it and its verification cards. Newest first; a page ends before dateTime (the last row's createTime) or pageCursor.
 * Also the chat's co-memory (the memory of its AI column): the links, sources and files added to it, listed and removed.
 */
package com.dorridor.npc.server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

object Workbench {
    private val state get() = NpcServer.state
    private val LINK = Regex("https?://\\S+")

    fun route(call: NpcServer.Call): MockResponse? = when (call.path) {
        "/npc/v1/chat/auth/msg/files/current-chat" -> {
            val type = call.l("type")?.toInt() ?: 1
            page(call, chat(call).filter { m ->
                val t = m.long("msgType") ?: m.long("type") ?: 1
                when (type) { 2 -> t == 2L || t == 4L; 3 -> t == 1L && LINK.containsMatchIn(m.str("content") ?: ""); else -> t == 5L }
            })
        }
        "/npc/v1/note/auth/workbench/current-chat" -> page(call, chat(call).filter { (it.long("msgType") ?: it.long("type")) == 10L }.map { m ->
            val note = state.table("note")[m.str("payloadId") ?: ""]?.deepCopy() ?: JsonObject().apply {
                addProperty("id", m.str("payloadId")); addProperty("title", m.str("content")); addProperty("createTime", m.long("createTime"))
            }
            note.apply {
                addProperty("msgTime", m.long("createTime")); addProperty("sharedTime", m.long("createTime"))
                add("currentChatLastMsg", JsonObject().apply { addProperty("id", m.str("msgId")); addProperty("relatedId", m.str("sessionId")) })
            }
        })
        "/npc/v1/chat/auth/vote-vrf/room/page" -> {
            val rows = chat(call).filter { it.long("type") == 14L }.map { m ->
                JsonObject().apply {
                    add("msg", m)
                    addProperty("msgIdToJump", m.str("msgId")); addProperty("msgToJumpCreateTime", m.long("createTime"))
                }
            }
            NpcServer.ok(Generic.page(rows, call))
        }
        "/assistant/auth/column/memory" -> if (call.method == "GET") {
            val column = call.s("columnId")
            NpcServer.ok(Generic.page(memories().values.filter { if (column == null) it.str("ownerId") == call.uid else it.str("columnId") == column }
                .sortedByDescending { it.long("updateTime") ?: 0 }, call))
        } else {
            val now = System.currentTimeMillis()
            val links = call.body.get("links").strings().map { it to null } + call.body.get("sourceIds").strings().map { null to it }
            // an uploaded file (the app sends its type, name, size and url), listed under its name
            call.body.getAsJsonObject("file")?.let { file ->
                val id = state.newId()
                memories()[id] = JsonObject().apply {
                    addProperty("id", id); addProperty("columnId", call.s("columnId")); addProperty("source", call.l("source") ?: 0)
                    addProperty("title", file.str("name")); addProperty("type", "file"); addProperty("addType", 1)
                    add("file", JsonObject().apply {
                        addProperty("type", file.str("type")); addProperty("name", file.str("name")); addProperty("size", file.long("size") ?: 0)
                        addProperty("url", file.str("url")); addProperty("thumbnailUrl", file.str("url"))
                    })
                    addProperty("addById", call.uid); addProperty("addByName", call.user!!.str("name")); addProperty("ownerId", call.uid)
                    addProperty("createTime", now); addProperty("updateTime", now)
                }
            }
            links.forEach { (link, source) ->
                val id = state.newId()
                memories()[id] = JsonObject().apply {
                    addProperty("id", id); addProperty("columnId", call.s("columnId")); addProperty("source", call.l("source") ?: 0)
                    addProperty("title", link ?: state.table("note")[source ?: ""]?.str("title") ?: source); addProperty("link", link)
                    addProperty("domain", link?.let { runCatching { java.net.URI(it).host }.getOrNull() }); addProperty("sourceId", source)
                    addProperty("type", if (link != null) "link" else "source"); addProperty("addType", 1)
                    addProperty("addById", call.uid); addProperty("addByName", call.user!!.str("name")); addProperty("ownerId", call.uid)
                    addProperty("createTime", now); addProperty("updateTime", now)
                }
            }
            NpcServer.ok(JsonObject().apply { addProperty("isMaxLimit", false) })
        }
        // the item's actions: 1 remove it, 2 remove it and unpin its message
        "/assistant/auth/column/memory/operation" -> {
            memories().remove(call.s("id") ?: "")?.let { NpcServer.ok() } ?: NpcServer.fail(50404, "memory not found")
        }
        else -> null
    }

    private fun memories() = state.table("assistant/column/memory")

    /** The messages of the chat that the request names (roomIdInfo, or relatedId and taskType), newest first. */
    private fun chat(call: NpcServer.Call): List<JsonObject> {
        val room = call.body.getAsJsonObject("roomIdInfo")
        val sid = room?.str("relatedId") ?: call.s("relatedId") ?: return emptyList()
        val type = (room?.long("taskType") ?: call.l("taskType"))?.toInt()?.takeIf { it > 0 }
        return Im.messages(call.uid, sid, type, null, null).sortedByDescending { it.long("createTime") ?: 0 }
    }

    /** One page before the request's dateTime, as {content, hasMore}. */
    private fun page(call: NpcServer.Call, rows: List<JsonObject>): MockResponse {
        val before = (call.body.getAsJsonObject("page")?.long("dateTime") ?: call.l("dateTime"))?.takeIf { it > 0 }
        val size = (call.body.getAsJsonObject("page")?.long("pageSize") ?: call.l("pageSize") ?: 20).toInt().coerceAtLeast(1)
        val left = rows.filter { before == null || (it.long("sharedTime") ?: it.long("createTime") ?: 0) < before }
        return NpcServer.ok(JsonObject().apply {
            add("content", jsonArray(left.take(size))); addProperty("hasMore", if (left.size > size) 1 else 0)
        })
    }
}
