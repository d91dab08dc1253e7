package com.dorridor.npc.jobs

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.EditText
import com.dorridor.npc.R
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.server.strings
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.activity.LaunchActivity
import com.dorridor.npc.ui.activity.WebViewActivity
import com.dorridor.npc.weight.SwipeMenuView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** The IM chat list tab (TAB_SESSION), its rows, its "+" sheet and its "More" menu, from the signed-in start. */
class ChatListTest : JobTest() {
    private val state get() = NpcServer.state

    /** The start's syncs run as on a fresh start of the program. */
    @org.junit.Before
    fun afterTheLastTestsSyncs() = noSyncsOfAnEarlierStart()

    private fun signedIn(email: String, name: String): String = state.createUser(email, name, "pw").also { signInTeam(it) }.str("id")!!

    private fun user(email: String, name: String) = state.createUser(email, name, "pw").str("id")!!

    /** Friends on the server both ways (as accepting a friend request leaves them). */
    private fun friends(a: String, b: String) {
        for ((o, f) in listOf(a to b, b to a)) state.table("friend/info")["$o>$f"] = JsonObject().apply {
            addProperty("id", "$o>$f"); addProperty("ownerId", o); addProperty("friendId", f); addProperty("contactId", f)
        }
    }

    private fun say(from: String, to: String, text: String) =
        Im.send(from, to, 2, JsonObject().apply { addProperty("type", 1); addProperty("content", text) }, "msg")

    /** The signed-in start: the chat list, then the Chats tab of the bottom bar. */
    private fun chatsTab(): ChatListActivity = open(ChatListActivity::class.java).also { tap(it.findViewById<View>(R.id.navigation_chat)) }

    /** The start's syncs queue behind each other (sessions, then contacts): up to 30 s. */
    private fun synced(done: () -> Boolean) = waitFor(done) || waitFor(done) || waitFor(done)

    /** The topmost window (the last sheet, popup or dialog shown). */
    private fun top(): View = WindowManagerGlobal.getInstance().windowViews.last()

    private fun shows(root: View, text: String) = texts(root).any { it.text.toString().trim() == text }

    /** The chat list's row that shows [name]. */
    private fun row(a: ChatListActivity, name: String): SwipeMenuView? {
        var v: View? = texts(a.findViewById(R.id.rv_chat_folder_session)).firstOrNull { it.id == R.id.tv_name && it.text.toString() == name }
        while (v != null && v !is SwipeMenuView) v = v.parent as? View
        return v as? SwipeMenuView
    }

    /** The names of the chat list's rows, top to bottom. */
    private fun names(a: ChatListActivity): List<String> = texts(a.findViewById(R.id.rv_chat_folder_session)).filter { it.id == R.id.tv_name }
        .sortedBy { IntArray(2).also { at -> it.getLocationInWindow(at) }[1] }.map { it.text.toString() }

