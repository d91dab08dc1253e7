/*
 * The backend server replacement (stubs/server): the app's HTTP API, its IM websocket (protobuf frames of
 * com.dorridor.npc.IMessageProto at "/websocket/") and the AI answer stream (SSE), on a loopback port, served by
 * okhttp's MockWebServer. Every answer comes from the in-memory ServerState. Started by the start command and the
 * tests: NpcServer.start(port) (0 = any free port) returns the base URL to set as the "npc.server" property.
 * Responses carry the app's envelope {code: 0 on success, msg, data}; a missing or unknown token gets HTTP 401.
 */
package com.dorridor.npc.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import okhttp3.HttpUrl
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

object NpcServer {
    private var server: MockWebServer? = null
    @JvmStatic var state = ServerState()
        private set
    internal val gson = Gson()
    internal lateinit var baseUrl: String
    internal val socket = ImSocket(this)

    /** Starts on 127.0.0.1:[port] (0: any free port) with empty state; returns the base URL (no trailing slash). */
    @JvmStatic @JvmOverloads @Synchronized
    fun start(port: Int = 0): String {
        stop()
        state = ServerState()
        val s = MockWebServer()
        s.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        s.start(InetAddress.getByName("127.0.0.1"), port)
        server = s
        baseUrl = "http://127.0.0.1:${s.port}"
        return baseUrl
    }

    @JvmStatic @Synchronized
    fun stop() {
        socket.closeAll()
        server?.shutdown()
        server = null
    }

    /** The last code issued (no mail is sent), and the one issued to an e-mail for a flow (register, reset_password, login, delete_account). */
    @JvmStatic fun lastCode(): String? = state.lastCode
    @JvmStatic fun codeFor(email: String, type: String): String? = state.codes["$type:${email.trim().lowercase()}"]

    /** One request as the handlers read it: path, query, JSON (or form) body, the signed-in user. */
    class Call(val req: RecordedRequest) {
        val url: HttpUrl? = req.requestUrl
        val method: String = req.method ?: "GET"
        val path: String = (url?.encodedPath ?: "/").let { if (it.length > 1) it.trimEnd('/') else it }
        val segs: List<String> = path.split('/').filter { it.isNotEmpty() }
        val bytes: ByteArray = req.body.clone().readByteArray()
        val body: JsonObject = JsonObject().apply {
            url?.let { u -> u.queryParameterNames.forEach { n -> addProperty(n, u.queryParameter(n)) } }
            val type = req.getHeader("Content-Type") ?: ""
            val text = String(bytes, Charsets.UTF_8).trim()
            if (text.startsWith("{")) runCatching { JsonParser.parseString(text).asJsonObject.entrySet().forEach { add(it.key, it.value) } }
            else if (type.startsWith("application/x-www-form-urlencoded")) text.split('&').filter { '=' in it }.forEach {
                addProperty(java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8"), java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8"))
            }
        }
        val token: String? = req.getHeader("Authorization")?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() && it != "null" }
        /** The app's current team (its "orgId" header; "none" outside a team). */
        val orgId: String? = req.getHeader("orgId")?.takeIf { it.isNotEmpty() && it != "none" }
        var user: JsonObject? = null
        val uid: String get() = user!!.str("id")!!
        fun s(vararg keys: String): String? = keys.firstNotNullOfOrNull { body.str(it)?.takeIf { v -> v.isNotEmpty() } }
        fun l(vararg keys: String): Long? = keys.firstNotNullOfOrNull { body.long(it) }
        val multipart: Boolean get() = req.getHeader("Content-Type")?.startsWith("multipart/") == true
    }

    private fun handle(request: RecordedRequest): MockResponse {
        val call = Call(request)
        if (call.path.startsWith("/websocket")) return socket.upgrade(call)
        synchronized(state) {
            return try {
                Api.route(call)
            } catch (e: Exception) {
                fail(50000, e.toString())
            }
        }
    }

    fun json(obj: JsonElement, status: Int = 200): MockResponse =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(obj))

    fun ok(data: Any? = null): MockResponse = json(JsonObject().apply {
        addProperty("code", 0)
        addProperty("msg", "success")
        if (data != null) add("data", prim(data))
    })

    fun fail(code: Int, msg: String): MockResponse = json(JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", msg)
    })

    fun unauthorized(): MockResponse = json(JsonObject().apply {
        addProperty("code", 40100)
        addProperty("msg", "Unauthorized")
    }, 401)

    /** Files of a multipart body, stored; each returned as the app's file beans read it. */
    fun storeParts(call: Call): List<JsonObject> {
        val boundary = call.req.getHeader("Content-Type")!!.substringAfter("boundary=").trim('"')
        val out = ArrayList<JsonObject>()
        MultipartReader(okio.Buffer().write(call.bytes), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"] ?: ""
                val bytes = part.body.readByteArray()
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                if (fileName == null) {
                    val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                    if (name != null) call.body.addProperty(name, String(bytes, Charsets.UTF_8))
                    continue
                }
                out.add(storeFile(fileName, part.headers["Content-Type"] ?: "application/octet-stream", bytes))
            }
        }
        return out
    }

    fun storeFile(name: String, type: String, bytes: ByteArray, id: String = state.newId()): JsonObject {
        state.files[id] = ServerState.StoredFile(id, name, type, bytes)
        return fileInfo(id)
    }

    fun fileInfo(id: String): JsonObject {
        val f = state.files[id]
        val url = "$baseUrl/files/$id"
        return JsonObject().apply {
            addProperty("id", id); addProperty("fileId", id)
            addProperty("url", url); addProperty("fileUrl", url); addProperty("downloadUrl", url)
            addProperty("thumbnailUrl", url); addProperty("avatar", url)
            addProperty("name", f?.name ?: ""); addProperty("fileName", f?.name ?: "")
            addProperty("size", f?.bytes?.size ?: 0); addProperty("fileSize", f?.bytes?.size ?: 0)
            addProperty("contentType", f?.type ?: "")
        }
    }
}
