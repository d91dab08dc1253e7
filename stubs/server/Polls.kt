/*
 * Part of the backend server replacement (stubs/server): polls in a chat. A poll is a message of type 15 whose
 * voteInfo (topic, optionList, voteTopicStatus …) the app reads as its PollInfo; creating one sends it to the chat
 * from its creator. A member's vote (its option numbers; a new one replaces theirs) counts in each option's
 * optionVotedCount and selectedUserInfos and in polledCount, and each member sees their own choice as
 * myVoteOptionIds; the poll is pushed again to the chat's members. Stopping it (its sender only) sets
 * voteTopicStatus 1 and pushes it again; a stopped poll takes no votes.
 */
package com.dorridor.npc.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

object Polls {
    private val state get() = NpcServer.state

    /** [member]'s own choice in the poll [view] (a message as the member sees it), without the others' votes. */
    fun mine(view: JsonObject, member: String) {
        val info = view.getAsJsonObject("voteInfo") ?: return
        info.add("myVoteOptionIds", info.getAsJsonObject("votes")?.get(member) ?: JsonArray())
        info.remove("votes")
    }

    fun route(call: NpcServer.Call): MockResponse? = when (call.path) {
        "/npc/v1/chat/auth/msg/vote/topic/create" -> {
            val sessionId = call.s("sessionId") ?: return NpcServer.fail(40201, "sessionId is required")
            val options = call.body.getAsJsonArray("optionList")?.mapNotNull { it.asObj() }.orEmpty()
            val topic = call.s("topic")?.takeIf { options.size >= 2 } ?: return NpcServer.fail(40201, "a topic and two options are required")
            val type = (call.l("sessionType", "taskType") ?: 2L).toInt()
            val info = JsonObject().apply {
                addProperty("topic", topic); addProperty("isMultipleAnswer", call.l("isMultipleAnswer") ?: 0); addProperty("voteTopicStatus", 0)
                addProperty("polledCount", 0); addProperty("versionTime", System.currentTimeMillis()); add("votes", JsonObject())
                add("optionList", jsonArray(options.mapIndexed { i, o -> JsonObject().apply {
                    addProperty("optionId", state.newId()); addProperty("optionNumber", o.str("optionNumber") ?: "${i + 1}")
                    addProperty("optionDesc", o.str("optionDesc")); addProperty("optionVotedCount", 0); add("selectedUserInfos", JsonArray())
                } }))
            }
            val msg = Im.send(call.uid, sessionId, type, JsonObject().apply {
                addProperty("type", 15); addProperty("content", topic); addProperty("localId", call.s("localId")); add("voteInfo", info)
            }, if (type == 2) "talk" else "broadcast")
            msg.str("id")?.let { NpcServer.ok(JsonObject().apply { addProperty("msgId", it) }) } ?: NpcServer.fail(40300, "not a member")
        }
        "/npc/v1/chat/auth/msg/vote-user/topic/select" -> {
            val msg = ChatActions.message(call.uid, call.s("msgId"))?.takeIf { it.long("type") == 15L }
            val info = msg?.getAsJsonObject("voteInfo")
            when {
                msg == null || info == null -> NpcServer.fail(50404, "poll not found")
                info.long("voteTopicStatus") == 1L -> NpcServer.fail(40300, "the poll has ended")
                else -> {
                    val votes = info.getAsJsonObject("votes") ?: JsonObject().also { info.add("votes", it) }
                    val chosen = call.body.get("optionNumbers").strings().let { if (info.long("isMultipleAnswer") == 1L) it else it.take(1) }
                    votes.add(call.uid, jsonArray(chosen.map { prim(it) }))
                    for (option in info.getAsJsonArray("optionList").mapNotNull { it.asObj() }) {
                        val voters = votes.keySet().filter { option.str("optionNumber") in votes.get(it).strings() }
                        option.addProperty("optionVotedCount", voters.size)
                        option.add("selectedUserInfos", jsonArray(voters.map { uid -> JsonObject().apply {
                            addProperty("userId", uid); addProperty("fullName", state.users[uid]?.str("name")) } }))
                    }
                    info.addProperty("polledCount", votes.keySet().count { votes.get(it).strings().isNotEmpty() })
                    val now = System.currentTimeMillis()
                    info.addProperty("versionTime", now); msg.addProperty("updateTime", now)
                    Im.pushUpdate(msg)
                    NpcServer.ok(JsonObject().apply { addProperty("msgId", msg.str("id")); add("data", Im.view(msg, call.uid).getAsJsonObject("voteInfo")) })
                }
            }
        }
        "/npc/v1/chat/auth/msg/vote/topic/stop" -> {
            val msg = state.messages.firstOrNull { it.str("id") == call.s("msgId") && it.long("type") == 15L }
            val info = msg?.getAsJsonObject("voteInfo")
            when {
                msg == null || info == null -> NpcServer.fail(50404, "poll not found")
                msg.str("senderId") != call.uid -> NpcServer.fail(40300, "only the poll's creator can stop it")
                else -> {
                    val now = System.currentTimeMillis()
                    info.addProperty("voteTopicStatus", 1); info.addProperty("versionTime", now)
                    msg.addProperty("updateTime", now)
                    Im.pushUpdate(msg)
                    NpcServer.ok()
                }
            }
        }
        else -> null
    }
}
