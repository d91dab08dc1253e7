/*
 * Part of the backend server replacement (stubs/server): what the chat page's long-press menu asks of a message —
 * its translation (a plain stand-in made from its text, marked as such: no model is run), its bubble theme, its
 * flag (kept where the follow-ups routes read it), its addition to the chat's co-memory and a thread opened on it.
 * Messages saved to the caller's memory, and the caller's reminder to the chat to save theirs, are kept on them.
 * A thread is a room of its own (a discussion group) of the message's sender and the one who opened it, under the
 * group's team; it starts with a thread message (type 18) quoting the message in its msgList, so that the replies
 * in it reach the thread's members. Stickers saved from a message (a sticker message, type 17, its payload's sticker) are the user's,
 * listed back with their url and size; a picture the user adds is saved as a sticker of theirs, and an AI sticker is a
 * stand-in made from its prompt (a picture of one colour, named by the prompt: no model is run), kept among the user's
 * AI stickers once saved. A saved sticker can be removed (modify, type 0). A question to the AI about chosen messages of
 * a chat (aiAsk, with extra's askAiMsgIds) is answered in the chat by the assistant, a stand-in answer made from the
 * question and those messages. A voice message's words (transcribe, transcript) are read from its recording, as the
 * speech stand-in reads one (Asr); the replies suggested to a message are plain stand-ins made from it, marked as such.
 */
package com.dorridor.npc.server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

object ChatActions {
    private val state get() = NpcServer.state

    /** The message [id] if [uid] is a member of its conversation. */
    fun message(uid: String, id: String?): JsonObject? = state.messages.firstOrNull { it.str("id") == id }?.takeIf { m ->
        uid in Im.members(m.str("senderId")!!, m.str("sessionId")!!, m.long("sessionType")?.toInt() ?: 0)
    }

    /** The stand-in translation of [text] into [lang]. */
    fun translate(text: String, lang: String) = "[$lang, stand-in translation] $text"

    /** The assistant's answer to [ask] in its chat, sent to the chat's members. */
    fun answerAsk(ask: JsonObject, action: String) {
        val uid = ask.str("senderId")!!
        val ids = ask.getAsJsonObject("extra")?.get("askAiMsgIds").strings()
        val about = state.messages.filter { it.str("id") in ids }.mapNotNull { it.str("content") }
        val now = System.currentTimeMillis() + 1
        val id = state.newId()
        val answer = JsonObject().apply {
            addProperty("id", id); addProperty("msgId", id); addProperty("type", 1); addProperty("msgType", 1)
            addProperty("content", Ai.answer("${ask.str("content")} (about: ${about.joinToString(" / ")})"))
            addProperty("sessionId", ask.str("sessionId")); addProperty("sessionType", ask.long("sessionType")); addProperty("pairKey", ask.str("pairKey"))
            addProperty("receiverId", ask.str("receiverId")); addProperty("taskType", ask.long("taskType")); ask.str("roomId")?.let { addProperty("roomId", it) }
            addProperty("senderId", "assistant"); addProperty("createBy", "assistant"); addProperty("fullName", "AI assistant")
            addProperty("replyMsgId", ask.str("id")); addProperty("aiReplyMsgId", ask.str("id")); addProperty("orgId", ask.str("orgId"))
            addProperty("createTime", now); addProperty("updateTime", now); addProperty("status", 1)
        }
        state.messages.add(answer)
        val type = ask.long("sessionType")?.toInt() ?: 0
        for (member in Im.members(uid, ask.str("sessionId")!!, type)) {
            NpcServer.socket.push(member, action, Im.viewSessionId(member, uid, ask.str("sessionId")!!, type), type, NpcServer.gson.toJson(Im.view(answer, member)))
        }
    }

    /** The transcript of the voice message [msg] (the app's TranslateAudioMsgResp): its recording's words. */
    private fun transcript(msg: JsonObject): JsonObject {
        val audio = msg.getAsJsonObject("file")?.str("source")?.substringAfterLast('/')?.let { state.files[it] }
        return JsonObject().apply {
            addProperty("msgId", msg.str("id")); addProperty("timestamp", System.currentTimeMillis())
            addProperty("content", audio?.let { String(it.bytes, Charsets.UTF_8).trim() } ?: "")
            addProperty("status", if (audio != null) 2 else 3)
        }
    }

