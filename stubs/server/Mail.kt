/*
 * Part of the backend server replacement (stubs/server): the mailbox of the mail accounts a user connected as memory
 * sources (Gmail, Outlook: see ThirdParty), and the third-party chat rooms of the connected chat apps. The mail
 * providers are not rebuilt: the mailbox is this server's ("thirdparty/mail": messages that arrive through receive,
 * as a test seeds input, and the replies the app sends). A connected mail account gives the chat list its "Unread
 * emails" system session (subTaskType 9); a connected chat app (Slack, Telegram, WhatsApp) gives its third-party
 * channel session, whose rooms' messages ("thirdparty/message") the sync answers and the app's replies add to.
 */
package com.dorridor.npc.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse

object Mail {
    private val state get() = NpcServer.state
    private val mails get() = state.table("thirdparty/mail")
    private val blocks get() = state.table("thirdparty/mail-block")
    private val roomMessages get() = state.table("thirdparty/message")
    private val MAIL_APPS = setOf("gmail", "outlook")
    /** The chat apps' channel types (ChannelTypeEnum). */
    private val CHANNELS = mapOf("whatsapp" to 101, "telegram" to 102, "slack" to 103)
    private val CHANNEL_NAMES = mapOf("whatsapp" to "WhatsApp", "telegram" to "Telegram", "slack" to "Slack")

    private fun accounts(uid: String) = state.table("thirdparty/account").values.filter { it.str("ownerId") == uid }
    private fun mailAccounts(uid: String) = accounts(uid).filter { it.str("app") in MAIL_APPS }

    /** A message arrives in [uid]'s mailbox (its first mail account), from [fromAddress], in a new thread. */
    @JvmStatic fun receive(uid: String, fromName: String, fromAddress: String, subject: String, body: String): JsonObject = synchronized(state) {
        val account = mailAccounts(uid).first()
        val id = state.newId()
        JsonObject().apply {
            addProperty("id", id); addProperty("ownerId", uid); addProperty("accountId", account.str("id")); addProperty("threadId", id)
            addProperty("mailType", if (account.str("app") == "gmail") 1 else 2); addProperty("mailAddress", account.str("address"))
            add("from", user(fromName, fromAddress)); add("to", jsonArray(listOf(user(account.str("name"), account.str("address")))))
            addProperty("subject", subject); addProperty("body", body); addProperty("bodyPreview", body.take(120))
            addProperty("receivedTime", System.currentTimeMillis()); addProperty("read", false)
            mails[id] = this
        }
    }

    /** A message posted in a third-party room (as the chat app delivers it), by [senderName]. */
    @JvmStatic fun post(uid: String, roomId: String, senderName: String, content: String): JsonObject = synchronized(state) {
        roomMessage(uid, roomId, senderName, content, false)
    }

    /** The mail thread of [id] (its messages, oldest first). */
    @JvmStatic fun thread(id: String): List<JsonObject> = synchronized(state) {
        val threadId = mails[id]?.str("threadId") ?: return emptyList()
        mails.values.filter { it.str("threadId") == threadId }.sortedBy { it.long("receivedTime") ?: 0 }
    }

    /** The messages of a third-party room, oldest first. */
    @JvmStatic fun roomMessages(roomId: String): List<JsonObject> = synchronized(state) {
        roomMessages.values.filter { it.str("roomId") == roomId }.sortedBy { it.long("createTime") ?: 0 }
    }

    /** The messages of every room of a chat app's account, oldest first. */
    private fun channelMessages(account: JsonObject): List<JsonObject> {
        val ids = ThirdParty.roomsOf(account.str("ownerId")!!, account.str("app")!!).filter { it.str("accountId") == account.str("id") }.mapNotNull { it.str("id") }.toSet()
        return roomMessages.values.filter { it.str("roomId") in ids }.sortedBy { it.long("createTime") ?: 0 }
    }

