/*
 * Part of the backend server replacement (stubs/server): IM rooms, messages and sessions. A single (2) or secret
 * (5) chat is the pair of its users, and each sees it under the other's id; a group is a room (table "chat/group")
 * with its memberIds; a bot chat (0, 4) is its user's alone. Messages are stored once and shown to each member
 * with that member's session id.
 */
package com.dorridor.npc.server

import com.google.gson.JsonObject

object Im {
    private val state get() = NpcServer.state
    private fun isPair(type: Int) = type == 2 || type == 5
    /** A conversation of the user with the assistant: its bot chats (0, 4) and an AI column's room (9). */
    private fun isBot(type: Int) = type == 0 || type == 4 || type == 9
    fun rooms() = state.table("chat/group")

    /** The stored key of a conversation, seen by [uid] as [sessionId]. */
    fun key(uid: String, sessionId: String, type: Int): String =
        if (isPair(type)) listOf(uid, sessionId).sorted().joinToString(":") else if (isBot(type)) "$uid:$sessionId" else sessionId

    fun members(uid: String, sessionId: String, type: Int): List<String> = when {
        isPair(type) -> listOf(uid, sessionId)
        isBot(type) -> listOf(uid)
        else -> rooms()[sessionId]?.get("memberIds").strings()
    }

    /** The session id under which [member] sees a conversation that [uid] calls [sessionId]. */
    fun viewSessionId(member: String, uid: String, sessionId: String, type: Int) =
        if (isPair(type) && member != uid) uid else sessionId

    fun view(msg: JsonObject, member: String): JsonObject {
        val v = msg.deepCopy()
        val type = msg.long("sessionType")?.toInt() ?: 0
        if (isPair(type)) v.addProperty("sessionId", msg.str("pairKey")!!.split(":").firstOrNull { it != member } ?: member)
        v.addProperty("dataId", v.str("sessionId"))
        v.addProperty("isRead", (state.readTimes["$member:${v.str("sessionId")}"] ?: 0) >= (msg.long("createTime") ?: 0) || msg.str("senderId") == member)
        v.remove("pairKey")
        // flagged by the member (an open follow-up of theirs): in their follow-ups channel
        state.table("chat/followup").values.firstOrNull { it.str("msgId") == msg.str("id") && it.str("ownerId") == member && it.get("isCompleted")?.asBoolean != true }
            ?.let { v.addProperty("isFlag", 1); v.addProperty("flagStyleType", it.long("flagStyleType") ?: 1) }
        // saved to the member's memory
        if (state.table("chat/msg/memory")["$member:${msg.str("id")}"] != null) v.add("uiStatusInfo", (msg.getAsJsonObject("uiStatusInfo")?.deepCopy() ?: JsonObject()).apply { addProperty("saveFlag", 1) })
        v.remove("comments")
        // a vote card carries its vote as this member sees it
        v.getAsJsonObject("voteVrf")?.str("dataId")?.let { Votes.table()[it] }?.let { Votes.view(it, member) }?.let { vote ->
            v.add("voteVrf", vote); v.add("payload", JsonObject().apply { add("voteVrf", vote) })
        }
        if (msg.has("comments")) v.add("msgCommentInfo", commentInfo(msg, member))
        Polls.mine(v, member)
        return v
    }

    /** The reactions on a message as [member] sees them (the app's msgCommentInfo): how many, the member's own
     *  emoji, each emoji once, every reaction, and the reactions by emoji. */
    fun commentInfo(msg: JsonObject, member: String): JsonObject {
        val comments = msg.getAsJsonArray("comments")?.mapNotNull { it.asObj() } ?: emptyList()
        return JsonObject().apply {
            addProperty("sum", comments.size)
            comments.firstOrNull { it.str("userId") == member }?.let { addProperty("myEmoji", it.str("emoji")) }
            val byEmoji = comments.groupBy { it.str("emoji") }
            add("emojis", jsonArray(byEmoji.keys.map { prim(it) }))
            add("commentInfos", jsonArray(comments))
            add("emojiInfos", jsonArray(byEmoji.map { (emoji, list) -> JsonObject().apply {
                addProperty("emoji", emoji); addProperty("count", list.size); add("commentInfos", jsonArray(list)) } }))
        }
    }

