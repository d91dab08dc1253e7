/*
 * Part of the backend server replacement (stubs/server): the HTTP API. Sign-in and account calls, the start
 * sequence's config and version calls, IM (sessions, messages, groups, friends), files, billing (always unpaid)
 * and third-party sign-in (always refused) are handled by name; every other call is read from its path: the verb
 * segment (create, list, update, delete, info …) says what to do with the table named by the other segments.
 */
package com.dorridor.npc.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import okhttp3.mockwebserver.MockResponse

object Api {
    private val state get() = NpcServer.state
    private fun ok(data: Any? = null) = NpcServer.ok(data)
    private fun fail(code: Int, msg: String) = NpcServer.fail(code, msg)

    /** Calls that need no token: sign-in, codes, the start sequence's config and version, served files. */
    private val PUBLIC = setOf(
        "/remote/user/login", "/remote/user/send-code", "/remote/user/passwordless/send-code", "/remote/user/verify-login",
        "/remote/user/register", "/remote/user/v2/verify-reset-code", "/remote/user/v2/reset-password",
        "/remote/user/reset-password", "/remote/sys/config", "/version/check", "/npc/v1/common/sync/system/time",
        "/npc/v1/user/exists", "/npc/v1/common/verify-code/email", "/npc/v1/common/verify-code/mobile/pre-verification",
        "/npc/v2/user/forgot-password",
    )

    fun route(call: NpcServer.Call): MockResponse {
        val p = call.path
        if (p.startsWith("/files/")) return files(call)
        ThirdParty.page(call)?.let { return it }
        QrPay.page(call)?.let { return it }
        if (p.startsWith("/h5-pages/markdown-editor")) return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(Workspace.EDITOR_PAGE)
        if (isThirdPartySignIn(p)) return fail(40300, "Third-party sign-in is not available")
        call.user = call.token?.let { state.tokens[it] }?.let { state.users[it] }
        if (p !in PUBLIC && call.user == null) return NpcServer.unauthorized()
        account(call)?.let { return it }
        if (call.user == null) return NpcServer.unauthorized()
        if (p.startsWith("/remote/chat") || p.startsWith("/remote/miro") || p.startsWith("/remote/project")) Ai.route(call)?.let { return it }
        QrPay.route(call)?.let { return it }
        billing(call)?.let { return it }
        Asr.route(call)?.let { return it }
        SessionHide.route(call)?.let { return it }
        GroupRequests.route(call)?.let { return it }
        FriendCrm.route(call)?.let { return it }
        SystemChannels.route(call)?.let { return it }
        ChatActions.route(call)?.let { return it }
        im(call)?.let { return it }
        Votes.route(call)?.let { return it }
        teams(call)?.let { return it }
        followUps(call)?.let { return it }
        Notes.route(call)?.let { return it }
        Calendar.route(call)?.let { return it }
        Wiki.route(call)?.let { return it }
        Search.route(call)?.let { return it }
        Broadcast.route(call)?.let { return it }
        Calls.route(call)?.let { return it }
        Handle.route(call)?.let { return it }
        Polls.route(call)?.let { return it }
        Secret.route(call)?.let { return it }
        Workbench.route(call)?.let { return it }
        Mail.route(call)?.let { return it }
        ThirdParty.route(call)?.let { return it }
        Workspace.route(call)?.let { return it }
        if (call.multipart) return ok(NpcServer.storeParts(call).let { if (it.size == 1) it[0] else jsonArray(it) })
        if (p.contains("upload-url") || p.contains("presigned") || p.endsWith("/upload/url") || p.endsWith("multipart-upload/application")
            || p.endsWith("multipart-upload/reapplication")) return ok(uploadSlot(call))
        if (p.endsWith("/upload/application")) return ok(JsonObject().apply {
            add("files", jsonArray((call.body.getAsJsonArray("files") ?: com.google.gson.JsonArray()).map { f ->
                uploadSlot(call, f.asObj()?.str("fileName"), f.asObj()?.str("contentType"))
            }))
        })
        if (p == "/remote/file/upload/confirm" || p.endsWith("multipart-upload/completion") || p == "/remote/file/download") {
            val id = call.s("fileId", "file_id", "id") ?: return fail(40201, "fileId is required")
            val f = state.files[id] ?: return fail(50404, "file not found")
            return ok(NpcServer.fileInfo(id).apply {
                addProperty("file_id", id); addProperty("filename", f.name); addProperty("file_size", f.bytes.size); addProperty("content_type", f.type)
                addProperty("uploaded_at", java.time.Instant.now().toString()); addProperty("status", "uploaded")
            })
        }
        return Generic.handle(call)
    }

    private fun isThirdPartySignIn(p: String) = p.contains("social-login") || p.contains("google-login") || p.contains("apple-login") ||
        p.contains("github-login") || p == "/npc/v1/user/apple/exists" || p.contains("/google/exists")

    // ---- accounts, codes and tokens -------------------------------------------------------------------------

    private fun issueCode(email: String, type: String): String {
        val code = (100000 + java.security.SecureRandom().nextInt(900000)).toString()
        state.codes["$type:${email.trim().lowercase()}"] = code
        state.lastCode = code
        return code
    }

    /** Checks and uses up the code issued to [email] for [type]. */
    private fun takeCode(email: String?, type: String, code: String?): Boolean {
        val key = "$type:${email?.trim()?.lowercase()}"
        if (code == null || state.codes[key] != code) return false
        state.codes.remove(key)
        return true
    }

    /** A new session of [user] on the calling device: the user's sessions on other phones are signed out. */
    private fun signIn(user: JsonObject, call: NpcServer.Call): JsonObject {
        NpcServer.socket.forceLogout(user.str("id")!!, 1, except = call.req.getHeader("deviceId"))
        val token = java.util.UUID.randomUUID().toString().replace("-", "")
        state.tokens[token] = user.str("id")!!
        return JsonObject().apply {
            addProperty("access_token", token); addProperty("accessToken", token); addProperty("token", token)
            add("user", state.profile(user))
        }
    }

