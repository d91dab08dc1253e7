package com.dorridor.npc.jobs

import android.view.View
import com.dorridor.npc.R
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.long
import com.dorridor.npc.server.str
import com.dorridor.npc.server.strings
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Inside a conversation (ChatDetailActivity with its ChatRoomFragment), over the IM websocket. */
class ConversationTest : ChatPageTest() {
    private fun onServer(msg: DBMessage): JsonObject = synchronized(NpcServer.state) { NpcServer.state.messages.first { it.str("id") == msg.msgId } }

    /** Bob's [text] to Ann, sent over the socket once Ann's app is online. */
    private fun fromBob(page: com.dorridor.npc.im.chat.ChatRoomFragment, text: String): DBMessage {
        assertTrue(waitFor { NpcServer.socket.isOnline(me) })
        synchronized(NpcServer.state) { Im.send(peer, me, 2, JsonObject().apply { addProperty("type", 1); addProperty("content", text) }, "talk") }
        assertTrue(waitFor { shown(page).any { it.content == text } })
        return shown(page).first { it.content == text }
    }

    @Test
    fun job52_sendATextAndSeeItDelivered() {
        val page = openChatWithBob()
        type(page, "hello bob")
        assertTrue(waitFor { synchronized(NpcServer.state) { NpcServer.state.messages.any { it.str("content") == "hello bob" } } })
        val stored = synchronized(NpcServer.state) { NpcServer.state.messages.first { it.str("content") == "hello bob" } }
        assertEquals(me, stored.str("senderId"))
        assertEquals(1, Im.messages(peer, me, 2, null, null).count { it.str("content") == "hello bob" })
        assertEquals("", page.binding!!.chatInfoBottomEdit.mainEditText.text.toString())
        assertTrue(waitFor { texts(page.binding!!.rvChatInfo).any { it.text.startsWith("hello bob") } })
        // the time shows once: the room the text keeps at its end for the date row draws nothing
        val bubble = texts(page.binding!!.rvChatInfo).first { it.text.startsWith("hello bob") }.text as android.text.Spanned
        assertTrue(bubble.getSpans(9, bubble.length, android.text.style.ForegroundColorSpan::class.java).any { it.foregroundColor == 0 })
    }

    @Test
    fun job52_aTextFromThePeerArrivesOverTheSocketAndIsShown() {
        val page = openChatWithBob()
        fromBob(page, "hi ann")
        assertTrue(waitFor { texts(page.binding!!.rvChatInfo).any { it.text.startsWith("hi ann") } })
    }

    @Test
    fun job52_replyToAMessageQuotesIt() {
        val page = openChatWithBob()
        val first = send(page, "lunch?")
        menu(page, first, R.string.menu_chat_reply)
        type(page, "at noon")
        assertTrue(waitFor { shown(page).any { it.content == "at noon" && it.replyMsg?.msgId == first.msgId } })
        val onBobsSide = Im.messages(peer, me, 2, null, null).first { it.str("content") == "at noon" }
        assertEquals(first.msgId, onBobsSide.getAsJsonObject("replyInfo")?.str("msgId"))
    }

    @Test
    fun job52_theInputIsKeptAsTheChatsDraft() {
        val page = openChatWithBob()
        val first = send(page, "lunch?")
        // Ann starts a reply and leaves the chat
        menu(page, first, R.string.menu_chat_reply)
        page.binding!!.chatInfoBottomEdit.mainEditText.setText("at noon")
        back(page.requireActivity())
        ended(page.requireActivity())
        // back in the chat, the reply waits in the input and is sent as one
        val again = reopenChatWithBob()
        assertEquals("at noon", again.binding!!.chatInfoBottomEdit.mainEditText.text.toString())
        tap(again.binding!!.chatInfoBottomEdit.send)
        assertTrue(waitFor { synchronized(NpcServer.state) { NpcServer.state.messages.any { it.str("content") == "at noon" } } })
        assertEquals(first.msgId, Im.messages(peer, me, 2, null, null).first { it.str("content") == "at noon" }.getAsJsonObject("replyInfo")?.str("msgId"))
    }

    @Test
    fun job62_recallASentMessage() {
        val page = openChatWithBob()
        val msg = send(page, "oops")
        menu(page, msg, R.string.men_chat_revoke)
        tap(page.getString(R.string.men_chat_revoke))
        assertTrue(waitFor { onServer(msg).long("status") == 3L })
        assertTrue(waitFor { DBManager.getMessageByMsgId(msg.msgId)?.recalled == true })
        // its row becomes the notice and Edit (underlined), under its day, and nothing of the timeline's views
        assertTrue(waitFor { texts(page.requireView()).any { it.text.toString() == page.getString(R.string.chat_tips_recall_me) } })
        val notice = texts(page.requireView()).first { it.text.toString() == page.getString(R.string.chat_tips_recall_me) }
        val row = generateSequence(notice as android.view.View) { it.parent as? android.view.View }.first { it.parent === page.binding!!.rvChatInfo }
        assertEquals(listOf(page.getString(R.string.chat_tips_recall_me), page.getString(R.string.common_btn_edit)),
            texts(row).filter { it.id != R.id.tv_date_day_time }.map { it.text.toString() })
        val edit = row.findViewById<android.widget.TextView>(R.id.tv_re_edit).text as android.text.Spanned
        assertEquals(1, edit.getSpans(0, edit.length, android.text.style.UnderlineSpan::class.java).size)
    }

