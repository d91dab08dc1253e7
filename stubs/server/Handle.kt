/*
 * Part of the backend server replacement (stubs/server): the handle (app ID): whether the user may change it now
 * (once in 30 days), whether an ID is free (no other user holds it), and setting it.
 */
package com.dorridor.npc.server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

object Handle {
    private val state get() = NpcServer.state
    private const val HANDLE_INTERVAL = 30L * 24 * 3600 * 1000

    fun route(call: NpcServer.Call): MockResponse? = when (call.path) {
        "/npc/v1/user/auth/tankaid/conditions" -> {
            val until = (call.user!!.long("tankaIdChangeTime") ?: 0L) + HANDLE_INTERVAL
            NpcServer.ok(jsonArray(listOf(JsonObject().apply {
                addProperty("met", if (until <= System.currentTimeMillis()) 1 else 0)
                addProperty("type", 1)
                addProperty("until", until)
            })))
        }
        "/npc/v1/user/auth/tankaid/available" -> handleRefusal(call) ?: NpcServer.ok(JsonObject().apply { addProperty("id", call.s("id")) })
        "/npc/v1/user/auth/acmeid" -> handleRefusal(call) ?: run {
            call.user!!.addProperty("tankaId", call.s("id"))
            call.user!!.addProperty("tankaIdChangeTime", System.currentTimeMillis())
            NpcServer.ok(state.profile(call.user!!))
        }
        else -> null
    }

    /** Why [call]'s ID can't be the caller's handle, or null when it can. */
    private fun handleRefusal(call: NpcServer.Call): MockResponse? {
        val id = call.s("id") ?: return NpcServer.fail(40201, "id is required")
        return if (state.users.values.any { it !== call.user && it.str("tankaId").equals(id, ignoreCase = true) }) NpcServer.fail(40901, "This ID is taken") else null
    }
}