    private fun account(call: NpcServer.Call): MockResponse? {
        val email = call.s("email")
        return when (call.path) {
            "/remote/user/send-code", "/npc/v1/common/verify-code/email", "/npc/v1/common/verify-code/auth/email" -> {
                val type = call.s("type") ?: "register"
                val e = email ?: call.user?.str("email") ?: return fail(40201, "email is required")
                if (type == "register" && state.userByEmail(e) != null) return fail(404107, "This e-mail already has an account")
                if (type != "register" && state.userByEmail(e) == null) return fail(40400, "No account with this e-mail")
                issueCode(e, type)
                ok(JsonObject().apply { addProperty("email", e); addProperty("expiresIn", 600) })
            }
            // a code by SMS to a phone number (none is sent), for the number a user binds
            "/npc/v1/common/verify-code/auth/mobile/sms" -> {
                issueCode(call.s("phoneNumber") ?: return fail(40201, "phoneNumber is required"), call.s("type") ?: "")
                ok(JsonObject())
            }
            // the IM side's code check (type: the verification's purpose) of an e-mail or phone number: a one-time token for the step it guards
            "/npc/v1/common/verify-code/mobile/pre-verification" -> {
                val e = call.s("phoneNumber") ?: email ?: call.user?.str("email") ?: return fail(40201, "email is required")
                if (!takeCode(e, call.s("type") ?: "", call.s("verifyCode"))) return fail(42100, "The code is not correct")
                val token = java.util.UUID.randomUUID().toString()
                state.resetTokens[token] = e
                ok(JsonObject().apply { addProperty("email", e); addProperty("token", token) })
            }
            // a password set with a verified code (its token); the IM side sends the digest
            "/npc/v2/user/forgot-password" -> {
                val target = call.body.getAsJsonObject("target")
                val e = state.resetTokens.remove(target?.str("token") ?: "") ?: return fail(41102, "The verification has expired")
                val user = state.userByEmail(e) ?: return fail(40400, "No account with this e-mail")
                val digest = call.s("newPassword") ?: return fail(40201, "newPassword is required")
                user.remove("password"); user.addProperty("passwordDigest", digest)
                val token = call.token?.takeIf { state.tokens[it] == user.str("id") }
                    ?: java.util.UUID.randomUUID().toString().replace("-", "").also { state.tokens[it] = user.str("id")!! }
                ok(JsonObject().apply {
                    add("user", state.profile(user))
                    add("credential", JsonObject().apply { addProperty("accessToken", token) })
                })
            }
            // a password changed with the old one (the IM side's digests); this session stays signed in with the answer
            "/npc/v2/user/auth/reset-password" -> {
                val user = call.user!!
                if (!passwordIs(user, call.s("oldPassword", "originalPassword"))) return fail(40101, "The old password is not correct")
                user.remove("password"); user.addProperty("passwordDigest", call.s("newPassword") ?: return fail(40201, "newPassword is required"))
                NpcServer.socket.forceLogout(user.str("id")!!, 4, except = call.req.getHeader("deviceId"))
                ok(JsonObject().apply { add("user", state.profile(user)); add("credential", JsonObject().apply { addProperty("accessToken", call.token) }) })
            }
            // an e-mail or phone number bound to the account with the token its code check gave (ticket)
            "/npc/v1/user/auth/account/bind" -> {
                val target = state.resetTokens[call.s("ticket") ?: ""]
                val key = if (call.s("cellphone") != null) "cellphone" else "email"
                if (target == null || target != call.s(key)) return fail(41102, "The verification has expired")
                state.resetTokens.remove(call.s("ticket")); call.user!!.addProperty(key, target)
                ok()
            }
            "/remote/user/passwordless/send-code" -> {
                email ?: return fail(40201, "email is required")
                issueCode(email, "login")
                ok(JsonObject().apply { addProperty("email", email); addProperty("expiresIn", 600) })
            }
            "/remote/user/verify-login" -> {
                if (!takeCode(email, "login", call.s("code"))) return fail(42100, "The code is not correct")
                ok(signIn(state.userByEmail(email) ?: state.createUser(email!!, call.s("name"), null), call))
            }
            "/remote/user/login" -> {
                val user = state.userByEmail(email)
                if (user == null || !(user.str("password").let { it != null && it == call.s("password") } || passwordIs(user, md5(call.s("password"))))) return fail(40101, "Wrong e-mail or password")
                ok(signIn(user, call))
            }
            "/remote/user/register" -> {
                if (email.isNullOrBlank() || call.s("password").isNullOrEmpty()) return fail(40201, "email and password are required")
                if (state.userByEmail(email) != null) return fail(404107, "This e-mail already has an account")
                if (!takeCode(email, "register", call.s("code"))) return fail(42100, "The code is not correct")
                ok(signIn(state.createUser(email, call.s("name"), call.s("password")), call))
            }
            "/remote/user/v2/verify-reset-code" -> {
                if (!takeCode(email, "reset_password", call.s("code"))) return fail(42100, "The code is not correct")
                val token = java.util.UUID.randomUUID().toString()
                state.resetTokens[token] = email!!
                ok(JsonObject().apply { addProperty("reset_token", token) })
            }
            "/remote/user/v2/reset-password" -> {
                val e = state.resetTokens.remove(call.s("resetToken", "reset_token") ?: "") ?: return fail(41102, "The reset link has expired")
                setPassword(state.userByEmail(e), call.s("password"), call)
            }
            "/remote/user/reset-password" -> {
                if (!takeCode(email, "reset_password", call.s("code"))) return fail(42100, "The code is not correct")
                setPassword(state.userByEmail(email), call.s("password"), call)
            }
            "/remote/sys/config" -> ok(state.config)
            "/version/check" -> {
                val current = call.s("version")
                if (state.latestVersion == null) state.latestVersion = current
                ok(JsonObject().apply {
                    addProperty("appId", call.s("appId")); addProperty("latestVersion", state.latestVersion)
                    // another version than the app's is a suggested update
                    addProperty("updatePolicy", if (state.latestVersion != current) 1 else 0); addProperty("latestBuild", call.l("buildCode"))
                    if (state.latestVersion != current) addProperty("title", "New version ${state.latestVersion}")
                    // the update's package, served here (a zip that names its version: no build of another version exists)
                    if (state.latestVersion != current) addProperty("downloadUrl", "${NpcServer.baseUrl}/files/" + "npc-${state.latestVersion}.apk".also { id ->
                        if (id !in state.files) NpcServer.storeFile(id, "application/vnd.android.package-archive", java.io.ByteArrayOutputStream().also { out ->
                            java.util.zip.ZipOutputStream(out).use { z -> z.putNextEntry(java.util.zip.ZipEntry("version.txt")); z.write(state.latestVersion!!.toByteArray()) } }.toByteArray(), id) })
                })
            }
            "/npc/v1/common/sync/system/time" -> ok(System.currentTimeMillis())
            "/npc/v1/user/exists" -> ok(JsonObject().apply { addProperty("exists", call.s("cellphone")?.let { p -> state.users.values.any { it.str("cellphone") == p } } ?: (state.userByEmail(email) != null)) })
            "/remote/user/info" -> ok(state.profile(call.user!!))
            "/remote/user/logout", "/npc/v1/user/auth/logout" -> { state.tokens.remove(call.token); ok() }
            // a device taken offline (no deviceId: every device but this one)
            "/npc/v1/device/auth/delete" -> {
                NpcServer.socket.forceLogout(call.uid, 5, except = call.req.getHeader("deviceId"), device = call.s("deviceId"))
                Generic.handle(call)
            }
            "/remote/user/delete-account" -> {
                if (!takeCode(call.user!!.str("email"), "delete_account", call.s("code"))) return fail(42100, "The code is not correct")
                deleteUser(call)
            }
            "/npc/v2/user/auth/delete" -> {
                if (!passwordIs(call.user!!, call.body.getAsJsonObject("target")?.str("password"))) return fail(40101, "Wrong password")
                deleteUser(call)
            }
            // the app-market rating: asked for until the user has answered it
            "/npc/v1/user/auth/app/market/rate" -> ok(JsonObject().apply { addProperty("isRate", if (call.user!!.has("marketRate")) 0 else 1) })
            "/npc/v1/user/auth/app/market/evaluate" -> { call.user!!.add("marketRate", call.body.get("rate")); ok() }
            "/login-with-password" ->
                if (passwordIs(call.user!!, call.s("password"))) ok(state.profile(call.user!!)) else fail(40101, "Wrong password")
            "/npc/v1/user/auth/security-key/create", "/npc/v1/user/auth/security-key/update", "/npc/v1/user/auth/security-key/reset" -> {
                call.user!!.addProperty("securityKey", call.s("newSecurityKey") ?: call.s("securityKey") ?: return fail(40201, "securityKey is required"))
                ok(state.profile(call.user!!))
            }
            "/npc/v1/user/auth/security-key/verify" ->
                if (call.user!!.str("securityKey").let { it != null && it == call.s("securityKey") }) ok(JsonObject())
                else fail(40103, "Wrong security key")
            "/npc/v1/user/auth/security-key/delete" -> { call.user!!.remove("securityKey"); ok() }
            "/npc/v1/user/auth/policy/check" -> {
                val flag = if ((call.user!!.long("policyVersion") ?: 0) < state.policyVersion) 1 else 0
                ok(JsonObject().apply { addProperty("policyFlag", flag); addProperty("termsFlag", flag); addProperty("version", state.policyVersion) })
            }
            "/npc/v1/user/auth/policy/agree" -> {
                if (call.s("agreeFlag") == "1") call.user!!.addProperty("policyVersion", state.policyVersion)
                ok()
            }
            "/community/auth/profile/avatar" -> {
                val file = NpcServer.storeParts(call).firstOrNull() ?: return fail(40201, "file is required")
                call.user!!.addProperty("avatar", file.str("url"))
                ok(state.profile(call.user!!))
            }
            "/community/auth/profile/update", "/npc/v1/user/auth/improve-user-info", "/enterprise/org/auth/member/modification-for-staff" -> {
                val u = call.user!!
                call.body.entrySet().filter { it.key !in setOf("id", "email", "password") }.forEach { u.add(it.key, it.value) }
                call.s("nickName", "nickname", "fullName")?.let { if (call.s("name") == null) u.addProperty("name", it) }
                ok(state.profile(u))
            }
            else -> null
        }
    }

    private fun setPassword(user: JsonObject?, password: String?, call: NpcServer.Call): MockResponse {
        user ?: return fail(40400, "No account with this e-mail")
        if (password.isNullOrEmpty()) return fail(40201, "password is required")
        user.addProperty("password", password)
        user.remove("passwordDigest")
        state.tokens.values.removeIf { it == user.str("id") }
        NpcServer.socket.forceLogout(user.str("id")!!, 4, except = call.req.getHeader("deviceId"))
        return ok()
    }

    /** The IM side sends the password's digest (the native helper's hex MD5), the AI side the password itself; a
     *  password set on the IM side is kept as its digest. */
    private fun passwordIs(user: JsonObject, digest: String?): Boolean =
        digest != null && (user.str("passwordDigest") ?: user.str("password")?.let { md5(it) }) == digest

    private fun md5(text: String?): String? =
        text?.let { java.security.MessageDigest.getInstance("MD5").digest(it.toByteArray()).joinToString("") { b -> "%02x".format(b) } }

    private fun deleteUser(call: NpcServer.Call): MockResponse {
        val id = call.uid
        state.users.remove(id)
        state.tokens.values.removeIf { it == id }
        return ok()
    }

    // ---- billing: not rebuilt, always unpaid ----------------------------------------------------------------

    private fun billing(call: NpcServer.Call): MockResponse? {
        val p = call.path
        if (!(p.startsWith("/remote/vip") || p.startsWith("/merchant") || p.contains("/pay") || p.contains("purchase") || p.contains("checkout") || p.contains("subscribe"))) return null
        return when {
            p.endsWith("/info") || p.contains("status") -> ok(JsonObject().apply {
                addProperty("isVip", false); addProperty("vip", false); addProperty("isPro", false); addProperty("plan", "free")
                addProperty("level", 0); addProperty("credits", 0); addProperty("expireTime", 0)
                // the app's names: no plan, and the credits the user holds (none unless given)
                addProperty("is_vip", false); addProperty("credit_balance", call.user!!.long("credits") ?: 0)
            })
            // the plan and boost pack catalog (tables "plan", "boost_pack"; empty unless added): offered, never bought here
            p.endsWith("/plans") -> ok(Generic.page(emptyList(), call).apply {
                add("plans", jsonArray(state.table("plan").values)); add("boost_packs", jsonArray(state.table("boost_pack").values))
            })
            // the user's credit movements (table "credit_transaction", newest first)
            p.contains("credit-transactions") -> ok(Generic.page(state.table("credit_transaction").values
                .filter { it.str("user_id") == call.uid }.sortedByDescending { it.long("created_at") ?: 0L }, call))
            p.contains("invoices") || p.contains("transactions") || p.contains("log") -> ok(Generic.page(emptyList(), call))
            else -> fail(40300, "Payments are not available")
        }
    }

    // ---- IM: sessions, messages, groups, friends -----------------------------------------------------------

    private fun findMessages(call: NpcServer.Call, vararg more: String): List<JsonObject> {
        val ids = (listOf("msgId", "id", "messageId", "msgIds", "ids", "messageIds", "msgIdList") + more).flatMap { call.body.get(it).strings() }.toSet()
        return state.messages.filter { it.str("id") in ids && (call.uid in it.str("pairKey")!!.split(":") || Im.rooms()[it.str("sessionId")]?.get("memberIds").strings().contains(call.uid)) }
    }

