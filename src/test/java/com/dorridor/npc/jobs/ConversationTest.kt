package com.dorridor.npc.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.server.strings
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.im.chat.ChatRoomFragment
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.long
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.login.LoginEmailActivity
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.util.AccountManager
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Section 4: inside a conversation (ChatDetailActivity with its ChatRoomFragment), over the IM websocket. */
class ConversationTest : JobTest() {
    private lateinit var me: String
    private lateinit var peer: String

    /** Ann and Bob are in one team; Ann signs in (e-mail and password, as job 3 does), has that team current (as
     *  choosing it on the team screen leaves it) and opens her 1:1 chat with Bob, as the chat list opens it. */
    private fun openChatWithBob(): ChatRoomFragment {
        val n = System.nanoTime()
        me = NpcServer.state.createUser("ann$n@example.com", "Ann", "pw").str("id")!!
        peer = NpcServer.state.createUser("bob$n@example.com", "Bob", "pw").str("id")!!
        val team = NpcServer.state.newId()
        NpcServer.state.table("enterprise/org")[team] = JsonObject().apply {
            addProperty("id", team); addProperty("name", "Team $n"); addProperty("ownerId", me)
            add("memberIds", com.google.gson.JsonArray().apply { add(me); add(peer) })
        }
        val login = open(LoginEmailActivity::class.java)
        login.binding!!.emailInput.setText("ann$n@example.com")
        login.binding!!.passwordInput.setText("pw")
        login.onLoginClick()
        assertTrue(waitFor { AccountManager.get().hasAccessToken() })
        OrganizationManager.getInstance().setOrgId(team)
        val app = RuntimeEnvironment.getApplication()
        ChatDetailActivity.APIs.actionStart(app, ChatInfoData(relatedId = peer, taskTypeEnum = TaskTypeEnum.TASK_CHAT_SINGLE, name = "Bob"))
        var intent: Intent? = null
        assertTrue(waitFor {
            intent = generateSequence { Shadows.shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == ChatDetailActivity::class.java.name }
            intent != null
        })
        val detail = open(ChatDetailActivity::class.java, intent!!)
        return detail.supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().single()
    }

    private fun shown(page: ChatRoomFragment): List<DBMessage> = page.mAdapterChatRoom.data

    /** Sends [text] from the input bar and waits until the server's echo is shown. */
    private fun send(page: ChatRoomFragment, text: String): DBMessage {
        page.binding!!.chatInfoBottomEdit.mainEditText.setText(text)
        page.binding!!.chatInfoBottomEdit.send.performClick()
        assertTrue(waitFor { shown(page).any { it.content == text && !it.msgId.isNullOrEmpty() } })
        return shown(page).first { it.content == text }
    }

