/*
 * Part of the backend server replacement (stubs/server): votes and verification requests in a group (vote-vrf). A
 * vote is kept once (table "chat/vote-vrf") and shown to each caller as the app's vote entity reads it (view): the
 * messages it quotes, the caller's permissions (auths, VoteAuthUtil's codes), its options with their counts and
 * voters, the verifier's verification, its comments, its executor and whether its deadline (expireTime) passed. Its
 * card is a message of type 14 in the group, whose vote each member sees through view (Im.view); an action that
 * changes the vote sends the card to the members again.
 */
package com.dorridor.npc.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import okhttp3.mockwebserver.MockResponse

object Votes {
    private val state get() = NpcServer.state
    private fun ok(data: Any? = null) = NpcServer.ok(data)
    private fun fail(code: Int, msg: String) = NpcServer.fail(code, msg)
    fun table() = state.table("chat/vote-vrf")

    /** A vote's options, the answers a verifier gives too: id, name and the string that names it in the app. */
    private val OPTIONS = listOf(Triple(1, "Agree", "terms_updated_confirm_btn_agree"), Triple(2, "Disagree", "terms_updated_btn_disagree"))

    /** The people of a vote: its group's members now. */
    private fun members(v: JsonObject) = Im.rooms()[v.str("roomId")]?.get("memberIds").strings()

    private fun expired(v: JsonObject) = (v.long("status") ?: 0) == 0L && (v.long("expireTime") ?: Long.MAX_VALUE) <= System.currentTimeMillis()
    private fun voting(v: JsonObject) = (v.long("status") ?: 0) == 0L && !expired(v)

    /** What [uid] may do with the vote: 1 view, 2 vote, 3 verify, 4 comment, 5 invite voters, 6 change them, 7 choose
     *  the executor, 8 mark it executed. */
    fun auths(v: JsonObject, uid: String): List<Int> {
        if (uid !in members(v)) return emptyList()
        val creator = v.str("createBy") == uid
        val executed = (v.long("executeStatus") ?: 0) == 1L
        return listOfNotNull(1, 4,
            2.takeIf { voting(v) && uid in v.get("voters").strings() },
            3.takeIf { voting(v) && uid == v.str("latestVerifyCandidate") },
            5.takeIf { creator && voting(v) }, 6.takeIf { creator && voting(v) },
            7.takeIf { creator && !expired(v) && !executed },
            8.takeIf { uid == v.str("executor") && (v.long("status") ?: 0) == 1L && !executed })
    }

    private fun person(id: String) = JsonObject().apply {
        addProperty("userId", id); addProperty("fullName", state.users[id]?.str("name")); addProperty("headImgUrl", state.users[id]?.str("avatar"))
    }

    /** A message of [uid] in the vote's group as the app's inner message reads it (quoted words, a comment, a verification). */
    private fun message(uid: String, roomId: String?, type: Int, content: String?, file: JsonObject? = null) = JsonObject().apply {
        addProperty("id", state.newId()); addProperty("msgType", type); addProperty("content", content); file?.let { add("file", it) }
        addProperty("createBy", uid); addProperty("fullName", state.users[uid]?.str("name")); addProperty("headImgUrl", state.users[uid]?.str("avatar"))
        addProperty("receiverId", roomId); addProperty("taskType", 3); addProperty("createTime", System.currentTimeMillis())
    }

    /** The options as [uid] sees them (optionInfo, and the answer to a vote): counts, voters, the caller's choice. */
    private fun options(v: JsonObject, uid: String): JsonObject {
        val ballots = v.getAsJsonObject("ballots") ?: JsonObject()
        val options = OPTIONS.map { (id, name, code) ->
            val users = ballots.entrySet().filter { it.value.asJsonObject.long("optionId") == id.toLong() }
            JsonObject().apply {
                addProperty("optionId", id); addProperty("optionName", name); addProperty("optionNameI18nCode", code)
                addProperty("selfSelected", users.any { it.key == uid }); addProperty("votesCount", users.size); addProperty("timestamp", v.long("updateTime"))
                add("voteUsers", jsonArray(users.map { person(it.key).apply { addProperty("voteTime", it.value.asJsonObject.long("voteTime")) } }))
            }
        }
        val voters = v.get("voters").strings()
        return JsonObject().apply {
            addProperty("winOptionId", options.filter { it.long("votesCount")!! > 0 }.maxByOrNull { it.long("votesCount")!! }?.long("optionId") ?: 0)
            addProperty("nextRequestTime", 0); addProperty("timestamp", v.long("updateTime")); addProperty("totalCount", voters.size)
            add("votersToVote", jsonArray(voters.filter { !ballots.has(it) }.map { JsonPrimitive(it) }))
            add("options", jsonArray(options))
        }
    }