    private fun touch(msg: JsonObject) = msg.addProperty("updateTime", System.currentTimeMillis())

    private fun im(call: NpcServer.Call): MockResponse? {
        val uid = call.uid
        val p = call.path
        return when (p) {
            "/chat/auth/recent/page", "/npc/v1/user/auth/task/page/recent" -> {
                val after = call.l("dateTime")?.takeIf { it > 0 }
                ok(Generic.page((Im.sessions(uid) + SystemChannels.sessions(uid, call.orgId)).filter { after == null || (it.long("updateTime") ?: 0) > after }, call))
            }
            // one chat's session (the app's recent task), as the session sync lists it
            "/npc/v1/user/auth/task/get/recent" -> ok(Im.session(uid, call.s("dataId") ?: return fail(40201, "dataId is required"), call.l("type")?.toInt() ?: 2))
            "/chat/auth/msg/history", "/chat/auth/msg/sync" -> {
                val sid = call.s("dataId", "sessionId") ?: return fail(40201, "dataId is required")
                val time = call.l("dateTime")?.takeIf { it > 0 }
                val type = call.l("type", "sessionType")?.toInt()
                val rows = if (p.endsWith("sync")) Im.messages(uid, sid, type, time, null)
                else Im.messages(uid, sid, type, null, time).reversed()
                ok(Generic.page(rows, call).also { page ->
                    if (p.endsWith("history")) page.add("content", jsonArray(page.getAsJsonArray("content").reversed()))
                })
            }
            // one message (a chat history's detail asks by dataId), with the messages it holds (msgList)
            "/chat/auth/msg/get" -> ok(findMessages(call, "dataId").firstOrNull()?.let { Im.view(it, uid) } ?: JsonObject())
            "/npc/v1/chat/auth/msg/unread/sync" -> ok(jsonArray(Im.sessions(uid).filter { (it.long("unreadCount") ?: 0) > 0 }.map { s ->
                JsonObject().apply { addProperty("sessionId", s.str("sessionId")); addProperty("type", s.long("type")); addProperty("unreadCount", s.long("unreadCount")) }
            }))
            "/chat/auth/msg/member/room-read", "/npc/v1/chat/auth/msg/read" -> {
                val sid = call.s("dataId", "sessionId") ?: return fail(40201, "dataId is required")
                state.readTimes["$uid:$sid"] = System.currentTimeMillis(); ok()
            }
            "/chat/auth/msg/edit" -> {
                // the app sends {chatMsg: {id, content, referList}}
                val edit = call.body.get("chatMsg")?.takeIf { it.isJsonObject }?.asJsonObject
                val msgs = (if (edit != null) state.messages.filter { it.str("id") == edit.str("id") } else findMessages(call)).filter { it.str("senderId") == uid }
                if (msgs.isEmpty()) return fail(50404, "message not found")
                // an edited message carries isEdit 1 and its first text in remark, as the app's message entity reads them
                msgs.forEach { if (it.long("isEdit") != 1L) it.addProperty("remark", it.str("content")); it.addProperty("content", edit?.str("content") ?: call.s("content")); it.addProperty("isEdit", 1); touch(it); Im.pushUpdate(it) }; ok()
            }
            "/chat/auth/msg/recall" -> {
                val msgs = findMessages(call).filter { it.str("senderId") == uid }
                if (msgs.isEmpty()) return fail(50404, "message not found")
                // status 3: recalled (4: deleted), and the recall notice (notifyType 1200, its operator in tips), as the app's message entity reads them
                val tips = JsonObject().apply { addProperty("operatorId", uid); addProperty("operatorName", state.users[uid]?.str("name")) }
                msgs.forEach { it.addProperty("status", 3); it.addProperty("content", ""); it.addProperty("notifyType", 1200); it.add("tips", tips); touch(it); Im.pushUpdate(it) }; ok()
            }
            "/delete" -> {
                // clears a conversation's history for the caller (the others keep theirs)
                val sid = call.s("dataId", "sessionId") ?: return fail(40201, "dataId is required")
                val key = Im.key(uid, sid, call.l("type")?.toInt() ?: 2)
                state.messages.filter { it.str("pairKey") == key }.forEach { m -> m.add("deletedFor", jsonArray((m.get("deletedFor").strings() + uid).map { JsonPrimitive(it) })); touch(m) }; ok()
            }
            "/enterprise/flarum/auth/link" -> {
                // the forum's sign-in link for the caller: a token of its own, good for this user
                val token = java.util.UUID.randomUUID().toString().replace("-", "")
                state.tokens[token] = uid
                ok(JsonObject().apply { addProperty("url", "${NpcServer.baseUrl}/forum/login?token=$token") })
            }
            "/chat/auth/msg/del", "/delete-msgs" -> {
                findMessages(call).forEach { m -> m.add("deletedFor", jsonArray((m.get("deletedFor").strings() + uid).map { JsonPrimitive(it) })); touch(m) }; ok()
            }
            "/npc/v1/chat/auth/msg/pin" -> {
                val msgs = findMessages(call)
                if (msgs.isEmpty()) return fail(50404, "message not found")
                val pin = call.body.get("pin")?.let { runCatching { it.asBoolean }.getOrNull() } ?: call.s("isSubmit", "status") != "0"
                msgs.forEach { it.addProperty("isPin", if (pin) 1 else 0); touch(it); Im.pushUpdate(it) }
                ok(JsonObject().apply { addProperty("status", pin) })
            }
            "/npc/v1/chat/auth/msg/comment/add", "/npc/v1/chat/auth/msg/comment/cancel" -> {
                // a reaction: one emoji per user on a message (add replaces the user's one, cancel takes it off)
                val msg = findMessages(call).firstOrNull() ?: return fail(50404, "message not found")
                val me = state.users[uid]!!
                val others = msg.getAsJsonArray("comments")?.mapNotNull { it.asObj() }?.filter { it.str("userId") != uid } ?: emptyList()
                val mine = if (p.endsWith("add")) listOf(JsonObject().apply {
                    addProperty("userId", uid); addProperty("fullName", me.str("name")); addProperty("headImgUrl", me.str("avatar"))
                    addProperty("emoji", call.s("emoji") ?: return fail(40201, "emoji is required")); addProperty("createTime", System.currentTimeMillis())
                }) else emptyList()
                msg.add("comments", jsonArray(others + mine)); touch(msg); Im.pushUpdate(msg)
                ok(Im.commentInfo(msg, uid))
            }
            "/npc/v1/chat/auth/msg/comment/list" -> {
                val msg = findMessages(call).firstOrNull() ?: return fail(50404, "message not found")
                // who reacted with what, as the reactions sheet stores it (DBMsgCommentInfo, in the app's current team)
                val info = Im.commentInfo(msg, uid)
                ok(JsonObject().apply {
                    addProperty("msgId", msg.str("id")); addProperty("organizationId", call.orgId); add("sum", info.get("sum"))
                    add("commentInfos", jsonArray(info.getAsJsonArray("commentInfos").mapNotNull { it.asObj() }.map { c -> JsonObject().apply {
                        add("userId", c.get("userId")); add("emoji", c.get("emoji")); add("name", c.get("fullName")); add("head", c.get("headImgUrl")); add("updateTime", c.get("createTime")) } }))
                    add("summary", jsonArray(info.getAsJsonArray("emojiInfos").mapNotNull { it.asObj() }.map { e -> JsonObject().apply {
                        add("emoji", e.get("emoji")); add("count", e.get("count")); addProperty("isMine", e.str("emoji") == info.str("myEmoji")) } }))
                })
            }
            "/chat/auth/msg/forward" -> {
                val ids = listOf("msgIdList", "msgIds", "memberIdList", "ids").flatMap { call.body.get(it).strings() }.toSet()
                val originals = state.messages.filter { it.str("id") in ids }
                val sent = ArrayList<JsonObject>()
                call.body.get("receiverList")?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { it.asObj() }?.forEach { r ->
                    val to = r.str("receiverId") ?: return@forEach
                    val type = r.long("receiverType")?.toInt() ?: 2
                    val bodies = (originals.map { o -> JsonObject().apply { add("type", o.get("type")); add("content", o.get("content")); addProperty("forwardMsgId", o.str("id")) } } +
                        // a verification (a vote's id) goes as a verification message (type 16) naming it
                        ids.mapNotNull { Votes.table()[it] }.map { v -> JsonObject().apply { addProperty("type", 16); addProperty("content", v.str("quotedMsgContent"))
                            add("extend", JsonObject().apply { addProperty("id", v.str("dataId")) }) } })
                        .ifEmpty { listOfNotNull(call.s("content")?.let { c -> JsonObject().apply { addProperty("type", call.l("msgType") ?: 1); addProperty("content", c) } }) }
                    bodies.forEach { sent.add(Im.view(Im.send(uid, to, type, it, r.str("receiverAction") ?: if (type == 2) "talk" else "broadcast"), uid)) }
                }
                ok(jsonArray(sent))
            }
            "/npc/v1/chat/auth/group/create" -> {
                val members = (call.body.get("memberIdList").strings() + call.body.get("memberIds").strings() + uid).distinct().filter { it in state.users }
                val id = state.newId()
                val now = System.currentTimeMillis()
                val room = JsonObject().apply {
                    addProperty("id", id); addProperty("groupId", id); addProperty("sessionId", id); addProperty("ownerId", uid)
                    addProperty("groupName", call.s("groupName", "name") ?: members.mapNotNull { state.users[it]?.str("name") }.joinToString(", "))
                    addProperty("type", call.l("groupType")?.toInt() ?: 3); addProperty("createTime", now); addProperty("updateTime", now)
                    addProperty("orgId", call.orgId)
                    add("memberIds", jsonArray(members.map { JsonPrimitive(it) }))
                }
                Im.rooms()[id] = room
                members.forEach { NpcServer.socket.push(it, "cmd", id, 3, NpcServer.gson.toJson(JsonObject().apply { addProperty("cmd", "group_created"); add("group", room) })) }
                ok(room)
            }
            "/lab/npc/auth/online/v2/last/seen" -> ok(jsonArray(call.body.get("userIds").strings().filter { it in state.users }.map { id ->
                JsonObject().apply { addProperty("userId", id); addProperty("status", if (NpcServer.socket.isOnline(id)) 1 else 0); addProperty("lastOnlineTime", NpcServer.socket.lastSeen(id)) }
            }))
            "/npc/v1/chat/auth/group/invite" -> {
                val room = Im.rooms()[call.s("groupId", "dataId", "id")] ?: return fail(50404, "group not found")
                if (uid !in room.get("memberIds").strings()) return fail(40001, "not a member of the group")
                val added = (call.body.get("memberIdList").strings() + call.body.get("memberIds").strings()).filter { it in state.users }
                addMembers(room, added, call.l("participantsType"), call.l("expireType"), call.l("expireValue"))
                added.forEach { NpcServer.socket.push(it, "cmd", room.str("id")!!, 3, NpcServer.gson.toJson(JsonObject().apply { addProperty("cmd", "group_invited"); add("group", room) })) }
                ok()
            }
            // temporary participants made regular members (the member list's promote action, by a member or an admin)
            "/npc/v1/chat/auth/group/member/upgrade" -> {
                val room = Im.rooms()[call.s("groupId", "dataId", "id")] ?: return fail(50404, "group not found")
                if (uid !in room.get("memberIds").strings()) return fail(40001, "not a member of the group")
                val info = room.getAsJsonObject("memberInfo")
                val ids = call.body.get("memberIdList").strings().filter { info?.has(it) == true }
                if (ids.isEmpty()) return fail(40201, "memberIdList names no temporary participant")
                ids.forEach { info!!.remove(it) }
                room.addProperty("updateTime", System.currentTimeMillis()); ok()
            }
            // a member pinned (favoriteFlag 1) or unpinned in the caller's own member list
            "/npc/v1/chat/auth/group/member/set" -> {
                val room = Im.rooms()[call.s("groupId")] ?: return fail(50404, "group not found")
                val member = call.s("userId")?.takeIf { it in room.get("memberIds").strings() } ?: return fail(50404, "not a member of the group")
                if (uid !in room.get("memberIds").strings()) return fail(40001, "not a member of the group")
                val pins = room.getAsJsonObject("favorites") ?: JsonObject().also { room.add("favorites", it) }
                val mine = pins.get(uid).strings().filter { it != member } + listOfNotNull(member.takeIf { call.l("favoriteFlag") == 1L })
                pins.add(uid, jsonArray(mine.map { JsonPrimitive(it) }))
                room.addProperty("updateTime", System.currentTimeMillis()); ok()
            }
            "/npc/v1/chat/auth/group/mine" -> ok(jsonArray(Im.rooms().values.filter { uid in it.get("memberIds").strings() }))
            "/npc/v1/chat/auth/group/members/sync", "/npc/v1/chat/auth/group/members" -> {
                // one group's members, or (the background sync: no group named) those of all the caller's groups changed after dateTime
                val asked = call.s("groupId", "dataId", "id")
                val rooms = if (asked != null) listOf(Im.rooms()[asked] ?: return fail(50404, "group not found"))
                    else Im.rooms().values.filter { uid in it.get("memberIds").strings() && (it.long("updateTime") ?: it.long("createTime") ?: 0) > (call.l("dateTime") ?: 0) }
                if (rooms.any { uid !in it.get("memberIds").strings() }) return fail(40001, "not a member of the group")
                ok(Generic.page(rooms.sortedByDescending { it.long("updateTime") ?: it.long("createTime") ?: 0 }.flatMap { room -> room.get("memberIds").strings().mapNotNull { id -> state.users[id]?.let { u -> state.profile(u).apply {
                    // as the app's group member entity reads it: memberId, memberFullName, userInfo, the group's team
                    addProperty("groupId", room.str("id")); addProperty("role", role(room, id)); addProperty("memberId", id); addProperty("memberFullName", u.str("name"))
                    add("userInfo", state.profile(u)); addProperty("orgId", room.str("orgId") ?: call.orgId); addProperty("updateTime", room.long("updateTime") ?: room.long("createTime"))
                    // a temporary participant's type and end, and whether the caller pinned the member
                    room.getAsJsonObject("memberInfo")?.getAsJsonObject(id)?.let { t -> addProperty("participantsType", t.long("participantsType")); addProperty("expireTime", t.long("expireTime")) }
                    addProperty("favoriteFlag", if (id in room.getAsJsonObject("favorites")?.get(uid).strings()) 1 else 0)
                } } } }, call))
            }
            // the group sync: the caller's groups, under the names the app's group entity reads (name, count, orgId)
            "/npc/v1/contact/auth/groups" -> ok(Generic.page(Im.rooms().values.filter { uid in it.get("memberIds").strings() && (it.long("updateTime") ?: it.long("createTime") ?: 0) > (call.l("dateTime") ?: 0) }
                .sortedByDescending { it.long("updateTime") ?: it.long("createTime") ?: 0 }.map { it.deepCopy().apply {
                    addProperty("name", it.str("groupName")); addProperty("count", it.get("memberIds").strings().size); if (!has("orgId")) addProperty("orgId", call.orgId)
                } }, call))
            "/npc/v1/chat/auth/group/remove" -> {
                val room = Im.rooms()[call.s("groupId", "dataId", "id")] ?: return fail(50404, "group not found")
                if (role(room, uid) == 0) return fail(40300, "Only the owner or an admin can remove members")
                val gone = call.body.get("memberIdList").strings().filter { it != room.str("ownerId") }
                room.add("memberIds", jsonArray(room.get("memberIds").strings().filter { it !in gone }.map { JsonPrimitive(it) }))
                gone.forEach { NpcServer.socket.push(it, "cmd", room.str("id")!!, 3, NpcServer.gson.toJson(JsonObject().apply { addProperty("cmd", "group_removed"); add("group", room) })) }
                ok()
            }
            // a report of a group or user (ReportReq): kept for review, with the reported messages of that chat the caller sees
            "/npc/v1/chat/auth/group/report" -> {
                val about = call.s("relationId") ?: return fail(40201, "relationId is required")
                if (about !in Im.rooms() && about !in state.users) return fail(50404, "nothing to report")
                val ids = call.body.get("msgIds").strings()
                if (ids.isEmpty()) return fail(40201, "msgIds is required")
                if (synchronized(state) { state.messages.count { it.str("id") in ids } } < ids.size) return fail(50404, "message not found")
                val id = state.newId()
                state.table("chat/report")[id] = call.body.deepCopy().apply { addProperty("id", id); addProperty("ownerId", uid); addProperty("createTime", System.currentTimeMillis()) }
                ok()
            }
            // before leaving: the members who stay (the app's User) and the caller's role, which picks the app's dialog
            "/npc/v1/chat/auth/group/leave/members/get" -> {
                val room = Im.rooms()[call.s("groupId")] ?: return fail(50404, "group not found")
                if (uid !in room.get("memberIds").strings()) return fail(40001, "not a member of the group")
                ok(JsonObject().apply {
                    addProperty("id", room.str("id")); addProperty("name", room.str("groupName")); addProperty("role", role(room, uid))
                    add("groupMemberList", jsonArray(room.get("memberIds").strings().filter { it != uid }.mapNotNull { state.users[it]?.let { u -> state.profile(u) } }))
                })
            }
            // a leaving owner hands the group to the member named (memberIdList), else to the first who stays
            "/npc/v1/chat/auth/group/quit" -> {
                val room = Im.rooms()[call.s("groupId", "dataId", "id")] ?: return fail(50404, "group not found")
                val stay = room.get("memberIds").strings().filter { it != uid }
                if (room.str("ownerId") == uid) (call.body.get("memberIdList").strings().firstOrNull { it in stay } ?: stay.firstOrNull())?.let { room.addProperty("ownerId", it) }
                room.add("memberIds", jsonArray(stay.map { JsonPrimitive(it) })); room.addProperty("updateTime", System.currentTimeMillis()); ok()
            }
            // the owner disbands a group: it stays, marked disbanded (the app's group status 2), so the members' group sync brings it
            "/npc/v1/chat/auth/group/dismiss" -> {
                val room = Im.rooms()[call.s("groupId", "dataId", "id")] ?: return fail(50404, "group not found")
                if (role(room, uid) != 2) return fail(40300, "Only the owner can disband the group")
                room.addProperty("status", 2); room.addProperty("updateTime", System.currentTimeMillis())
                room.get("memberIds").strings().forEach { NpcServer.socket.push(it, "cmd", room.str("id")!!, 3, NpcServer.gson.toJson(JsonObject().apply { addProperty("cmd", "group_dismissed"); add("group", room) })) }
                ok()
            }
            // the owner names admins among the members, takes them back, or hands the group to a member (then a plain member)
            "/npc/v1/chat/auth/group/managers/add", "/npc/v1/chat/auth/group/managers/remove", "/npc/v1/chat/auth/group/owner/transfer" -> {
                val room = Im.rooms()[call.s("groupId", "dataId", "id")] ?: return fail(50404, "group not found")
                if (role(room, uid) != 2) return fail(40300, "Only the owner can manage the group")
                val named = call.body.get("memberIdList").strings().filter { it in room.get("memberIds").strings() && it != uid }
                if (named.isEmpty()) return fail(40201, "memberIdList names no other member")
                val managers = room.get("managerIds").strings()
                when {
                    call.path.endsWith("/add") -> room.add("managerIds", jsonArray((managers + named).distinct().map { JsonPrimitive(it) }))
                    call.path.endsWith("/remove") -> room.add("managerIds", jsonArray(managers.filter { it !in named }.map { JsonPrimitive(it) }))
                    else -> { room.addProperty("ownerId", named.first()); room.add("managerIds", jsonArray(managers.filter { it != named.first() }.map { JsonPrimitive(it) })) }
                }
                room.addProperty("updateTime", System.currentTimeMillis()); ok()
            }
            // a group's invite link, for its members: refreshFlag gives a new code, a picked expireTime a new expiry
            "/npc/v3/common/auth/qrcode/group" -> {
                val room = Im.rooms()[call.s("groupId", "targetId", "id")] ?: return fail(50404, "group not found")
                if (uid !in room.get("memberIds").strings()) return fail(40001, "not a member of the group")
                if (call.body.get("refreshFlag")?.takeIf { it.isJsonPrimitive }?.asBoolean == true || room.str("inviteCode") == null) newInviteCode(room)
                call.l("expireTime")?.let { room.addProperty("expireTime", it) }
                ok(JsonObject().apply {
                    addProperty("qrCodeData", "${NpcServer.baseUrl}/invite/${room.str("inviteCode")}"); addProperty("permit", true); addProperty("expireTime", room.long("expireTime"))
                })
            }
            "/npc/v1/friend/auth/request/invite" -> {
                val target = call.s("userId", "friendId", "contactId", "targetId", "toUserId")?.let { state.users[it] }
                    ?: state.userByEmail(call.s("email", "account")) ?: return fail(40400, "user not found")
                val req = JsonObject().apply {
                    val id = state.newId()
                    addProperty("id", id); addProperty("requestId", id); addProperty("fromId", uid); addProperty("toId", target.str("id"))
                    addProperty("ownerId", target.str("id")); addProperty("status", 0); addProperty("remark", call.s("remark", "reason"))
                    addProperty("createTime", System.currentTimeMillis()); add("user", state.profile(call.user!!))
                }
                state.table("friend/request")[req.str("id")!!] = req
                NpcServer.socket.push(target.str("id")!!, "cmd", uid, 2, NpcServer.gson.toJson(JsonObject().apply { addProperty("cmd", "friend_request"); add("request", req) }))
                ok(req)
            }
            "/npc/v1/friend/auth/request/handler" -> {
                val ids = listOf("requestId", "id", "requestIds", "ids").flatMap { call.body.get(it).strings() }
                val reqs = state.table("friend/request").values.filter { it.str("id") in ids && it.str("toId") == uid }
                if (reqs.isEmpty()) return fail(50404, "request not found")
                val accept = call.s("status", "type", "accept")?.let { it == "1" || it == "true" || it == "accept" } ?: true
                for (r in reqs) {
                    r.addProperty("status", if (accept) 1 else 2)
                    if (accept) { befriend(uid, r.str("fromId")!!); befriend(r.str("fromId")!!, uid) }
                }
                ok()
            }
            "/npc/v1/friend/auth/info/delete" -> {
                val other = call.s("friendId", "userId", "contactId", "id") ?: return fail(40201, "friendId is required")
                state.table("friend/info").values.removeIf { (it.str("ownerId") == uid && it.str("id") == "$uid>$other") || (it.str("ownerId") == other && it.str("id") == "$other>$uid") }
                ok()
            }
            // a setting of the caller's friend (GroupSetReq: dataId, fieldType, fieldVal), kept on the friendship and sent back with the contacts
            "/npc/v1/friend/auth/info/set" -> {
                val f = state.table("friend/info")["$uid>${call.s("dataId")}"] ?: return fail(50404, "not a friend")
                val field = FRIEND_FIELDS[call.l("fieldType")?.toInt()] ?: return fail(40201, "unknown fieldType")
                f.add(field, call.body.get("fieldVal")); f.addProperty("updateTime", System.currentTimeMillis()); ok()
            }
            // the contact config sync (the app's DBContactConfig): the caller's friend settings changed after dateTime, oldest first
            "/npc/v1/task/talk/sync" -> ok(Generic.page(state.table("friend/info").values.filter { it.str("ownerId") == uid && (it.long("updateTime") ?: 0) > (call.l("dateTime") ?: 0) }
                .sortedBy { it.long("updateTime") }.map { f -> JsonObject().apply {
                    addProperty("userId", f.str("friendId")); addProperty("updateTime", f.long("updateTime")); f.get("alias")?.let { add("friendAlias", it) }
                    listOf("muteFlag", "stickyFlag", "blockFlag", "translateFlag", "audioTranscribeFlag", "favoriteFlag").forEach { k -> f.get(k)?.let { add(k, it) } }
                } }, call))
            "/npc/v1/friend/auth/list", "/npc/v1/contact/auth/list" ->
                ok(Generic.page(state.table("friend/info").values.filter { it.str("ownerId") == uid }.mapNotNull { f -> state.users[f.str("friendId")]?.let { state.profile(it).apply {
                    f.entrySet().forEach { e -> if (!has(e.key)) add(e.key, e.value) }; if (!has("orgId")) addProperty("orgId", call.orgId); addProperty("taskType", 2) } } }, call))
            else -> null
        }
    }

