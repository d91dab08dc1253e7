/*
 * Part of the backend server replacement (stubs/server): the read-only system channels every user has (session type
 * 7, TASK_CHAT_ORGANIZATION, under subTaskType: 1 notifications, 2 the team, 7 follow-ups), sent with the user's other
 * sessions. The server's events put messages there: a member who joins a team is told to its other members in their
 * team channel. The follow-ups channel shows the messages the user flagged (their isFlag, see Im.view): flagging one
 * (…/followup/add or …/create) makes it newer, so the flagger's message sync brings it again; a knock on a follow-up
 * is told to its follower there.
 */
package com.dorridor.npc.server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

object SystemChannels {
    private val state get() = NpcServer.state
    private const val SYSTEM = 7
    private const val NOTIFICATION = 1
    private const val TEAM = 2
    private const val FLAGS = 7
    private val NAMES = mapOf(NOTIFICATION to "Notifications", TEAM to "Team", FLAGS to "Follow-ups")

    /** [uid]'s channel [sub]: a conversation of its own (its messages' pairKey). */
    private fun id(uid: String, sub: Int) = "sys$sub-$uid"

    /** [uid]'s system sessions, listed under the app's current team [orgId]. */
    fun sessions(uid: String, orgId: String?): List<JsonObject> = NAMES.map { (sub, name) ->
        Im.session(uid, id(uid, sub), SYSTEM).apply {
            addProperty("subTaskType", sub); addProperty("titleName", name); addProperty("name", name)
            if (orgId != null) addProperty("orgId", orgId) else remove("orgId")
            // one with no message yet dates from the user's start (the app would date it "now", above newer chats)
            if (long("updateTime") == 0L) state.users[uid]?.long("createTime")?.let { addProperty("updateTime", it); addProperty("syncTime", it) }
        }
    }

    /** A message of the system into [uid]'s channel [sub], about team [orgId]. */
    private fun post(uid: String, sub: Int, content: String, orgId: String?) {
        val sid = id(uid, sub)
        val now = System.currentTimeMillis()
        val msgId = state.newId()
        val msg = JsonObject().apply {
            addProperty("id", msgId); addProperty("msgId", msgId); addProperty("sessionId", sid); addProperty("sessionType", SYSTEM)
            addProperty("taskType", SYSTEM); addProperty("subTaskType", sub); addProperty("pairKey", sid); addProperty("receiverId", sid)
            addProperty("senderId", sid); addProperty("userId", sid); addProperty("createBy", sid); addProperty("senderName", NAMES[sub]); addProperty("fullName", NAMES[sub])
            addProperty("type", 1); addProperty("msgType", 1); addProperty("content", content); addProperty("status", 1)
            addProperty("createTime", now); addProperty("updateTime", now); if (orgId != null) addProperty("orgId", orgId)
        }
        state.messages.add(msg)
        NpcServer.socket.push(uid, "broadcast", sid, SYSTEM, NpcServer.gson.toJson(Im.view(msg, uid)))
    }

    /** [uid] has joined [team]: its other members read it in their team channel. */
    fun memberJoined(team: JsonObject, uid: String) {
        val name = state.users[uid]?.str("name") ?: return
        team.get("memberIds").strings().filter { it != uid }.forEach { post(it, TEAM, "$name joined ${team.str("name")}", team.str("id")) }
    }

    /** [from] knocks on [uid] about the follow-up [title]: [uid] reads it in their follow-ups channel. */
    fun knock(uid: String, from: String, title: String, orgId: String?) {
        post(uid, FLAGS, "${state.users[from]?.str("name")} knocked: $title", orgId)
    }

    fun route(call: NpcServer.Call): MockResponse? {
        if (call.path != "/chat/auth/followup/add" && call.path != "/chat/auth/followup/create") return null
        synchronized(state) { state.messages.firstOrNull { it.str("id") == call.s("msgId") } }?.addProperty("updateTime", System.currentTimeMillis())
        // the follow-up itself is stored as any record (table "chat/followup")
        return null
    }
}
