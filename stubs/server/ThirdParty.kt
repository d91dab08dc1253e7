/*
 * Part of the backend server replacement (stubs/server): the memory sources (third-party apps a user connects).
 * The providers' sign-in (Google, Microsoft, Notion, Slack, Dropbox …) is a sign-in service that is not rebuilt:
 * its stand-in is a plain consent page of this server ("/stand-in/oauth/consent", saying that it is a stand-in,
 * with Allow and Deny). Allow binds a stand-in account of the app to the user (as the provider's call back to the
 * server would) and goes on to the app's success address with a code; POST …/oauth/code exchanges that code.
 * Telegram's sign-in code, its two-step password and WhatsApp's pair code are stand-ins too: the code is issued
 * here (read through lastTelegramCode: no message is sent), a password is asked for where the number has one
 * (telegramPasswords, set as input), and a pair code counts as paired once pairWhatsApp marks it so.
 * A connected account holds a few rooms (chats, pages) and folders of its own; the block lists, the folder
 * whitelist and GET /thirdparty/auth/oauth/state answer from what the app's calls stored (the device calendar: Calendar).
 * Tables: "thirdparty/account" (app, name, address …), "thirdparty/room" (app, accountId, sessionName, blockFlag,
 * aiBlockFlag), "thirdparty/dir" (app, accountId, name, selected); a third-party AI's models, "assistant/model" (app,
 * code, name), and each user's pick of them, "assistant/model-pick".
 */
package com.dorridor.npc.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import okhttp3.mockwebserver.MockResponse

object ThirdParty {
    private val state get() = NpcServer.state
    private val accounts get() = state.table("thirdparty/account")
    private val rooms get() = state.table("thirdparty/room")
    private val dirs get() = state.table("thirdparty/dir")
    private val consents get() = state.table("thirdparty/consent")

    /** The state's key of each app (its appName in the auth calls), where it is not the app name itself. */
    private val KEYS = mapOf("google_drive" to "googleDrive", "google_calendar" to "googleCalendar", "outlook_calendar" to "outlookCalendar",
        "calendly" to "calendlyCalendar", "zoom" to "zoomCalendar", "memoring" to "ring", "web_digest" to "webDigest",
        "device_calendar" to "deviceCalendar", "system_calendar" to "deviceCalendar")
    private val APPS = listOf("gmail", "outlook", "whatsapp", "telegram", "slack", "notion", "evernote", "confluence", "dropbox",
        "google_drive", "google_calendar", "outlook_calendar", "calendly", "zoom", "tita", "deepseek", "chatgpt", "memoring", "webDigest")
    /** The Drive family connects under the Drive app. */
    private fun app(name: String) = when (val n = name.lowercase()) { "google_docs", "google_sheets", "google_slides" -> "google_drive"; "web_digest", "webdigest" -> "webDigest"; else -> n }
    private fun key(app: String) = KEYS[app] ?: app

    /** Telegram: the last sign-in code issued, and the two-step passwords of phone numbers (set by a test as input). */
    @JvmStatic var lastTelegramCode: String? = null
    @JvmStatic val telegramPasswords = HashMap<String, String>()
    private val telegramCodes = HashMap<String, String>()
    private val pairCodes = HashMap<String, String>()

    /** WhatsApp's stand-in pairing: the phone with [pairCode] confirms it, and its account is bound. */
    @JvmStatic fun pairWhatsApp(pairCode: String): Boolean = synchronized(state) {
        val uid = pairCodes.remove(pairCode) ?: return false
        bind(uid, "whatsapp", "WhatsApp", "+1 555 0100")
        true
    }

    /** Pages served without a token: the stand-in consent page, its answers and the app's success address. */
    fun page(call: NpcServer.Call): MockResponse? {
        val c = consents[call.s("state") ?: ""]
        return when (call.path) {
            "/stand-in/oauth/consent" -> if (c == null) html("Stand-in consent", "<p>This sign-in request has expired.</p>") else {
                val q = "state=" + c.str("id")
                html("Stand-in consent", "<p>This is the server replacement's stand-in for the sign-in page of ${c.str("app")}.</p>" +
                    "<p>Allow ${c.str("app")} to share your account with the app?</p>" +
                    "<p><a id=\"allow\" href=\"/stand-in/oauth/allow?$q\">Allow</a> <a id=\"deny\" href=\"/stand-in/oauth/deny?$q\">Deny</a></p>")
            }
            "/stand-in/oauth/allow", "/stand-in/oauth/deny" -> {
                c ?: return html("Stand-in consent", "<p>This sign-in request has expired.</p>")
                consents.remove(c.str("id"))
                val back = c.str("redirect")!!
                val sep = if ('?' in back) "&" else "?"
                if (call.path.endsWith("deny")) return redirect("$back${sep}error=access_denied")
                val account = bind(c.str("ownerId")!!, c.str("app")!!, null, null)
                redirect("$back${sep}code=${account.str("code")}")
            }
            "/auth/success" -> html("Connected", "<p>You can go back to the app.</p>")
            else -> null
        }
    }

