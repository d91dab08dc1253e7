/*
 * Part of the backend server replacement (stubs/server): every call not handled by name. The path's verb segment
 * (create/add/save …, list/page/sync …, update/edit …, delete/remove …, get/info/detail …; else the HTTP method)
 * is applied to the table named by the path's other segments, less version, auth and qualifier segments and a repeated
 * plural ("/npc/v2/note/auth/save" and
 * "/npc/v2/note/auth/notes" share table "note"). Records are the request's fields plus id, "<table>Id",
 * ownerId (the signed-in user), createTime and updateTime; a list shows the caller's own records, filtered by the
 * request's fields that the records hold, one page at a time. The data's shape is the one the app's bean for that
 * path reads: a page object by default, a bare list, a number or a string for the paths named below.
 */
package com.dorridor.npc.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import okhttp3.mockwebserver.MockResponse

object Generic {
    private val state get() = NpcServer.state

    private val CREATE = setOf("create", "add", "save", "upload", "send", "set", "apply", "invite", "submit", "report", "bind",
        "join", "new", "insert", "post", "feedback", "share", "generate", "import", "register", "copy", "forward", "distribute")
    private val UPDATE = setOf("update", "edit", "rename", "modify", "change", "opr", "switch", "move", "sort", "reorder", "pin",
        "accept", "reject", "read", "mark", "done", "complete", "stop", "start", "mute", "hide", "top", "transfer", "restore",
        "archive", "unarchive", "handler", "confirm", "ops", "close", "open", "enable", "disable", "agree", "select", "vote")
    private val DELETE = setOf("delete", "del", "remove", "cancel", "dismiss", "quit", "clear", "unbind", "exit", "leave", "dels")
    private val LIST = setOf("list", "page", "sync", "recent", "search", "mine", "all", "listbypage", "listlatest", "history",
        "query", "records", "labels", "tags", "pages", "more", "morehistory", "latest", "reversely", "rooms", "members")
    private val GET = setOf("get", "info", "detail", "details", "check", "status", "state", "overview", "summary", "preview",
        "count", "counts", "config", "setting", "settings", "result", "token", "link", "url", "validate")
    private val NOISE = setOf("npc", "auth", "v1", "v2", "v3", "v4", "api", "remote")
    /** Segments that name a view of a table, not a table ("/chat/folder/relatedinfo/save" writes table "chat/folder",
     *  "/enterprise/auth/me/settings/ai/save" the table "enterprise/ai" that "/enterprise/auth/me/settings/ai" reads). */
    private val QUALIFIERS = setOf("relatedinfo", "info", "order", "detail", "details", "data", "my", "me", "mine", "by", "settings")
    private val PAGING = setOf("pageNum", "pageSize", "page", "size", "pageCursor", "cursor", "sort", "dateTime", "keyword", "limit", "offset", "torgId", "tuserId", "orgId")

    /** Paths whose bean reads data as a bare list, a number or a string (from the app's Retrofit interface). */
    private val LISTS = setOf("/ai/npc/v1/tanka/auth/msg/reply/suggest", "/assistant/auth/output/templates", "/assistant/auth/topic/result/message/newer",
        "/assistant/auth/v1/user/image/list", "/assistant/auth/{}/models", "/assistant/role/auth/improvement-suggestions", "/call/npc/v1/auth/invite",
        "/chat/auth/msg/forward", "/enterprise/auth/archived/member/list", "/enterprise/org/auth/member/invite/cards", "/lab/npc/auth/online/v2/last/seen",
        "/npc/v1/admin/splash-page/get", "/npc/v1/app/auth/share", "/npc/v1/app/auth/workbench/management", "/npc/v1/block/auth/info/list",
        "/npc/v1/calendar/auth/search", "/npc/v1/chat/auth/group/find/friend/same", "/npc/v1/chat/auth/group/requests", "/npc/v1/chat/auth/msg/memory/rooms",
        "/npc/v1/chat/auth/msg/mention", "/npc/v1/chat/auth/msg/transcript", "/npc/v1/device/auth/devices", "/npc/v1/friend/auth/attr/piece/phones",
        "/npc/v1/friend/auth/attr/pieces", "/npc/v1/note/auth/has-time", "/npc/v1/notification/auth/sort", "/npc/v1/piece/auth/app", "/npc/v1/piece/auth/apps",
        "/npc/v1/reminder/auth/date", "/npc/v1/user/auth/tankaid/conditions", "/npc/v1/user/task/auth/app/shares", "/npc/v2/app/auth/save",
        "/npc/v2/note/auth/notes", "/npc/v2/note/auth/shared-with-me", "/thirdparty/auth/app/disconnect/hint/list")
    private val NUMBERS = setOf("/npc/v1/piece/auth/pageNumber")
    private val STRINGS = setOf("/npc/v1/friend/auth/attr/piece/attr", "/npc/v1/friend/auth/attr/piece/copy", "/npc/v1/note/auth/notify",
        "/npc/v1/reminder/auth/delete", "/thirdparty/auth/mail/message/transform-mail-id")