    /** Stores a message from [uid], acknowledges it to the sender and delivers it to the other members. */
    fun send(uid: String, sessionId: String, type: Int, body: JsonObject, action: String): JsonObject {
        if (!isPair(type) && !isBot(type) && uid !in members(uid, sessionId, type)) {
            val nack = JsonObject().apply { addProperty("localId", body.str("localId")); addProperty("code", 40300); addProperty("msg", "not a member") }
            NpcServer.socket.push(uid, action, sessionId, type, NpcServer.gson.toJson(nack))
            return nack
        }
        val now = System.currentTimeMillis()
        val sender = state.users[uid]!!
        val msg = body.deepCopy()
        val id = state.newId()
        msg.addProperty("id", id); msg.addProperty("msgId", id)
        msg.addProperty("sessionId", sessionId); msg.addProperty("sessionType", type)
        msg.addProperty("pairKey", key(uid, sessionId, type))
        msg.addProperty("senderId", uid); msg.addProperty("userId", uid)
        msg.addProperty("senderName", sender.str("name")); msg.addProperty("senderHeadImgUrl", sender.str("avatar"))
        msg.addProperty("createTime", now); msg.addProperty("updateTime", now)
        msg.addProperty("status", 1)
        named(msg, sender, sessionId, type)
        // a reply carries the message it quotes, as the app's reply entity reads it
        body.str("replyMsgId")?.let { rid -> state.messages.firstOrNull { it.str("id") == rid } }?.let { r ->
            msg.add("replyInfo", JsonObject().apply {
                addProperty("msgId", r.str("id")); addProperty("type", r.long("msgType") ?: 1); addProperty("content", r.str("content"))
                addProperty("senderId", r.str("senderId")); addProperty("senderName", r.str("senderName")); addProperty("createTime", r.long("createTime"))
            })
        }
        state.messages.add(msg)
        state.readTimes["$uid:$sessionId"] = now
        for (member in members(uid, sessionId, type)) {
            NpcServer.socket.push(member, action, viewSessionId(member, uid, sessionId, type), type, NpcServer.gson.toJson(view(msg, member)))
        }
        if (isBot(type)) {
            val reply = JsonObject().apply {
                addProperty("type", 1)
                addProperty("content", Ai.answer(body.str("content") ?: ""))
                addProperty("replyMsgId", id)
            }
            botReply(uid, sessionId, type, reply, action)
        }
        if (body.get("aiAsk")?.takeIf { it.isJsonPrimitive }?.asBoolean == true) ChatActions.answerAsk(msg, action)
        return msg
    }

    /** Sends a changed message (edited, recalled) again to its members' sockets. */
    fun pushUpdate(msg: JsonObject) {
        val type = msg.long("sessionType")?.toInt() ?: 0
        val uid = msg.str("senderId")!!
        val sid = msg.str("sessionId")!!
        val action = if (type == 2) "talk" else if (isBot(type)) "npc" else "broadcast"
        for (member in members(uid, sid, type)) NpcServer.socket.push(member, action, viewSessionId(member, uid, sid, type), type, NpcServer.gson.toJson(view(msg, member)))
    }

    private fun botReply(uid: String, sessionId: String, type: Int, body: JsonObject, action: String) {
        val now = System.currentTimeMillis() + 1
        val id = state.newId()
        body.addProperty("id", id); body.addProperty("msgId", id)
        body.addProperty("sessionId", sessionId); body.addProperty("sessionType", type)
        body.addProperty("pairKey", key(uid, sessionId, type))
        body.addProperty("senderId", sessionId); body.addProperty("userId", sessionId)
        body.addProperty("createTime", now); body.addProperty("updateTime", now); body.addProperty("status", 1)
        body.addProperty("msgType", body.long("type") ?: 1); body.addProperty("createBy", sessionId)
        // an AI column's messages name the column as their receiver (the app reads an answer's session from it)
        body.addProperty("receiverId", if (type == 9) sessionId else uid)
        body.addProperty("taskType", type); body.addProperty("fullName", "Assistant")
        orgOf(uid, sessionId, type)?.let { body.addProperty("orgId", it) }
        state.messages.add(body)
        NpcServer.socket.push(uid, action, sessionId, type, NpcServer.gson.toJson(view(body, uid)))
    }

    /** The names the app's message entity reads: msgType, createBy/fullName/headImgUrl (sender), receiverId (the
     *  session as the sender named it), taskType (session type) and roomId. */
    private fun named(msg: JsonObject, sender: JsonObject, sessionId: String, type: Int) {
        if (!msg.has("msgType")) msg.addProperty("msgType", msg.long("type") ?: 1)
        msg.addProperty("createBy", sender.str("id")); msg.addProperty("fullName", sender.str("name")); msg.addProperty("headImgUrl", sender.str("avatar"))
        msg.addProperty("receiverId", sessionId); msg.addProperty("taskType", type)
        if (!isPair(type) && !isBot(type)) msg.addProperty("roomId", sessionId)
        orgOf(sender.str("id")!!, sessionId, type)?.let { msg.addProperty("orgId", it) }
    }

