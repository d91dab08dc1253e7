/*
 * Part of the backend server replacement (stubs/server): the AI assistant's workspace. Its rooms (the user's AI chats,
 * as "my work" and the AI sidebar's topics), assets (table "workspace/asset":
 * one record per AI result or upload, as the app's TopicResultMessage reads it, keyed by msgId), a result document by
 * msgId and its saved markdown, the markdown editor page (a stand-in for the outside H5 editor, served at
 * /h5-pages/markdown-editor/), the assistant's role per user (table "assistant/role": RolePurpose's sections), the AI
 * topics that the server builds from a chat's stored history (table "chat/topic"), and the columns' quick prompts
 * (table "column/quick-prompt", in sortNum order; one is deleted from its edit sheet by /column/auth/task/del).
 */
package com.dorridor.npc.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

object Workspace {
    private val state get() = NpcServer.state
    private fun ok(data: Any? = null) = NpcServer.ok(data)
    private fun fail(code: Int, msg: String) = NpcServer.fail(code, msg)

    val assets get() = state.table("workspace/asset")
    private val roles get() = state.table("assistant/role")
    val topics get() = state.table("chat/topic")
    val prompts get() = state.table("column/quick-prompt")

    /** The editor page served in the outside host's place (its commands: 403 get content, 404 ready, 405 save enabled,
     *  406 set content): it speaks the app's JS bridge, window.android.onMessage out and window.onMessage in. */
    const val EDITOR_PAGE = """<!DOCTYPE html><html><head><meta charset="utf-8"><title>Markdown editor (stand-in)</title></head>
<body><textarea id="md" style="width:100%;height:90vh"></textarea><script>
var md = document.getElementById('md');
function post(o) { if (window.android) window.android.onMessage(JSON.stringify(o)); }
window.onMessage = function (m) {
  if (typeof m === 'string') m = JSON.parse(m);
  if (m.cmdId === 406) md.value = m.params.content;
  if (m.cmdId === 403) post({cmdId: 403, id: m.id, res: {content: md.value}});
};
md.oninput = function () { post({cmdId: 405, params: {saveEnabled: true, cancelConfirmVisible: true}}); };
post({cmdId: 404});
</script></body></html>"""

