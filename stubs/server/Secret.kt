/*
 * Part of the backend server replacement (stubs/server): secret (end-to-end key) chats. A secret chat is the pair of
 * its users (Im, type 5), each seeing it under the other's id; creating one stores the room with the creator's public
 * key, waiting (status 0) for the other's key, and answers it as the app's secret room entity reads it; muting it is
 * each member's own (roomId: the session id the caller sees).
 */
package com.dorridor.npc.server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

object Secret {
    private val state get() = NpcServer.state
    private fun rooms() = state.table("secret/chat/room")

    fun route(call: NpcServer.Call): MockResponse? = when (call.path) {
        "/secret/chat/room/auth/v1/create" -> {
            val peer = call.s("userId")
            if (peer == null || state.users[peer] == null) NpcServer.fail(40201, "userId is required")
            else {
                val key = Im.key(call.uid, peer, 5)
                val now = System.currentTimeMillis()
                val room = rooms().getOrPut(key) {
                    JsonObject().apply {
                        addProperty("id", key); addProperty("sessionType", 5); addProperty("createBy", call.uid); addProperty("receiverId", peer)
                        addProperty("createTime", now); addProperty("status", 0); add("publicSecrets", JsonObject())
                    }
                }
                room.getAsJsonObject("publicSecrets").addProperty(call.uid, call.s("publicSecret"))
                room.addProperty("updateTime", now)
                NpcServer.ok(room.deepCopy().apply { addProperty("sessionId", peer); remove("publicSecrets") })
            }
        }
        "/secret/chat/room/auth/v1/mute" -> {
            val room = call.s("roomId")?.let { rooms()[Im.key(call.uid, it, 5)] }
            if (room == null) NpcServer.fail(50404, "room not found")
            else {
                if (!room.has("mutes")) room.add("mutes", JsonObject())
                room.getAsJsonObject("mutes").addProperty(call.uid, call.l("muteFlag") ?: 0L)
                room.addProperty("updateTime", System.currentTimeMillis())
                NpcServer.ok()
            }
        }
        else -> null
    }
}