    /** Long-presses the bubble of [msg]; returns the menu's view. */
    private fun pressBubble(page: ChatRoomFragment, msg: DBMessage): View {
        val rv = page.binding!!.rvChatInfo
        val pos = shown(page).indexOfFirst { it.msgId == msg.msgId }
        rv.scrollToPosition(pos)
        ShadowLooper.idleMainLooper()
        val row = rv.findViewHolderForAdapterPosition(pos)!!.itemView
        val bubble = listOf(R.id.cl_chat_out_txt, R.id.fl_msg_receive_txt).firstNotNullOf { row.findViewById<View>(it) }
        assertTrue(bubble.performLongClick())
        val menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        menu.layout(0, 0, menu.measuredWidth, menu.measuredHeight)
        ShadowLooper.idleMainLooper()
        // each page's grid of items gets a size of its own (the generated page layout leaves it none)
        val pages = menu.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_long_press_menu)
        for (i in 0 until pages.childCount) pages.getChildAt(i).findViewById<View>(R.id.rv_menu)?.let { grid ->
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 1920)
        }
        ShadowLooper.idleMainLooper()
        return menu
    }

    /** Long-presses the bubble of [msg], taps the menu item labelled [item], then the confirm sheet's [confirm] button. */
    private fun longPress(page: ChatRoomFragment, msg: DBMessage, item: Int, confirm: Int? = null) {
        val menu = pressBubble(page, msg)
        val label = page.getString(item)
        val items = ArrayList<View>()
        fun collect(v: View) {
            if (v.id == R.id.ll_long_press_menu && v.findViewById<TextView>(R.id.tv_menu)?.text?.toString() == label) items.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(menu)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the menu's guard against double taps
        assertTrue("menu item $label", items.single().performClick())
        ShadowLooper.idleMainLooper()
        if (confirm != null) {
            val sheet = ShadowDialog.getLatestDialog()!!
            val text = page.getString(confirm)
            val buttons = ArrayList<View>()
            fun find(v: View) {
                if (v is TextView && v.text.toString() == text) buttons.add(v)
                if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
            }
            find(sheet.window!!.decorView)
            assertTrue(buttons.first().performClick())
        }
    }

    /** Long-presses the bubble of [msg] and taps [emoji] in the reactions row shown over it. */
    private fun react(page: ChatRoomFragment, msg: DBMessage, emoji: String) {
        pressBubble(page, msg)
        val wm = page.requireActivity().windowManager as android.view.WindowManagerImpl
        val found = ArrayList<View>()
        fun find(v: View) {
            if (v.id == R.id.tv_emoji_support && (v as TextView).text.toString() == emoji) found.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(wm).views.forEach { root ->
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
        ShadowLooper.idleMainLooper()
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(wm).views.forEach { find(it) }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        assertTrue("emoji $emoji", found.first().performClick())
        ShadowLooper.idleMainLooper()
    }

    private fun onServer(msg: DBMessage): JsonObject = synchronized(NpcServer.state) { NpcServer.state.messages.first { it.str("id") == msg.msgId } }

    @Test
    fun job52_sendATextAndSeeItDelivered() {
        val page = openChatWithBob()
        page.binding!!.chatInfoBottomEdit.mainEditText.setText("hello bob")
        page.binding!!.chatInfoBottomEdit.send.performClick()
        assertTrue(waitFor { synchronized(NpcServer.state) { NpcServer.state.messages.any { it.str("content") == "hello bob" } } })
        val stored = synchronized(NpcServer.state) { NpcServer.state.messages.first { it.str("content") == "hello bob" } }
        assertEquals(me, stored.str("senderId"))
        assertEquals(1, Im.messages(peer, me, 2, null, null).count { it.str("content") == "hello bob" })
        assertEquals("", page.binding!!.chatInfoBottomEdit.mainEditText.text.toString())
        assertTrue(waitFor { shown(page).any { it.content == "hello bob" } })
    }

    @Test
    fun job52_aTextFromThePeerArrivesOverTheSocketAndIsShown() {
        val page = openChatWithBob()
        assertTrue(waitFor { NpcServer.socket.isOnline(me) })
        synchronized(NpcServer.state) {
            Im.send(peer, me, 2, JsonObject().apply { addProperty("type", 1); addProperty("content", "hi ann") }, "talk")
        }
        assertTrue(waitFor { shown(page).any { it.content == "hi ann" } })
    }

    @Test
    fun job52_replyToAMessageQuotesIt() {
        val page = openChatWithBob()
        val first = send(page, "lunch?")
        longPress(page, first, R.string.menu_chat_reply)
        page.binding!!.chatInfoBottomEdit.mainEditText.setText("at noon")
        page.binding!!.chatInfoBottomEdit.send.performClick()
        assertTrue(waitFor { shown(page).any { it.content == "at noon" && it.replyMsg?.msgId == first.msgId } })
        val onBobsSide = Im.messages(peer, me, 2, null, null).first { it.str("content") == "at noon" }
        assertEquals(first.msgId, onBobsSide.getAsJsonObject("replyInfo")?.str("msgId"))
    }

    @Test
    fun job62_recallASentMessage() {
        val page = openChatWithBob()
        val msg = send(page, "oops")
        longPress(page, msg, R.string.men_chat_revoke, R.string.men_chat_revoke)
        assertTrue(waitFor { onServer(msg).long("status") == 3L })
        assertTrue(waitFor { DBManager.getMessageByMsgId(msg.msgId)?.recalled == true })
    }

    @Test
    fun job64_pinAndUnpinAMessage() {
        val page = openChatWithBob()
        val msg = send(page, "remember this")
        longPress(page, msg, R.string.menu_chat_pin, R.string.menu_chat_pin)
        assertTrue(waitFor { onServer(msg).long("isPin") == 1L })
        assertTrue(waitFor { DBManager.getMessageByMsgId(msg.msgId)?.pinned == true })
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        // the same item on a pinned message asks to unpin it
        longPress(page, shown(page).first { it.msgId == msg.msgId }, R.string.menu_chat_pin, R.string.menu_chat_unpin)
        assertTrue(waitFor { onServer(msg).long("isPin") == 0L })
        assertTrue(waitFor { DBManager.getMessageByMsgId(msg.msgId)?.pinned == false })
    }

    @Test
    fun job59_reactToAMessageAndTakeTheReactionBack() {
        val page = openChatWithBob()
        val msg = send(page, "nice")
        val thumbs = "\uD83D\uDC4D"
        react(page, msg, thumbs)
        assertTrue(waitFor { onServer(msg).getAsJsonArray("comments")?.any { it.asJsonObject.str("userId") == me && it.asJsonObject.str("emoji") == thumbs } == true })
        assertTrue(waitFor { DBManager.getMessageByMsgId(msg.msgId)?.myCommentEmoji == thumbs })
        // tapping my own emoji again takes it back
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        react(page, msg, thumbs)
        assertTrue(waitFor { onServer(msg).getAsJsonArray("comments")?.size() == 0 })
        assertTrue(waitFor { DBManager.getMessageByMsgId(msg.msgId)?.myCommentEmoji.isNullOrEmpty() })
    }

    @Test
    fun job63_deleteAMessageForMe() {
        // a message of my own is recalled, not deleted (the menu offers one of the two): Bob's is deleted for me
        val page = openChatWithBob()
        assertTrue(waitFor { NpcServer.socket.isOnline(me) })
        synchronized(NpcServer.state) {
            Im.send(peer, me, 2, JsonObject().apply { addProperty("type", 1); addProperty("content", "delete me") }, "talk")
        }
        assertTrue(waitFor { shown(page).any { it.content == "delete me" } })
        val msg = shown(page).first { it.content == "delete me" }
        longPress(page, msg, R.string.common_btn_delete, R.string.common_btn_delete)
        assertTrue(waitFor { onServer(msg).get("deletedFor").strings().contains(me) })
        assertTrue(waitFor { DBManager.getMessageByMsgId(msg.msgId) == null })
        assertTrue(Im.messages(peer, me, 2, null, null).any { it.str("id") == msg.msgId })
    }

    @Test
    fun job60_selectMessagesAndLeaveTheSelection() {
        val page = openChatWithBob()
        val msg = send(page, "pick me")
        longPress(page, msg, R.string.menu_chat_multiple_select)
        assertTrue(page.isInSelectMode())
        // back first leaves the selection, not the chat
        assertFalse(page.isBackPressed())
        assertFalse(page.isInSelectMode())
    }

    @Test
    fun job61_editASentMessage() {
        val page = openChatWithBob()
        val msg = send(page, "helo")
        longPress(page, msg, R.string.common_btn_edit)
        assertEquals("helo", page.binding!!.chatInfoBottomEdit.mainEditText.text.toString())
        page.binding!!.chatInfoBottomEdit.mainEditText.setText("hello")
        page.binding!!.chatInfoBottomEdit.send.performClick()
        assertTrue(waitFor { onServer(msg).str("content") == "hello" })
        assertTrue(waitFor { shown(page).any { it.msgId == msg.msgId && it.content == "hello" } })
        assertEquals(1, Im.messages(peer, me, 2, null, null).size)
    }

    @Test
    fun job60_copyAMessageToTheClipboard() {
        val page = openChatWithBob()
        val msg = send(page, "copy me")
        longPress(page, msg, R.string.common_btn_copy_all)
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("copy me", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
    }

    /** Taps the view of the latest dialog showing [text] (after laying the dialog out). */
    private fun tapInDialog(text: String) {
        val root = ShadowDialog.getLatestDialog()!!.window!!.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()
        val found = ArrayList<View>()
        fun find(v: View) {
            if (v is TextView && v.text.toString() == text) found.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(root)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        assertTrue(text, generateSequence(found.first()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick())
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun job60_forwardAMessageToAChat() {
        val page = openChatWithBob()
        val msg = send(page, "pass it on")
        // Ann's chats as the chat list's sync stores them (the picker offers these)
        val row = synchronized(NpcServer.state) { Im.sessions(me).first() }
        DBManager.addOrUpdateDBSession(com.dorridor.npc.db.entity.DBSession(org.json.JSONObject(row.toString())))
        longPress(page, msg, R.string.menu_chat_forward)
        // the chat picker lists the chats: Bob's, then next; the preview's done sends the forward
        val picker = ShadowDialog.getLatestDialog()!!.window!!.decorView
        picker.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        picker.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()
        fun list(v: View): androidx.recyclerview.widget.RecyclerView? = v as? androidx.recyclerview.widget.RecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        assertTrue(list(picker)!!.getChildAt(0).performClick())
        tapInDialog(page.getString(R.string.common_btn_next))
        tapInDialog(page.getString(R.string.common_btn_done))
        assertTrue(waitFor { synchronized(NpcServer.state) { NpcServer.state.messages.any { it.str("forwardMsgId") == msg.msgId } } })
        val forwarded = Im.messages(peer, me, 2, null, null).first { it.str("forwardMsgId") == msg.msgId }
        assertEquals("pass it on", forwarded.str("content"))
        assertEquals(me, forwarded.str("senderId"))
    }
}