    private fun isId(seg: String) = seg.all { it.isDigit() } || seg.contains('>')
    private fun words(seg: String) = seg.lowercase().split('-', '_').let { listOf(seg.lowercase().replace("-", "").replace("_", "")) + it }
    private fun shapeKey(segs: List<String>) = "/" + segs.joinToString("/") { if (isId(it)) "{}" else it }

    fun handle(call: NpcServer.Call): MockResponse {
        val segs = call.segs
        var verbAt = -1
        var op = ""
        for (i in segs.indices.reversed()) {
            if (isId(segs[i])) continue
            val w = words(segs[i])
            op = when {
                w.any { it in DELETE } -> "delete"
                w.any { it in CREATE } -> "create"
                w.any { it in UPDATE } -> "update"
                w.any { it in LIST } -> "list"
                w.any { it in GET } -> "get"
                else -> ""
            }
            if (op.isNotEmpty()) { verbAt = i; break }
        }
        // no verb: by method; a POST that carries nothing but paging and ids asks for a list
        val fetch = call.body.keySet().all { it in PAGING || it.endsWith("Id") || it.endsWith("Ids") || it == "type" || it == "userId" }
        if (op.isEmpty()) op = when (call.method) { "GET" -> "list"; "DELETE" -> "delete"; "PUT", "PATCH" -> "update"; else -> if (fetch) "list" else "create" }
        val resSegs = segs.filterIndexed { i, s -> i != verbAt && !isId(s) && s !in NOISE && !(i > verbAt && verbAt >= 0 && words(s).any { it in LIST || it in GET }) }
        val folded = resSegs.filterIndexed { i, s -> s !in QUALIFIERS && (i == 0 || (s != resSegs[i - 1] && s != resSegs[i - 1] + "s")) }
        val name = folded.joinToString("/").ifEmpty { "root" }
        val alias = (folded.lastOrNull() ?: "item").removeSuffix("s").replace(Regex("-(\\w)")) { it.groupValues[1].uppercase() } + "Id"
        val table = state.table(name)
        val ids = segs.filter { isId(it) } + idsOf(call, alias)
        val found = ids.mapNotNull { table[it] }.distinct().filter { visible(it, call.uid) }
        val verb = if (verbAt >= 0) segs[verbAt].lowercase() else op
        val key = shapeKey(segs)

        val result: Any? = when (op) {
            "create" -> {
                val existing = found.firstOrNull() ?: if (verb == "set" || verb.endsWith("-set") || verb == "bind" || "settings" in segs) table.values.lastOrNull { it.str("ownerId") == call.uid } else null
                if (existing != null) merge(existing, call) else insert(table, alias, call)
            }
            "update" -> {
                if (found.isEmpty() && ids.isNotEmpty()) return NpcServer.fail(50404, "not found")
                val targets = found.ifEmpty { listOfNotNull(table.values.lastOrNull { it.str("ownerId") == call.uid }) }
                    .ifEmpty { listOf(insert(table, alias, call)) }
                targets.forEach { merge(it, call); if (verb !in setOf("update", "edit", "modify", "change", "rename", "ops", "opr")) it.addProperty("status", verb) }
                targets.first()
            }
            "delete" -> {
                if (found.isEmpty() && ids.isNotEmpty()) return NpcServer.fail(50404, "not found")
                found.forEach { table.remove(it.str("id")) }
                JsonObject().apply { add("ids", jsonArray(found.map { JsonPrimitive(it.str("id")) })); addProperty("count", found.size) }
            }
            "get" -> when {
                found.isNotEmpty() -> found.first()
                ids.isNotEmpty() -> ids.firstNotNullOfOrNull { state.users[it] }?.let { state.profile(it) } ?: return NpcServer.fail(50404, "not found")
                name.startsWith("user") || name.startsWith("contact") -> state.users[call.s("userId", "contactId") ?: call.uid]?.let { state.profile(it) }
                    ?: return NpcServer.fail(50404, "user not found")
                else -> table.values.lastOrNull { it.str("ownerId") == call.uid } ?: JsonObject()
            }
            else -> list(table, call)
        }
        return NpcServer.ok(shape(key, result, call))
    }