    /** Adds [ids] to [room]; as temporary participants (participantsType 1) they stay [expireValue] units of [expireType]
     *  (6 hours, 5 days, 4 weeks), the end the member list shows. */
    fun addMembers(room: JsonObject, ids: List<String>, participantsType: Long?, expireType: Long?, expireValue: Long?) {
        val unit = when (expireType) { 6L -> 3600_000L; 5L -> 86_400_000L; 4L -> 7 * 86_400_000L; else -> 0L }
        val info = room.getAsJsonObject("memberInfo") ?: JsonObject().also { room.add("memberInfo", it) }
        if ((participantsType ?: 0) > 0) ids.filter { it !in room.get("memberIds").strings() }.forEach { info.add(it, JsonObject().apply {
            addProperty("participantsType", participantsType); addProperty("expireTime", System.currentTimeMillis() + unit * (expireValue ?: 0)) }) }
        room.add("memberIds", jsonArray((room.get("memberIds").strings() + ids).distinct().map { JsonPrimitive(it) }))
        room.addProperty("updateTime", System.currentTimeMillis())
    }

    /** The friend settings by GroupSetTypeEnum code, under the names the app's contact entity reads. */
    private val FRIEND_FIELDS = mapOf(12 to "muteFlag", 13 to "stickyFlag", 14 to "blockFlag", 15 to "alias", 17 to "translateFlag", 18 to "favoriteFlag", 21 to "audioTranscribeFlag")