    fun route(call: NpcServer.Call): MockResponse? {
        val s = call.segs
        if (s.size == 4 && s[0] == "assistant" && s[3] == "models") return models(call, app(s[2]))
        if (s.firstOrNull() != "thirdparty") return null
        // /thirdparty/auth/{app}/oauth/{verb}
        if (s.size == 5 && s[1] == "auth" && s[3] == "oauth") return oauth(call, app(s[2]), s[4])
        if (call.path == "/thirdparty/auth/oauth/state") return NpcServer.ok(JsonObject().apply {
            APPS.forEach { add(key(it), appState(call.uid, it)) }
            val devices = Calendar.devices(call.uid)
            add("deviceCalendar", JsonObject().apply { addProperty("connected", devices.isNotEmpty()); add("accountList", jsonArray(devices)) })
        })
        // ChatGPT connects with the user's API key (the app names it "ChatGPT" in the path); Telegram by its code
        if (call.path.equals("/thirdparty/chatgpt/auth/chat/auth-code", ignoreCase = true)) return call.s("apiKey")?.let { NpcServer.ok(appState(call.uid, app(s[1]).also { a -> bind(call.uid, a, "ChatGPT", null) })) }
            ?: NpcServer.fail(40201, "apiKey is required")
        if (call.path == "/thirdparty/auth/chat/auth-code") return telegram(call)
        if (call.path == "/thirdparty/whatsapp/auth/connect/pair-code") {
            val code = (1..8).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"[java.security.SecureRandom().nextInt(32)] }.joinToString("")
            pairCodes[code] = call.uid
            return NpcServer.ok(JsonObject().apply { addProperty("pairCode", code); addProperty("code", code) })
        }
        if (call.path == "/thirdparty/auth/mail/accounts") return NpcServer.ok(mailAccounts(call.uid))
        // the senders of a mail account's (oauthId) mail by domain, each blocked or not (blocked: not shared with the AI)
        if (call.path == "/thirdparty/auth/mail/sender/addresses") return NpcServer.ok(JsonObject().apply {
            val oauthId = call.s("oauthId")
            val senders = state.table("thirdparty/mail").values.filter { it.str("ownerId") == call.uid && (oauthId == null || it.str("accountId") == oauthId) }
                .mapNotNull { it.getAsJsonObject("from")?.str("address") }.distinct()
            val blocks = state.table("thirdparty/mail-block").values.filter { it.str("ownerId") == call.uid }
            val blocked = blocks.mapNotNull { it.str("address") }.toSet()
            val blockedDomains = blocks.mapNotNull { it.str("domain") }.toSet()
            add("domains", jsonArray(senders.groupBy { it.substringAfter('@') }.map { (domain, list) -> JsonObject().apply {
                addProperty("domain", domain); addProperty("isBlock", domain in blockedDomains || list.all { it in blocked })
                add("addresses", jsonArray(list.map { a -> JsonObject().apply { addProperty("address", a); addProperty("isBlock", a in blocked || domain in blockedDomains) } }))
            } }))
            addProperty("size", senders.size)
        })
        // each changed account's (oauthId) blocked senders are now the domains and addresses sent
        if (call.path == "/thirdparty/auth/mail/sender/block") {
            val blocks = state.table("thirdparty/mail-block")
            (call.body.getAsJsonArray("blockList") ?: JsonArray()).mapNotNull { it.asObj() }.filter { it.get("isChanged")?.asBoolean != false }.forEach { set ->
                val oauthId = set.str("oauthId")
                blocks.values.filter { it.str("ownerId") == call.uid && it.str("oauthId") == oauthId }.map { it.str("id") }.forEach { blocks.remove(it) }
                (set.get("domainList").strings().map { "domain" to it } + set.get("addressList").strings().map { "address" to it }).forEach { (key, value) ->
                    val id = state.newId()
                    blocks[id] = JsonObject().apply { addProperty("id", id); addProperty("ownerId", call.uid); addProperty("oauthId", oauthId); addProperty(key, value) }
                }
            }
            return NpcServer.ok(JsonObject())
        }
        // /thirdparty/{app}/auth/…
        if (s.size < 4 || s[2] != "auth") return null
        val app = app(s[1])
        return when (s.drop(3).joinToString("/")) {
            "room/acme-blocks", "room/ai-blocks" -> {
                val ai = s[4] == "ai-blocks"
                NpcServer.ok(JsonObject().apply { add("rooms", jsonArray(roomsOf(call.uid, app).map { room(it, ai) })) })
            }
            "room/tanka-block", "room/ai-block" -> {
                val flag = if (s[4] == "ai-block") "aiBlockFlag" else "blockFlag"
                val ids = call.body.get("blockRoomIds").strings()
                roomsOf(call.uid, app).forEach { it.addProperty(flag, it.str("id") in ids) }
                NpcServer.ok(JsonObject().apply { add("blockRoomIds", jsonArray(ids.map { JsonPrimitive(it) })) })
            }
            "dir/list" -> NpcServer.ok(JsonObject().apply { jsonArray(dirsOf(call.uid, app)).let { add("list", it); add("folders", it) } })
            "whitelist" -> {
                if (call.method == "POST") {
                    val ids = call.body.get("folders").strings()
                    dirsOf(call.uid, app).forEach { it.addProperty("selected", it.str("id") in ids) }
                }
                NpcServer.ok(JsonObject().apply { add("list", jsonArray(dirsOf(call.uid, app).filter { it.get("selected")?.asBoolean == true })) })
            }
            else -> null
        }
    }

