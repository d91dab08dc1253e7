package com.dorridor.npc.jobs

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroUserInfo
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.enums.ChatListMoreEnum
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.server.strings
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.activity.LaunchActivity
import com.dorridor.npc.ui.activity.WebViewActivity
import com.dorridor.npc.util.AccountManager
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** Section 3: the IM chat list tab (TAB_SESSION), its folders and menus, from the signed-in start. */
class ChatListTest : JobTest() {
    private val state get() = NpcServer.state

    /** The app's sync guards (a running sync holds for 15 s) outlive a test: each test starts later than they last. */
    @org.junit.Before
    fun afterTheLastTestsSyncs() {
        noSyncsOfAnEarlierStart()
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(30))
    }

    /** A user on the server, signed in on the app with a token the server knows. */
    private fun signedIn(email: String, name: String): String {
        val id = state.createUser(email, name, "pw").str("id")!!
        state.tokens["token-$id"] = id
        AccountManager.get().saveMiroLoginResponse(MiroLoginResp("token-$id", MiroUserInfo().apply { this.id = id; this.email = email }))
        // IM syncs run only inside a team: the user is in one, and it is the app's current team (as after joining it)
        val org = state.newId()
        state.table("enterprise/org")[org] = JsonObject().apply {
            addProperty("id", org); addProperty("name", "Acme"); addProperty("ownerId", id); add("memberIds", com.google.gson.JsonArray().apply { add(id) })
        }
        com.dorridor.npc.organization.OrganizationManager.getInstance().setOrgId(org)
        return id
    }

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
    private fun chatsTab(): ChatListActivity {
        val a = open(ChatListActivity::class.java)
        a.binding!!.bottomNav.selectedItemId = R.id.navigation_chat
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        return a
    }

    /** The start's syncs queue behind each other (sessions, then contacts): up to 30 s. */
    private fun synced(done: () -> Boolean) = waitFor(done) || waitFor(done) || waitFor(done)

    @Suppress("UNCHECKED_CAST")
    private fun sessions(a: ChatListActivity): BaseQuickAdapter<DBSession, *> =
        a.findViewById<RecyclerView>(R.id.rv_chat_folder_session).adapter as BaseQuickAdapter<DBSession, *>

    /** Lays out [rv] and taps row [position] (or its child [childId]). */
    private fun tapRow(rv: RecyclerView, position: Int, childId: Int? = null) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        val item = rv.findViewHolderForAdapterPosition(position)!!.itemView
        (if (childId != null) item.findViewById(childId) else item).performClick()
    }

    private fun <T : View> find(root: View, cls: Class<T>, test: (T) -> Boolean = { true }): T? {
        if (cls.isInstance(root) && test(cls.cast(root)!!)) return cls.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), cls, test)?.let { return it }
        return null
    }

    private fun latestDialog(): View = (ShadowDialog.getLatestDialog() as Dialog).window!!.decorView

    private fun clickText(root: View, text: String) = find(root, TextView::class.java) { it.text.toString() == text }!!.performClick()

    /** "+" of the Chats tab, then a row of the more menu. */
    private fun moreMenu(a: ChatListActivity, item: ChatListMoreEnum) {
        a.findViewById<View>(R.id.iv_home_tab_menu).performClick()
        val rv = a.chatListMoreDialog.mView.findViewById<RecyclerView>(R.id.rv_more)
        @Suppress("UNCHECKED_CAST")
        tapRow(rv, (rv.adapter as BaseQuickAdapter<ChatListMoreEnum, *>).data.indexOf(item))
    }

    @Test
    fun job40_seeTheChatListKeptInSync() {
        val me = signedIn("ann@example.com", "Ann")
        val bob = user("bob@example.com", "Bob")
        say(bob, me, "hi Ann")
        val a = chatsTab()
        assertEquals("TAB_SESSION", a.currentTab)
        assertTrue(synced { sessions(a).data.any { it.sessionId == bob } })
        val row = sessions(a).data.first { it.sessionId == bob }
        assertEquals("Bob", row.titleName)
        assertEquals(1, row.unReadCount)
    }

    @Test
    fun job41_clearAChatsHistoryFromTheList() {
        val me = signedIn("ann@example.com", "Ann")
        val bob = user("bob@example.com", "Bob")
        say(bob, me, "hi Ann")
        val a = chatsTab()
        assertTrue(synced { sessions(a).data.any { it.sessionId == bob } })
        tapRow(a.findViewById(R.id.rv_chat_folder_session), sessions(a).headerLayoutCount + sessions(a).data.indexOfFirst { it.sessionId == bob }, R.id.iv_delete)
        clickText(latestDialog(), a.getString(R.string.chat_btn_clear_history))
        assertTrue(waitFor { sessions(a).data.none { it.sessionId == bob } })
        assertTrue(Im.messages(me, bob, 2, null, null).isEmpty())
        assertEquals(1, Im.messages(bob, me, 2, null, null).size)
    }

    @Test
    fun job44_createAChatFolder() {
        signedIn("ann@example.com", "Ann")
        val a = chatsTab()
        moreMenu(a, ChatListMoreEnum.NEW_FOLDER)
        val sheet = latestDialog()
        find(sheet, EditText::class.java)!!.setText("Work")
        clickText(sheet, a.getString(R.string.chat_folder_okay))
        assertTrue(waitFor { state.table("chat/folder").values.any { it.str("folderName") == "Work" } })
        assertTrue(waitFor { com.dorridor.npc.db.util.DBFolderManager.getFolder(state.table("chat/folder").values.firstOrNull()?.str("id"))?.folderName == "Work" })
    }

    @Test
    fun job45_startAGroupChatFromContacts() {
        val me = signedIn("ann@example.com", "Ann")
        val bob = user("bob@example.com", "Bob")
        val cy = user("cy@example.com", "Cy")
        friends(me, bob); friends(me, cy)
        val a = chatsTab()
        assertTrue(synced { com.dorridor.npc.db.util.DBContactsManage.getContacts().orEmpty().size >= 2 })
        val earlier = Im.rooms().keys.toSet()
        moreMenu(a, ChatListMoreEnum.NEW_CHAT)
        val sheet = latestDialog()
        val rv = find(sheet, RecyclerView::class.java)!!
        tapRow(rv, 0); tapRow(rv, 1)
        clickText(sheet, a.getString(R.string.common_btn_done))
        assertTrue(waitFor { next(a) == ChatDetailActivity::class.java.name })
        val rooms = Im.rooms().filterKeys { it !in earlier }.values.toList()
        assertEquals(1, rooms.size)
        assertEquals(setOf(me, bob, cy), rooms[0].get("memberIds").strings().toSet())
        assertEquals(rooms[0].str("id"), com.dorridor.npc.App.chatInfoData?.relatedId)
    }

    @Test
    fun job49_openTheForum() {
        signedIn("ann@example.com", "Ann")
        val a = chatsTab()
        moreMenu(a, ChatListMoreEnum.FORUM)
        assertTrue(waitFor { next(a) == WebViewActivity::class.java.name })
    }

    @Test
    fun job51_aChatLinkOpensThatChat() {
        // a chat link tapped while the app is not running: the launcher screen takes it
        signedIn("ann@example.com", "Ann")
        val bob = user("bob@example.com", "Bob")
        val launch = open(LaunchActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("npc://chat?id=$bob&type=2")))
        val started = generateSequence { org.robolectric.Shadows.shadowOf(launch).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(setOf(ChatListActivity::class.java.name, ChatDetailActivity::class.java.name), started.toSet())
        assertEquals(bob, com.dorridor.npc.App.chatInfoData?.relatedId)
    }
}
