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
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.activity.ChatListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 138: a connected chat app's rooms, from the chat list's channel session: each unread room a card, its
 *  messages read, a reply sent into the room on top. */
class ThirdPartyChatTest : JobTest() {
    private val state get() = NpcServer.state

    @org.junit.Before
    fun afterTheLastTestsSyncs() {
        noSyncsOfAnEarlierStart()
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(30))
    }

    @Suppress("UNCHECKED_CAST")
    private fun sessions(a: ChatListActivity): BaseQuickAdapter<DBSession, *> =
        a.findViewById<RecyclerView>(R.id.rv_chat_folder_session).adapter as BaseQuickAdapter<DBSession, *>

    private fun shows(a: android.app.Activity, text: String) = texts(a.window.decorView).any { it.text.toString() == text }

    private fun views(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The messages of the card shown on top (its list as it shows them, a row each). */
    private fun shownCard(a: android.app.Activity): List<com.dorridor.npc.db.entity.DBMessage> {
        val list = views(a.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.id == R.id.rv_chat_info && it.isShown } ?: return emptyList()
        val data = (list.adapter as com.dorridor.npc.adapter.chat.ChatMessageAdapter).data
        return if (list.childCount == data.size) data else emptyList()
    }

    @Test
    fun job138_readAndAnswerAThirdPartyRoom() {
        val ann = state.createUser("ann${System.nanoTime()}@example.com", "Ann", "pw")
        signInTeam(ann)
        val uid = ann.str("id")!!
        ThirdParty.bind(uid, "slack", "Ann", ann.str("email"))
        val rooms = ThirdParty.roomsOf(uid, "slack")
        val general = rooms.first { it.str("sessionName") == "General" }.str("id")!!
        val projects = rooms.first { it.str("sessionName") == "Projects" }.str("id")!!
        Mail.post(uid, general, "Bob", "Can we ship on Friday?")
        Thread.sleep(5)
        Mail.post(uid, projects, "Carol", "The draft is ready")
        val a = open(ChatListActivity::class.java)
        tap(a.findViewById<View>(R.id.navigation_chat))
        assertTrue(waitFor { sessions(a).data.any { it.channelType == 103 } } || waitFor { sessions(a).data.any { it.channelType == 103 } })
        // the channel's rooms come after the chat list's sync
        assertTrue(waitFor { com.dorridor.npc.db.util.DBThirdPartChatManager.getDBThirdPartySessionsBySyncMsg(103)?.size == 2 })
        tap("Slack")
        val chat = follow(a, ChatDetailActivity::class.java)
        // read: the newest room's card on top, one card for each unread room, its message fetched
        assertTrue(waitFor { shows(chat, "Projects") && shows(chat, "2") })
        assertTrue(waitFor { shownCard(chat).any { it.content == "The draft is ready" } })
        // answer it from the input bar
        val edit = chat.findViewById<com.dorridor.npc.weight.NPCEditText>(R.id.et_main)
        tap(edit)
        edit.setText("I will review it today")
        tap(chat.findViewById<View>(R.id.iv_send))
        assertTrue(waitFor { Mail.roomMessages(projects).any { it.str("content") == "I will review it today" && it.str("createBy") == uid } })
        assertEquals(listOf("Can we ship on Friday?"), Mail.roomMessages(general).map { it.str("content") })
        assertTrue(waitFor { shownCard(chat).any { it.content == "I will review it today" && it.sendByMe } })
        assertTrue(edit.text.isNullOrEmpty())
    }
}