    /** A member's role in a group room: 2 owner, 1 admin (managerIds), 0 member. */
    private fun role(room: JsonObject, id: String) = when {
        room.str("ownerId") == id -> 2
        id in room.get("managerIds").strings() -> 1
        else -> 0
    }

    // ---- teams (organisations): members and invite codes -------------------------------------------------------

    private fun orgs() = state.table("enterprise/org")
    private fun archived() = state.table("enterprise/archived/member")

    private fun orgView(org: JsonObject) = org.deepCopy().apply {
        val members = org.get("memberIds").strings()
        // the colour of the team's icon (the join dialogs tint its card with it): a team with no icon has the plain blue
        if (!has("iconDominantColor")) addProperty("iconDominantColor", "#1E6FFF")
        addProperty("memberCount", members.size)
        // each member as the app's Member bean reads it: its role there and the team it belongs to (orgInfo)
        val info = org.deepCopy().apply { remove("memberIds") }
        add("members", jsonArray(members.mapNotNull { state.users[it]?.let { u -> state.profile(u).apply {
            add("orgInfo", info); addProperty("role", if (it == org.str("ownerId")) 1 else 0) } } }))
    }

    private fun depts() = state.table("enterprise/department")
    private fun joins() = state.table("enterprise/org/join")

    /** The caller's current team (header orgId), when the caller is a member of it. */
    private fun myOrg(call: NpcServer.Call) = orgs()[call.orgId]?.takeIf { call.uid in it.get("memberIds").strings() }

    /** The root of [org]'s teams (parentId "empty", named as the organisation), made on first use. */
    private fun rootDept(org: JsonObject): JsonObject = depts().values.firstOrNull { it.str("orgId") == org.str("id") && it.str("parentId") == "empty" }
        ?: JsonObject().apply {
            val id = state.newId()
            addProperty("id", id); addProperty("orgId", org.str("id")); addProperty("parentId", "empty"); addProperty("name", org.str("name"))
            addProperty("ownerId", org.str("ownerId")); addProperty("createTime", System.currentTimeMillis()); add("memberIds", com.google.gson.JsonArray())
            depts()[id] = this
        }

    private fun deptView(dept: JsonObject) = dept.deepCopy().apply { addProperty("memberCount", dept.get("memberIds").strings().size); remove("memberIds") }

    /** [user]'s pending request to join [team] (one per team), with its reason once given. */
    private fun joinRequest(team: JsonObject, user: JsonObject, reason: String?) {
        val r = joins().values.firstOrNull { it.str("orgId") == team.str("id") && it.str("userId") == user.str("id") && it.long("status") == 0L }
            ?: JsonObject().also { val id = state.newId(); it.addProperty("id", id); it.addProperty("applyId", id); joins()[id] = it }
        r.addProperty("orgId", team.str("id")); r.addProperty("ownerId", team.str("ownerId")); r.addProperty("userId", user.str("id"))
        r.addProperty("fullName", user.str("name")); r.addProperty("email", user.str("email")); r.addProperty("headImgUrl", user.str("avatar"))
        if (reason != null) r.addProperty("reason", reason)
        r.addProperty("status", 0); r.addProperty("applyTime", System.currentTimeMillis()); r.addProperty("createTime", System.currentTimeMillis())
    }

    private fun newInviteCode(org: JsonObject) {
        org.addProperty("inviteCode", (100000 + java.security.SecureRandom().nextInt(900000)).toString())
        org.addProperty("expireTime", System.currentTimeMillis() + 7 * 24 * 3600_000L)
    }