    @Test
    fun job64_pinAndUnpinAMessage() {
        val page = openChatWithBob()
        val msg = send(page, "remember this")
        menu(page, msg, R.string.menu_chat_pin)
        tap(page.getString(R.string.menu_chat_pin))
        assertTrue(waitFor { onServer(msg).long("isPin") == 1L })
        assertTrue(waitFor { DBManager.getMessageByMsgId(msg.msgId)?.pinned == true })
        // the same item on a pinned message asks to unpin it
        menu(page, shown(page).first { it.msgId == msg.msgId }, R.string.menu_chat_pin)
        tap(page.getString(R.string.menu_chat_unpin))
        assertTrue(waitFor { onServer(msg).long("isPin") == 0L })
        assertTrue(waitFor { DBManager.getMessageByMsgId(msg.msgId)?.pinned == false })
    }

    @Test
    fun job59_reactToAMessageAndTakeTheReactionBack() {
        val page = openChatWithBob()
        val msg = send(page, "nice")
        val thumbs = "\uD83D\uDC4D"
        press(page, msg)
        tap(thumbs)
        assertTrue(waitFor { onServer(msg).getAsJsonArray("comments")?.any { it.asJsonObject.str("userId") == me && it.asJsonObject.str("emoji") == thumbs } == true })
        assertTrue(waitFor { DBManager.getMessageByMsgId(msg.msgId)?.myCommentEmoji == thumbs })
        // tapping my own emoji again takes it back
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        press(page, msg)
        tap(thumbs)
        assertTrue(waitFor { onServer(msg).getAsJsonArray("comments")?.size() == 0 })
        assertTrue(waitFor { DBManager.getMessageByMsgId(msg.msgId)?.myCommentEmoji.isNullOrEmpty() })
        // the row's last button, "more", opens the sheet of all emojis: one of its work emojis reacts
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        press(page, msg)
        val row = shownView<androidx.recyclerview.widget.RecyclerView>(R.id.rv_emoji_support)!!
        tap(row.getChildAt(row.childCount - 1).findViewById(R.id.iv_emoji_support))
        val rocket = "\uD83D\uDE80"
        tap(rocket)
        assertTrue(waitFor { onServer(msg).getAsJsonArray("comments")?.any { it.asJsonObject.str("emoji") == rocket } == true })
        assertTrue(waitFor { DBManager.getMessageByMsgId(msg.msgId)?.myCommentEmoji == rocket })
        // the reactions under the message open the sheet of who reacted with what
        val rv = page.binding!!.rvChatInfo
        val pos = shown(page).indexOfFirst { it.msgId == msg.msgId }
        tap(rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.reply_emoji_layout).findViewById(R.id.tv_im_c_reply_emoji))
        assertTrue(waitFor { shownView<androidx.recyclerview.widget.RecyclerView>(R.id.rv_reply_user_list)?.let { l -> texts(l).map { it.text.toString() }.containsAll(listOf(rocket, "Ann")) } == true })
    }

    @Test
    fun job59_theReactionsSheetShowsOneEmojisPeopleAndThenEveryoneAgain() {
        val page = openChatWithBob()
        val msg = send(page, "nice")
        val thumbs = "\uD83D\uDC4D"
        val rocket = "\uD83D\uDE80"
        // Bob's rocket on the server, then Ann's thumbs
        synchronized(NpcServer.state) {
            onServer(msg).add("comments", com.google.gson.JsonArray().apply { add(JsonObject().apply {
                addProperty("userId", peer); addProperty("fullName", "Bob"); addProperty("emoji", rocket); addProperty("createTime", System.currentTimeMillis())
            }) })
        }
        press(page, msg)
        tap(thumbs)
        assertTrue(waitFor { onServer(msg).getAsJsonArray("comments")?.size() == 2 })
        val rv = page.binding!!.rvChatInfo
        val pos = shown(page).indexOfFirst { it.msgId == msg.msgId }
        assertTrue(waitFor { rv.findViewHolderForAdapterPosition(pos)?.itemView?.findViewById<View>(R.id.reply_emoji_layout)?.findViewById<View>(R.id.tv_im_c_reply_emoji)?.isShown == true })
        tap(rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.reply_emoji_layout).findViewById(R.id.tv_im_c_reply_emoji))
        fun names() = shownView<androidx.recyclerview.widget.RecyclerView>(R.id.rv_reply_user_list)?.let { l -> texts(l).filter { it.id == R.id.tv_name }.map { it.text.toString() }.toSet() }
        assertTrue(waitFor { names() == setOf("Ann", "Bob") })
        // the rocket's chip: Bob alone
        val chips = shownView<androidx.recyclerview.widget.RecyclerView>(R.id.rv_reply_emoji_list)!!
        tap(texts(chips).first { it.id == R.id.tv_reply_emoji && it.text.toString() == rocket })
        assertTrue(waitFor { names() == setOf("Bob") })
        // the total beside the chips: everyone again
        tap(shownView<android.widget.TextView>(R.id.tv_reply_emoji_all_count)!!)
        assertTrue(waitFor { names() == setOf("Ann", "Bob") })
    }

    @Test
    fun job63_deleteAMessageForMe() {
        // a message of my own is recalled, not deleted (the menu offers one of the two): Bob's is deleted for me
        val page = openChatWithBob()
        val msg = fromBob(page, "delete me")
        menu(page, msg, R.string.common_btn_delete)
        tap(page.getString(R.string.common_btn_delete))
        assertTrue(waitFor { onServer(msg).get("deletedFor").strings().contains(me) })
        assertTrue(waitFor { DBManager.getMessageByMsgId(msg.msgId) == null })
        assertTrue(Im.messages(peer, me, 2, null, null).any { it.str("id") == msg.msgId })
    }

    @Test
    fun job60_selectMessagesForwardAndDeleteThem() {
        // Ann's chat with Bob, from the chat list (the chat picker lists it)
        signInWithBob()
        synchronized(NpcServer.state) { Im.send(peer, me, 2, JsonObject().apply { addProperty("type", 1); addProperty("content", "hi ann") }, "talk") }
        val page = openFromChatList("Bob")
        val msg = send(page, "pick me")
        val other = send(page, "and me")
        menu(page, msg, R.string.menu_chat_multiple_select)
        val tick = { page.binding!!.rvChatInfo.findViewById<android.view.View>(R.id.iv_select) }
        assertTrue(waitFor { tick()?.isShown == true })
        // back first leaves the selection, not the chat
        back(page.requireActivity())
        assertFalse(page.requireActivity().isFinishing)
        assertTrue(waitFor { tick()?.isShown != true })
        // the two ticked (the pressed one, and a tap on the other's row) go to Bob's chat with the bar's forward
        val rv = page.binding!!.rvChatInfo
        val tickBoth = {
            menu(page, msg, R.string.menu_chat_multiple_select)
            tap(rv.findViewHolderForAdapterPosition(shown(page).indexOfFirst { it.msgId == other.msgId })!!.itemView)
        }
        tickBoth()
        tap(page.getString(R.string.menu_chat_forward))
        tap("Bob")
        tap(page.getString(R.string.common_btn_next))
        tap(page.getString(R.string.common_btn_done))
        assertTrue(waitFor { listOf(msg, other).all { m -> synchronized(NpcServer.state) { NpcServer.state.messages.any { it.str("forwardMsgId") == m.msgId } } } })
        // ticked again, they are deleted for Ann, after the confirmation
        tickBoth()
        tap(page.getString(R.string.common_btn_delete))
        tap(page.getString(R.string.common_btn_delete))
        assertTrue(waitFor { listOf(msg, other).all { onServer(it).get("deletedFor").strings().contains(me) } })
        assertTrue(waitFor { shown(page).none { it.msgId == msg.msgId || it.msgId == other.msgId } })
        assertTrue(page.binding!!.chatInfoBottomEdit.root.isShown)
        back(page.requireActivity())
        assertTrue(page.requireActivity().isFinishing)
    }

    @Test
    fun job61_editASentMessage() {
        val page = openChatWithBob()
        val msg = send(page, "helo")
        menu(page, msg, R.string.common_btn_edit)
        assertEquals("helo", page.binding!!.chatInfoBottomEdit.mainEditText.text.toString())
        type(page, "hello")
        assertTrue(waitFor { onServer(msg).str("content") == "hello" })
        assertTrue(waitFor { shown(page).any { it.msgId == msg.msgId && it.content == "hello" } })
        assertEquals(1, Im.messages(peer, me, 2, null, null).size)
    }

    @Test
    fun job60_copyAMessageToTheClipboard() {
        val page = openChatWithBob()
        val msg = send(page, "copy me")
        menu(page, msg, R.string.common_btn_copy_all)
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("copy me", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
    }

    @Test
    fun job60_forwardAMessageToAChat() {
        // Ann's chat with Bob has a message on the server: the chat list's sync brings the chat, which she opens
        signInWithBob()
        synchronized(NpcServer.state) { Im.send(peer, me, 2, JsonObject().apply { addProperty("type", 1); addProperty("content", "hi ann") }, "talk") }
        val page = openFromChatList("Bob")
        val msg = send(page, "pass it on")
        menu(page, msg, R.string.menu_chat_forward)
        // the chat picker lists the chats: Bob's, then next; the preview's done sends the forward
        tap("Bob")
        tap(page.getString(R.string.common_btn_next))
        tap(page.getString(R.string.common_btn_done))
        assertTrue(waitFor { synchronized(NpcServer.state) { NpcServer.state.messages.any { it.str("forwardMsgId") == msg.msgId } } })
        val forwarded = Im.messages(peer, me, 2, null, null).first { it.str("forwardMsgId") == msg.msgId }
        assertEquals("pass it on", forwarded.str("content"))
        assertEquals(me, forwarded.str("senderId"))
    }
}
