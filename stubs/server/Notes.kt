/*
 * Part of the backend server replacement (stubs/server): notes and their labels. Notes live in table "note" (each
 * with ownerId, localId, labelIds and sharedUserIds), labels in table "note/label". The notes page answers as the
 * app's SparkHomeBean reads it ({content, count, pageCursor}): scope 1 the caller's notes, 2 the notes shared with
 * the caller, 0 the caller's deleted notes; newest first, filtered by labelIds ("a,b": any of them) and keyword.
 * An upload saves each edited note (new ones by their localId) and answers {notes, conflictLocalIds}.
 * Deletes, saves and copies by id go through Generic to the same table.
 */
package com.dorridor.npc.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

object Notes {
    private val state get() = NpcServer.state

    fun route(call: NpcServer.Call): MockResponse? {
        val notes = state.table("note")
        val labels = state.table("note/label")
        val uid = call.uid
        fun labelIds(n: JsonObject) = n.get("labelIds").strings() + (n.getAsJsonArray("labels")?.mapNotNull { it.asObj()?.str("id") } ?: emptyList())
        return when (call.path) {
            "/npc/v1/note/auth/page" -> {
                val scope = call.l("scope") ?: 1
                val asked = call.body.get("labelIds").strings()
                val kw = call.s("keyword")?.lowercase()
                val rows = notes.values.filter { n ->
                    val deleted = n.long("deleteFlag") == 1L
                    when (scope) {
                        2L -> uid in n.get("sharedUserIds").strings() && !deleted
                        0L -> n.str("ownerId") == uid && deleted
                        else -> n.str("ownerId") == uid && !deleted
                    } && (asked.isEmpty() || labelIds(n).any { it in asked }) && (kw == null || n.toString().lowercase().contains(kw))
                }.sortedByDescending { it.long("updateTime") ?: 0 }
                NpcServer.ok(Generic.page(rows, call).apply { addProperty("count", rows.size) })
            }
            "/npc/v1/note/auth/upload" -> {
                val saved = (call.body.getAsJsonArray("notes") ?: JsonArray()).mapNotNull { it.asObj() }.map { sent ->
                    val now = System.currentTimeMillis()
                    val note = sent.str("id")?.takeIf { it.isNotEmpty() }?.let { notes[it] }?.takeIf { it.str("ownerId") == uid }
                        ?: notes.values.firstOrNull { it.str("ownerId") == uid && it.str("localId") == sent.str("localId") }
                        ?: JsonObject().apply { val id = state.newId(); addProperty("id", id); addProperty("ownerId", uid); addProperty("createTime", now); notes[id] = this }
                    sent.entrySet().filter { it.key !in setOf("id", "ownerId", "createTime") }.forEach { note.add(it.key, it.value) }
                    note.addProperty("updateTime", now)
                    note.addProperty("version", (note.long("version") ?: 0) + 1)
                    note
                }
                NpcServer.ok(JsonObject().apply { add("notes", jsonArray(saved)); add("conflictLocalIds", JsonArray()) })
            }
            // the caller's labels; POST saves the ones sent (new ones get an id) and deletes deleteLabelIds
            "/npc/v1/note/auth/labels" -> {
                if (call.method == "POST") {
                    call.body.get("deleteLabelIds").strings().forEach { id -> labels[id]?.takeIf { it.str("ownerId") == uid }?.let { labels.remove(id) } }
                    (call.body.getAsJsonArray("labels") ?: JsonArray()).mapNotNull { it.asObj() }.forEach { sent ->
                        val label = sent.str("id")?.let { labels[it] }?.takeIf { it.str("ownerId") == uid }
                            ?: JsonObject().apply { val id = state.newId(); addProperty("id", id); addProperty("ownerId", uid); addProperty("createTime", System.currentTimeMillis()); labels[id] = this }
                        sent.entrySet().filter { it.key !in setOf("id", "ownerId", "createTime") }.forEach { label.add(it.key, it.value) }
                        label.addProperty("updateTime", System.currentTimeMillis())
                    }
                }
                NpcServer.ok(JsonObject().apply { add("labels", jsonArray(labels.values.filter { it.str("ownerId") == uid })) })
            }
            // the labels a tab can filter by: the caller's own, or those on the notes shared with the caller
            "/npc/v1/note/auth/filter-labels" -> {
                val shared = call.body.str("newSharedWithMe") == "true"
                val used = notes.values.filter { if (shared) uid in it.get("sharedUserIds").strings() else it.str("ownerId") == uid }.flatMap { labelIds(it) }.toSet()
                NpcServer.ok(JsonObject().apply {
                    add("labels", jsonArray(labels.values.filter { if (shared) it.str("id") in used else it.str("ownerId") == uid }.sortedBy { it.str("name") }))
                })
            }
            else -> null
        }
    }
}
