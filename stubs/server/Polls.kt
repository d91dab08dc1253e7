/*
 * Part of the backend server replacement (stubs/server): polls in a chat. A poll is a message of type 15 whose
 * voteInfo (topic, optionList, voteTopicStatus …) the app reads as its PollInfo; stopping it (its sender only)
 * sets voteTopicStatus 1 and pushes the message again to the chat's members.
 */
package com.dorridor.npc.server

import okhttp3.mockwebserver.MockResponse

object Polls {
    private val state get() = NpcServer.state

    fun route(call: NpcServer.Call): MockResponse? = when (call.path) {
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