    fun route(call: NpcServer.Call): MockResponse? {
        val p = call.path
        return when {
            p == "/assistant/auth/workspace/assets/page" -> {
                val mine = assets.values.filter { it.str("ownerId") == call.uid }.sortedByDescending { it.long("createTime") ?: 0 }
                val from = call.s("pageCursor")?.toIntOrNull() ?: 0
                val size = call.l("pageSize")?.toInt() ?: 30
                val rows = mine.drop(from).take(size)
                ok(JsonObject().apply {
                    add("content", jsonArray(rows))
                    addProperty("hasNext", from + rows.size < mine.size)
                    addProperty("pageCursor", (from + rows.size).toString())
                    addProperty("total", mine.size)
                })
            }
            // the asset of a message (the app sends its msgId as roomId)
            p == "/assistant/auth/workspace/assets/delete" -> {
                val id = call.s("roomId", "msgId") ?: return fail(40201, "roomId is required")
                val asset = assets[id]?.takeIf { it.str("ownerId") == call.uid } ?: return fail(50404, "asset not found")
                assets.remove(asset.str("msgId"))
                ok()
            }
            p == "/assistant/auth/topic/result/detail" -> {
                val result = resultOf(call) ?: return fail(50404, "result not found")
                ok(result)
            }
            p == "/assistant/auth/topic/result/md/upload" -> {
                val result = resultOf(call) ?: return fail(50404, "result not found")
                result.addProperty("content", call.s("content") ?: "")
                result.addProperty("updateTime", System.currentTimeMillis())
                ok()
            }
            // the work rooms: the user's conversations with the assistant, newest first (as "my work" and the
            // assistant sidebar's topics)
            p == "/assistant/auth/workspace/page" -> ok(JsonObject().apply {
                add("content", jsonArray(rooms(call).map { c -> JsonObject().apply {
                    addProperty("roomId", c.str("chatId")); addProperty("id", c.str("chatId")); addProperty("name", c.str("title"))
                    addProperty("createTime", c.long("createdAt") ?: 0); addProperty("updateTime", c.long("updatedAt") ?: 0)
                    addProperty("currentStageName", c.getAsJsonArray("history").lastOrNull()?.asObj()?.str("content")?.take(60) ?: "")
                    addProperty("unreadCount", 0); addProperty("resultStatus", 0)
                } }))
                addProperty("hasNext", false)
            })
            p == "/assistant/auth/topic/result/project/sidebar/overview" -> ok(JsonObject().apply {
                add("templates", jsonArray(rooms(call).map { c -> JsonObject().apply {
                    addProperty("templateId", c.str("chatId")); addProperty("roomId", c.str("chatId")); addProperty("title", c.str("title"))
                    addProperty("roomTitle", c.str("title")); addProperty("templateCode", 0); addProperty("count", 0)
                    addProperty("status", 0); addProperty("readStatus", 1); addProperty("category", "chat")
                } }))
            })
            // the assistant editor's message (an AI column's room): kept where the room's message sync reads it, and
            // answered by the assistant as a bot chat is
            p == "/chat/auth/msg/send/batch" -> {
                val target = call.s("targetId") ?: return fail(40201, "targetId is required")
                val body = JsonObject().apply {
                    addProperty("type", 1); addProperty("content", call.s("content") ?: ""); addProperty("localId", call.s("localId"))
                    call.body.get("refs")?.let { add("refs", it) }
                }
                val msg = Im.send(call.uid, target, call.l("taskType")?.toInt() ?: 9, body, "npc")
                ok(JsonObject().apply { add("msgList", JsonArray().apply { add(Im.view(msg, call.uid)) }) })
            }
            p.startsWith("/assistant/role/auth/") -> role(call)
            p.startsWith("/npc/v1/chat/auth/chat-history-topic/") -> topic(call)
            p == "/column/auth/quick-prompt" && call.method == "GET" -> {
                val column = call.s("columnId")
                ok(JsonObject().apply {
                    add("content", jsonArray(prompts.values.filter { it.str("columnId") == column }.sortedByDescending { it.long("sortNum") ?: 0 }))
                })
            }
            p == "/column/auth/quick-prompt/sort" -> {
                (call.body.getAsJsonArray("sortList") ?: JsonArray()).forEach { e ->
                    val o = e.asObj() ?: return@forEach
                    prompts[o.str("id")]?.addProperty("sortNum", o.long("sortNum") ?: 0)
                }
                ok()
            }
            // a prompt deleted from its edit sheet (dataId: the prompt)
            p == "/column/auth/task/del" -> {
                val prompt = prompts[call.s("dataId") ?: ""]?.takeIf { it.str("ownerId") == call.uid } ?: return fail(50404, "prompt not found")
                prompts.remove(prompt.str("id"))
                ok()
            }
            else -> null
        }
    }

    private fun rooms(call: NpcServer.Call) =
        state.aiChats.values.filter { it.str("userId") == call.uid && it.str("archivedAt") == null }.sortedByDescending { it.long("updatedAt") ?: it.long("createdAt") ?: 0 }

    /** The topic result of the caller's asset with the request's msgId. */
    private fun resultOf(call: NpcServer.Call): JsonObject? =
        assets[call.s("msgId") ?: ""]?.takeIf { it.str("ownerId") == call.uid }?.getAsJsonObject("topicResult")

    // ---- the assistant's role, per user (RolePurpose: roleMission, responsibility, achievement, portraits) ----------

    private fun section(content: String?, suggestion: String? = null, id: String = state.newId()) = JsonObject().apply {
        val now = System.currentTimeMillis()
        addProperty("id", id); addProperty("content", content ?: ""); addProperty("createTime", now); addProperty("updateTime", now)
        if (suggestion != null) addProperty("suggestion", suggestion)
    }

    /** The role of [userId], made empty on first use. */
    fun roleOf(userId: String): JsonObject = roles.getOrPut(userId) {
        JsonObject().apply { addProperty("id", userId); addProperty("ownerId", userId); add("portraits", JsonArray()) }
    }