    /** The chat list's sessions that the connected sources give [uid]. */
    fun sessions(uid: String): List<JsonObject> {
        val out = ArrayList<JsonObject>()
        if (mailAccounts(uid).isNotEmpty()) {
            val unread = mails.values.filter { it.str("ownerId") == uid && it.get("read")?.asBoolean == false && it.get("isReply")?.asBoolean != true }
            val last = unread.maxOfOrNull { it.long("receivedTime") ?: 0 } ?: mailAccounts(uid).minOf { it.long("createTime") ?: 0 }
            out += JsonObject().apply {
                addProperty("id", "$uid:mail"); addProperty("relatedId", "mail-$uid"); addProperty("sessionId", "mail-$uid")
                addProperty("taskType", 7); addProperty("type", 7); addProperty("sessionType", 7); addProperty("subTaskType", 9)
                addProperty("titleName", "Unread emails"); addProperty("name", "Unread emails")
                addProperty("unReadCount", unread.size); addProperty("unreadCount", unread.size)
                addProperty("updateTime", last); addProperty("syncTime", last); addProperty("createTime", last)
            }
        }
        // a chat app is one channel in the chat list (the app's session keeps one per channel type): its rooms' messages
        for (a in accounts(uid)) {
            val channel = CHANNELS[a.str("app")] ?: continue
            val msgs = channelMessages(a)
            val last = msgs.lastOrNull()
            val time = last?.long("createTime") ?: a.long("createTime") ?: 0
            out += JsonObject().apply {
                addProperty("id", "$uid:${a.str("id")}"); addProperty("relatedId", a.str("id")); addProperty("sessionId", a.str("id"))
                // a system session of the third-party chat kind (SystemTypeEnum.THIRD_CHAT), as the app opens such a channel
                addProperty("taskType", 7); addProperty("type", 7); addProperty("sessionType", 7); addProperty("subTaskType", 10); addProperty("channelType", channel)
                addProperty("connectStatus", 1)
                addProperty("titleName", CHANNEL_NAMES[a.str("app")]); addProperty("name", CHANNEL_NAMES[a.str("app")])
                if (last != null) { add("msg", last); add("lastMsg", last) }
                val unread = msgs.count { it.get("read")?.asBoolean == false }
                addProperty("unReadCount", unread); addProperty("unreadCount", unread)
                addProperty("updateTime", time); addProperty("syncTime", time); addProperty("createTime", time)
            }
        }
        return out
    }