    /** [uid]'s saved stickers of [channel] (1 favourites, 2 AI), newest first, as a pack of the app reads them. */
    private fun stickers(uid: String, channel: Long) = JsonObject().apply {
        add("stickers", jsonArray(state.table("chat/sticker").values.filter { it.str("ownerId") == uid && (it.long("stickerChannel") ?: 1) == channel }
            .sortedByDescending { it.long("createTime") }))
    }

    /** The stand-in AI sticker of [prompt]: a picture of one colour made from it, stored as a file. */
    private fun aiSticker(prompt: String, style: String?): JsonObject {
        val image = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = java.awt.Color(prompt.hashCode() or 0x404040)
        g.fillRect(0, 0, 64, 64)
        g.dispose()
        val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        val file = NpcServer.storeFile("$prompt.png", "image/png", png)
        val id = state.newId()
        return JsonObject().apply {
            addProperty("stickerId", id); addProperty("realStickerId", id); addProperty("name", prompt); addProperty("style", style)
            addProperty("source", file.str("url")); addProperty("thumbnail", file.str("url"))
            addProperty("width", 64); addProperty("height", 64); addProperty("size", png.size); addProperty("type", "png")
        }
    }

    fun route(call: NpcServer.Call): MockResponse? = when (call.path) {
        "/npc/v1/chat/auth/msg/transcribe" -> {
            val msg = message(call.uid, call.s("msgId")) ?: return NpcServer.fail(50404, "message not found")
            NpcServer.ok(transcript(msg))
        }
        "/npc/v1/chat/auth/msg/transcript" -> NpcServer.ok(jsonArray(call.body.get("msgIds").strings().mapNotNull { message(call.uid, it) }.map { transcript(it) }))
        "/ai/npc/v1/tanka/auth/msg/reply/suggest" -> {
            val msg = message(call.uid, call.s("msgId")) ?: return NpcServer.fail(50404, "message not found")
            val about = msg.str("content")?.takeIf { it.isNotEmpty() } ?: msg.getAsJsonObject("payload")?.getAsJsonObject("sticker")?.str("name") ?: "that"
            NpcServer.ok(jsonArray(listOf("Thanks!", "Got it: $about", "Let me get back to you about $about").map { prim("[stand-in suggestion] $it") }))
        }
        "/ai/npc/v1/tanka/auth/msg/translate" -> {
            val msg = message(call.uid, call.s("msgId")) ?: return NpcServer.fail(50404, "message not found")
            val lang = call.s("targetLanguage") ?: "EN"
            val text = translate(msg.str("content") ?: "", lang)
            state.table("msg/translation")["${msg.str("id")}:$lang"] = JsonObject().apply {
                addProperty("msgId", msg.str("id")); addProperty("userId", call.uid); addProperty("lang", lang); addProperty("translate", text)
            }
            NpcServer.ok(JsonObject().apply { addProperty("translate", text); addProperty("sourceLang", "auto"); addProperty("lang", lang) })
        }
        "/npc/v1/chat/auth/msg/theme/change" -> {
            val msg = message(call.uid, call.s("msgId")) ?: return NpcServer.fail(50404, "message not found")
            msg.addProperty("themeId", call.l("themeId") ?: 0); msg.addProperty("updateTime", System.currentTimeMillis())
            // where the app reads a message's theme (uiStatusInfo.themeInfo): the pushed update keeps it
            (msg.getAsJsonObject("uiStatusInfo") ?: JsonObject().also { msg.add("uiStatusInfo", it) })
                .add("themeInfo", JsonObject().apply { addProperty("themeId", call.l("themeId") ?: 0) })
            Im.pushUpdate(msg)
            NpcServer.ok(JsonObject().apply { addProperty("msgId", msg.str("id")); addProperty("coMemoryUpdateStatus", 0) })
        }
        // a flag on a message, the flagger's follow-up (as the follow-ups routes keep one); again: its colour changes
        "/chat/auth/followup/add" -> {
            val msg = message(call.uid, call.s("msgId")) ?: return NpcServer.fail(50404, "message not found")
            val now = System.currentTimeMillis()
            val id = "${call.uid}:${msg.str("id")}"
            val row = state.table("chat/followup").getOrPut(id) { JsonObject().apply {
                addProperty("id", id); addProperty("ownerId", call.uid); addProperty("msgId", msg.str("id")); addProperty("createTime", now)
                addProperty("content", msg.str("content")); addProperty("sessionId", msg.str("sessionId")); add("msg", Im.view(msg, call.uid))
            } }
            row.addProperty("flagStyleType", call.l("flagStyle") ?: 1); row.addProperty("source", call.l("source") ?: 1); row.addProperty("updateTime", now)
            NpcServer.ok(JsonObject().apply { addProperty("msgId", msg.str("id")); addProperty("flagStyleType", row.long("flagStyleType")) })
        }
        // messages of a chat added to its co-memory, listed by /assistant/auth/column/memory
        "/assistant/auth/column/memory/for-chatC" -> {
            val now = System.currentTimeMillis()
            for (msgId in call.body.get("sourceIds").strings()) {
                val msg = message(call.uid, msgId) ?: return NpcServer.fail(50404, "message not found")
                val id = state.newId()
                state.table("assistant/column/memory")[id] = JsonObject().apply {
                    addProperty("id", id); addProperty("roomId", call.s("roomId")); addProperty("source", call.l("source") ?: 10)
                    addProperty("sourceId", msgId); addProperty("title", msg.str("content")); addProperty("type", "source"); addProperty("addType", 1)
                    addProperty("addById", call.uid); addProperty("addByName", call.user!!.str("name")); addProperty("ownerId", call.uid)
                    addProperty("createTime", now); addProperty("updateTime", now)
                }
            }
            NpcServer.ok(JsonObject().apply { addProperty("isMaxLimit", false) })
        }
        // messages the caller saves to their memory (each once, marked saved in their view of it), and the rooms they came from
        "/npc/v1/chat/auth/msg/memory/save" -> {
            val msgs = call.body.get("msgIds").strings().map { message(call.uid, it) ?: return NpcServer.fail(50404, "message not found") }
            for (msg in msgs) state.table("chat/msg/memory")["${call.uid}:${msg.str("id")}"] = JsonObject().apply {
                addProperty("id", "${call.uid}:${msg.str("id")}"); addProperty("ownerId", call.uid); addProperty("msgId", msg.str("id"))
                addProperty("roomId", Im.view(msg, call.uid).str("sessionId")); addProperty("taskType", msg.long("sessionType")); addProperty("createTime", System.currentTimeMillis())
            }
            NpcServer.ok()
        }
        "/npc/v1/chat/auth/msg/memory/rooms" -> NpcServer.ok(jsonArray(state.table("chat/msg/memory").values.filter { it.str("ownerId") == call.uid }
            .distinctBy { it.str("roomId") }.map { JsonObject().apply { addProperty("id", it.str("roomId")); addProperty("roomId", it.str("roomId")); addProperty("taskType", it.long("taskType")) } }))
        // the sender asks the chat to save their messages to memory: the messages are marked reminded (uiStatusInfo.remindFlag) for all
        "/npc/v1/chat/auth/msg/memory/remind" -> {
            val msgs = call.body.get("msgIds").strings().map { message(call.uid, it)?.takeIf { m -> m.str("senderId") == call.uid } ?: return NpcServer.fail(50404, "message not found") }
            for (msg in msgs) {
                (msg.getAsJsonObject("uiStatusInfo") ?: JsonObject().also { msg.add("uiStatusInfo", it) }).addProperty("remindFlag", 1)
                msg.addProperty("updateTime", System.currentTimeMillis()); Im.pushUpdate(msg)
            }
            NpcServer.ok()
        }
        "/npc/v1/chat/auth/thread/create" -> {
            val root = message(call.uid, call.s("msgId")) ?: return NpcServer.fail(50404, "message not found")
            val group = Im.rooms()[root.str("sessionId")]
            val id = state.newId()
            val now = System.currentTimeMillis()
            Im.rooms()[id] = JsonObject().apply {
                addProperty("id", id); addProperty("groupId", id); addProperty("sessionId", id); addProperty("ownerId", call.uid)
                addProperty("groupName", (root.str("content") ?: "").take(40)); addProperty("type", 3); addProperty("createTime", now)
                addProperty("updateTime", now); addProperty("orgId", group?.str("orgId") ?: Im.orgOf(call.uid, root.str("sessionId")!!, 3))
                addProperty("parentId", root.str("sessionId")); addProperty("threadMsgId", root.str("id"))
                add("memberIds", jsonArray(listOf(call.uid, root.str("senderId")!!).distinct().map { com.google.gson.JsonPrimitive(it) }))
            }
            root.addProperty("threadId", id); root.addProperty("isThread", true)
            Im.send(call.uid, id, 3, JsonObject().apply {
                addProperty("type", 18); addProperty("content", root.str("content"))
                add("msgList", jsonArray(listOf(Im.view(root, call.uid).apply { addProperty("localId", root.str("id")) })))
            }, "broadcast")
            NpcServer.ok(JsonObject().apply { addProperty("threadId", id); addProperty("sessionId", id); addProperty("msgId", root.str("id")) })
        }
        "/chat/sticker/save" -> {
            // a picture the user uploaded (its source and metadata): a new sticker of theirs
            val id = call.s("stickerId") ?: call.s("source")?.let { state.newId() } ?: return NpcServer.fail(40201, "stickerId is required")
            val sticker = if (call.s("stickerId") == null) JsonObject().apply {
                addProperty("stickerId", id); addProperty("realStickerId", id)
                for (key in listOf("name", "source", "thumbnail", "type", "contentMd5", "width", "height", "size")) call.body.get(key)?.let { add(key, it) }
            } else state.messages.filter { it.long("msgType") == 17L && call.uid in Im.members(it.str("senderId")!!, it.str("sessionId")!!, it.long("sessionType")?.toInt() ?: 0) }
                .mapNotNull { it.getAsJsonObject("payload")?.getAsJsonObject("sticker") }.firstOrNull { it.str("realStickerId") == id || it.str("stickerId") == id }
                ?: return NpcServer.fail(50404, "sticker not found")
            val saved = sticker.deepCopy().apply {
                addProperty("ownerId", call.uid); addProperty("stickerChannel", call.l("stickerChannel") ?: 1); addProperty("createTime", System.currentTimeMillis())
            }
            state.table("chat/sticker")["${call.uid}:$id"] = saved
            NpcServer.ok(saved)
        }
        // the user's stickers as the sticker panel stores them: favourites, AI stickers and the store's packs (none here)
        "/chat/sticker/user-sticker" -> NpcServer.ok(JsonObject().apply {
            add("userStickers", stickers(call.uid, 1)); add("aiStickers", stickers(call.uid, 2)); add("packs", com.google.gson.JsonArray())
        })
        "/chat/sticker/modify" -> {
            val saved = state.table("chat/sticker")
            val keys = call.body.get("stickerIds").strings().map { "${call.uid}:$it" }.filter { it in saved }
            // type 0 removes them; any other change keeps them as they are
            if (call.l("type") == 0L) keys.forEach { saved.remove(it) }
            if (keys.isEmpty()) NpcServer.fail(50404, "sticker not found") else NpcServer.ok()
        }
        // an AI sticker: made at once from the prompt, its status done from the first ask
        "/chat/sticker/ai-create" -> {
            val prompt = call.s("prompt") ?: return NpcServer.fail(40201, "prompt is required")
            val id = state.newId()
            state.table("chat/sticker/ai")[id] = JsonObject().apply {
                addProperty("requestId", id); addProperty("ownerId", call.uid); add("stickerInfo", aiSticker(prompt, call.s("style")))
            }
            NpcServer.ok(JsonObject().apply { addProperty("requestId", id) })
        }
        "/chat/sticker/ai-create/status" -> {
            val request = state.table("chat/sticker/ai")[call.s("requestId")]?.takeIf { it.str("ownerId") == call.uid }
                ?: return NpcServer.fail(50404, "request not found")
            NpcServer.ok(JsonObject().apply { addProperty("status", 1); add("stickerInfo", request.getAsJsonObject("stickerInfo")) })
        }
        "/chat/sticker/ai-save" -> {
            val made = state.table("chat/sticker/ai").values.filter { it.str("ownerId") == call.uid }.mapNotNull { it.getAsJsonObject("stickerInfo") }
            val list = call.body.getAsJsonArray("stickerInfos")?.mapNotNull { it.asObj() }?.mapNotNull { chosen ->
                made.firstOrNull { it.str("realStickerId") == chosen.str("stickerId") }?.deepCopy()?.apply {
                    chosen.str("name")?.let { addProperty("name", it) }
                    addProperty("ownerId", call.uid); addProperty("stickerChannel", 2); addProperty("createTime", System.currentTimeMillis())
                    state.table("chat/sticker")["${call.uid}:${str("realStickerId")}"] = this
                }
            }.orEmpty()
            if (list.isEmpty()) NpcServer.fail(50404, "sticker not found") else NpcServer.ok(JsonObject().apply { add("dataList", jsonArray(list)) })
        }
        else -> null
    }
}
