/*
 * Part of the backend server replacement (stubs/server): AI chats and the answer stream. The answer is a plain
 * stand-in made from the question (no model is run). The stream is SSE: one "data: {json}" line and a blank line
 * per event, each event {"type": <MiroSSEEventType name, lowercase>, "event": the same, "data": {...}}:
 * workflow_start {chatId, msgId, workflowId, query}; the "main" agent's steps (agent_start, then per step
 * tool_call_input {toolCallId, toolName, input} and tool_call_delta {toolCallId, result}, agent_end); the "reporter"
 * agent's answer: agent_start, message_delta {delta} per piece, message {content}, agent_end; workflow_end {chatId,
 * msgId, status, costInfo, and in heavy mode heavy: the run its steps made}. The steps are the stand-in's own: it
 * reads the question (show_text) and looks its words up in the user's earlier questions (search_document). An answer
 * can be tipped from the user's credits (none while billing is unpaid).
 */
package com.dorridor.npc.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.TimeUnit

object Ai {
    private val state get() = NpcServer.state

    fun answer(question: String): String {
        val q = question.trim()
        return if (q.isEmpty()) "Ask me anything." else "You asked: \"$q\". Here is what I can tell about it: $q."
    }

    fun chatFor(call: NpcServer.Call, chatId: String?): JsonObject? =
        chatId?.let { state.aiChats[it] }?.takeIf { it.str("userId") == call.uid }

    /** POST /remote/miro/stream/chat: adds the question and the stand-in answer to the chat (new when none) and streams it. */
    fun stream(call: NpcServer.Call): MockResponse {
        // a user whose credits are used up ("credits" 0; no count: not limited) gets HTTP 402, Payment Required
        if ((call.user!!.long("credits") ?: 1L) <= 0L)
            return NpcServer.json(JsonObject().apply { addProperty("code", 402); addProperty("msg", "No credits left") }, 402)
        // the app sends the question as the last of "messages" [{role, content}]
        val question = call.body.get("messages")?.takeIf { it.isJsonArray }?.asJsonArray?.lastOrNull()?.asJsonObject?.str("content")
            ?: call.s("query", "content", "message", "question", "prompt", "text") ?: ""
        val now = System.currentTimeMillis()
        val chat = chatFor(call, call.s("chatId", "chat_id")) ?: JsonObject().also {
            val id = state.newId()
            it.addProperty("chatId", id); it.addProperty("id", id); it.addProperty("userId", call.uid)
            it.addProperty("title", question.take(40).ifEmpty { "New chat" }); it.addProperty("createdAt", now)
            it.addProperty("projectId", call.s("projectId")); it.addProperty("mode", call.s("mode") ?: "sa")
            it.add("history", JsonArray())
            state.aiChats[id] = it
        }
        val text = answer(question)
        val history = chat.getAsJsonArray("history")
        val steps = steps(question, call.uid)
        history.add(turn(state.newId(), "user", question).apply { call.body.get("fileIds")?.let { add("fileIds", it) } })
        val msgId = state.newId()
        val mode = call.s("mode") ?: "base"
        history.add(turn(msgId, "assistant", text).apply {
            add("steps", steps); addProperty("mode", mode)
            add("costInfo", JsonObject().apply {
                addProperty("costTier", listOf("base", "pro", "heavy").indexOf(mode).coerceAtLeast(0)); addProperty("creditsUsed", 0)
                addProperty("tippedAmount", 0); addProperty("canTip", true)
            })
            if (mode == "heavy") add("heavy", heavy(steps, now))
        })
        chat.addProperty("updatedAt", now); chat.addProperty("status", "success")
        return sse(chat.str("chatId")!!, history.last().asJsonObject, question)
    }

    /** POST /remote/miro/stream/continue: streams the last answer of the chat again. */
    fun streamContinue(call: NpcServer.Call): MockResponse {
        val chat = chatFor(call, call.s("chatId", "chat_id")) ?: return NpcServer.fail(50404, "chat not found")
        val history = chat.getAsJsonArray("history").map { it.asJsonObject }
        val last = history.lastOrNull { it.str("role") == "assistant" } ?: return NpcServer.fail(50404, "no answer")
        val question = history.lastOrNull { it.str("role") == "user" }?.str("content") ?: ""
        return sse(chat.str("chatId")!!, last, question)
    }

