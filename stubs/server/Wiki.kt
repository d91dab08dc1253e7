/*
 * Part of the backend server replacement (stubs/server): the knowledge base (wiki). Saving wikis makes one wiki per
 * file sent; the list answers as the app's WikiList reads it ({count, wikis}), newest first, filtered by the file
 * types asked for (1, 2: documents, 3: pictures and videos), labels and keyword, a page at a time before "dateTime".
 * Deletes and read marks go to the same table ("enterprise/wiki") through Generic.
 */
package com.dorridor.npc.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

object Wiki {
    private val MEDIA = setOf("jpg", "jpeg", "png", "gif", "webp", "heic", "bmp", "mp4", "mov", "3gp", "mkv", "webm")

    fun route(call: NpcServer.Call): MockResponse? {
        if (call.path != "/enterprise/wiki/auth/wikis") return null
        val table = NpcServer.state.table("enterprise/wiki")
        val user = call.user!!
        if (call.method == "POST") {
            val made = (call.body.getAsJsonArray("files") ?: JsonArray()).map { f ->
                val file = f.asJsonObject
                val id = NpcServer.state.newId()
                val ext = file.str("name")?.substringAfterLast('.', "")?.lowercase()
                JsonObject().apply {
                    addProperty("id", id); addProperty("ownerId", call.uid)
                    addProperty("fileType", if (ext in MEDIA) 3 else 1)
                    add("labels", call.body.get("labels") ?: JsonArray()); add("teamIds", call.body.get("teamIds") ?: JsonArray())
                    addProperty("assistantRemind", call.body.get("assistantRemind")?.asBoolean ?: false)
                    addProperty("modifyTime", System.currentTimeMillis()); add("file", file)
                    add("uploadUser", JsonObject().apply {
                        addProperty("id", call.uid); addProperty("fullName", user.str("name"))
                        addProperty("headImgUrl", user.str("avatar")); addProperty("headImgThumbnailUrl", user.str("avatar"))
                    })
                    addProperty("unread", false)
                    table[id] = this
                }
            }
            return NpcServer.ok(jsonArray(made))
        }
        val types = call.url?.queryParameterValues("fileTypes")?.mapNotNull { it?.toIntOrNull() }.orEmpty()
        val labels = call.body.get("labels").strings()
        val kw = call.s("keyword")?.lowercase()
        val before = call.l("dateTime")?.takeIf { it > 0 } ?: Long.MAX_VALUE
        val rows = table.values.filter { w ->
            w.str("ownerId") == call.uid && (types.isEmpty() || types.contains(w.long("fileType")?.toInt() ?: 0)) &&
                labels.all { it in w.get("labels").strings() } && (w.long("modifyTime") ?: 0) < before &&
                (kw == null || w.getAsJsonObject("file")?.str("name")?.lowercase()?.contains(kw) == true)
        }.sortedByDescending { it.long("modifyTime") ?: 0 }
        val size = (call.l("pageSize") ?: 20).toInt()
        return NpcServer.ok(JsonObject().apply {
            addProperty("count", rows.size)
            add("wikis", jsonArray(rows.take(size)))
        })
    }
}
