package com.dorridor.npc.jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.server.Mail
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.ThirdParty
import com.dorridor.npc.server.long
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.emailchannel.EmailDetailActivity
import com.dorridor.npc.ui.activity.ChatListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** Job 136: an e-mail of a connected mail account, from the chat list's unread-emails session: read, reply, mark read. */
class EmailChannelTest : JobTest() {
    private val state get() = NpcServer.state
    private val app get() = RuntimeEnvironment.getApplication()

    @org.junit.Before
    fun afterTheLastTestsSyncs() {
        noSyncsOfAnEarlierStart()
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(30))
    }

    private fun chatsTab(): ChatListActivity {
        val a = open(ChatListActivity::class.java)
        tap(a.findViewById<View>(R.id.navigation_chat))
        return a
    }

    @Suppress("UNCHECKED_CAST")
    private fun sessions(a: ChatListActivity): BaseQuickAdapter<DBSession, *> =
        a.findViewById<RecyclerView>(R.id.rv_chat_folder_session).adapter as BaseQuickAdapter<DBSession, *>

    /** A swipe as a person makes it on a shown view: pressed near its right edge, dragged to its left edge over a
     *  few frames, let go; then the frames that settle it. */
    private fun swipeLeft(v: View) {
        assertTrue("${v.javaClass.simpleName} is not shown", v.isShown && v.width > 0 && v.height > 0)
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val y = at[1] + v.height / 2f
        val from = at[0] + v.width * 0.9f
        val to = at[0] + v.width * 0.05f
        val root = v.rootView
        val down = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, t: Long) = android.view.MotionEvent.obtain(down, t, action, x, y, 0).also { root.dispatchTouchEvent(it); it.recycle() }
        send(android.view.MotionEvent.ACTION_DOWN, from, down)
        for (i in 1..12) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
            send(android.view.MotionEvent.ACTION_MOVE, from + (to - from) * i / 12, android.os.SystemClock.uptimeMillis())
        }
        send(android.view.MotionEvent.ACTION_UP, to, android.os.SystemClock.uptimeMillis())
        // the display's frames (Robolectric draws none by itself): each draws the window, as the settle needs
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888))
        repeat(60) { org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS); root.draw(canvas) }
    }

    private fun shows(a: android.app.Activity, text: String) = texts(a.window.decorView).any { it.text.toString() == text }

    private fun synced(done: () -> Boolean) = waitFor(done) || waitFor(done) || waitFor(done)

    @Test
    fun job136_readReplyToAndMarkReadAnEmail() {
        val ann = state.createUser("ann${System.nanoTime()}@example.com", "Ann", "pw")
        signInTeam(ann)
        val uid = ann.str("id")!!
        ThirdParty.bind(uid, "gmail", "Ann", ann.str("email"))
        val mail = Mail.receive(uid, "Bob", "bob@example.org", "Quarterly plan", "Can you look at the plan?")
        val a = chatsTab()
        assertTrue(synced { sessions(a).data.any { it.subTaskType == 9 } })
        val row = sessions(a).data.first { it.subTaskType == 9 }
        assertTrue(waitFor { shows(a, row.titleName!!) })
        tap(row.titleName!!)
        val chat = follow(a, ChatDetailActivity::class.java)
        // read: the e-mail's card, its subject and sender
        assertTrue(waitFor { shows(chat, "Quarterly plan") && shows(chat, "bob@example.org") })
        // reply from the reply box
        val edit = chat.findViewById<com.dorridor.npc.weight.NPCEditText>(R.id.et_reply)
        assertTrue(waitFor { edit.isShown })
        tap(edit)
        edit.setText("Looks good to me")
        tap(chat.findViewById<View>(R.id.iv_send))
        assertTrue(waitFor { Mail.thread(mail.str("id")!!).any { it.get("isReply")?.asBoolean == true && it.str("body") == "Looks good to me" } })
        val reply = Mail.thread(mail.str("id")!!).last()
        assertEquals("bob@example.org", reply.getAsJsonArray("to")[0].asJsonObject.str("address"))
        assertTrue(waitFor { edit.text.isNullOrEmpty() })
        // mark read: the card swiped away to the left, as the channel's swipe hint says
        swipeLeft(chat.findViewById(R.id.cv_content))
        assertTrue(waitFor { state.table("thirdparty/mail")[mail.str("id")]!!.get("read").asBoolean })
        assertTrue(waitFor { chat.findViewById<View>(R.id.layout_email_channel_empty).isShown })
    }

    @Test
    fun job136_replyToAContactPickedFromTheMailboxsContacts() {
        val ann = state.createUser("ann${System.nanoTime()}@example.com", "Ann", "pw")
        signInTeam(ann)
        val uid = ann.str("id")!!
        ThirdParty.bind(uid, "gmail", "Ann", ann.str("email"))
        val mail = Mail.receive(uid, "Bob", "bob@example.org", "Quarterly plan", "Can you look at the plan?")
        Mail.receive(uid, "Carol", "carol@example.org", "Lunch", "Friday?")
        val a = chatsTab()
        assertTrue(synced { sessions(a).data.any { it.subTaskType == 9 } })
        // the e-mail on its own screen, as one shared into a chat opens (nothing in the program opens it from the channel)
        val detail = startedBy(EmailDetailActivity::class.java) {
            EmailDetailActivity.actionStart(it, mail.str("id"), mail.long("mailType")?.toInt(), isChatEmail = false, isHideReply = false)
        }
        // the reply box's reply menu
        val reply = { detail.findViewById<View>(R.id.email_channel_bottom_edit)?.findViewById<View>(R.id.iv_reply) }
        assertTrue(waitFor { reply()?.isShown == true && shows(detail, "Quarterly plan") })
        // the reply menu's Edit recipients: the reply sheet, its editor page loaded, To empty and focused
        tap(reply()!!)
        tap(detail.getString(R.string.email_channel_edit_recipients))
        val sheet = shownView<View>(R.id.et_to)!!.rootView
        val web = views(sheet).filterIsInstance<android.webkit.WebView>().first()
        org.robolectric.Shadows.shadowOf(web).webViewClient.onPageFinished(web, null)
        // To's add button: the mailbox's contacts; Carol picked, Done
        tap(sheet.findViewById(R.id.et_to))
        tap(sheet.findViewById(R.id.iv_to_add))
        // the picker asks for the contacts 300 ms after it opens
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(waitFor { shownView<View>(R.id.rv_contacts)?.let { texts(it.rootView).any { t -> t.text.toString() == "Carol" } } == true })
        val picker = shownView<View>(R.id.rv_contacts)!!.rootView
        tap("Carol")
        tap(rightButton(picker.findViewById(R.id.tool_bar)))
        // Send: the editor's page hands over what was written, and the reply goes to Carol
        tap(rightButton(sheet.findViewById(R.id.tool_bar)))
        org.robolectric.Shadows.shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue("\"Friday works\"")
        assertTrue(waitFor { Mail.thread(mail.str("id")!!).any { it.get("isReply")?.asBoolean == true } })
        val sent = Mail.thread(mail.str("id")!!).last()
        assertEquals("Friday works", sent.str("body"))
        assertEquals(listOf("carol@example.org"), sent.getAsJsonArray("to").map { it.asJsonObject.str("address") })
    }

    @Test
    fun job136_theMailboxsContactsGroupAChineseNameUnderItsPinyinLetter() {
        val ann = state.createUser("ann${System.nanoTime()}@example.com", "Ann", "pw")
        signInTeam(ann)
        val uid = ann.str("id")!!
        ThirdParty.bind(uid, "gmail", "Ann", ann.str("email"))
        val mail = Mail.receive(uid, "Carol", "carol@example.org", "Lunch", "Friday?")
        Mail.receive(uid, "张伟", "zhang.wei@example.cn", "Plan", "The plan")
        val a = chatsTab()
        assertTrue(synced { sessions(a).data.any { it.subTaskType == 9 } })
        val detail = startedBy(EmailDetailActivity::class.java) {
            EmailDetailActivity.actionStart(it, mail.str("id"), mail.long("mailType")?.toInt(), isChatEmail = false, isHideReply = false)
        }
        val reply = { detail.findViewById<View>(R.id.email_channel_bottom_edit)?.findViewById<View>(R.id.iv_reply) }
        assertTrue(waitFor { reply()?.isShown == true && shows(detail, "Lunch") })
        tap(reply()!!)
        tap(detail.getString(R.string.email_channel_edit_recipients))
        val sheet = shownView<View>(R.id.et_to)!!.rootView
        val web = views(sheet).filterIsInstance<android.webkit.WebView>().first()
        org.robolectric.Shadows.shadowOf(web).webViewClient.onPageFinished(web, null)
        // To's add button: the mailbox's contacts, in letter groups
        tap(sheet.findViewById(R.id.et_to))
        tap(sheet.findViewById(R.id.iv_to_add))
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        fun headers() = shownView<View>(R.id.rv_contacts)?.let { rv -> views(rv).filter { it.id == R.id.tv_region_index }.map { (it as android.widget.TextView).text.toString() } }
        assertTrue(waitFor { shownView<View>(R.id.rv_contacts)?.let { texts(it).any { t -> t.text.toString() == "张伟" } } == true })
        // 张伟 (Zhang Wei) is under Z, beside Carol's C; no "#" group
        assertTrue(waitFor { headers() == listOf("C", "Z") })
    }

    @Test
    fun job136_theMailboxLeftEmptyByMarkingReadShowsNoViewAll() {
        val ann = state.createUser("ann${System.nanoTime()}@example.com", "Ann", "pw")
        signInTeam(ann)
        val uid = ann.str("id")!!
        ThirdParty.bind(uid, "gmail", "Ann", ann.str("email"))
        val mail = Mail.receive(uid, "Bob", "bob@example.org", "Quarterly plan", "Can you look at the plan?")
        val a = chatsTab()
        assertTrue(synced { sessions(a).data.any { it.subTaskType == 9 } })
        val row = sessions(a).data.first { it.subTaskType == 9 }
        assertTrue(waitFor { shows(a, row.titleName!!) })
        tap(row.titleName!!)
        val chat = follow(a, ChatDetailActivity::class.java)
        assertTrue(waitFor { shows(chat, "Quarterly plan") })
        // the only e-mail marked read: the mailbox's empty view, with no list and so no "View all" of one
        swipeLeft(chat.findViewById(R.id.cv_content))
        assertTrue(waitFor { state.table("thirdparty/mail")[mail.str("id")]!!.get("read").asBoolean })
        val empty = chat.findViewById<View>(R.id.layout_email_channel_empty)
        assertTrue(waitFor { empty.isShown })
        assertTrue(texts(empty).none { it.text.toString() == chat.getString(R.string.common_btn_view_all) })
    }
}