    /** The main agent's reasoning before an answer (a stand-in made from the question). */
    fun thinking(question: String) = "Reading the question: $question"

    /** The steps the stand-in takes before it answers, as tool calls {toolCallId, toolName, toolInput, result}: it
     *  reads the question, then looks its words up in the user's earlier questions. */
    private fun steps(question: String, uid: String): JsonArray {
        val words = question.lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.length > 2 }.distinct().take(5)
        val earlier = state.aiChats.values.filter { it.str("userId") == uid }.flatMap { it.getAsJsonArray("history").map { t -> t.asJsonObject } }
            .filter { it.str("role") == "user" }.mapNotNull { it.str("content") }.filter { q -> words.any { q.lowercase().contains(it) } }.distinct()
        fun step(name: String, input: JsonObject, result: String) = JsonObject().apply {
            addProperty("toolCallId", state.newId()); addProperty("toolName", name); add("toolInput", input); addProperty("result", result)
        }
        return JsonArray().apply {
            add(step("show_text", JsonObject().apply { addProperty("text", thinking(question)) }, ""))
            add(step("search_document", JsonObject().apply { add("keywords", jsonArray(words.map { com.google.gson.JsonPrimitive(it) })) },
                if (earlier.isEmpty()) "No earlier question has these words." else "Earlier questions with these words: " + earlier.joinToString(" / ")))
        }
    }

    /** A heavy answer's run, as the app's HeavyContent reads it: the stand-in's steps make one investigation. */
    private fun heavy(steps: JsonArray, started: Long) = JsonObject().apply {
        addProperty("phase", "done")
        add("runs", JsonObject().apply {
            add(HEAVY_RUN, JsonObject().apply {
                addProperty("runId", HEAVY_RUN); addProperty("type", "pro"); addProperty("status", "done"); addProperty("startedAt", started)
                addProperty("durationMs", System.currentTimeMillis() - started); addProperty("stepCount", steps.size()); addProperty("toolCallCount", steps.size())
                addProperty("nNodes", steps.size())
                add("categoryCounts", JsonObject().apply {
                    addProperty("think", steps.count { it.asJsonObject.str("toolName") == "show_text" })
                    addProperty("doc", steps.count { it.asJsonObject.str("toolName") == "search_document" })
                })
            })
        })
        add("converge", JsonObject().apply { addProperty("completedRuns", 1); addProperty("failedRuns", 0) })
        add("stats", JsonObject().apply { addProperty("totalRuns", 1); add("runTypes", JsonObject().apply { addProperty("pro", 1) }) })
    }

    private const val HEAVY_RUN = "heavy_run_1"

    private fun turn(id: String, role: String, content: String) = JsonObject().apply {
        addProperty("id", id); addProperty("turnId", id); addProperty("role", role); addProperty("type", "text")
        addProperty("content", content); addProperty("createdAt", System.currentTimeMillis())
    }

    private fun sse(chatId: String, answer: JsonObject, query: String): MockResponse {
        val msgId = answer.str("id")!!
        val text = answer.str("content") ?: ""
        val out = StringBuilder()
        fun event(type: String, vararg fields: Pair<String, Any?>) {
            val data = JsonObject()
            data.addProperty("chatId", chatId); data.addProperty("msgId", msgId)
            fields.forEach { data.add(it.first, prim(it.second)) }
            val e = JsonObject().apply { addProperty("type", type); addProperty("event", type); add("data", data) }
            out.append("data: ").append(NpcServer.gson.toJson(e)).append("\n\n")
        }
        event("workflow_start", "workflowId" to msgId, "query" to query)
        // the main agent takes its steps first (they make the think chain), then the reporter answers
        event("agent_start", "agentId" to "main", "agentName" to "main")
        answer.getAsJsonArray("steps")?.forEach { e ->
            val step = e.asJsonObject
            event("tool_call_input", "agentId" to "main", "toolCallId" to step.str("toolCallId"), "toolName" to step.str("toolName"), "input" to step.get("toolInput"))
            event("tool_call_delta", "agentId" to "main", "toolCallId" to step.str("toolCallId"), "result" to step.str("result"))
        }
        event("agent_end", "agentId" to "main")
        event("agent_start", "agentId" to "reporter", "agentName" to "reporter")
        text.split(Regex("(?<= )")).forEach { event("message_delta", "delta" to it) }
        event("message", "content" to text)
        event("agent_end", "agentId" to "reporter")
        event("workflow_end", "status" to "success", "costInfo" to answer.get("costInfo"), "heavy" to answer.get("heavy"))
        return MockResponse().setHeader("Content-Type", "text/event-stream; charset=utf-8")
            .setHeader("Cache-Control", "no-cache").setChunkedBody(out.toString(), 256)
            // sent over time, as a model writes it: the answer can be stopped while it streams
            .throttleBody(128, 40, TimeUnit.MILLISECONDS)
    }

    /** The caller's answer [msgId] (its turn id) in the chat [chatId]. */
    private fun answerOf(call: NpcServer.Call, chatId: String?, msgId: String?) = chatFor(call, chatId)?.getAsJsonArray("history")
        ?.map { it.asJsonObject }?.firstOrNull { it.str("id") == msgId && it.str("role") == "assistant" }

    private fun room(chat: JsonObject) = chat.deepCopy().apply {
        val h = JsonArray()
        getAsJsonArray("history").forEach { t -> h.add(JsonObject().apply {
            addProperty("type", t.asJsonObject.str("type")); addProperty("role", t.asJsonObject.str("role")); addProperty("content", t.asJsonObject.str("content"))
        }) }
        add("history", h)
    }

    /** The calls under /remote/chat and /remote/miro; null when the path is not one of them. */
    fun route(call: NpcServer.Call): MockResponse? {
        val p = call.path
        val uid = call.uid
        val mine = state.aiChats.values.filter { it.str("userId") == uid }
        when {
            p == "/remote/miro/stream/chat" -> return stream(call)
            p == "/remote/miro/stream/continue" -> return streamContinue(call)
            p == "/remote/miro/chat/stop" -> {
                chatFor(call, call.s("chatId"))?.addProperty("status", "stopped")
                return NpcServer.ok(JsonObject().apply { addProperty("chatId", call.s("chatId")) })
            }
            p == "/remote/chat/recent/list" -> {
                val filter = call.s("filter")
                val rows = mine.filter { c ->
                    val archived = c.str("archivedAt") != null
                    (if (filter == "archived") archived else !archived) &&
                        (call.s("projectId")?.let { it == c.str("projectId") } ?: true)
                }.sortedWith(compareByDescending<JsonObject> { it.str("pinnedAt") != null }.thenByDescending { it.long("updatedAt") ?: 0 })
                val page = (call.l("pageNum", "page") ?: 1).toInt().coerceAtLeast(1)
                val size = (call.l("pageSize", "size") ?: 100).toInt().coerceAtLeast(1)
                return NpcServer.ok(JsonObject().apply {
                    add("history", jsonArray(rows.drop((page - 1) * size).take(size).map { room(it) }))
                    addProperty("page", page); addProperty("pageSize", size); addProperty("total", rows.size)
                })
            }
            p == "/remote/chat/msg/list" -> {
                val chat = chatFor(call, call.s("chatId")) ?: return NpcServer.fail(50404, "chat not found")
                return NpcServer.ok(chat.deepCopy().apply { addProperty("turn_count", getAsJsonArray("history").size() / 2) })
            }
            p.startsWith("/remote/chat/rename/") -> {
                val chat = chatFor(call, call.segs.last()) ?: return NpcServer.fail(50404, "chat not found")
                chat.addProperty("title", call.s("title", "name") ?: chat.str("title"))
                return NpcServer.ok(room(chat))
            }
            p.startsWith("/remote/chat/del/") -> {
                chatFor(call, call.segs.last()) ?: return NpcServer.fail(50404, "chat not found")
                state.aiChats.remove(call.segs.last())
                return NpcServer.ok()
            }
            p.startsWith("/remote/chat/copy/") || (p.startsWith("/remote/chat/") && p.contains("/copy")) -> {
                val chat = chatFor(call, call.segs[2].takeIf { it != "copy" } ?: call.segs.last()) ?: return NpcServer.fail(50404, "chat not found")
                val id = state.newId()
                val copy = chat.deepCopy().apply { addProperty("chatId", id); addProperty("id", id); addProperty("title", "${chat.str("title")} (copy)") }
                state.aiChats[id] = copy
                return NpcServer.ok(room(copy))
            }
            call.method == "DELETE" && call.segs.size == 5 && call.segs[3] == "turn" -> {
                val chat = chatFor(call, call.segs[2]) ?: return NpcServer.fail(50404, "chat not found")
                val history = chat.getAsJsonArray("history")
                val i = history.indexOfFirst { it.asJsonObject.str("id") == call.segs[4] }
                if (i < 0) return NpcServer.fail(50404, "turn not found")
                // a question goes with its answer
                val from = if (history[i].asJsonObject.str("role") == "assistant") i - 1 else i
                repeat(2) { if (from in 0 until history.size()) history.remove(from) }
                return NpcServer.ok(room(chat))
            }
            p == "/remote/chat/batch" -> {
                val ids = call.body.get("chatIds").strings()
                val action = call.s("action")?.lowercase()
                val now = System.currentTimeMillis()
                var affected = 0
                for (id in ids) {
                    val chat = chatFor(call, id) ?: continue
                    affected++
                    when (action) {
                        "delete" -> state.aiChats.remove(id)
                        "archive" -> chat.addProperty("archivedAt", now.toString())
                        "unarchive" -> chat.remove("archivedAt")
                        "pin" -> chat.addProperty("pinnedAt", now.toString())
                        "unpin" -> chat.remove("pinnedAt")
                        else -> chat.addProperty("projectId", call.s("projectId"))
                    }
                }
                return NpcServer.ok(JsonObject().apply { addProperty("affected", affected); addProperty("requested", ids.size); addProperty("skippedPending", 0) })
            }
            p == "/remote/chat/search" -> {
                val kw = call.s("keyword", "query")?.lowercase() ?: ""
                val hits = JsonArray()
                for (chat in mine) chat.getAsJsonArray("history").forEachIndexed { i, t ->
                    val o = t.asJsonObject
                    if (o.str("role") == "user" && kw.isNotEmpty() && (o.str("content") ?: "").lowercase().contains(kw)) hits.add(JsonObject().apply {
                        addProperty("chat_id", chat.str("chatId")); addProperty("turn_id", o.str("id")); addProperty("turn_index", i / 2)
                        addProperty("chat_title", chat.str("title")); addProperty("user_query", o.str("content")); addProperty("created_at", o.long("createdAt"))
                        // the matched question, its keyword in <mark> tags, as the app's highlight reads it
                        val q = o.str("content")!!
                        val at = q.lowercase().indexOf(kw)
                        add("highlight", JsonObject().apply { add("user_query", JsonArray().apply {
                            add(q.substring(0, at) + "<mark>" + q.substring(at, at + kw.length) + "</mark>" + q.substring(at + kw.length))
                        }) })
                    })
                }
                return NpcServer.ok(JsonObject().apply { add("hits", hits) })
            }
            p == "/remote/chat/share" || p.startsWith("/remote/chat/share/") -> {
                val chatId = call.s("chatId") ?: call.segs.last()
                val chat = chatFor(call, chatId) ?: state.aiChats.values.firstOrNull { it.str("shareId") == chatId }
                    ?: return NpcServer.fail(50404, "chat not found")
                if (chat.str("shareId") == null) chat.addProperty("shareId", state.newId())
                return NpcServer.ok(chat.deepCopy().apply { addProperty("url", "${NpcServer.baseUrl}/share/${chat.str("shareId")}") })
            }
            p == "/remote/chat/feedback" -> {
                // turnIndex counts the answers; no feedbackType clears the rating
                val chat = chatFor(call, call.s("chatId")) ?: return NpcServer.fail(50404, "chat not found")
                val answers = chat.getAsJsonArray("history").map { it.asJsonObject }.filter { it.str("role") == "assistant" }
                val turn = answers.getOrNull((call.l("turnIndex") ?: -1).toInt()) ?: return NpcServer.fail(50404, "turn not found")
                call.s("feedbackType")?.let { turn.addProperty("feedback", it) } ?: turn.remove("feedback")
                return NpcServer.ok(turn)
            }
            // the tip amounts offered under an answer, from the "tip_option" table ({amount, tier}), smallest first
            p == "/remote/chat/tip-options" -> return NpcServer.ok(JsonObject().apply {
                add("options", jsonArray(state.table("tip_option").values.sortedBy { it.long("amount") ?: 0 }))
            })
            // a tip on an answer, from the user's credits (billing unpaid: none), once per answer
            p == "/remote/chat/tip" -> {
                val turn = answerOf(call, call.s("chatId"), call.s("msgId")) ?: return NpcServer.fail(50404, "answer not found")
                val amount = call.l("amount")?.takeIf { it > 0 } ?: return NpcServer.fail(40201, "amount is required")
                val cost = turn.getAsJsonObject("costInfo") ?: JsonObject().also { turn.add("costInfo", it) }
                if (cost.get("canTip")?.asBoolean == false) return NpcServer.fail(40900, "This answer has been tipped")
                val credits = call.user!!.long("credits") ?: 0
                if (credits < amount) return NpcServer.fail(40200, "Not enough credits")
                call.user!!.addProperty("credits", credits - amount)
                cost.addProperty("tippedAmount", (cost.long("tippedAmount") ?: 0) + amount); cost.addProperty("canTip", false)
                val id = state.newId()
                state.table("credit_transaction")[id] = JsonObject().apply {
                    addProperty("id", id); addProperty("user_id", uid); addProperty("type", "tip"); addProperty("amount", -amount)
                    addProperty("chat_id", call.s("chatId")); addProperty("msg_id", turn.str("id")); addProperty("created_at", System.currentTimeMillis())
                }
                return NpcServer.ok(cost)
            }
            // a heavy answer's run (msgId: the answer's turn id): its steps as the run's turns {toolName, toolInput, result}
            p == "/remote/chat/msg/heavy/run/info" -> {
                val turn = answerOf(call, call.s("chatId"), call.s("turnId", "msgId"))?.takeIf { it.has("heavy") } ?: return NpcServer.fail(50404, "answer not found")
                if (call.s("runId") != HEAVY_RUN) return NpcServer.fail(50404, "run not found")
                return NpcServer.ok(JsonObject().apply {
                    addProperty("type", "pro"); addProperty("runId", HEAVY_RUN)
                    add("turns", jsonArray(turn.getAsJsonArray("steps").map { e -> e.asJsonObject.deepCopy().apply { remove("toolCallId") } }))
                })
            }
            p == "/remote/chat/highlight" -> {
                val chat = chatFor(call, call.s("chatId")) ?: return NpcServer.fail(50404, "chat not found")
                val turn = chat.getAsJsonArray("history").map { it.asJsonObject }.firstOrNull { it.str("id") == call.s("msgId") }
                    ?: return NpcServer.fail(50404, "turn not found")
                turn.addProperty("is_highlighted", call.l("flag") == 1L)
                return NpcServer.ok(turn)
            }
            p == "/remote/project/reorder" -> {
                val ids = call.body.get("projectIds").strings().ifEmpty { call.body.get("ids").strings() }
                val t = state.table("project")
                ids.forEachIndexed { i, id -> t[id]?.addProperty("sortOrder", i) }
                return NpcServer.ok()
            }
            p == "/remote/project/list" -> {
                val rows = state.table("project").values.filter { it.str("ownerId") == uid }.sortedBy { it.long("sortOrder") ?: 0 }
                rows.forEach { r -> r.addProperty("chatCount", mine.count { it.str("projectId") == r.str("id") }) }
                return NpcServer.ok(jsonArray(rows))
            }
        }
        return null
    }
}
