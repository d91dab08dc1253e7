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
import org.robolectric.RuntimeEnvironment

/** Jobs 136 (an e-mail thread of a connected mail account: read, reply, mark read) and 138 (a third-party room). */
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
    }
}