    /** A third-party AI's models as its provider offers them (table "assistant/model": app, code, name; in code order),
     *  the caller's pick marked (the first until one is picked); POST {code} picks one. */
    private fun models(call: NpcServer.Call, app: String): MockResponse {
        val offered = state.table("assistant/model").values.filter { it.str("app") == app }.sortedBy { it.long("code") ?: 0 }
        val picks = state.table("assistant/model-pick")
        if (call.method == "POST") {
            val code = call.l("code") ?: return NpcServer.fail(40201, "code is required")
            if (offered.none { it.long("code") == code }) return NpcServer.fail(50404, "model not found")
            picks["${call.uid}:$app"] = JsonObject().apply { addProperty("id", "${call.uid}:$app"); addProperty("ownerId", call.uid); addProperty("code", code) }
            return NpcServer.ok()
        }
        val picked = picks["${call.uid}:$app"]?.long("code") ?: offered.firstOrNull()?.long("code")
        return NpcServer.ok(jsonArray(offered.map { m -> JsonObject().apply {
            addProperty("code", m.long("code")); addProperty("name", m.str("name")); addProperty("isSelected", m.long("code") == picked)
        } }))
    }

    private fun oauth(call: NpcServer.Call, app: String, verb: String): MockResponse = when (verb) {
        "state" -> NpcServer.ok(appState(call.uid, app))
        "metadata" -> {
            val id = state.newId()
            consents[id] = JsonObject().apply {
                addProperty("id", id); addProperty("ownerId", call.uid); addProperty("app", app)
                addProperty("redirect", call.s("authSuccessUrl") ?: (NpcServer.baseUrl + "/auth/success"))
            }
            NpcServer.ok(JsonObject().apply { addProperty("url", "${NpcServer.baseUrl}/stand-in/oauth/consent?state=$id") })
        }
        // the code the consent page handed back: its account is bound already, the exchange confirms it
        "code" -> {
            val code = call.s("code", "authCode", "auth_code")
            val account = mine(call.uid).firstOrNull { it.str("app") == app && it.str("code") == code }
            if (account == null) NpcServer.fail(40300, "The code is not valid") else NpcServer.ok(appState(call.uid, app))
        }
        "bind" -> NpcServer.ok(appState(call.uid, app.also { bind(call.uid, it, null, null) }))
        "unbind" -> {
            val id = call.s("id")
            mine(call.uid).filter { it.str("app") == app && (id == null || it.str("id") == id) }.forEach { unbind(it) }
            NpcServer.ok()
        }
        else -> NpcServer.fail(40400, "unknown call")
    }