    /** A finger drawn from the right of [v] to its left, as a person swipes a row open. */
    private fun <T : View> find(root: View, cls: Class<T>): T? = when {
        cls.isInstance(root) && root.isShown -> cls.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), cls) }
        else -> null
    }

    /** The "+" of the Chats tab, then [item] of its sheet. */
    private fun plusMenu(a: ChatListActivity, item: Int) {
        tap(a.findViewById<View>(R.id.iv_home_tab_menu))
        tap(a.getString(item))
    }

    @Test
    fun job40_seeTheChatListKeptInSync() {
        val me = signedIn("ann@example.com", "Ann")
        val bob = user("bob@example.com", "Bob")
        say(bob, me, "hi Ann")
        val a = chatsTab()
        assertEquals("TAB_SESSION", a.currentTab)
        assertTrue(synced { row(a, "Bob") != null })
        val row = row(a, "Bob")!!
        assertEquals("Bob: hi Ann", row.findViewById<android.widget.TextView>(R.id.tv_content).text.toString())
        assertEquals("1", row.findViewById<android.widget.TextView>(R.id.tv_unread_count).text.toString())
        // with the list open and Ann online, messages pushed over the socket: Bob's row takes his new one and its count,
        // Carl's first message adds his row, on top
        assertTrue(synced { NpcServer.socket.isOnline(me) })
        synchronized(state) { say(bob, me, "lunch at noon?") }
        assertTrue(waitFor { row(a, "Bob")?.findViewById<android.widget.TextView>(R.id.tv_content)?.text.toString() == "Bob: lunch at noon?" })
        assertEquals("2", row(a, "Bob")!!.findViewById<android.widget.TextView>(R.id.tv_unread_count).text.toString())
        synchronized(state) { say(user("carl@example.com", "Carl"), me, "hi, I'm Carl") }
        assertTrue(waitFor { row(a, "Carl") != null })
        assertEquals(listOf("Carl", "Bob"), names(a).take(2))
    }

    @Test
    fun job41_clearAChatsHistoryAndLeaveAGroupFromTheList() {
        val me = signedIn("ann@example.com", "Ann")
        val bob = user("bob@example.com", "Bob")
        say(bob, me, "hi Ann")
        // and a group that Ann owns, Bob in it
        val group = state.newId()
        Im.rooms()[group] = JsonObject().apply {
            addProperty("id", group); addProperty("groupName", "Launch"); addProperty("type", 3); addProperty("ownerId", me)
            addProperty("createTime", System.currentTimeMillis()); addProperty("orgId", com.dorridor.npc.organization.OrganizationManager.getInstance().orgId)
            add("memberIds", com.google.gson.JsonArray().apply { add(me); add(bob) })
        }
        val a = chatsTab()
        assertTrue(synced { row(a, "Bob") != null && row(a, "Launch") != null && com.dorridor.npc.db.DBManager.getDBContactById(group) != null })
        dragLeft(row(a, "Bob")!!)
        tap(row(a, "Bob")!!.findViewById<View>(R.id.iv_delete))
        tap(a.getString(R.string.chat_btn_clear_history))
        assertTrue(waitFor { row(a, "Bob") == null })
        assertTrue(Im.messages(me, bob, 2, null, null).isEmpty())
        assertEquals(1, Im.messages(bob, me, 2, null, null).size)
        // leaving the group: its owner is asked to hand it on first, and picks Bob
        dragLeft(row(a, "Launch")!!)
        tap(row(a, "Launch")!!.findViewById<View>(R.id.iv_delete))
        tap(a.getString(R.string.group_leave))
        assertTrue(waitFor { shows(top(), a.getString(R.string.common_btn_assign)) })
        tap(a.getString(R.string.common_btn_assign))
        tap("Bob")
        tap(a.getString(R.string.common_btn_done))
        assertTrue(waitFor { synchronized(state) { Im.rooms()[group]!!.get("memberIds").strings() == listOf(bob) } })
        assertEquals(bob, Im.rooms()[group]!!.str("ownerId"))
        assertTrue(waitFor { com.dorridor.npc.db.DBManager.getDBSession(group)?.quitGroup == true })
    }

    @Test
    fun job42_hideAChannelFromTheChatList() {
        val me = signedIn("ann@example.com", "Ann")
        val bob = user("bob@example.com", "Bob")
        say(bob, me, "hi Ann")
        // the program as Ann uses it: started, then left and started again
        val tab = Robolectric.buildActivity(ChatListActivity::class.java).setup()
        try {
            val a = tab.get().also { tap(it.findViewById<View>(R.id.navigation_chat)) }
            assertTrue(synced { row(a, "Bob") != null })
            dragLeft(row(a, "Bob")!!)
            tap(row(a, "Bob")!!.findViewById<View>(R.id.iv_hide))
            tap(a.getString(R.string.common_btn_hide))
            assertTrue(waitFor { state.table("session/hide")["$me:$bob"]?.get("clientHideFlag")?.asInt == 1 })
            // the app's next start (the program left and started again): its start's session sync brings the flag
            tab.pause().stop()
            noSyncsOfAnEarlierStart()
            tab.restart().resume()
            assertTrue(synced { row(a, "Bob") == null })
        } finally {
            tab.pause().stop().destroy()
        }
    }

    @Test
    fun job44_createAChatFolder() {
        signedIn("ann@example.com", "Ann")
        val a = chatsTab()
        plusMenu(a, R.string.chat_folder_new_folder)
        find(top(), EditText::class.java)!!.setText("Work")
        tap(a.getString(R.string.chat_folder_okay))
        assertTrue(waitFor { state.table("chat/folder").values.any { it.str("folderName") == "Work" } })
        assertTrue(waitFor { com.dorridor.npc.db.util.DBFolderManager.getFolder(state.table("chat/folder").values.firstOrNull()?.str("id"))?.folderName == "Work" })
    }

    @Test
    fun job45_startAGroupChatFromContacts() {
        val me = signedIn("ann@example.com", "Ann")
        val bob = user("bob@example.com", "Bob")
        val cy = user("cy@example.com", "Cy")
        friends(me, bob); friends(me, cy)
        val trio = state.newId()
        Im.rooms()[trio] = JsonObject().apply {
            addProperty("id", trio); addProperty("groupId", trio); addProperty("sessionId", trio); addProperty("ownerId", me)
            addProperty("groupName", "Trio"); addProperty("type", 3); addProperty("createTime", System.currentTimeMillis())
            addProperty("orgId", com.dorridor.npc.organization.OrganizationManager.getInstance().getCurrentOrgId())
            add("memberIds", com.google.gson.JsonArray().apply { add(me); add(bob); add(cy) })
        }
        val a = chatsTab()
        assertTrue(synced { com.dorridor.npc.db.util.DBContactsManage.getContacts().orEmpty().size >= 2 && com.dorridor.npc.db.DBManager.getDBGroupUserList(trio)?.size == 3 })
        val earlier = Im.rooms().keys.toSet()
        plusMenu(a, R.string.chat_new_group)
        tap("Bob"); tap("Cy")
        tap(a.getString(R.string.common_btn_done))
        // the group that already holds the same members is offered first; "New group" creates one all the same
        assertTrue(waitFor { shownView<androidx.recyclerview.widget.RecyclerView>(R.id.rv_groups)?.let { texts(it).any { t -> t.text.toString() == "Trio" } } == true })
        tap(shownView<View>(R.id.ll_new_group)!!)
        val chat = follow(a, ChatDetailActivity::class.java)
        val rooms = Im.rooms().filterKeys { it !in earlier }.values.toList()
        assertEquals(1, rooms.size)
        assertEquals(setOf(me, bob, cy), rooms[0].get("memberIds").strings().toSet())
        assertEquals(rooms[0].str("id"), chat.supportFragmentManager.fragments
            .filterIsInstance<com.dorridor.npc.im.chat.ChatRoomFragment>().single().mChatInfoData?.relatedId)
    }

    @Test
    fun job46_browseAllContactsFromTheChatTab() {
        val me = signedIn("ann@example.com", "Ann")
        friends(me, user("bob@example.com", "Bob"))
        val a = chatsTab()
        assertTrue(synced { com.dorridor.npc.db.util.DBContactsManage.getContacts().orEmpty().isNotEmpty() })
        tap(a.findViewById<View>(R.id.cv_more))
        tap(a.getString(R.string.miro_chat_all_contacts))
        assertTrue(waitFor { shows(top(), "Bob") })
    }

    @Test
    fun job49_openTheForum() {
        val me = signedIn("ann@example.com", "Ann")
        val a = chatsTab()
        plusMenu(a, R.string.contacts_forum)
        val forum = follow(a, WebViewActivity::class.java)
        // the forum's sign-in link that the server made for Ann
        val url = Shadows.shadowOf(find(forum.window.decorView, WebView::class.java)!!).lastLoadedUrl
        assertTrue(url, url.startsWith("${System.getProperty("npc.server")}/forum/login?token="))
        assertEquals(me, state.tokens[Uri.parse(url).getQueryParameter("token")])
    }

    @Test
    fun job51_aChatLinkOpensThatChat() {
        // a chat link tapped while the app is not running: the launcher screen takes it
        signedIn("ann@example.com", "Ann")
        val bob = user("bob@example.com", "Bob")
        val launch = open(LaunchActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("npc://chat?id=$bob&type=2")))
        val started = generateSequence { Shadows.shadowOf(launch).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(setOf(ChatListActivity::class.java.name, ChatDetailActivity::class.java.name), started.toSet())
        assertEquals(bob, com.dorridor.npc.App.chatInfoData?.relatedId)
    }

    @Test
    fun job51_aChatLinkOpensThatChatWhileTheAppRuns() {
        // the same link tapped while the chat list is open: the launcher screen opens on top of it and takes the link
        signedIn("ann@example.com", "Ann")
        val bob = user("bob@example.com", "Bob")
        val list = chatsTab()
        val launch = open(LaunchActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("npc://chat?id=$bob&type=2")))
        val started = mutableListOf<String?>()
        val chatOpened = waitFor {
            started += generateSequence { Shadows.shadowOf(launch).nextStartedActivity }.map { it.component?.className }
            started += generateSequence { Shadows.shadowOf(list).nextStartedActivity }.map { it.component?.className }
            ChatDetailActivity::class.java.name in started
        }
        assertTrue(started.toString(), chatOpened)
        assertEquals(bob, com.dorridor.npc.App.chatInfoData?.relatedId)
    }
}