    fun route(call: NpcServer.Call): MockResponse? {
        val uid = call.uid
        val s = call.segs
        // /thirdparty/{app}/auth/messages/sync, …/message/annotation, …/room/block: the third-party rooms
        // (the chat apps' names come as ChannelTypeEnum writes them: "Slack")
        if (s.size >= 5 && s[0] == "thirdparty" && s[2] == "auth" && s[1].lowercase() in CHANNELS) return room(call, s[1].lowercase(), s.drop(3).joinToString("/"))
        // GET /thirdparty/{app}/auth/rooms: the app's rooms changed since syncTime, as DBThirdPartySession reads them
        if (s.size == 4 && s[0] == "thirdparty" && s[2] == "auth" && s[3] == "rooms" && s[1].lowercase() in CHANNELS) {
            val app = s[1].lowercase()
            val after = call.l("syncTime") ?: 0
            return NpcServer.ok(JsonObject().apply { add("rooms", jsonArray(ThirdParty.roomsOf(uid, app).map { roomModel(it, CHANNELS[app]!!) }.filter { (it.long("updateTime") ?: 0) > after })) })
        }
        if (s.size >= 5 && s[0] == "assistant" && s[1] == "auth" && s[2].lowercase() in CHANNELS && s.drop(3).joinToString("/") == "messages/download") return room(call, s[2].lowercase(), "messages/sync")
        return when (call.path) {
            "/thirdparty/auth/mail/messages/web", "/thirdparty/auth/mail/messages/withFirst" -> {
                val address = call.s("mailAddress")
                val rows = mails.values.filter { it.str("ownerId") == uid && it.get("read")?.asBoolean == false && it.get("isReply")?.asBoolean != true &&
                    (address == null || it.str("mailAddress") == address) && blocks.values.none { b -> b.str("ownerId") == uid && it.getAsJsonObject("from")?.str("address").let { a -> b.str("address") == a || b.str("domain") == a?.substringAfter('@') } } }
                    .sortedByDescending { it.long("receivedTime") ?: 0 }
                val size = (call.l("pageSize") ?: 20).toInt()
                val from = call.s("pageCursor")?.toIntOrNull() ?: 0
                NpcServer.ok(JsonObject().apply {
                    add("content", jsonArray(rows.drop(from).take(size).map { model(it) })); rows.firstOrNull()?.let { add("first", model(it)) }
                    addProperty("hasNext", from + size < rows.size); addProperty("pageCursor", if (from + size < rows.size) (from + size).toString() else null)
                    addProperty("totalCount", rows.size)
                })
            }
            "/thirdparty/auth/mail/message/chat", "/thirdparty/auth/mail/message" -> {
                val m = mails[call.s("id") ?: ""]?.takeIf { it.str("ownerId") == uid } ?: return NpcServer.fail(50404, "The e-mail was deleted")
                NpcServer.ok(model(m).apply { addProperty("isLoadDetail", true) })
            }
            "/thirdparty/auth/mail/reply" -> {
                val files = if (call.multipart) NpcServer.storeParts(call) else emptyList()
                val param = call.body.get("param")?.let { if (it.isJsonPrimitive) JsonParser.parseString(it.asString).asJsonObject else it.asJsonObject }
                    ?: call.body
                val to = mails[param.str("id") ?: ""]?.takeIf { it.str("ownerId") == uid } ?: return NpcServer.fail(50404, "The e-mail was deleted")
                val account = mailAccounts(uid).firstOrNull { it.str("id") == to.str("accountId") } ?: return NpcServer.fail(40300, "The mail account is not connected")
                val id = state.newId()
                val reply = JsonObject().apply {
                    addProperty("id", id); addProperty("ownerId", uid); addProperty("accountId", account.str("id")); addProperty("threadId", to.str("threadId"))
                    addProperty("mailType", to.long("mailType")); addProperty("mailAddress", account.str("address")); addProperty("isReply", true)
                    add("from", user(account.str("name"), account.str("address")))
                    add("to", param.get("to")?.takeIf { it.isJsonArray && it.asJsonArray.size() > 0 } ?: jsonArray(listOfNotNull(to.getAsJsonObject("from"))))
                    add("cc", param.get("cc") ?: JsonArray())
                    addProperty("subject", param.str("subject") ?: ("Re: " + to.str("subject"))); addProperty("body", param.str("body") ?: "")
                    addProperty("bodyPreview", (param.str("body") ?: "").take(120)); addProperty("localId", param.str("localId"))
                    add("attachments", jsonArray(files.map { f -> JsonObject().apply {
                        addProperty("id", f.str("id")); addProperty("url", f.str("url")); addProperty("name", f.str("name"))
                        addProperty("size", f.long("size")); addProperty("mimeType", f.str("contentType"))
                    } }))
                    addProperty("receivedTime", System.currentTimeMillis()); addProperty("sentTime", System.currentTimeMillis()); addProperty("read", true)
                }
                mails[id] = reply
                NpcServer.ok(model(reply))
            }
            "/thirdparty/auth/mail/contacts" -> {
                val mine = mailAccounts(uid).mapNotNull { it.str("address") }.toSet()
                val people = mails.values.filter { it.str("ownerId") == uid }
                    .flatMap { m -> listOfNotNull(m.getAsJsonObject("from")) + (m.getAsJsonArray("to") ?: JsonArray()).map { it.asJsonObject } }
                    .filter { it.str("address") !in mine }.distinctBy { it.str("address") }
                NpcServer.ok(JsonObject().apply {
                    addProperty("hasNext", false)
                    add("content", jsonArray(people.map { p -> JsonObject().apply { addProperty("id", p.str("address")); addProperty("name", p.str("name")); addProperty("address", p.str("address")) } }))
                })
            }
            "/thirdparty/auth/mail/mark" -> {
                val m = mails[call.s("id") ?: ""]?.takeIf { it.str("ownerId") == uid } ?: return NpcServer.fail(50404, "The e-mail was deleted")
                m.addProperty("read", true); m.addProperty("markStatus", call.l("markStatus") ?: 0)
                NpcServer.ok()
            }
            "/thirdparty/auth/mail/markAllRead" -> { mails.values.filter { it.str("ownerId") == uid }.forEach { it.addProperty("read", true) }; NpcServer.ok() }
            "/thirdparty/auth/mail/blocklist" -> NpcServer.ok(JsonObject().apply {
                addProperty("hasNext", false); add("content", jsonArray(blocks.values.filter { it.str("ownerId") == uid }))
            })
            "/thirdparty/auth/mail/blocklist/add" -> {
                val address = call.s("address") ?: return NpcServer.fail(40201, "address is required")
                val id = state.newId()
                blocks[id] = JsonObject().apply { addProperty("id", id); addProperty("ownerId", uid); addProperty("name", call.s("name")); addProperty("address", address) }
                NpcServer.ok()
            }
            "/thirdparty/auth/mail/blocklist/remove" -> {
                blocks[call.s("id") ?: ""]?.takeIf { it.str("ownerId") == uid }?.let { blocks.remove(it.str("id")) } ?: return NpcServer.fail(50404, "not found")
                NpcServer.ok()
            }
            else -> null
        }
    }