    /** Telegram's sign-in: a phone number issues a code; the code (phoneCode) is checked against the user's pending
     *  number, and an account with a two-step password answers TELEGRAM_AUTH_MFA (44004) until it comes too. */
    private fun telegram(call: NpcServer.Call): MockResponse {
        val phone = call.s("phoneNumber", "phone")
        val code = call.s("phoneCode", "code")
        if (phone != null && code == null) {
            val issued = (10000 + java.security.SecureRandom().nextInt(90000)).toString()
            telegramCodes[call.uid] = "$phone $issued"; lastTelegramCode = issued
            return NpcServer.ok(JsonObject().apply { addProperty("phoneNumber", phone) })
        }
        val pending = telegramCodes[call.uid]?.split(' ') ?: return NpcServer.fail(42100, "Ask for a code first")
        if (code != pending[1]) return NpcServer.fail(42100, "The code is not correct")
        val needed = telegramPasswords[pending[0]]
        val password = call.s("password")
        if (needed != null && password == null) return NpcServer.fail(44004, "Two-step verification is on: enter the password")
        if (needed != null && password != needed) return NpcServer.fail(42101, "The password is not correct")
        telegramCodes.remove(call.uid)
        bind(call.uid, "telegram", "Telegram", pending[0])
        return NpcServer.ok(JsonObject().apply { addProperty("connected", true) })
    }

    private fun mine(uid: String) = accounts.values.filter { it.str("ownerId") == uid }

    /** Binds a stand-in account of [app] to [uid] (one per app and address), with a few rooms and folders of its own. */
    fun bind(uid: String, app: String, name: String?, address: String?): JsonObject {
        val user = state.users[uid]
        val addr = address ?: user?.str("email") ?: "$uid@example.com"
        mine(uid).firstOrNull { it.str("app") == app && it.str("address") == addr }?.let { return it }
        val id = state.newId()
        val account = JsonObject().apply {
            addProperty("id", id); addProperty("ownerId", uid); addProperty("app", app)
            addProperty("name", name ?: user?.str("name") ?: addr); addProperty("address", addr); addProperty("headImgUrl", "")
            addProperty("code", java.util.UUID.randomUUID().toString().replace("-", "")); addProperty("createTime", System.currentTimeMillis())
        }
        accounts[id] = account
        listOf("General", "Projects", "Random").forEach { n ->
            val r = state.newId()
            rooms[r] = JsonObject().apply {
                addProperty("id", r); addProperty("ownerId", uid); addProperty("app", app); addProperty("accountId", id)
                addProperty("sessionName", n); addProperty("blockFlag", false); addProperty("aiBlockFlag", false)
            }
        }
        listOf("Documents", "Photos", "Shared").forEach { n ->
            val d = state.newId()
            dirs[d] = JsonObject().apply {
                addProperty("id", d); addProperty("fileId", d); addProperty("ownerId", uid); addProperty("app", app); addProperty("accountId", id)
                addProperty("name", n); addProperty("path", "/$n"); addProperty("selected", false)
            }
        }
        return account
    }

    private fun unbind(account: JsonObject) {
        val id = account.str("id")
        accounts.remove(id)
        rooms.values.filter { it.str("accountId") == id }.map { it.str("id") }.forEach { rooms.remove(it) }
        dirs.values.filter { it.str("accountId") == id }.map { it.str("id") }.forEach { dirs.remove(it) }
    }

    fun roomsOf(uid: String, app: String) = rooms.values.filter { it.str("ownerId") == uid && it.str("app") == app }
    private fun dirsOf(uid: String, app: String) = dirs.values.filter { it.str("ownerId") == uid && it.str("app") == app }

    private fun room(r: JsonObject, ai: Boolean) = JsonObject().apply {
        addProperty("sessionId", r.str("id")); addProperty("sessionName", r.str("sessionName")); addProperty("icon", "")
        addProperty("channelType", 0); addProperty("blockFlag", r.get(if (ai) "aiBlockFlag" else "blockFlag")?.asBoolean == true)
    }

    private fun appState(uid: String, app: String) = JsonObject().apply {
        val list = mine(uid).filter { it.str("app") == app }
        addProperty("connected", list.isNotEmpty()); addProperty("scope", "read")
        add("accountList", jsonArray(list.map { a -> JsonObject().apply {
            addProperty("id", a.str("id")); addProperty("name", a.str("name")); addProperty("address", a.str("address")); addProperty("headImgUrl", "")
        } }))
        if (app == "webDigest") add("pluginList", JsonArray())
    }

    private fun mailAccounts(uid: String) = JsonObject().apply {
        add("accountList", jsonArray(mine(uid).filter { it.str("app") == "gmail" || it.str("app") == "outlook" }.map { a -> JsonObject().apply {
            addProperty("id", a.str("id")); addProperty("address", a.str("address")); addProperty("name", a.str("name"))
            addProperty("mailType", if (a.str("app") == "gmail") 1 else 2); addProperty("oauthId", a.str("id"))
        } }))
    }

    private fun html(title: String, body: String) = MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1>$body</body></html>")

    private fun redirect(to: String) = MockResponse().setResponseCode(302).setHeader("Location", to)
}
