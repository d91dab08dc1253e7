/*
 * Part of the backend server replacement (stubs/server): the in-memory state every answer is made from —
 * accounts, codes and tokens, IM messages and sessions, files, AI chats, and one small table per other resource.
 */
package com.dorridor.npc.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.concurrent.atomic.AtomicLong

class ServerState {
    private val ids = AtomicLong(1_000_000)
    fun newId(): String = ids.incrementAndGet().toString()

    /** Accounts by user id; each holds id, name, email, password and the profile fields written to it. */
    val users = LinkedHashMap<String, JsonObject>()
    /** Issued codes by "type:email" (no mail is sent: the tests read them through NpcServer.lastCode). */
    val codes = HashMap<String, String>()
    var lastCode: String? = null
    /** Access tokens and password-reset tokens, each to its user id (reset: to its e-mail). */
    val tokens = HashMap<String, String>()
    val resetTokens = HashMap<String, String>()

    /** IM: rooms (group chats) with their member ids, and every message stored. */
    val rooms = LinkedHashMap<String, JsonObject>()
    val messages = ArrayList<JsonObject>()
    /** The last time each user read each session, by "userId:sessionId". */
    val readTimes = HashMap<String, Long>()

    /** Uploaded files by id: bytes, media type and name. */
    class StoredFile(val id: String, val name: String, val type: String, val bytes: ByteArray)
    val files = HashMap<String, StoredFile>()

    /** AI chats by chat id (chatId, userId, title, history, projectId …). */
    val aiChats = LinkedHashMap<String, JsonObject>()

    /** The config the start sequence reads (GET /remote/sys/config), and the current app version. */
    val config = JsonObject().apply {
        add("features", JsonObject())
        add("app", JsonObject())
        add("model_config", JsonObject())
        // no "region_block": its presence blocks the app in this region; no "notice" until one is set
    }
    var latestVersion: String? = null
    /** The current terms and privacy version: accepted at sign-up; raising it makes every user accept it again. */
    var policyVersion = 1

    /** Every other resource: one table of records (each with "id" and "ownerId") per resource name. */
    val tables = HashMap<String, LinkedHashMap<String, JsonObject>>()
    fun table(name: String) = tables.getOrPut(name) { LinkedHashMap() }

    fun userByEmail(email: String?): JsonObject? =
        users.values.firstOrNull { it.str("email").equals(email?.trim(), ignoreCase = true) }

    /** The public view of a user, under the names the app's user and contact beans read. */
    fun profile(user: JsonObject): JsonObject {
        val p = user.deepCopy()
        p.remove("password"); p.remove("passwordDigest"); p.remove("securityKey")
        val id = user.str("id")
        val name = user.str("name")
        p.addProperty("userId", id)
        p.addProperty("contactId", id)
        if (!p.has("nickName")) p.addProperty("nickName", name)
        if (!p.has("fullName")) p.addProperty("fullName", name)
        if (!p.has("headImgUrl")) p.addProperty("headImgUrl", user.str("avatar") ?: "")
        return p
    }

    fun createUser(email: String, name: String?, password: String?): JsonObject {
        val id = newId()
        val user = JsonObject()
        user.addProperty("id", id)
        user.addProperty("email", email.trim())
        user.addProperty("name", name?.takeIf { it.isNotBlank() } ?: email.substringBefore('@'))
        user.addProperty("avatar", "")
        if (password != null) user.addProperty("password", password)
        user.addProperty("policyVersion", policyVersion)
        user.addProperty("createTime", System.currentTimeMillis())
        users[id] = user
        return user
    }
}

fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

fun JsonObject.long(key: String): Long? =
    get(key)?.takeIf { it.isJsonPrimitive }?.let { runCatching { it.asLong }.getOrNull() }

fun JsonElement?.strings(): List<String> = when {
    this == null || isJsonNull -> emptyList()
    isJsonArray -> asJsonArray.mapNotNull { if (it.isJsonPrimitive) it.asString else null }
    isJsonPrimitive -> asString.split(',').map { it.trim() }.filter { it.isNotEmpty() }
    else -> emptyList()
}

fun jsonArray(items: Collection<JsonElement>): JsonArray = JsonArray().apply { items.forEach { add(it) } }

fun prim(value: Any?): JsonElement = when (value) {
    null -> com.google.gson.JsonNull.INSTANCE
    is JsonElement -> value
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    else -> JsonPrimitive(value.toString())
}
