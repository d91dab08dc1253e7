/*
 * Part of the backend server replacement (stubs/server): QR codes and the browser checkout.
 * - A scanned text (POST /npc/v3/common/auth/qrcode/parse) is looked up among the codes this server issued: a
 *   group's or a team's invite link, a user's card, a browser's pending sign-in; it answers the code's type and data.
 *   A text it never issued, or one that has expired, gets QR_CODE_HAS_EXPIRED (41100).
 * - A browser's sign-in (webSignIn: no web client exists here, so a test stands in for it) waits until
 *   POST /npc/v2/common/auth/qrcode/login/confirm marks it signed in by the confirming user.
 * - Billing is not rebuilt: POST /remote/vip/subscribe and /remote/vip/boost-checkout give a checkoutUrl to a plain
 *   page of this server (GET /checkout/{id}) that says it is a stand-in and cannot take a payment, with a link back
 *   to the cancelUrl the app sent. Nothing is ever paid: GET /remote/vip/info keeps answering the free plan.
 */
package com.dorridor.npc.server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

object QrPay {
    private const val QR_CODE_HAS_EXPIRED = 41100
    private val state get() = NpcServer.state
    private val logins get() = state.table("qrcode/login")
    private val checkouts get() = state.table("vip/checkout")

    /** A browser's sign-in, pending for five minutes: returns the text its QR code shows. */
    @JvmStatic
    fun webSignIn(): String {
        val code = "npc-login:" + java.util.UUID.randomUUID().toString().replace("-", "")
        logins[code] = JsonObject().apply {
            addProperty("id", code); addProperty("status", 0); addProperty("expireTime", System.currentTimeMillis() + 5 * 60_000L)
        }
        return code
    }

    /** The user who confirmed the browser's sign-in [code], or null while it waits. */
    @JvmStatic
    fun signedInBy(code: String): String? = logins[code]?.str("userId")

    /** The checkout page, served without a token (the browser loads it). */
    fun page(call: NpcServer.Call): MockResponse? {
        if (!call.path.startsWith("/checkout/")) return null
        val session = checkouts[call.segs.last()] ?: return MockResponse().setResponseCode(404)
        val back = (session.str("cancelUrl") ?: "").replace("&", "&amp;").replace("\"", "&quot;")
        return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(
            "<!DOCTYPE html><html><body><h1>Checkout</h1>" +
                "<p>This is a stand-in for the payment service: it cannot take a payment.</p>" +
                "<p><a id=\"cancel\" href=\"$back\">Back to the app</a></p></body></html>"
        )
    }

    fun route(call: NpcServer.Call): MockResponse? = when (call.path) {
        "/npc/v3/common/auth/qrcode/parse" -> parse(call.s("qrCodeData")?.trim())
        "/npc/v2/common/auth/qrcode/login/confirm" -> {
            val login = logins[call.s("qrCodeData")?.trim()]
            if (login == null || login.str("userId") != null || (login.long("expireTime") ?: 0) < System.currentTimeMillis())
                NpcServer.fail(QR_CODE_HAS_EXPIRED, "The QR code has expired")
            else {
                login.addProperty("status", 1); login.addProperty("userId", call.uid)
                NpcServer.ok()
            }
        }
        // the user's own card: one code a user, kept
        "/npc/v2/common/auth/qrcode/user" -> {
            val code = call.user!!.str("cardCode") ?: state.newId().also { call.user!!.addProperty("cardCode", it) }
            NpcServer.ok(JsonObject().apply { addProperty("qrCodeData", "${NpcServer.baseUrl}/card/$code"); addProperty("permit", true) })
        }
        "/remote/vip/subscribe", "/remote/vip/boost-checkout" -> {
            val code = call.s("planCode", "packCode")
            val offered = state.table("plan").values + state.table("boost_pack").values
            if (offered.none { code != null && (it.str("code") == code || it.str("product_id") == code) }) NpcServer.fail(40201, "No such plan")
            else {
                val id = state.newId()
                checkouts[id] = JsonObject().apply {
                    addProperty("id", id); addProperty("ownerId", call.uid); addProperty("code", code)
                    addProperty("successUrl", call.s("successUrl")); addProperty("cancelUrl", call.s("cancelUrl")); addProperty("paid", false)
                }
                NpcServer.ok(JsonObject().apply { addProperty("checkoutUrl", "${NpcServer.baseUrl}/checkout/$id") })
            }
        }
        else -> null
    }

    private fun parse(text: String?): MockResponse {
        val now = System.currentTimeMillis()
        val live = { o: JsonObject -> (o.long("expireTime") ?: 0) > now }
        fun answer(type: Int, data: JsonObject, inviteCode: String? = null) = NpcServer.ok(JsonObject().apply {
            addProperty("type", type); add("data", data); inviteCode?.let { addProperty("inviteCode", it) }
        })
        logins[text]?.takeIf { live(it) && it.str("userId") == null }?.let {
            return answer(0, JsonObject().apply { addProperty("expireTime", it.long("expireTime")) })
        }
        val base = NpcServer.baseUrl
        text?.takeIf { it.startsWith("$base/invite/") }?.substringAfterLast('/')?.let { code ->
            Im.rooms().values.firstOrNull { it.str("inviteCode") == code && live(it) }?.let { room ->
                return answer(2, JsonObject().apply {
                    addProperty("groupId", room.str("id")); addProperty("orgId", room.str("orgId")); addProperty("expireTime", room.long("expireTime"))
                })
            }
            state.table("enterprise/org").values.firstOrNull { it.str("inviteCode") == code && live(it) }?.let { team ->
                return answer(3, JsonObject().apply { addProperty("orgId", team.str("id")); addProperty("expireTime", team.long("expireTime")) }, code)
            }
        }
        text?.takeIf { it.startsWith("$base/card/") }?.substringAfterLast('/')?.let { code ->
            state.users.values.firstOrNull { it.str("cardCode") == code }?.let { u ->
                return answer(1, JsonObject().apply { addProperty("userId", u.str("id")) })
            }
        }
        return NpcServer.fail(QR_CODE_HAS_EXPIRED, "The QR code has expired or was not issued here")
    }
}
