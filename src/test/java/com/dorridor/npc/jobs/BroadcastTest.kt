package com.dorridor.npc.jobs

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.R
import com.dorridor.npc.im.broadcast.BroadcastMessageDetailsActivity
import com.dorridor.npc.im.broadcast.adapter.BroadcastRepliesAdapter
import com.dorridor.npc.im.broadcast.dialog.MentionEditText
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.activity.ChatListActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 47 and 48: a broadcast to chosen contacts, from the chat list's "+", and its details page. */
class BroadcastTest : JobTest() {
    private val state get() = NpcServer.state

    /** The start's syncs run as on a fresh start of the program. */
    @org.junit.Before
    fun afterTheLastTestsSyncs() = noSyncsOfAnEarlierStart()

    /** Ann, signed in, and her friends [names] on the server. */
    private fun annWithFriends(vararg names: String): List<String> {
        val me = state.createUser("ann@example.com", "Ann", "pw").also { signInTeam(it) }.str("id")!!
        return listOf(me) + names.map { name ->
            val id = state.createUser("${name.substringBefore(' ').lowercase()}@example.com", name, "pw").str("id")!!
            for ((o, f) in listOf(me to id, id to me)) state.table("friend/info")["$o>$f"] = JsonObject().apply {
                addProperty("id", "$o>$f"); addProperty("ownerId", o); addProperty("friendId", f); addProperty("contactId", f)
            }
            id
        }
    }

    /** The signed-in start: the chat list, then the Chats tab of the bottom bar. */
    private fun chatsTab(): ChatListActivity = open(ChatListActivity::class.java).also { tap(it.findViewById<View>(R.id.navigation_chat)) }

    /** The start's syncs queue behind each other (sessions, then contacts): up to 30 s. */
    private fun synced(done: () -> Boolean) = waitFor(done) || waitFor(done) || waitFor(done)

    private fun top(): View = WindowManagerGlobal.getInstance().windowViews.last()

    private fun <T : View> find(root: View, cls: Class<T>, test: (T) -> Boolean = { true }): T? = when {
        cls.isInstance(root) && root.isShown && test(cls.cast(root)!!) -> cls.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), cls, test) }
        else -> null
    }

    @Test
    fun job47_sendABroadcastWithANamePlaceholderToTwoContacts() {
        val (me, bob, cy) = annWithFriends("Bob Stone", "Cy Lee")
        val a = chatsTab()
        assertTrue(synced { com.dorridor.npc.db.util.DBContactsManage.getContacts().orEmpty().size >= 2 })
        // "+", New broadcast; the two contacts picked
        tap(a.findViewById<View>(R.id.iv_home_tab_menu))
        tap(a.getString(R.string.broadcast_new_broadcast_message))
        tap("Bob Stone"); tap("Cy Lee")
        tap(a.getString(R.string.common_btn_done))
        // a text with a full-name placeholder (the first of the insert sheet's name types), then Send
        val editor = find(top(), MentionEditText::class.java)!!
        editor.setText("Hi ")
        editor.setSelection(3)
        tap(a.getString(R.string.broadcast_insert_name))
        tap(find(top(), View::class.java) { it.id == R.id.ll_insert_type }!!)
        tap(a.getString(R.string.common_btn_done))
        assertEquals("Hi Full name ", editor.text.toString())
        tap(a.getString(R.string.common_btn_send))
        assertTrue(waitFor { state.table("chat/broadcast").values.any { it.str("ownerId") == me } })
        val sent = state.table("chat/broadcast").values.single { it.str("ownerId") == me }
        assertEquals(setOf(bob, cy), sent.getAsJsonArray("receivers").map { it.asJsonObject.str("userId") }.toSet())
        // each recipient got one message, their own name in the placeholder's place
        assertEquals(listOf("Hi Bob Stone "), Im.messages(bob, me, 2, null, null).map { it.str("content") })
        assertEquals(listOf("Hi Cy Lee "), Im.messages(cy, me, 2, null, null).map { it.str("content") })
        // the sender is told it went out
        assertTrue(waitFor { texts(top()).any { it.text.toString() == a.getString(R.string.toast_sent) } })
    }

    @Test
    fun job48_aSentBroadcastsDetailsShowItsTextAndReplies() {
        val (me, bob) = annWithFriends("Bob Stone")
        // Ann's broadcast to Bob on the server (as job 47 sends it), and Bob's answer
        val msg = Im.send(me, bob, 2, JsonObject().apply { addProperty("type", 1); addProperty("content", "Hi Bob Stone ") }, "talk")
        val id = state.newId()
        state.table("chat/broadcast")[id] = JsonObject().apply {
            addProperty("id", id); addProperty("ownerId", me); addProperty("createTime", msg.get("createTime").asLong); addProperty("isBroadcast", 1)
            add("msgInfo", JsonObject().apply {
                addProperty("id", id); addProperty("msgId", id); addProperty("type", 1); addProperty("msgType", 1); addProperty("content", "Hi Full name ")
                addProperty("senderId", me); addProperty("fullName", "Ann"); addProperty("createTime", msg.get("createTime").asLong)
            })
            add("textReplaces", JsonArray().apply { add(JsonObject().apply { addProperty("from", 3); addProperty("length", 9); addProperty("type", 0) }) })
            add("receivers", JsonArray().apply { add(JsonObject().apply {
                addProperty("userId", bob); addProperty("msgId", msg.str("id")); addProperty("timestamp", msg.get("createTime").asLong); addProperty("title", "Bob Stone")
            }) })
        }
        Thread.sleep(5)
        Im.send(bob, me, 2, JsonObject().apply { addProperty("type", 1); addProperty("content", "Thanks!") }, "talk")
        // the Chats tab's broadcast messages chat, then the broadcast in it
        val a = chatsTab()
        assertTrue(synced { texts(a.window.decorView).any { it.text.toString() == "Broadcast Messages" } })
        tap("Broadcast Messages")
        val chat = follow(a, ChatDetailActivity::class.java)
        val list = chat.findViewById<RecyclerView>(R.id.rv_tanka_channel)
        assertTrue(waitFor { list.adapter?.itemCount == 1 && list.childCount == 1 })
        tap(list.getChildAt(0))
        val d = follow(chat, BroadcastMessageDetailsActivity::class.java)
        val card = d.binding!!.headerBroadcastDetail.layoutBroadcastMsgContent.tvBroadcastTxt
        assertTrue(waitFor { card.text.toString() == "Hi Full name " })
        val replies = find(d.binding!!.root, RecyclerView::class.java) { it.adapter is BroadcastRepliesAdapter }!!.adapter as BroadcastRepliesAdapter
        assertTrue(waitFor { replies.data.map { it.content } == listOf("Thanks!") })
    }
}