    private fun teams(call: NpcServer.Call): MockResponse? {
        val uid = call.uid
        val org = call.s("orgId", "id")?.let { orgs()[it] }
        return when (call.path) {
            "/enterprise/org/auth/save" -> {
                if (org != null) {
                    if (org.str("ownerId") != uid) return fail(40300, "Only the owner can change the team")
                    call.body.entrySet().filter { it.key !in setOf("id", "orgId", "ownerId", "memberIds") }.forEach { org.add(it.key, it.value) }
                    return ok(orgView(org))
                }
                val id = state.newId()
                val created = JsonObject().apply {
                    addProperty("id", id); addProperty("orgId", id); addProperty("ownerId", uid); addProperty("createBy", uid)
                    call.body.entrySet().filter { it.key !in setOf("id", "orgId") }.forEach { add(it.key, it.value) }
                    add("memberIds", jsonArray(listOf(JsonPrimitive(uid)))); addProperty("createTime", System.currentTimeMillis())
                }
                newInviteCode(created)
                orgs()[id] = created
                ok(orgView(created))
            }
            // the caller's teams as the app's org list reads them: "members", the caller's own member entry in each team
            "/enterprise/org/auth/orgs" -> ok(JsonObject().apply {
                add("members", jsonArray(orgs().values.filter { uid in it.get("memberIds").strings() }
                    .mapNotNull { o -> orgView(o).getAsJsonArray("members").firstOrNull { it.asObj()?.str("id") == uid } }))
            })
            "/enterprise/org/auth/invite-code/check" -> {
                val found = orgs().values.firstOrNull { it.str("inviteCode") == call.s("inviteCode") && (it.long("expireTime") ?: 0) > System.currentTimeMillis() }
                    ?: return fail(41101, "The invite code is not valid")
                ok(orgView(found))
            }
            "/enterprise/org/auth/member/join" -> {
                // an invitation card (inviteId) is used up by joining; else the team's code (or its group's QR code), before it expires
                val card = call.s("inviteId")?.let { state.table("enterprise/org/invitation")[it] }
                    ?.takeIf { it.str("email").equals(call.user!!.str("email"), ignoreCase = true) }?.also { state.table("enterprise/org/invitation").remove(it.str("id")) }
                val room = call.s("groupId")?.let { Im.rooms()[it] }?.takeIf { it.str("inviteCode") != null && it.str("inviteCode") == call.s("groupQrCode") }
                val code = if (card == null) room ?: call.s("inviteCode")?.let { c -> orgs().values.firstOrNull { it.str("inviteCode") == c } } else null
                val target = card?.let { orgs()[it.str("orgId")] } ?: code?.let { orgs()[it.str("orgId") ?: it.str("id")] } ?: org
                    ?: return fail(42103, "The invite code is not valid")
                if (card == null && uid !in target.get("memberIds").strings()) {
                    // a community team is joined by its id alone (the community list), any other team with its valid code
                    val community = code == null && target.get("community")?.asBoolean == true
                    if (!community && (code == null || (code.long("expireTime") ?: Long.MAX_VALUE) <= System.currentTimeMillis())) return fail(42103, "The invite code is not valid")
                    // a team that approves new members: the owner gets a pending request instead
                    if (target.long("requireApprovalWhenNewMembersJoinTheTeam") == 1L) {
                        joinRequest(target, call.user!!, null)
                        return fail(43002, "Joining this team needs the owner's approval")
                    }
                }
                if (uid !in target.get("memberIds").strings()) SystemChannels.memberJoined(target, uid)
                target.add("memberIds", jsonArray((target.get("memberIds").strings() + uid).distinct().map { JsonPrimitive(it) }))
                // an invitation names the teams (departments) the new member belongs to
                card?.get("teamIds").strings().mapNotNull { depts()[it] }.filter { it.str("orgId") == target.str("id") }.forEach { it.add("memberIds", jsonArray((it.get("memberIds").strings() + uid).distinct().map { id -> JsonPrimitive(id) })) }
                ok(orgView(target))
            }
            // where an invite leads (its team's code, or an invitation card): the team and how it takes new members
            "/enterprise/org/invite/info" -> {
                val card = call.s("inviteId")?.let { state.table("enterprise/org/invitation")[it] }
                val target = card?.let { orgs()[it.str("orgId")] } ?: call.s("inviteCode")?.let { c -> orgs().values.firstOrNull { it.str("inviteCode") == c } }
                    ?: return fail(42103, "The invite code is not valid")
                ok(orgView(target).apply { addProperty("orgName", target.str("name")); card?.let { addProperty("inviteId", it.str("id")) } })
            }
            // the community teams a user may apply to (those the server lists as "community"), with the user's state in each:
            // 0 none, 1 applied, 2 a member
            "/enterprise/org/join/apply/org/page" -> ok(Generic.page(orgs().values.filter { it.get("community")?.asBoolean == true }.map { o ->
                val members = o.get("memberIds").strings()
                JsonObject().apply {
                    addProperty("orgId", o.str("id")); addProperty("title", o.str("name")); addProperty("description", o.str("description"))
                    addProperty("iconDominantColor", o.str("iconDominantColor") ?: "#1E6FFF"); addProperty("iconThumbnaiUrl", o.str("iconUrl"))
                    val approve = o.long("requireApprovalWhenNewMembersJoinTheTeam") ?: 0
                    addProperty("needHandle", approve == 1L); addProperty("requireApprovalWhenNewMembersJoinTheTeam", approve); addProperty("members", members.size)
                    add("displayUsers", jsonArray(members.take(3).mapNotNull { state.users[it] }.map { u -> JsonObject().apply {
                        addProperty("userId", u.str("id")); addProperty("fullName", u.str("name")); addProperty("headImgThumbnailUrl", u.str("avatar")) } }))
                    addProperty("status", if (uid in members) 2 else if (joins().values.any { it.str("orgId") == o.str("id") && it.str("userId") == uid && it.long("status") == 0L }) 1 else 0)
                }
            }, call))
            // a request to join a team that approves its members (the reason sheet): the owner lists it
            "/enterprise/org/join/apply" -> {
                val target = org ?: return fail(50404, "team not found")
                if (uid in target.get("memberIds").strings()) return fail(43003, "Already a member of this team")
                joinRequest(target, call.user!!, call.s("reason")); ok()
            }
            // the owner's join requests of a team (named, else the current one), newest first, as JoinRequestTeamModel reads them
            "/enterprise/org/auth/join/apply/page" -> {
                val team = org ?: orgs()[call.orgId] ?: return fail(50404, "team not found")
                if (team.str("ownerId") != uid) return fail(40300, "Only the owner handles join requests")
                ok(Generic.page(joins().values.filter { it.str("orgId") == team.str("id") }.sortedByDescending { it.long("applyTime") }, call))
            }
            // the teams (departments) of the current organisation (header orgId): its root (parentId "empty", the organisation's
            // name), then each team under it with its member count, as the app's team tags read them
            "/enterprise/department/auth/list" -> {
                val team = myOrg(call) ?: return fail(50404, "team not found")
                val root = rootDept(team)
                ok(jsonArray(listOf(root) + depts().values.filter { it.str("orgId") == team.str("id") && it != root }.map { deptView(it) }))
            }
            // a team saved under a parent (the root when none is named), or renamed (dataId)
            "/enterprise/department/auth/save" -> {
                val team = myOrg(call) ?: return fail(50404, "team not found")
                val name = call.s("name") ?: return fail(40201, "name is required")
                val now = System.currentTimeMillis()
                val dept = call.s("dataId")?.let { depts()[it] }?.takeIf { it.str("orgId") == team.str("id") } ?: JsonObject().apply {
                    val id = state.newId()
                    addProperty("id", id); addProperty("orgId", team.str("id")); addProperty("ownerId", uid); addProperty("createTime", now)
                    addProperty("order", depts().size); add("memberIds", com.google.gson.JsonArray()); depts()[id] = this
                }
                dept.addProperty("name", name); dept.addProperty("parentId", call.s("parentId") ?: dept.str("parentId") ?: rootDept(team).str("id"))
                dept.addProperty("updateTime", now)
                ok(deptView(dept))
            }
            // members added to (addUserIds) or taken out of (removeUserIds) one team
            "/enterprise/org/auth/team/manage" -> {
                val team = myOrg(call) ?: return fail(50404, "team not found")
                val dept = depts()[call.s("teamId")]?.takeIf { it.str("orgId") == team.str("id") } ?: return fail(50404, "team not found")
                val members = team.get("memberIds").strings()
                val add = call.body.get("addUserIds").strings().filter { it in members }
                val remove = call.body.get("removeUserIds").strings()
                dept.add("memberIds", jsonArray((dept.get("memberIds").strings() + add).distinct().filter { it !in remove }.map { JsonPrimitive(it) }))
                dept.addProperty("updateTime", System.currentTimeMillis()); ok()
            }
            // members moved: each of userIds belongs to exactly the teams teamIds of the current organisation
            "/batch-update-team-members" -> {
                val team = myOrg(call) ?: return fail(50404, "team not found")
                val users = call.body.get("userIds").strings().filter { it in team.get("memberIds").strings() }
                if (users.isEmpty()) return fail(40201, "userIds names no member")
                val to = call.body.get("teamIds").strings()
                depts().values.filter { it.str("orgId") == team.str("id") && it.str("parentId") != "empty" }.forEach { d ->
                    val kept = d.get("memberIds").strings().filter { it !in users } + if (d.str("id") in to) users else emptyList()
                    d.add("memberIds", jsonArray(kept.map { JsonPrimitive(it) })); d.addProperty("updateTime", System.currentTimeMillis())
                }
                ok()
            }
            // a member taken out of the current organisation and its teams (by its owner; the owner stays)
            "/delete-members" -> {
                val team = myOrg(call) ?: return fail(50404, "team not found")
                if (team.str("ownerId") != uid) return fail(40300, "Only the owner can remove members")
                val gone = call.s("dataId")?.takeIf { it in team.get("memberIds").strings() && it != uid } ?: return fail(50404, "not a member of the team")
                team.add("memberIds", jsonArray(team.get("memberIds").strings().filter { it != gone }.map { JsonPrimitive(it) }))
                depts().values.filter { it.str("orgId") == team.str("id") }.forEach { d -> d.add("memberIds", jsonArray(d.get("memberIds").strings().filter { it != gone }.map { JsonPrimitive(it) })) }
                ok()
            }
            // the code sent (else the caller's own team's) valid until the expiry picked; without one, a new code for a week
            "/enterprise/org/auth/invite-code/renew" -> {
                val target = org ?: call.s("inviteCode")?.let { c -> orgs().values.firstOrNull { it.str("inviteCode") == c } }
                    ?: orgs().values.firstOrNull { it.str("ownerId") == uid } ?: return fail(50404, "team not found")
                if (uid !in target.get("memberIds").strings()) return fail(40300, "not a member")
                call.l("expireTime")?.let { target.addProperty("expireTime", it) } ?: newInviteCode(target)
                ok(orgView(target).apply { addProperty("id", target.str("id")) })
            }
            // invitations by e-mail or phone, to the named team or else the inviter's latest one; pending until cancelled; a new
            // member added in the organisation home (employee/add) is invited to the current team with its teams, title and role
            "/enterprise/org/auth/member/invite", "/enterprise/auth/employee/add" -> {
                val target = org ?: myOrg(call).takeIf { call.path.endsWith("/add") } ?: orgs().values.lastOrNull { uid in it.get("memberIds").strings() } ?: return fail(50404, "team not found")
                val id = state.newId()
                val first = call.s("firstName") ?: ""; val last = call.s("lastName") ?: ""
                state.table("enterprise/org/invitation")[id] = call.body.deepCopy().apply {
                    addProperty("id", id); addProperty("orgId", target.str("id")); addProperty("ownerId", uid)
                    addProperty("inviteeEmployeeId", id); addProperty("inviteeFullName", "$first $last".trim().ifEmpty { call.s("email", "phoneNumber") ?: "" })
                    addProperty("hostEmployeeId", uid); addProperty("hostFullName", call.user!!.str("name")); addProperty("createTime", System.currentTimeMillis())
                    addProperty("inviteTime", System.currentTimeMillis())
                }
                ok()
            }
            // the invitation cards: the teams that invited this user's e-mail
            "/enterprise/org/auth/member/invite/cards" -> ok(jsonArray(state.table("enterprise/org/invitation").values
                .filter { it.str("email").equals(call.user!!.str("email"), ignoreCase = true) }
                .mapNotNull { inv -> orgs()[inv.str("orgId")]?.let { orgView(it).apply { addProperty("inviteId", inv.str("id")) } } }))
            "/enterprise/org/auth/invitation/inactive/page" -> {
                val mine = orgs().values.filter { uid in it.get("memberIds").strings() }.mapNotNull { it.str("id") }
                val team = call.s("torgId")
                ok(Generic.page(state.table("enterprise/org/invitation").values.filter { it.str("orgId") in mine && (team == null || it.str("orgId") == team) }
                    .sortedByDescending { it.long("createTime") }, call))
            }
            "/enterprise/org/auth/invitation/cancel" -> {
                val inv = state.table("enterprise/org/invitation")
                val found = inv.values.firstOrNull { it.str("inviteeEmployeeId") == call.s("inviteeEmployeeId") &&
                    uid in orgs()[it.str("orgId")]?.get("memberIds").strings() } ?: return fail(50404, "invitation not found")
                inv.remove(found.str("id")); ok()
            }
            // the team's settings: the owner changes them (POST), a member reads them with the team's apps (GET)
            "/enterprise/org/auth/settings" -> {
                if (org == null || uid !in org.get("memberIds").strings()) return fail(50404, "team not found")
                if (call.method == "POST") {
                    if (org.str("ownerId") != uid) return fail(40300, "Only the owner can change the team's settings")
                    call.body.entrySet().filter { it.key !in setOf("id", "orgId", "ownerId", "memberIds") }.forEach { org.add(it.key, it.value) }
                    return ok()
                }
                ok(orgView(org).apply { if (!has("apps")) add("apps", com.google.gson.JsonArray()) })
            }
            // the first notice of the asked types that is for this user and not yet dismissed (…/dismiss removes it); none: no data
            "/enterprise/org/auth/popup-notifications" -> {
                val types = call.body.get("types").strings()
                ok(state.table("enterprise/org/popup-notifications").values.firstOrNull {
                    (it.str("toId") ?: it.str("ownerId")) == uid && (types.isEmpty() || it.str("type") in types) })
            }
            // declining an invitation card: the card addressed to this user's e-mail is gone
            "/enterprise/org/auth/member/reject" -> {
                val inv = state.table("enterprise/org/invitation")
                val card = inv[call.s("inviteId")]?.takeIf { it.str("email").equals(call.user!!.str("email"), ignoreCase = true) }
                    ?: return fail(50404, "invitation not found")
                inv.remove(card.str("id")); ok()
            }
            // the current team's (header "orgId") invite link and code; reset gives a new code; a group's code is not handled here
            "/npc/v2/common/auth/qrcode/invite" -> {
                if (call.s("groupId") != null) return null
                val team = orgs()[call.req.getHeader("orgId")]?.takeIf { uid in it.get("memberIds").strings() } ?: return fail(50404, "team not found")
                if (call.body.get("reset")?.takeIf { it.isJsonPrimitive }?.asBoolean == true || team.str("inviteCode") == null) newInviteCode(team)
                val info = JsonObject().apply {
                    listOf("id", "orgId", "inviteCode", "name", "iconUrl").forEach { k -> addProperty(k, team.str(k) ?: "") }
                    addProperty("iconThumbnaiUrl", team.str("iconUrl") ?: ""); addProperty("createBy", team.str("ownerId")); addProperty("updateBy", uid)
                    addProperty("createTime", team.long("createTime") ?: 0); addProperty("updateTime", System.currentTimeMillis()); addProperty("expireTime", team.long("expireTime"))
                }
                ok(JsonObject().apply {
                    addProperty("qrCodeData", "${NpcServer.baseUrl}/invite/${team.str("inviteCode")}"); addProperty("permit", true)
                    addProperty("expireTime", team.long("expireTime")); add("inviteInfo", info)
                })
            }
            // the user's "about" text in the current team (header "orgId") and the ones written before
            "/enterprise/org/auth/abouts" -> {
                val key = "$uid@${call.req.getHeader("orgId")}"
                val table = state.table("enterprise/org/abouts")
                if (call.method == "POST") {
                    table[key] = JsonObject().apply {
                        addProperty("id", key); addProperty("ownerId", uid); add("about", call.body.get("about")); add("candidateAbouts", call.body.get("candidateAbouts"))
                    }
                    return ok()
                }
                ok(table[key] ?: JsonObject().apply { add("candidateAbouts", com.google.gson.JsonArray()) })
            }
            // archived members: archiving takes members out of the caller's current team (header "orgId") into its
            // archive; the team's members list them, read one and hand their data on to members (extendUserIds)
            "/delete-archive-batch-members" -> {
                val team = orgs()[call.req.getHeader("orgId")] ?: return fail(50404, "team not found")
                if (team.str("ownerId") != uid) return fail(40300, "Only the owner can archive members")
                val ids = call.body.get("userIds").strings().filter { it != uid && it in team.get("memberIds").strings() }
                team.add("memberIds", jsonArray(team.get("memberIds").strings().filter { it !in ids }.map { JsonPrimitive(it) }))
                ids.forEach { id -> state.users[id]?.let { u ->
                    val archiveId = state.newId()
                    archived()[archiveId] = state.profile(u).apply {
                        addProperty("id", archiveId); addProperty("orgId", team.str("id")); addProperty("leaveTime", System.currentTimeMillis())
                        add("extendUserIds", com.google.gson.JsonArray())
                    }
                } }
                ok()
            }
            "/enterprise/auth/archived/member/list" -> {
                val team = orgs()[call.s("torgId") ?: call.req.getHeader("orgId")]
                if (team == null || uid !in team.get("memberIds").strings()) return fail(50404, "team not found")
                val kw = call.s("keyword")?.lowercase()
                ok(jsonArray(archived().values.filter { it.str("orgId") == team.str("id") && (kw == null || it.str("fullName")?.lowercase()?.contains(kw) == true) }
                    .sortedByDescending { it.long("leaveTime") }))
            }
            "/enterprise/auth/archived/member/info" -> {
                val a = archived()[call.s("archiveId", "id")]?.takeIf { uid in orgs()[it.str("orgId")]?.get("memberIds").strings() }
                    ?: return fail(50404, "archived member not found")
                ok(a)
            }
            "/enterprise/auth/archived/transfer" -> {
                val a = archived()[call.s("archiveId", "id")]?.takeIf { uid in orgs()[it.str("orgId")]?.get("memberIds").strings() }
                    ?: return fail(50404, "archived member not found")
                val members = orgs()[a.str("orgId")]!!.get("memberIds").strings()
                val to = call.body.get("userIds").strings().filter { it in members }
                if (to.isEmpty()) return fail(40000, "userIds must be members of the team")
                a.add("extendUserIds", jsonArray((a.get("extendUserIds").strings() + to).distinct().map { JsonPrimitive(it) }))
                ok()
            }
            // onboarding: the project's website as the user gives it; its id is what the analyzing page asks roles for
            "/assistant/auth/topic/result/project/memory/add" -> {
                val link = call.s("websiteLink") ?: return fail(40000, "websiteLink is required")
                val id = state.newId()
                val site = JsonObject().apply {
                    addProperty("id", id); addProperty("websiteId", id); addProperty("userId", uid); addProperty("ownerId", uid)
                    addProperty("orgId", call.req.getHeader("orgId")); addProperty("websiteLink", link); addProperty("link", link)
                    addProperty("createTime", System.currentTimeMillis())
                }
                state.table("project/website")[id] = site
                ok(JsonObject().apply { addProperty("websiteId", id); add("website", site); add("files", com.google.gson.JsonArray()) })
            }
            // the onboarding chat's welcome: its stage (0, questions and answers), the assistant's name and its two lines
            "/coadjutor/auth/onboarding/guide/welcome-info" -> ok(JsonObject().apply {
                addProperty("onboardingGuideStatus", 0); addProperty("botName", "Assistant"); add("templates", com.google.gson.JsonArray())
                add("welcomeV2", jsonArray(listOf("Hi ${call.user!!.str("name")}, I am your team's assistant.", "Ask me about your project, or give me a file to read.").map { JsonPrimitive(it) }))
            })
            // the link the user gave last (to prefill), and the roles of a website: none are suggested here
            "/assistant/auth/topic/result/project/website/link", "/assistant/auth/topic/result/project/website/roles" -> ok(JsonObject().apply {
                val site = call.s("websiteId")?.let { state.table("project/website")[it] }
                    ?: state.table("project/website").values.lastOrNull { it.str("ownerId") == uid }
                addProperty("websiteLink", site?.str("websiteLink") ?: ""); add("roles", com.google.gson.JsonArray())
            })
            "/enterprise/org/auth/members" -> {
                val fromOrgs = orgs().values.filter { uid in it.get("memberIds").strings() && (org == null || it == org) }.flatMap { it.get("memberIds").strings() }
                val friends = state.table("friend/info").values.filter { it.str("ownerId") == uid }.mapNotNull { it.str("friendId") }
                // each contact under the team it is listed for (the one asked for, else the caller's first)
                val orgId = org?.str("id") ?: call.orgId ?: orgs().values.firstOrNull { uid in it.get("memberIds").strings() }?.str("id")
                ok(Generic.page((fromOrgs + friends).distinct().mapNotNull { state.users[it]?.let { u -> state.profile(u).apply { if (orgId != null) addProperty("orgId", orgId); addProperty("taskType", 2)
                    // the member's role in that organisation (1 its owner) and the teams (departments) there that hold the member
                    addProperty("role", if (orgs()[orgId]?.str("ownerId") == u.str("id")) 1 else 0)
                    add("teamIds", jsonArray(depts().values.filter { d -> d.str("orgId") == orgId && u.str("id") in d.get("memberIds").strings() }.map { d -> JsonPrimitive(d.str("id")) }))
                    state.table("friend/info")["$uid>${u.str("id")}"]?.let { f -> FRIEND_FIELDS.values.forEach { k -> f.get(k)?.let { v -> add(k, v) } } } } } }, call))
            }
            else -> null
        }
    }

