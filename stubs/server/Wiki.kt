/*
 * Part of the backend server replacement (stubs/server): the knowledge base (wiki). Saving wikis makes one wiki per
 * file sent (saving one wiki: one for its file, or, with an id, its labels and teams changed); a wiki belongs to its
 * uploader and to the team it was uploaded in, whose members see it unread until they read it (read-task/delete).
 * The list answers as the app's WikiList reads it ({count, wikis}), newest first, filtered by the file types asked
 * for (1, 2: documents, 3: pictures and videos), labels and keyword, a page at a time before "dateTime"; the labels
 * are those on the wikis of those types. Deletes go to the same table ("enterprise/wiki") through Generic.
 */
package com.dorridor.npc.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import okhttp3.mockwebserver.MockResponse

object Wiki {
    private val MEDIA = setOf("jpg", "jpeg", "png", "gif", "webp", "heic", "bmp", "mp4", "mov", "3gp", "mkv", "webm")

    /** The wiki of [file] uploaded by the caller in their current team, labelled as the request says. */
    private fun create(call: NpcServer.Call, file: JsonObject): JsonObject {
        val user = call.user!!
        val id = NpcServer.state.newId()
        val ext = file.str("name")?.substringAfterLast('.', "")?.lowercase()
        return JsonObject().apply {
            addProperty("id", id); addProperty("ownerId", call.uid); addProperty("orgId", call.orgId)
            addProperty("fileType", if (ext in MEDIA) 3 else 1)
            add("labels", call.body.get("labels") ?: JsonArray()); add("teamIds", call.body.get("teamIds") ?: JsonArray())
            addProperty("assistantRemind", call.body.get("assistantRemind")?.asBoolean ?: false)
            addProperty("modifyTime", System.currentTimeMillis()); add("file", file)
            add("uploadUser", JsonObject().apply {
                addProperty("id", call.uid); addProperty("fullName", user.str("name"))
                addProperty("headImgUrl", user.str("avatar")); addProperty("headImgThumbnailUrl", user.str("avatar"))
            })
            add("readUserIds", JsonArray())
            NpcServer.state.table("enterprise/wiki")[id] = this
        }
    }

    /** Whether the caller sees [w]: their own, or one of the team they are in now. */
    private fun visible(w: JsonObject, call: NpcServer.Call) = w.str("ownerId") == call.uid ||
        (w.str("orgId") != null && w.str("orgId") == call.orgId && call.uid in NpcServer.state.table("enterprise/org")[call.orgId]?.get("memberIds").strings())

    /** [w] as the caller reads it: unread until they read it, unless they uploaded it. */
    private fun view(w: JsonObject, call: NpcServer.Call) = w.deepCopy().apply {
        addProperty("unread", w.str("ownerId") != call.uid && call.uid !in w.get("readUserIds").strings())
        remove("readUserIds")
    }

    fun route(call: NpcServer.Call): MockResponse? {
        val table = NpcServer.state.table("enterprise/wiki")
        val types = call.url?.queryParameterValues("fileTypes")?.mapNotNull { it?.toIntOrNull() }.orEmpty()
        fun ofTypes(w: JsonObject) = types.isEmpty() || types.contains(w.long("fileType")?.toInt() ?: 0)
        when (call.path) {
            "/enterprise/wiki/auth/wikis" -> if (call.method == "POST")
                return NpcServer.ok(jsonArray((call.body.getAsJsonArray("files") ?: JsonArray()).map { view(create(call, it.asJsonObject), call) }))
            "/enterprise/wiki/auth/wiki" -> {
                val w = call.s("id")?.let { id -> table[id]?.takeIf { visible(it, call) } ?: return NpcServer.fail(50404, "wiki not found") }
                if (call.method == "GET") return NpcServer.ok(view(w ?: return NpcServer.fail(40201, "id is required"), call))
                if (w == null) return NpcServer.ok(view(create(call, call.body.getAsJsonObject("file") ?: return NpcServer.fail(40201, "file is required")), call))
                w.add("labels", call.body.get("labels") ?: JsonArray()); w.add("teamIds", call.body.get("teamIds") ?: JsonArray())
                w.addProperty("modifyTime", System.currentTimeMillis())
                return NpcServer.ok(view(w, call))
            }
            "/enterprise/wiki/auth/read-task/delete" -> {
                val w = table[call.s("id") ?: ""]?.takeIf { visible(it, call) } ?: return NpcServer.fail(50404, "wiki not found")
                val read = w.getAsJsonArray("readUserIds") ?: JsonArray().also { w.add("readUserIds", it) }
                if (call.uid !in read.strings()) read.add(JsonPrimitive(call.uid))
                return NpcServer.ok()
            }
            "/enterprise/wiki/auth/labels" -> return NpcServer.ok(JsonObject().apply {
                add("labels", jsonArray(table.values.filter { visible(it, call) && ofTypes(it) }.flatMap { it.get("labels").strings() }
                    .distinct().sorted().map { JsonPrimitive(it) }))
            })
            else -> return null
        }
        val labels = call.body.get("labels").strings()
        val kw = call.s("keyword")?.lowercase()
        val before = call.l("dateTime")?.takeIf { it > 0 } ?: Long.MAX_VALUE
        val rows = table.values.filter { w ->
            visible(w, call) && ofTypes(w) && labels.all { it in w.get("labels").strings() } && (w.long("modifyTime") ?: 0) < before &&
                (kw == null || w.getAsJsonObject("file")?.str("name")?.lowercase()?.contains(kw) == true)
        }.sortedByDescending { it.long("modifyTime") ?: 0 }
        val size = (call.l("pageSize") ?: 20).toInt()
        return NpcServer.ok(JsonObject().apply {
            addProperty("count", rows.size)
            add("wikis", jsonArray(rows.take(size).map { view(it, call) }))
        })
    }
}
