/*
 * Part of the backend server replacement (stubs/server): notes and their labels. Notes live in table "note" (each
 * with ownerId, localId, labelIds and sharedUserIds), labels in table "note/label". The notes page answers as the
 * app's SparkHomeBean reads it ({content, count, pageCursor}): scope 1 the caller's notes, 2 the notes shared with
 * the caller, 0 the caller's deleted notes; newest first, filtered by labelIds ("a,b": any of them) and keyword.
 * An upload saves each edited note (new ones by their localId) and answers {notes, conflictLocalIds}.
 * Deletes and saves by id go through Generic to the same table. A merge makes one new note of the caller's notes; the
 * people a note is shared with are listed and taken off by its owner; a note is translated (the server replacement's
 * translation, as for messages), its spelling fixed (a plain stand-in, see correct) and exported as a PDF (OpenPDF). Reminders are the calendar items of table
 * "calendar/item": their accept status for the caller (acceptStatus by member id), a member's acceptance of one shared
 * with them, and the caller's own items on one day. Mentions are the stored IM messages whose referList names the
 * caller (or "all"), less those the caller marked done (table "chat/mention-done").
 */
package com.dorridor.npc.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import okhttp3.mockwebserver.MockResponse
import com.lowagie.text.Document
import com.lowagie.text.Paragraph
import com.lowagie.text.html.simpleparser.HTMLWorker
import com.lowagie.text.pdf.PdfWriter
import org.jsoup.Jsoup
import org.jsoup.nodes.Entities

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
            // a note sent to chats: one NOTE card per receiving chat, and the note shared with the chat's members
            "/npc/v1/app/auth/share" -> {
                // a contact card (msgType 8): one BUSINESS_CARD message per receiving chat, carrying the contact's profile
                if (call.l("msgType") == 8L) {
                    val user = state.users[call.s("userId") ?: ""]?.let { state.profile(it) } ?: return NpcServer.fail(50404, "user not found")
                    return NpcServer.ok(jsonArray((call.body.getAsJsonArray("receiverList") ?: JsonArray()).mapNotNull { it.asObj() }.map { r ->
                        val to = r.str("receiverId") ?: r.str("relatedId") ?: return NpcServer.fail(40201, "receiverId is required")
                        val type = r.long("receiverType")?.toInt() ?: 2
                        val card = JsonObject().apply {
                            addProperty("type", 8); addProperty("localId", state.newId()); addProperty("content", call.s("content") ?: "")
                            call.s("replyId")?.let { addProperty("replyMsgId", it) }
                            add("card", JsonObject().apply { addProperty("cardType", 0); add("user", user) })
                        }
                        Im.view(Im.send(uid, to, type, card, if (type == 2) "talk" else if (type == 0 || type == 4) "npc" else "broadcast"), uid)
                    }))
                }
                val note = notes[call.s("id") ?: ""]?.takeIf { it.str("ownerId") == uid || uid in it.get("sharedUserIds").strings() }
                    ?: return NpcServer.fail(50404, "note not found")
                val sent = (call.body.getAsJsonArray("receiverList") ?: JsonArray()).mapNotNull { it.asObj() }.map { r ->
                    val to = r.str("receiverId") ?: r.str("relatedId") ?: return NpcServer.fail(40201, "receiverId is required")
                    val type = r.long("receiverType")?.toInt() ?: 2
                    val card = JsonObject().apply {
                        addProperty("type", 10); addProperty("localId", state.newId()); addProperty("content", note.str("title") ?: "")
                        add("extend", JsonObject().apply {
                            addProperty("id", note.str("id")); addProperty("applicationType", call.l("applicationType") ?: 1)
                            addProperty("title", note.str("title")); addProperty("createBy", note.str("ownerId"))
                        })
                    }
                    val msg = Im.send(uid, to, type, card, if (type == 2) "talk" else if (type == 0 || type == 4) "npc" else "broadcast")
                    val shared = note.get("sharedUserIds").strings().toMutableSet()
                    shared += Im.members(uid, to, type).filter { it != uid && it != note.str("ownerId") }
                    note.add("sharedUserIds", jsonArray(shared.map { com.google.gson.JsonPrimitive(it) }))
                    note.addProperty("sharedFlag", 1)
                    Im.view(msg, uid)
                }
                NpcServer.ok(jsonArray(sent))
            }
            // a copy of a note the caller sees (own or shared), as the caller's new note
            "/note/auth/copy" -> {
                val from = notes[call.s("noteId", "id") ?: ""]?.takeIf { it.str("ownerId") == uid || uid in it.get("sharedUserIds").strings() }
                    ?: return NpcServer.fail(50404, "note not found")
                val now = System.currentTimeMillis()
                val copy = from.deepCopy().apply {
                    val id = state.newId()
                    addProperty("id", id); addProperty("noteId", id); addProperty("localId", "copy-$id"); addProperty("ownerId", uid)
                    addProperty("savedAsCopyParentId", from.str("id")); remove("sharedUserIds")
                    addProperty("createTime", now); addProperty("updateTime", now)
                }
                notes[copy.str("id")!!] = copy
                NpcServer.ok(copy)
            }
            "/npc/v1/app/note/auth/info" -> NpcServer.ok(notes[call.s("id") ?: ""]?.takeIf { seen(it, uid) } ?: return NpcServer.fail(50404, "The note was deleted"))
            // the caller's notes (noteIds, in that order) as one new note: each one's title over its body, their labels;
            // deleteNotes: the notes merged go
            "/npc/v1/note/auth/merge" -> {
                val from = call.body.get("noteIds").strings().map { id -> notes[id]?.takeIf { it.str("ownerId") == uid } ?: return NpcServer.fail(50404, "note not found") }
                if (from.size < 2) return NpcServer.fail(40201, "Select two notes or more")
                val now = System.currentTimeMillis()
                val id = state.newId()
                val merged = JsonObject().apply {
                    addProperty("id", id); addProperty("noteId", id); addProperty("localId", "merge-$id"); addProperty("ownerId", uid)
                    addProperty("title", from.first().str("title"))
                    addProperty("body", from.joinToString("") { "<h3>${Entities.escape(it.str("title") ?: "")}</h3>${it.str("body") ?: ""}" })
                    add("labelIds", jsonArray(from.flatMap { labelIds(it) }.distinct().map { JsonPrimitive(it) }))
                    addProperty("createTime", now); addProperty("updateTime", now); addProperty("version", 1)
                }
                notes[id] = merged
                if (call.body.get("deleteNotes")?.asBoolean == true) from.forEach { notes.remove(it.str("id")) }
                NpcServer.ok(merged)
            }
            // the people a note is shared with (its sharedUserIds), each with their accept status
            "/npc/v1/app/note/share/auth/find" -> {
                val note = notes[call.s("noteId") ?: ""]?.takeIf { seen(it, uid) } ?: return NpcServer.fail(50404, "note not found")
                val users = note.get("sharedUserIds").strings().mapNotNull { state.users[it] }.map { u ->
                    val accepted = note.get("acceptStatus")?.asObj()?.long(u.str("id")!!) ?: 0
                    state.profile(u).apply { addProperty("acceptStatus", accepted); addProperty("status", accepted) }
                }
                NpcServer.ok(JsonObject().apply { addProperty("shareCount", users.size); add("shareUsers", jsonArray(users)) })
            }
            // the owner takes people off a note's sharing (users/remove: everyone)
            "/npc/v1/app/note/share/auth/remove", "/npc/v1/app/note/share/auth/users/remove" -> {
                val note = notes[call.s("noteId") ?: ""]?.takeIf { it.str("ownerId") == uid } ?: return NpcServer.fail(50404, "note not found")
                val gone = if (call.path.endsWith("users/remove")) note.get("sharedUserIds").strings() else call.body.get("userIds").strings()
                val left = note.get("sharedUserIds").strings() - gone.toSet()
                note.add("sharedUserIds", jsonArray(left.map { JsonPrimitive(it) }))
                note.addProperty("sharedFlag", if (left.isEmpty()) 0 else 1)
                NpcServer.ok()
            }
            // what a note made of chat messages will hold: the comment, then each message (msgIdList) the caller can read
            "/npc/v1/app/auth/preview" -> {
                val ids = call.body.get("msgIdList").strings().toSet()
                val rows = state.messages.filter { m ->
                    m.str("msgId") in ids && uid in Im.members(m.str("senderId")!!, m.str("sessionId")!!, m.long("sessionType")?.toInt() ?: 0)
                }.sortedBy { it.long("createTime") }
                NpcServer.ok(JsonObject().apply {
                    addProperty("body", (listOfNotNull(call.s("content")?.let { "<p>${Entities.escape(it)}</p>" }) + rows.map { m ->
                        "<p><b>${Entities.escape(m.str("senderName") ?: "")}</b>: ${Entities.escape(m.str("content") ?: "")}</p>"
                    }).joinToString(""))
                })
            }
            // a note's title and body in another language: the server replacement's translation, as for messages
            "/npc/v1/note/auth/translate/html" -> {
                val note = notes[call.s("noteId") ?: ""]?.takeIf { seen(it, uid) } ?: return NpcServer.fail(50404, "note not found")
                val lang = call.s("language") ?: "en"
                NpcServer.ok(JsonObject().apply {
                    addProperty("id", note.str("id")); addProperty("title", ChatActions.translate(call.s("title") ?: note.str("title") ?: "", lang))
                    addProperty("body", "<p>${Entities.escape(ChatActions.translate("", lang).trim())}</p>" + (call.s("body") ?: note.str("body") ?: ""))
                })
            }
            // a note's spelling fixed (see correct), kept until the caller inserts it under the note or puts it in its place
            "/note/auth/correction/preview" -> {
                val note = notes[call.s("noteId") ?: ""]?.takeIf { seen(it, uid) } ?: return NpcServer.fail(50404, "note not found")
                val body = note.str("body") ?: ""
                val fixed = correct(body)
                val id = state.newId()
                state.table("note/correction")[id] = JsonObject().apply { addProperty("id", id); addProperty("ownerId", uid); addProperty("noteId", note.str("id")); addProperty("body", fixed) }
                fun changeset(action: String) = JsonObject().apply { addProperty("correctionId", id); addProperty("action", action) }
                NpcServer.ok(JsonObject().apply {
                    addProperty("id", note.str("id")); addProperty("title", note.str("title")); addProperty("body", fixed)
                    addProperty("hasCorrection", fixed != body); addProperty("baseRev", note.long("version") ?: 0)
                    add("previewPadVo", JsonObject().apply { addProperty("padId", id); addProperty("body", fixed) })
                    add("insertChangeset", changeset("insert")); add("replaceChangeset", changeset("replace"))
                })
            }
            "/note/auth/correction/insert", "/note/auth/correction/replace" -> {
                val set = call.body.get("changeset")?.asObj() ?: return NpcServer.fail(40201, "changeset is required")
                val fix = state.table("note/correction")[set.str("correctionId") ?: ""]?.takeIf { it.str("ownerId") == uid } ?: return NpcServer.fail(50404, "Fix the spelling again")
                val note = notes[fix.str("noteId") ?: ""]?.takeIf { seen(it, uid) } ?: return NpcServer.fail(50404, "note not found")
                note.addProperty("body", if (set.str("action") == "replace") fix.str("body") else (note.str("body") ?: "") + fix.str("body"))
                note.addProperty("updateTime", System.currentTimeMillis()); note.addProperty("version", (note.long("version") ?: 0) + 1)
                NpcServer.ok()
            }
            // a note exported: its pages' HTML as a PDF file (localId names the export the app then asks for)
            "/doc-convert/auth/html2pdf" -> {
                val html = (call.body.getAsJsonArray("pages") ?: JsonArray()).mapNotNull { it.asObj()?.str("content") }
                val localId = call.s("localId") ?: return NpcServer.fail(40201, "localId is required")
                val file = NpcServer.storeFile((call.s("baseFileName") ?: "note") + ".pdf", "application/pdf", pdf(html))
                state.table("doc-convert")[localId] = JsonObject().apply { addProperty("id", localId); addProperty("ownerId", uid); addProperty("fileId", file.str("id")) }
                NpcServer.ok()
            }
            "/doc-convert/auth/result" -> {
                val done = state.table("doc-convert")[call.s("localId") ?: ""]?.takeIf { it.str("ownerId") == uid } ?: return NpcServer.fail(50404, "export not found")
                NpcServer.ok(NpcServer.fileInfo(done.str("fileId")!!).apply { addProperty("localId", done.str("id")); addProperty("status", "success") })
            }
            // each asked reminder's accept status for the caller; one the caller can no longer see counts as removed
            "/npc/v1/reminder/auth/accept-status" -> {
                val items = state.table("calendar/item")
                NpcServer.ok(JsonObject().apply {
                    add("reminders", jsonArray(call.body.get("reminderIds").strings().map { id ->
                        val r = items[id]?.takeIf { it.str("ownerId") == uid || uid in it.get("memberIds").strings() }
                        JsonObject().apply {
                            addProperty("id", id); addProperty("acceptStatus", r?.get("acceptStatus")?.asObj()?.long(uid) ?: 0); addProperty("beRemovedFlag", if (r == null) 1 else 0)
                        }
                    }))
                })
            }
            // a member accepts a todo shared with them (applicationType 2; other shared pieces go on to the generic tables): the
            // caller's status on it is accepted, and the caller's calendar holds a copy of it (copyFrom, which the card's clash
            // check skips)
            "/npc/v1/app/auth/accept" -> {
                if (call.l("applicationType") != 2L) return null
                val items = state.table("calendar/item")
                val todo = items[call.s("applicationId") ?: ""]?.takeIf { uid in it.get("memberIds").strings() } ?: return NpcServer.fail(50404, "todo not found")
                val status = todo.get("acceptStatus")?.asObj() ?: JsonObject().also { todo.add("acceptStatus", it) }
                status.addProperty(uid, 1)
                val now = System.currentTimeMillis()
                val copy = items.values.firstOrNull { it.str("ownerId") == uid && it.str("copyFrom") == todo.str("id") } ?: todo.deepCopy().apply {
                    val id = state.newId()
                    addProperty("id", id); addProperty("ownerId", uid); addProperty("copyFrom", todo.str("id")); remove("memberIds"); remove("acceptStatus")
                    addProperty("createTime", now); addProperty("updateTime", now)
                    items[id] = this
                }
                NpcServer.ok(JsonObject().apply { addProperty("id", copy.str("id")); addProperty("createTime", copy.long("createTime")); addProperty("updateTime", now) })
            }
            // the caller's own calendar items that start in the day from dateTime (the app sends its day's start), earliest
            // first, in the reminders' shape: their times under alert
            "/npc/v1/reminder/auth/date" -> {
                val from = call.l("dateTime") ?: System.currentTimeMillis()
                NpcServer.ok(jsonArray(state.table("calendar/item").values.filter {
                    it.str("ownerId") == uid && (it.long("startTime") ?: -1) in from until from + 86_400_000L
                }.sortedBy { it.long("startTime") }.map { item ->
                    item.deepCopy().apply { add("alert", JsonObject().apply { addProperty("startTime", item.long("startTime")); addProperty("endTime", item.long("endTime")) }) }
                }))
            }
            // the caller's open mentions in one chat (relatedId), newest first, a page before dateTime
            "/npc/v1/chat/auth/msg/mention/current-chat" -> {
                val room = call.s("relatedId") ?: call.body.getAsJsonObject("roomIdInfo")?.str("relatedId")
                val before = call.l("dateTime")?.takeIf { it > 0 } ?: Long.MAX_VALUE
                val size = (call.body.getAsJsonObject("page")?.long("pageSize") ?: call.l("pageSize") ?: 20).toInt()
                val done = state.table("chat/mention-done")
                val rows = state.messages.filter { m ->
                    m.str("senderId") != uid && (m.long("createTime") ?: 0) < before && "$uid:${m.str("msgId")}" !in done &&
                        Im.view(m, uid).str("sessionId") == room && uid in Im.members(m.str("senderId")!!, m.str("sessionId")!!, m.long("sessionType")?.toInt() ?: 0) &&
                        (m.getAsJsonArray("referList")?.any { r -> r.asObj()?.str("id").let { it == uid || it.equals("all", true) } } == true)
                }.sortedByDescending { it.long("createTime") }
                NpcServer.ok(JsonObject().apply {
                    add("content", jsonArray(rows.take(size).map { m ->
                        val from = state.users[m.str("senderId")]
                        JsonObject().apply {
                            addProperty("id", m.str("msgId")); addProperty("content", m.str("content")); add("referList", m.get("referList"))
                            addProperty("createBy", m.str("senderId")); addProperty("createTime", m.long("createTime")); addProperty("updateTime", m.long("updateTime"))
                            addProperty("fullName", from?.str("name")); addProperty("headImgUrl", from?.str("avatar")); addProperty("msgType", m.long("type"))
                            addProperty("receiverId", room); addProperty("taskType", m.long("sessionType")); addProperty("status", 0)
                        }
                    }))
                    addProperty("hasMore", if (rows.size > size) 1 else 0)
                })
            }
            "/npc/v1/chat/auth/msg/mark/mention" -> {
                val done = state.table("chat/mention-done")
                val ids = call.body.get("msgIdList").strings()
                ids.forEach { id ->
                    if (call.body.get("done")?.asBoolean != false) done["$uid:$id"] = JsonObject().apply { addProperty("id", "$uid:$id"); addProperty("ownerId", uid); addProperty("msgId", id) }
                    else done.remove("$uid:$id")
                }
                NpcServer.ok(JsonObject().apply { add("msgIdList", jsonArray(ids.map { com.google.gson.JsonPrimitive(it) })); addProperty("done", call.body.get("done")?.asBoolean != false) })
            }
            else -> null
        }
    }

    /** A note is seen by its owner and the people it is shared with. */
    private fun seen(note: JsonObject, uid: String) = note.str("ownerId") == uid || uid in note.get("sharedUserIds").strings()

    /** The server replacement's spelling fix, a plain stand-in (no model is run): in each run of the note's text, doubled
     *  spaces and a word written twice in a row go, "i" is "I" and each sentence starts with a capital. */
    private fun correct(html: String): String {
        val doc = Jsoup.parseBodyFragment(html).apply { outputSettings().prettyPrint(false) }
        doc.body().select("*").flatMap { it.textNodes() }.forEach { t ->
            t.text(t.text().replace(Regex(" {2,}"), " ").replace(Regex("\\b(\\w+) \\1\\b", RegexOption.IGNORE_CASE), "$1")
                .replace(Regex("\\bi\\b"), "I").replace(Regex("(^|[.!?] )(\\p{Ll})")) { it.groupValues[1] + it.groupValues[2].uppercase() })
        }
        return doc.body().html()
    }

    /** A PDF of [pages] (HTML), a page each at least: their paragraphs, headings and lists laid out by OpenPDF. */
    private fun pdf(pages: List<String>): ByteArray = java.io.ByteArrayOutputStream().also { out ->
        val doc = Document()
        PdfWriter.getInstance(doc, out)
        doc.open()
        pages.forEachIndexed { i, html ->
            if (i > 0) doc.newPage()
            HTMLWorker.parseToList(java.io.StringReader(html), null).ifEmpty { listOf(Paragraph(" ")) }.forEach { doc.add(it) }
        }
        doc.close()
    }.toByteArray()
}