    // ---- follow-ups: the flags of table "chat/followup" (written by /chat/auth/followup/add and …/create) ------------

    private fun followUps(call: NpcServer.Call): MockResponse? {
        val table = state.table("chat/followup")
        val uid = call.uid
        // a flag is assigned to its followers (the flagger's own while it has none); it is the flagger's and theirs
        fun followers(r: JsonObject) = r.get("followers")?.takeIf { it.isJsonArray }?.asJsonArray
            ?.mapNotNull { it.asObj()?.let { f -> f.str("id") ?: f.str("userId") } ?: it.takeIf { it.isJsonPrimitive }?.asString }.orEmpty()
        fun assignees(r: JsonObject) = followers(r).ifEmpty { listOfNotNull(r.str("ownerId")) }
        fun mine(r: JsonObject) = r.str("ownerId") == uid || uid in followers(r)
        return when (call.path) {
            // newest first, open ones unless completed ones are asked for, one page under "next" (no earlier page: "prev" absent);
            // category 1: those assigned to the caller, 2: those the caller assigned to others
            "/follow-ups" -> {
                val withDone = call.body.get("isIncludeCompleted")?.takeIf { it.isJsonPrimitive }?.asBoolean == true
                val style = call.l("flagStyleType")
                val category = call.l("category")
                val rows = table.values.filter { mine(it) && (withDone || it.get("isCompleted")?.asBoolean != true) && (style == null || it.long("flagStyleType") == style) &&
                    (category != 1L || uid in assignees(it)) && (category != 2L || (it.str("ownerId") == uid && assignees(it).any { a -> a != uid })) }
                    .sortedByDescending { it.long("createTime") }
                ok(JsonObject().apply { add("next", Generic.page(rows, call)) })
            }
            // completed ones (msgIds) open again
            "/chat/auth/followup/complete/cancel" -> {
                val ids = call.body.get("msgIds").strings()
                val rows = table.values.filter { mine(it) && it.str("msgId") in ids }
                if (rows.isEmpty()) return fail(50404, "follow-up not found")
                rows.forEach { it.addProperty("isCompleted", false); it.addProperty("updateTime", System.currentTimeMillis()) }
                ok(JsonObject().apply { add("updateResult", JsonObject().apply { addProperty("matchedCount", rows.size); addProperty("modifiedCount", rows.size) }); add("newLinks", JsonArray()) })
            }
            // a message's flag assigned to other people (followerIds), whose lists then show it
            "/chat/auth/followup/reassign" -> {
                val r = table.values.firstOrNull { mine(it) && it.str("msgId") == call.s("msgId") } ?: return fail(50404, "follow-up not found")
                val before = followers(r)
                val now = call.body.get("followerIds").strings().filter { it in state.users }.distinct()
                if (now.isEmpty()) return fail(40201, "followerIds is required")
                val list = jsonArray(now.map { id -> JsonObject().apply {
                    addProperty("id", id); addProperty("name", state.users[id]!!.str("name")); addProperty("headImgUrl", state.users[id]!!.str("avatar"))
                } })
                r.add("followers", list); r.addProperty("updateTime", System.currentTimeMillis())
                ok(JsonObject().apply {
                    addProperty("totalCount", now.size); addProperty("deletedCount", (before - now.toSet()).size); addProperty("addedCount", (now - before.toSet()).size)
                    add("updated", JsonObject().apply { addProperty("title", r.str("title")); add("followers", list) })
                })
            }
            // a nudge to a follower (followerId, else each one) about a flag: a message in their follow-ups channel
            "/chat/auth/followup/knock" -> {
                val r = table.values.firstOrNull { mine(it) && it.str("msgId") == call.s("msgId") } ?: return fail(50404, "follow-up not found")
                val to = call.s("followerId")?.let { listOf(it) } ?: assignees(r)
                to.filter { it != uid && it in assignees(r) }.ifEmpty { return fail(40201, "No one else follows it up") }
                    .forEach { SystemChannels.knock(it, uid, r.str("title") ?: "", call.orgId) }
                ok()
            }
            "/follow-complete" -> {
                val r = table.values.firstOrNull { mine(it) && it.str("msgId") == call.s("msgId") } ?: return fail(50404, "follow-up not found")
                r.addProperty("isCompleted", true); r.addProperty("updateTime", System.currentTimeMillis())
                ok(JsonObject())
            }
            // the reminder of a message's flag: set at reminderTime, or taken off when none is sent
            "/chat/auth/followup/reminder" -> {
                val r = table.values.firstOrNull { mine(it) && it.str("msgId") == call.s("msgId") } ?: return fail(50404, "follow-up not found")
                val at = call.l("reminderTime")
                if (at != null && at > 0) r.addProperty("reminderTime", at) else r.remove("reminderTime")
                r.addProperty("updateTime", System.currentTimeMillis())
                ok()
            }
            else -> null
        }
    }

