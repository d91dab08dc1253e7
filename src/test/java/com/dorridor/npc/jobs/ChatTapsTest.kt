package com.dorridor.npc.jobs

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroUserInfo
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.im.chat.ChatRoomFragment
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.preview.ChatBrowserImagesActivity
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.activity.WebViewActivity
import com.dorridor.npc.util.AccountManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Taps in the IM chat page (pictures, links) and in the chat tab (all contacts, hiding a channel). */
class ChatTapsTest : JobTest() {
    private val state get() = NpcServer.state

    /** The app's sync guards outlive a test (as in ChatListTest): each test starts later than they last. */
    @org.junit.Before
    fun afterTheLastTestsSyncs() {
        noSyncsOfAnEarlierStart()
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(30))
    }

    /** A user on the server, signed in on the app, in a team that is the app's current one. */
    private fun signedIn(name: String): String {
        val n = System.nanoTime()
        val id = state.createUser("$name$n@example.com", name, "pw").str("id")!!
        state.tokens["token-$id"] = id
        AccountManager.get().saveMiroLoginResponse(MiroLoginResp("token-$id", MiroUserInfo().apply { this.id = id; email = "$name$n@example.com" }))
        val org = state.newId()
        state.table("enterprise/org")[org] = JsonObject().apply {
            addProperty("id", org); addProperty("name", "Team $n"); addProperty("ownerId", id)
            add("memberIds", JsonArray().apply { add(id) })
        }
        OrganizationManager.getInstance().setOrgId(org)
        return id
    }

    /** Ann signs in on the login page (which opens her IM socket), in a team with [peer] that is the app's current one. */
    private fun loggedIn(peer: String): String {
        val n = System.nanoTime()
        val id = state.createUser("ann$n@example.com", "Ann", "pw").str("id")!!
        val org = state.newId()
        state.table("enterprise/org")[org] = JsonObject().apply {
            addProperty("id", org); addProperty("name", "Team $n"); addProperty("ownerId", id)
            add("memberIds", JsonArray().apply { add(id); add(peer) })
        }
        val login = open(com.dorridor.npc.ui.login.LoginEmailActivity::class.java)
        login.binding!!.emailInput.setText("ann$n@example.com")
        login.binding!!.passwordInput.setText("pw")
        login.onLoginClick()
        assertTrue(waitFor { AccountManager.get().hasAccessToken() })
        OrganizationManager.getInstance().setOrgId(org)
        return id
    }

    private fun user(name: String) = state.createUser("$name${System.nanoTime()}@example.com", name, "pw").str("id")!!

    /** Ann's chat with [peer], opened as the app opens a chat. */
    private fun openChatWith(peer: String): ChatRoomFragment {
        val app = RuntimeEnvironment.getApplication()
        ChatDetailActivity.APIs.actionStart(app, ChatInfoData(relatedId = peer, taskTypeEnum = TaskTypeEnum.TASK_CHAT_SINGLE, name = "Bob"))
        var intent: Intent? = null
        assertTrue(waitFor {
            intent = generateSequence { Shadows.shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == ChatDetailActivity::class.java.name }
            intent != null
        })
        return open(ChatDetailActivity::class.java, intent!!).supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().single()
    }

    /** [peer] sends Ann [body] over the IM socket; taps [viewId] in its row once it is shown. */
    private fun receiveAndTap(me: String, peer: String, body: JsonObject, viewId: Int): ChatRoomFragment {
        val page = openChatWith(peer)
        assertTrue(waitFor { NpcServer.socket.isOnline(me) })
        val id = synchronized(NpcServer.state) { Im.send(peer, me, 2, body, "talk").str("id") }
        assertTrue(waitFor { page.mAdapterChatRoom.data.any { it.msgId == id } })
        val rv = page.binding!!.rvChatInfo
        val pos = page.mAdapterChatRoom.data.indexOfFirst { it.msgId == id }
        rv.scrollToPosition(pos)
        ShadowLooper.idleMainLooper()
        assertTrue(rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(viewId).performClick())
        ShadowLooper.idleMainLooper()
        return page
    }

    private fun <T : View> find(root: View, cls: Class<T>, test: (T) -> Boolean = { true }): T? {
        if (cls.isInstance(root) && test(cls.cast(root)!!)) return cls.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), cls, test)?.let { return it }
        return null
    }

    private fun layOut(rv: RecyclerView) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
    }

    @Test
    fun job73_aTapOnAPictureOpensItFullScreen() {
        val bob = user("Bob")
        val me = loggedIn(bob)
        val picture = JsonObject().apply {
            addProperty("type", 2)
            add("file", JsonObject().apply { addProperty("source", "${System.getProperty("npc.server")}/files/cat.png"); addProperty("name", "cat.png"); addProperty("type", "png") })
        }
        val page = receiveAndTap(me, bob, picture, R.id.cl_picture)
        assertEquals(ChatBrowserImagesActivity::class.java.name, next(page.requireActivity()))
    }

    @Test
    fun job74_aTapOnALinkOpensIt() {
        val bob = user("Bob")
        val me = loggedIn(bob)
        val link = JsonObject().apply {
            addProperty("type", 1); addProperty("content", "see https://example.org/plan")
            add("urlPreview", JsonObject().apply { addProperty("previewUrl", "https://example.org/plan"); addProperty("title", "Plan") })
        }
        val page = receiveAndTap(me, bob, link, R.id.fl_msg_receive_txt)
        assertEquals(WebViewActivity::class.java.name, next(page.requireActivity()))
    }

    @Test
    fun job46_browseAllContactsFromTheChatTab() {
        val me = signedIn("Ann")
        val bob = user("Bob")
        for ((o, f) in listOf(me to bob, bob to me)) state.table("friend/info")["$o>$f"] = JsonObject().apply {
            addProperty("id", "$o>$f"); addProperty("ownerId", o); addProperty("friendId", f); addProperty("contactId", f)
        }
        val a = open(ChatListActivity::class.java)
        a.binding!!.bottomNav.selectedItemId = R.id.navigation_chat
        ShadowLooper.idleMainLooper()
        val synced = { com.dorridor.npc.db.util.DBContactsManage.getContacts().orEmpty().any { it.contactId == bob } }
        assertTrue(waitFor(synced) || waitFor(synced) || waitFor(synced))
        a.findViewById<View>(R.id.cv_more).performClick()
        val menu = find(Shadows.shadowOf(a.application).latestPopupWindow!!.contentView, RecyclerView::class.java)!!
        @Suppress("UNCHECKED_CAST")
        val items = (menu.adapter as BaseQuickAdapter<app.dialog.CommonListItem, *>).data
        layOut(menu)
        menu.findViewHolderForAdapterPosition(items.indexOfFirst { it.content == a.getString(R.string.miro_chat_all_contacts) })!!
            .itemView.findViewById<View>(R.id.ll_item_content).performClick()
        val sheet = (ShadowDialog.getLatestDialog() as Dialog).window!!.decorView
        layOut(find(sheet, RecyclerView::class.java) { it.adapter != null }!!)
        assertTrue(find(sheet, TextView::class.java) { it.text.toString() == "Bob" } != null)
    }

    @Test
    fun job42_hideAChannelFromTheChatList() {
        val me = signedIn("Ann")
        val bob = user("Bob")
        synchronized(NpcServer.state) { Im.send(bob, me, 2, JsonObject().apply { addProperty("type", 1); addProperty("content", "hi Ann") }, "msg") }
        val a = open(ChatListActivity::class.java)
        a.binding!!.bottomNav.selectedItemId = R.id.navigation_chat
        ShadowLooper.idleMainLooper()
        val rv = a.findViewById<RecyclerView>(R.id.rv_chat_folder_session)
        @Suppress("UNCHECKED_CAST")
        val rows = { (rv.adapter as BaseQuickAdapter<com.dorridor.npc.db.entity.DBSession, *>).let { ad -> ad.headerLayoutCount to ad.data } }
        val shown = { rows().second.any { it.sessionId == bob } }
        assertTrue(waitFor(shown) || waitFor(shown) || waitFor(shown))
        layOut(rv)
        rv.findViewHolderForAdapterPosition(rows().first + rows().second.indexOfFirst { it.sessionId == bob })!!.itemView.findViewById<View>(R.id.iv_hide).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = (ShadowDialog.getLatestDialog() as Dialog).window!!.decorView
        find(dialog, TextView::class.java) { it.text.toString() == a.getString(R.string.common_btn_hide) }!!.performClick()
        assertTrue(waitFor { state.table("session/hide")["$me:$bob"]?.get("clientHideFlag")?.asInt == 1 })
        // the app's next session sync (incremental, as on its next start) brings the flag; the row drops
        com.dorridor.npc.im.sync.SyncDataManager.INSTANCE.syncChatSession(true)
        assertTrue(waitFor { !shown() } || waitFor { !shown() })
    }
}