    private fun shape(key: String, result: Any?, call: NpcServer.Call): JsonElement = when {
        key in NUMBERS -> JsonPrimitive(if (result is List<*>) result.size else 1)
        key in STRINGS -> JsonPrimitive((result as? JsonObject)?.str("id") ?: "")
        key in LISTS -> if (result is List<*>) jsonArray(result.filterIsInstance<JsonObject>()) else jsonArray(listOfNotNull(result as? JsonObject))
        result is List<*> -> page(result.filterIsInstance<JsonObject>(), call)
        else -> result as JsonElement
    }

    /** A record is seen by its owner, by the users it names, and by the members of the room (chat) it belongs to. */
    private fun visible(r: JsonObject, uid: String) =
        r.str("ownerId") == uid || r.str("toId") == uid || listOf("memberIds", "userIds", "memberIdList", "participantIds").any { r.get(it).strings().contains(uid) } ||
            listOf("sessionId", "dataId", "groupId", "roomId").any { k -> r.str(k)?.let { Im.rooms()[it] }?.get("memberIds").strings().contains(uid) }

    private fun idsOf(call: NpcServer.Call, alias: String): List<String> {
        val keys = listOf("id", alias, "ids", alias + "s") + call.body.keySet().filter { (it.endsWith("Id") || it.endsWith("Ids")) && it !in PAGING && it != "userId" }
        return keys.distinct().flatMap { call.body.get(it).strings() }
    }

    private fun insert(table: MutableMap<String, JsonObject>, alias: String, call: NpcServer.Call): JsonObject {
        val id = state.newId()
        val now = System.currentTimeMillis()
        val r = JsonObject()
        r.addProperty("id", id); r.addProperty(alias, id); r.addProperty("ownerId", call.uid)
        r.addProperty("createTime", now)
        table[id] = r
        return merge(r, call)
    }

    private fun merge(r: JsonObject, call: NpcServer.Call): JsonObject {
        call.body.entrySet().filter { it.key !in setOf("id", "ownerId", "createTime") && it.key !in PAGING }.forEach { r.add(it.key, it.value) }
        r.addProperty("updateTime", System.currentTimeMillis())
        return r
    }

    private fun list(table: Map<String, JsonObject>, call: NpcServer.Call): List<JsonObject> {
        val filters = call.body.entrySet().filter { it.key !in PAGING && it.value.isJsonPrimitive }
        val after = call.l("dateTime")?.takeIf { it > 0 }
        val kw = call.s("keyword")?.lowercase()
        return table.values.filter { r ->
            visible(r, call.uid) && filters.all { f -> !r.has(f.key) || r.get(f.key).let {
                // a record's list (labelIds …) matches when it holds any of the asked values ("a,b")
                if (it.isJsonArray) it.strings().any { v -> v in f.value.strings() } else it.isJsonPrimitive && it.asString == f.value.asString } } &&
                (after == null || (r.long("updateTime") ?: 0) > after) && (kw == null || r.toString().lowercase().contains(kw))
        }
    }

    /** One page of [rows] as the page beans read it (also under list/items/records for beans that name it so). */
    fun page(rows: List<JsonObject>, call: NpcServer.Call): JsonObject {
        val size = (call.l("pageSize", "size", "limit") ?: 20).toInt().coerceAtLeast(1)
        val cursor = call.s("pageCursor", "cursor")?.toIntOrNull()
        val num = (call.l("pageNum", "page") ?: 1).toInt().coerceAtLeast(1)
        val from = cursor ?: ((num - 1) * size)
        val content = jsonArray(rows.drop(from).take(size))
        val hasNext = from + size < rows.size
        return JsonObject().apply {
            add("content", content); add("list", content); add("items", content); add("records", content)
            addProperty("pageNum", num); addProperty("pageSize", size); addProperty("total", rows.size)
            addProperty("totalPages", (rows.size + size - 1) / size); addProperty("hasNext", hasNext)
            addProperty("pageCursor", if (hasNext) (from + size).toString() else null)
        }
    }
}