    private fun befriend(owner: String, friend: String) {
        val id = "$owner>$friend"
        state.table("friend/info")[id] = JsonObject().apply {
            addProperty("id", id); addProperty("ownerId", owner); addProperty("friendId", friend); addProperty("contactId", friend)
            addProperty("createTime", System.currentTimeMillis())
        }
    }

    // ---- files -------------------------------------------------------------------------------------------------

    /** An upload slot: the client PUTs (or POSTs) the bytes to uploadUrl, then the file is served at url. */
    private fun uploadSlot(call: NpcServer.Call, name: String? = call.s("filename", "fileName", "name"),
                           type: String? = call.s("contentType", "mimeType")): JsonObject {
        val id = state.newId()
        state.files[id] = ServerState.StoredFile(id, name ?: id, type ?: "application/octet-stream", ByteArray(0))
        val url = "${NpcServer.baseUrl}/files/$id"
        return NpcServer.fileInfo(id).apply {
            addProperty("uploadUrl", url); addProperty("upload_url", url); addProperty("presignedUrl", url); addProperty("file_id", id)
            addProperty("uploadId", id)
        }
    }

    private fun files(call: NpcServer.Call): MockResponse {
        val id = call.segs.getOrNull(1) ?: return fail(40400, "not found")
        return when (call.method) {
            "PUT", "POST" -> {
                if (call.multipart) return ok(NpcServer.storeParts(call).firstOrNull())
                val old = state.files[id]
                // a later part of a multipart upload (partNumber > 1) is appended to the parts before it
                val bytes = if ((call.l("partNumber") ?: 1) > 1 && old != null) old.bytes + call.bytes else call.bytes
                ok(NpcServer.storeFile(old?.name ?: id, call.req.getHeader("Content-Type") ?: old?.type ?: "application/octet-stream", bytes, id))
            }
            else -> {
                val f = state.files[id] ?: return MockResponse().setResponseCode(404)
                // a HEAD (a downloader's first look) gets the headers alone: a body would be read as the next answer
                if (call.method == "HEAD") return MockResponse().setHeader("Content-Type", f.type).setHeader("Content-Length", f.bytes.size)
                MockResponse().setHeader("Content-Type", f.type).setBody(okio.Buffer().write(f.bytes))
            }
        }
    }
}

internal fun JsonElement.asObj(): JsonObject? = if (isJsonObject) asJsonObject else null