    private fun role(call: NpcServer.Call): MockResponse {
        val role = roleOf(call.uid)
        val portraits = role.getAsJsonArray("portraits")
        fun edit(key: String): JsonObject {
            val old = role.getAsJsonObject(key)
            // a suggestion the user took becomes the content and is used up
            return section(call.s("content"), null, old?.str("id") ?: state.newId()).also { role.add(key, it) }
        }
        return when (call.path.removePrefix("/assistant/role/auth/")) {
            "role-purpose" -> {
                val of = call.s("userId")?.let { roles[it] } ?: role
                ok(JsonObject().apply {
                    listOf("roleMission", "responsibility", "achievement").forEach { k -> of.get(k)?.let { add(k, it) } }
                    add("portraits", of.getAsJsonArray("portraits") ?: JsonArray())
                    addProperty("improvementSuggestionCount", 0); addProperty("improvementSuggestionUnreadCount", 0)
                })
            }
            "role-mission" -> ok(edit("roleMission"))
            "responsibility" -> ok(edit("responsibility"))
            "achievement" -> ok(edit("achievement"))
            "responsibility/clear-suggestion" -> ok(role.getAsJsonObject("responsibility")?.apply { remove("suggestion") } ?: section(""))
            "achievement/clear-suggestion" -> ok(role.getAsJsonObject("achievement")?.apply { remove("suggestion") } ?: section(""))
            "portrait" -> {
                val found = portraits.map { it.asJsonObject }.firstOrNull { it.str("id") == call.s("id") }
                val portrait = found ?: JsonObject().apply {
                    addProperty("id", state.newId()); addProperty("from", 1); addProperty("createTime", System.currentTimeMillis())
                    portraits.add(this)
                }
                portrait.addProperty("content", call.s("content") ?: portrait.str("content") ?: "")
                portrait.addProperty("accepted", call.body.get("accept")?.asBoolean ?: true)
                portrait.addProperty("updateTime", System.currentTimeMillis())
                ok(portrait)
            }
            "portrait/delete" -> {
                val i = portraits.indexOfFirst { it.asJsonObject.str("id") == call.s("id") }
                if (i < 0) return fail(50404, "portrait not found")
                portraits.remove(i)
                ok()
            }
            "improvement-suggestions" -> ok(JsonArray())
            else -> fail(40400, "unknown role call")
        }
    }

    // ---- AI topics of a chat's history ------------------------------------------------------------------------

    /** The topic of the chat [roomId] as its stored history makes it: the room's text messages, first to last. */
    fun topicOf(roomId: String, title: String): JsonObject {
        val msgs = state.messages.filter { it.str("sessionId") == roomId || it.str("roomId") == roomId }
        val room = state.rooms[roomId]
        return topics.values.firstOrNull { it.str("roomId") == roomId } ?: JsonObject().also { t ->
            val id = state.newId()
            t.addProperty("id", id); t.addProperty("topicId", id); t.addProperty("roomId", roomId)
            t.addProperty("topicTitle", title); t.addProperty("starFlag", 0)
            t.addProperty("topicSummary", msgs.mapNotNull { it.str("content") }.joinToString(" ").take(200))
            t.addProperty("fromDate", msgs.firstOrNull()?.long("createTime") ?: 0); t.addProperty("toDate", msgs.lastOrNull()?.long("createTime") ?: 0)
            t.add("topicRoomInfos", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("sessionId", roomId); addProperty("name", room?.str("groupName") ?: room?.str("name") ?: title)
                    addProperty("sessionType", room?.long("type") ?: 0)
                    add("messages", jsonArray(msgs.map { it.deepCopy() }))
                    add("msgIds", jsonArray(msgs.mapNotNull { it.get("msgId") }))
                })
            })
            topics[id] = t
        }
    }

    private fun topic(call: NpcServer.Call): MockResponse {
        val op = call.path.substringAfter("/chat-history-topic/")
        // a topic's chats as one rich text, for a note: its title, summary and the messages of its groups
        if (op == "rich-text") {
            val ids = (call.body.getAsJsonArray("groups") ?: JsonArray()).flatMap { it.asObj()?.get("msgIds").strings() }.toSet()
            val lines = listOfNotNull(call.s("topicTitle"), call.s("topicSummary")) +
                state.messages.filter { it.str("msgId") in ids }.mapNotNull { it.str("content") }
            return ok(JsonObject().apply { addProperty("text", lines.joinToString("\n")) })
        }
        val t = topics[call.s("topicId") ?: ""] ?: return fail(50404, "topic not found")
        return when (op) {
            "detail" -> ok(t)
            "add/topic/to-my-interest" -> { t.addProperty("starFlag", 1); ok(t) }
            "dismiss" -> { topics.remove(t.str("id")); ok(JsonObject()) }
            else -> fail(40400, "unknown topic call")
        }
    }
}
