/*
 * Part of the backend server replacement (stubs/server): a contact's CRM note (table "friend/crm", written by
 * …/friend/auth/crm/save with its body and the contacts it is about, "ids"). Reading one (…/crm//get?id=) gives it
 * as the app's FriendCrmCResp reads it: its author (createBy, creatorName) and the contacts (friendList), from the
 * stored record. Only its author and the contacts it is about may read it.
 */
package com.dorridor.npc.server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

object FriendCrm {
    fun route(call: NpcServer.Call): MockResponse? {
        if (call.path.replace("//", "/") != "/npc/v1/friend/auth/crm/get") return null
        val state = NpcServer.state
        val note = state.table("friend/crm")[call.s("id")] ?: return NpcServer.fail(50404, "The contact was deleted")
        val about = note.get("ids").strings()
        if (note.str("ownerId") != call.uid && call.uid !in about) return NpcServer.fail(40300, "not your contact")
        return NpcServer.ok(note.deepCopy().apply {
            addProperty("createBy", note.str("ownerId")); addProperty("creatorName", state.users[note.str("ownerId")]?.str("name"))
            add("friendList", jsonArray(about.mapNotNull { state.users[it] }.map { u -> JsonObject().apply {
                addProperty("userId", u.str("id")); addProperty("fullName", u.str("name")); addProperty("headImgUrl", u.str("avatar")) } }))
        })
    }
}
