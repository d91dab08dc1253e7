/*
 * Part of the backend server replacement (stubs/server): the global search's notes and calendar items, read from the
 * notes ("note") and calendar ("calendar/item") tables as they are stored. A note matches by its title, summary or
 * body, an item by its body, note or location (the keyword's letters in any case). "All" answers both
 * ({note, calendar}); the reminder search is the calendar's (Calendar.kt).
 */
package com.dorridor.npc.server

import okhttp3.mockwebserver.MockResponse

object Search {
    private val state get() = NpcServer.state

    private fun matches(r: com.google.gson.JsonObject, kw: String, vararg keys: String) = keys.any { r.str(it)?.lowercase()?.contains(kw) == true }

    /** The caller's notes (own or shared with them, not deleted) that match [kw], newest first. */
    private fun notes(uid: String, kw: String) = state.table("note").values.filter {
        (it.str("ownerId") == uid || uid in it.get("sharedUserIds").strings()) && it.long("deleteFlag") != 1L && matches(it, kw, "title", "summary", "body")
    }.sortedByDescending { it.long("updateTime") ?: 0 }

    /** The caller's calendar items (own or shared with them) that match [kw], newest first. */
    private fun items(uid: String, kw: String) = state.table("calendar/item").values.filter {
        (it.str("ownerId") == uid || uid in it.get("memberIds").strings()) && matches(it, kw, "body", "note", "location")
    }.sortedByDescending { it.long("createTime") ?: 0 }

    fun route(call: NpcServer.Call): MockResponse? {
        val kw = call.s("keyword")?.lowercase() ?: ""
        return when (call.path) {
            "/npc/v2/app/auth/task/search" -> NpcServer.ok(com.google.gson.JsonObject().apply {
                add("note", jsonArray(if (kw.isEmpty()) emptyList() else notes(call.uid, kw)))
                add("calendar", jsonArray(if (kw.isEmpty()) emptyList() else items(call.uid, kw)))
            })
            else -> null
        }
    }
}