    /** The vote as [uid] sees it. */
    fun view(v: JsonObject, uid: String): JsonObject = v.deepCopy().apply {
        remove("ballots")
        addProperty("headImgUrl", state.users[v.str("createBy")]?.str("avatar"))
        addProperty("expireStatus", if (expired(v)) 1 else 0)
        if (expired(v)) addProperty("status", 2)
        add("auths", jsonArray(auths(v, uid).map { JsonPrimitive(it) }))
        add("optionInfo", options(v, uid))
        remove("executor"); v.str("executor")?.let { add("executor", person(it)) }
    }

    /** The vote changed: its card goes to the group's members again. */
    private fun changed(v: JsonObject) {
        val now = System.currentTimeMillis()
        v.addProperty("updateTime", now)
        state.messages.firstOrNull { it.str("id") == v.getAsJsonObject("jumpInfo")?.str("msgId") }?.let { it.addProperty("updateTime", now); Im.pushUpdate(it) }
    }

    /** The answer when some of [ids] are not in the group (code 20100, as the app's pickers read it), else null. */
    private fun notInGroup(members: List<String>, ids: List<String>): MockResponse? {
        val outside = ids.filter { it !in members }
        if (outside.isEmpty()) return null
        return NpcServer.json(JsonObject().apply {
            addProperty("code", 20100); addProperty("msg", "Some members are not in the group")
            add("data", JsonObject().apply { add("userNotInGroup", jsonArray(outside.map { id -> JsonObject().apply { addProperty("userId", id); addProperty("fullName", state.users[id]?.str("name") ?: "") } })) })
        })
    }

    /** The verifier's answer (verifyCode, info.content the reason), behind the verifier's security key: agreeing or
     *  disagreeing verifies the vote, undecided keeps it open. */
    private fun verify(v: JsonObject, call: NpcServer.Call): MockResponse? {
        if (call.s("securityKey") == null || call.s("securityKey") != call.user!!.str("securityKey")) return fail(40003, "The security key is wrong")
        val code = call.l("verifyCode")?.toInt() ?: 1
        v.add("verifyMessage", message(call.uid, v.str("roomId"), 1, call.body.getAsJsonObject("info")?.str("content")).apply { addProperty("verifyCode", code) })
        v.addProperty("verifyCode", code)
        if (code == 1 || code == 2) v.addProperty("status", 1)
        changed(v)
        return null
    }

    /** The caller's vote cards with their votes: the type-14 messages of the groups the caller is in. */
    private fun cards(uid: String) = state.messages.filter { m -> m.long("type") == 14L && uid in Im.rooms()[m.str("sessionId")]?.get("memberIds").strings() }
        .mapNotNull { m -> table()[m.getAsJsonObject("voteVrf")?.str("dataId")]?.let { m to it } }

    /** Whether a vote is listed in the vote channel's [tab] (4 ongoing, 5 verified, 6 expired) and ongoing [sub]-tab (1
     *  waiting for the caller, 2 voted by the caller, 3 started by the caller). */
    private fun inTab(v: JsonObject, uid: String, tab: Int, sub: Int?): Boolean {
        val done = (v.long("status") ?: 0) == 1L
        return when (tab) {
            5 -> done
            6 -> expired(v)
            else -> voting(v) && when (sub) {
                1 -> uid == v.str("latestVerifyCandidate") || (uid in v.get("voters").strings() && v.getAsJsonObject("ballots")?.has(uid) != true)
                2 -> v.getAsJsonObject("ballots")?.has(uid) == true
                3 -> uid == v.str("createBy")
                else -> true
            }
        }
    }

    /** The calls on one vote (/npc/v1/chat/auth/vote-vrf/<action>, dataId the vote). */
    private val ACTIONS = setOf("detail", "del", "verify", "vote", "comment", "invite-vote", "invite-verify", "invite-execute", "execute-done")