    /** The team (organisation) a conversation belongs to, whose id ("orgId") its messages and session carry: its
     *  room's team, else the first team that holds all its members. */
    fun orgOf(uid: String, sessionId: String, type: Int): String? = rooms()[sessionId]?.str("orgId")
        ?: members(uid, sessionId, type).let { m -> state.table("enterprise/org").values.firstOrNull { it.get("memberIds").strings().containsAll(m) }?.str("id") }

    /** Messages of a conversation seen by [uid]: newer than [after] (sync), or older than [before] (history). */
    fun messages(uid: String, sessionId: String, type: Int?, after: Long?, before: Long?): List<JsonObject> {
        val keys = if (type != null) setOf(key(uid, sessionId, type)) else setOf(key(uid, sessionId, 2), key(uid, sessionId, 3), key(uid, sessionId, 4))
        return state.messages.filter { m ->
            m.str("pairKey") in keys && !(m.get("deletedFor").strings().contains(uid)) &&
                (after == null || (m.long("updateTime") ?: 0) > after) && (before == null || (m.long("createTime") ?: 0) < before)
        }.map { view(it, uid) }
    }

    /** The sessions of [uid]: every conversation with a message, and every room the user is a member of. */
    fun sessions(uid: String): List<JsonObject> {
        val out = LinkedHashMap<String, JsonObject>()
        for (room in rooms().values) if (uid in room.get("memberIds").strings()) out[room.str("id")!!] = session(uid, room.str("id")!!, room.long("type")?.toInt() ?: 3)
        for (m in state.messages) {
            if (uid in m.get("deletedFor").strings()) continue
            val keyParts = m.str("pairKey")!!.split(":")
            val type = m.long("sessionType")?.toInt() ?: 0
            val sid = when {
                isPair(type) && uid in keyParts -> keyParts.firstOrNull { it != uid } ?: uid
                isBot(type) && keyParts[0] == uid -> m.str("sessionId")!!
                else -> continue
            }
            out[sid] = session(uid, sid, type)
        }
        // the chats the connected memory sources give (unread e-mails, third-party rooms)
        Mail.sessions(uid).forEach { out[it.str("relatedId")!!] = it }
        Broadcast.session(uid)?.let { out[it.str("sessionId")!!] = it }
        return out.values.sortedByDescending { it.long("updateTime") ?: 0 }
    }

    fun session(uid: String, sid: String, type: Int): JsonObject {
        val msgs = messages(uid, sid, type, null, null)
        val last = msgs.lastOrNull()
        val room = rooms()[sid]
        val peer = if (isPair(type)) state.users[sid] else null
        val read = state.readTimes["$uid:$sid"] ?: 0
        // under the names the app's session entity reads (relatedId, taskType, titleName, unReadCount, msg …) and plainer ones
        return JsonObject().apply {
            addProperty("id", "$uid:$sid"); addProperty("relatedId", sid); addProperty("sessionId", sid); addProperty("dataId", sid)
            addProperty("taskType", type); addProperty("type", type); addProperty("sessionType", type)
            orgOf(uid, sid, type)?.let { addProperty("orgId", it) }
            val name = room?.str("groupName") ?: room?.str("name") ?: peer?.str("name") ?: ""
            addProperty("titleName", name); addProperty("name", name)
            val avatar = peer?.str("avatar") ?: room?.str("avatar") ?: ""
            addProperty("titleImgUrl", avatar); addProperty("avatar", avatar)
            if (last != null) { add("msg", last); add("lastMsg", last) }
            val unread = msgs.count { it.str("senderId") != uid && (it.long("createTime") ?: 0) > read }
            addProperty("unReadCount", unread); addProperty("unreadCount", unread)
            val hide = SessionHide.of(uid, sid)
            hide?.let { addProperty("clientHideFlag", it.long("clientHideFlag")) }
            // a chat with a friend is muted and pinned by the caller's friend settings
            val friend = if (peer != null) state.table("friend/info")["$uid>$sid"] else null
            friend?.let { f -> addProperty("muteFlag", f.long("muteFlag") ?: 0); addProperty("stickyFlag", f.long("stickyFlag") ?: 0) }
            val time = maxOf(last?.long("updateTime") ?: room?.long("createTime") ?: 0, hide?.long("updateTime") ?: 0, friend?.long("updateTime") ?: 0)
            addProperty("updateTime", time); addProperty("syncTime", time); addProperty("createTime", room?.long("createTime") ?: time)
            if (room != null) { add("memberIds", room.get("memberIds")); addProperty("memCount", room.get("memberIds").strings().size); addProperty("groupType", room.long("groupType") ?: 0)
                addProperty("groupInviteCount", GroupRequests.pending(room, uid)) }
        }
    }
}