    /** A third-party room: its messages (newest page, in the list shape JSONListRespBean reads), a reply, a
     *  reaction, or the room's AI switch. */
    private fun room(call: NpcServer.Call, app: String, rest: String): MockResponse? {
        val uid = call.uid
        val roomId = call.s("roomId", "sessionId", "dataId", "chatId")
        val room = ThirdParty.roomsOf(uid, app).firstOrNull { it.str("id") == roomId }
        val account = accounts(uid).firstOrNull { it.str("id") == roomId && it.str("app") == app }
        return when (rest) {
            "messages/download" -> {
                // the history before dateTime (0: the newest), a page of it, oldest first
                val msgs = roomMessages(room?.str("id") ?: return NpcServer.fail(50404, "room not found"))
                val before = call.l("dateTime")?.takeIf { it > 0 }
                val size = (call.l("pageSize") ?: 200).toInt()
                NpcServer.ok(JsonObject().apply { add("content", jsonArray(msgs.filter { before == null || (it.long("createTime") ?: 0) < before }.takeLast(size))) })
            }
            "messages/sync" -> {
                val msgs = if (account != null) channelMessages(account) else roomMessages(room?.str("id") ?: return NpcServer.fail(50404, "room not found"))
                val after = call.l("dateTime", "syncTime")?.takeIf { it > 0 }
                msgs.forEach { it.addProperty("read", true) }
                NpcServer.ok(Generic.page(msgs.filter { after == null || (it.long("updateTime") ?: 0) > after }, call))
            }
            "messages/send", "message/send", "message/reply", "messages/reply" -> {
                room ?: return NpcServer.fail(50404, "room not found")
                val me = state.users[uid]
                NpcServer.ok(roomMessage(uid, roomId!!, me?.str("name") ?: "", call.s("content", "text") ?: "", true).apply {
                    call.s("localId")?.let { addProperty("localId", it) }; call.s("threadId", "parentId")?.let { addProperty("threadId", it) }
                })
            }
            "message/annotation" -> {
                val m = roomMessages[call.s("msgId", "messageId", "id") ?: ""] ?: return NpcServer.fail(50404, "message not found")
                val emoji = call.s("emoji", "annotation", "content") ?: return NpcServer.fail(40201, "emoji is required")
                val list = m.getAsJsonArray("annotations") ?: JsonArray().also { m.add("annotations", it) }
                list.add(JsonObject().apply { addProperty("emoji", emoji); addProperty("userId", uid) })
                m.addProperty("updateTime", System.currentTimeMillis())
                NpcServer.ok(m)
            }
            "room/block" -> {
                room ?: return NpcServer.fail(50404, "room not found")
                room.addProperty("aiBlockFlag", call.body.get("block")?.let { it.isJsonPrimitive && (it.asString == "true" || it.asString == "1") } ?: true)
                NpcServer.ok()
            }
            else -> null
        }
    }