    fun route(call: NpcServer.Call): MockResponse? {
        if (!call.path.contains("/vote-vrf/") && call.path != "/npc/v1/chat/auth/msg/verify/info") return null
        val uid = call.uid
        val table = table()
        if (call.path == "/npc/v1/chat/auth/vote-vrf/create") {
            val room = Im.rooms()[call.s("targetId", "dataId")] ?: return fail(50404, "group not found")
            val members = room.get("memberIds").strings()
            if (uid !in members) return fail(40001, "not a member of the group")
            notInGroup(members, (call.body.get("voters").strings() + call.body.get("verifyCandidate").strings() + call.body.get("executor").strings()).distinct())?.let { return it }
            if (call.body.has("securityKey") && call.s("securityKey") != call.user!!.str("securityKey")) return fail(40003, "The security key is wrong")
            val roomId = room.str("id")!!
            // the messages it quotes; where it names none, the words, files and pictures typed for it, as the creator's
            val quoted = call.body.get("quotedMsgIds").strings().mapNotNull { id -> state.messages.firstOrNull { it.str("id") == id && it.str("sessionId") == roomId } }
                .map { Im.view(it, uid) }.ifEmpty {
                    listOfNotNull(call.s("quotedContent")?.let { message(uid, roomId, 1, it) }) +
                        (call.body.getAsJsonArray("quotedFiles") ?: JsonArray()).mapNotNull { it.asObj() }.map { message(uid, roomId, 5, it.str("name"), it) } +
                        (call.body.getAsJsonArray("quotedPictures") ?: JsonArray()).mapNotNull { it.asObj() }.map { message(uid, roomId, 2, it.str("name"), it) }
                }
            val id = state.newId()
            val now = System.currentTimeMillis()
            val vote = JsonObject().apply {
                addProperty("id", id); addProperty("dataId", id); addProperty("voteVrfNo", (table.size + 1).toString())
                addProperty("createBy", uid); addProperty("fullName", call.user!!.str("name")); addProperty("ownerId", uid)
                addProperty("roomId", roomId); addProperty("targetId", roomId); addProperty("type", call.l("verifyType") ?: 3); addProperty("status", 0)
                addProperty("verifyType", call.l("verifyType")); add("quotedMessages", jsonArray(quoted))
                addProperty("quotedMsgContent", quoted.mapNotNull { it.str("content")?.takeIf { c -> c.isNotEmpty() } }.joinToString("\n"))
                add("voters", jsonArray(call.body.get("voters").strings().map { JsonPrimitive(it) }))
                // a verification the caller makes at once (behind the security key) has the caller as its verifier
                val verifier = if (call.body.has("securityKey")) uid else call.s("verifyCandidate")
                addProperty("verifyCandidate", verifier); addProperty("latestVerifyCandidate", verifier)
                addProperty("executor", call.s("executor")); addProperty("createTime", now); addProperty("updateTime", now)
            }
            table[id] = vote
            // the vote card goes into the group as a message of type 14 (vote), the vote in its payload (where the app
            // reads a message's vote; each member sees it through view) and beside it (where the routes here look it up)
            val msg = Im.send(uid, roomId, room.long("type")?.toInt() ?: 3, JsonObject().apply { addProperty("type", 14); addProperty("content", vote.str("quotedMsgContent")); add("voteVrf", vote)
                add("payload", JsonObject().apply { add("voteVrf", vote) }) }, "talk")
            vote.add("jumpInfo", JsonObject().apply { addProperty("msgId", msg.str("id")); addProperty("roomId", roomId); addProperty("msgCreateTime", msg.long("createTime")) })
            if (call.body.has("securityKey")) verify(vote, call)
            return ok(view(vote, uid))
        }
        when (call.path) {
            "/npc/v2/chat/auth/vote-vrf/query/page" -> {
                val tab = call.l("tab")?.toInt() ?: 4
                val kw = call.s("query")?.lowercase()
                val rows = cards(uid).filter { (_, v) -> inTab(v, uid, tab, call.l("subTab")?.toInt()) && (kw == null || (v.str("quotedMsgContent") ?: "").lowercase().contains(kw)) }
                    .map { (m, _) -> Im.view(m, uid) }.reversed()
                return ok(Generic.page(rows, call))
            }
            "/npc/v1/chat/auth/vote-vrf/title/count" -> {
                val votes = cards(uid).map { it.second }
                fun count(tab: Int, sub: Int?) = JsonObject().apply { addProperty("count", votes.count { inTab(it, uid, tab, sub) }); addProperty("unread", false) }
                return ok(JsonObject().apply {
                    add("tabOngoing", count(4, null)); add("tabVerified", count(5, null)); add("tabExpired", count(6, null))
                    add("subTabByYou", count(4, 1)); add("subTabByOthers", count(4, 2)); add("subTabInitiatedByYou", count(4, 3))
                })
            }
            "/npc/v1/chat/auth/vote-vrf/vote-info" -> {
                // the options of the votes named (a card asks for them again)
                val rows = call.body.get("dataIds").strings().mapNotNull { table[it] }.filter { uid in members(it) }
                    .map { v -> options(v, uid).apply { addProperty("id", v.str("dataId")); addProperty("status", if (expired(v)) 2 else v.long("status")) } }
                return ok(Generic.page(rows, call))
            }
        }
        if (call.path.substringAfterLast('/') !in ACTIONS && call.path != "/npc/v1/chat/auth/msg/verify/info") return null
        val vote = table[call.s("dataId", "id", "appId")] ?: return fail(21000, "The vote was deleted")
        val auths = auths(vote, uid)
        if (auths.isEmpty()) return fail(20400, "not a member of the group")
        val members = members(vote)
        when (call.path) {
            "/npc/v1/chat/auth/vote-vrf/detail" -> {}
            "/npc/v1/chat/auth/msg/verify/info" -> {
                // a verification's detail: the messages it quotes, its card in the group (replyMsg) and the record (msgInfo)
                val card = state.messages.firstOrNull { it.str("id") == vote.getAsJsonObject("jumpInfo")?.str("msgId") }
                return ok(JsonObject().apply {
                    add("originalMsg", vote.get("quotedMessages") ?: JsonArray())
                    add("replyMsg", jsonArray(listOfNotNull(card?.let { Im.view(it, uid) })))
                    add("msgInfo", JsonObject().apply { addProperty("id", vote.str("dataId")); addProperty("createTime", vote.long("createTime"))
                        addProperty("relatedId", vote.str("roomId")); addProperty("taskType", Im.rooms()[vote.str("roomId")]?.long("type") ?: 3) })
                    addProperty("isMyData", if (vote.str("createBy") == uid) 1 else 0)
                    addProperty("infoType", if (vote.str("createBy") == uid) 1 else 3)
                })
            }
            "/npc/v1/chat/auth/vote-vrf/del" -> {
                if (vote.str("createBy") != uid) return fail(40300, "Only its creator can delete it")
                table.remove(vote.str("dataId")!!)
                return ok()
            }
            "/npc/v1/chat/auth/vote-vrf/verify" -> {
                if ((vote.long("status") ?: 0) == 1L) return fail(20300, "The vote was already verified")
                if (expired(vote)) return fail(20200, "The vote has ended")
                if (3 !in auths) return fail(20400, "Only its verifier can verify it")
                verify(vote, call)?.let { return it }
            }
            "/npc/v1/chat/auth/vote-vrf/vote" -> {
                // one option a voter: the unselected one is dropped, the selected one taken
                if (!voting(vote)) return fail(20200, "The vote has ended")
                if (2 !in auths) return fail(20400, "You are not a voter of this vote")
                val ballots = vote.getAsJsonObject("ballots") ?: JsonObject().also { vote.add("ballots", it) }
                val ids = OPTIONS.map { it.first.toString() }
                if (ballots.getAsJsonObject(uid)?.long("optionId")?.toString() in call.body.get("unselectOptionIds").strings()) ballots.remove(uid)
                call.body.get("selectOptionIds").strings().lastOrNull { it in ids }?.let { ballots.add(uid, JsonObject().apply { addProperty("optionId", it.toInt()); addProperty("voteTime", System.currentTimeMillis()) }) }
                changed(vote)
                return ok(options(vote, uid))
            }
            "/npc/v1/chat/auth/vote-vrf/comment" -> {
                val content = call.body.getAsJsonObject("info")?.str("content")?.takeIf { it.isNotBlank() } ?: return fail(40201, "content is required")
                (vote.getAsJsonArray("comments") ?: JsonArray().also { vote.add("comments", it) })
                    .add(message(uid, vote.str("roomId"), 1, content).apply { addProperty("localId", call.body.getAsJsonObject("info")?.str("localId")) })
                vote.addProperty("updateTime", System.currentTimeMillis())
            }
            "/npc/v1/chat/auth/vote-vrf/invite-vote" -> {
                if (5 !in auths) return fail(20400, "Only its creator can invite voters")
                val add = call.body.get("addUserIds").strings()
                val remove = call.body.get("removeUserIds").strings()
                notInGroup(members, add)?.let { return it }
                vote.add("voters", jsonArray((vote.get("voters").strings() - remove.toSet() + add).distinct().map { JsonPrimitive(it) }))
                remove.forEach { vote.getAsJsonObject("ballots")?.remove(it) }
                changed(vote)
            }
            "/npc/v1/chat/auth/vote-vrf/invite-verify" -> {
                if (!voting(vote)) return fail(20200, "The vote has ended")
                if (5 !in auths && 2 !in auths) return fail(20400, "You may not choose its verifier")
                val to = call.body.get("userIds").strings().firstOrNull()
                notInGroup(members, listOfNotNull(to))?.let { return it }
                if (to != null || call.s("removeUserId") == vote.str("latestVerifyCandidate")) {
                    vote.addProperty("verifyCandidate", to); vote.addProperty("latestVerifyCandidate", to)
                }
                changed(vote)
            }
            "/npc/v1/chat/auth/vote-vrf/invite-execute" -> {
                if (7 !in auths) return fail(20400, "Only its creator can choose its executor")
                val to = call.s("executor")
                notInGroup(members, listOfNotNull(to))?.let { return it }
                vote.addProperty("executor", to)
                changed(vote)
            }
            "/npc/v1/chat/auth/vote-vrf/execute-done" -> {
                if (8 !in auths) return fail(20400, "Only its executor can mark it executed")
                vote.addProperty("executeStatus", 1); vote.addProperty("executeTime", System.currentTimeMillis())
                changed(vote)
            }
        }
        return ok(view(vote, uid))
    }
}
