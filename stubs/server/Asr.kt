/*
 * Part of the backend server replacement (stubs/server): speech recognition for the AI editor's voice input
 * (POST /remote/asr/transcribe, the recording as the "file" part). Recognition is not rebuilt: the stand-in reads
 * the recording as the words it holds (the tests' microphone stand-in records the words as text).
 */
package com.dorridor.npc.server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

object Asr {
    fun route(call: NpcServer.Call): MockResponse? {
        if (call.path != "/remote/asr/transcribe") return null
        val id = NpcServer.storeParts(call).firstOrNull()?.str("fileId") ?: return NpcServer.fail(40201, "file is required")
        val audio = NpcServer.state.files.remove(id)!!
        return NpcServer.ok(JsonObject().apply {
            addProperty("transcriptionId", id); addProperty("text", String(audio.bytes, Charsets.UTF_8).trim())
            addProperty("language", call.s("language"))
        })
    }
}