    private fun roomMessage(uid: String, roomId: String, senderName: String, content: String, mine: Boolean): JsonObject {
        val id = state.newId()
        val now = System.currentTimeMillis()
        return JsonObject().apply {
            val sender = if (mine) uid else "tp-" + senderName.lowercase()
            addProperty("id", id); addProperty("msgId", id); addProperty("ownerId", uid); addProperty("roomId", roomId); addProperty("sessionId", roomId)
            addProperty("dataId", roomId); addProperty("taskType", 3); addProperty("sessionType", 3); addProperty("type", 1); addProperty("msgType", 1); addProperty("content", content)
            CHANNELS[state.table("thirdparty/room")[roomId]?.str("app")]?.let { addProperty("channelType", it) }
            addProperty("fullName", senderName); addProperty("createBy", sender); addProperty("senderId", sender); addProperty("userId", sender)
            // as the IM messages: the room receives it, in the user's team
            addProperty("receiverId", roomId)
            state.table("enterprise/org").values.firstOrNull { uid in it.get("memberIds").strings() }?.let { addProperty("orgId", it.str("id")) }
            addProperty("createTime", now); addProperty("updateTime", now); addProperty("read", mine)
            roomMessages[id] = this
        }
    }

    /** Whether [sessionId] is a third-party room (the IM socket hands its messages here). */
    fun isRoom(sessionId: String) = state.table("thirdparty/room")[sessionId] != null

    /** A message the app sends into a third-party room over the IM socket: kept in the room, echoed to the sender. */
    fun reply(uid: String, roomId: String, body: JsonObject, action: String) {
        val msg = roomMessage(uid, roomId, state.users[uid]?.str("name") ?: "", body.str("content") ?: "", true)
        body.str("localId")?.let { msg.addProperty("localId", it) }
        body.str("replyMsgId")?.let { msg.addProperty("replyMsgId", it) }
        NpcServer.socket.push(uid, action, roomId, 3, NpcServer.gson.toJson(msg))
    }

    /** A room as the app's room list reads it (DBThirdPartySession), with its message counts and times. */
    private fun roomModel(r: JsonObject, channel: Int) = JsonObject().apply {
        val msgs = roomMessages(r.str("id")!!)
        val last = msgs.lastOrNull()
        addProperty("sessionId", r.str("id")); addProperty("roomId", r.str("id")); addProperty("sessionName", r.str("sessionName"))
        addProperty("channelType", channel); addProperty("sessionType", 3); addProperty("icon", "")
        addProperty("blockFlag", if (r.get("blockFlag")?.asBoolean == true) 1 else 0)
        addProperty("messageCount", msgs.size); addProperty("unreadCount", msgs.count { it.get("read")?.asBoolean == false })
        addProperty("msgUpdateTime", last?.long("updateTime") ?: 0); addProperty("newMsgCreateTime", last?.long("createTime") ?: 0)
        addProperty("updateTime", maxOf(last?.long("updateTime") ?: 0, r.long("updateTime") ?: 0)); addProperty("createTime", r.long("createTime") ?: 0)
    }

    private fun model(m: JsonObject) = m.deepCopy().apply {
        remove("ownerId"); remove("read")
        getAsJsonObject("from")?.let { f -> addProperty("sender", f.str("address")); addProperty("senderName", f.str("name")) }
        if (!has("attachments")) add("attachments", JsonArray())
    }

    private fun user(name: String?, address: String?) = JsonObject().apply { addProperty("name", name); addProperty("address", address) }

}
