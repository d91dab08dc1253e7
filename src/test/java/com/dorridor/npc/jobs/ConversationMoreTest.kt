package com.dorridor.npc.jobs

import android.content.Intent
import android.view.View
import com.dorridor.npc.R
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.long
import com.dorridor.npc.server.str
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

/** Jobs 71-79: more inside a conversation (ChatDetailActivity with its ChatRoomFragment). */
class ConversationMoreTest : ChatPageTest() {
    @Test
    fun job72_createAPollVoteAndStopIt() {
        val page = openChatWithBob()
        assertTrue(waitFor { NpcServer.socket.isOnline(me) })
        // the input's "+": Poll asks for the question and the options
        tap(page.binding!!.chatInfoBottomEdit.bottomMore)
        tap(page.getString(R.string.view_poll))
        shownView<android.widget.EditText>(R.id.et_poll_question)!!.setText("Lunch?")
        shownView<android.widget.EditText>(R.id.et_poll_options)!!.setText("pizza\nsushi")
        tap(page.getString(R.string.common_btn_create))
        val poll = { synchronized(NpcServer.state) { NpcServer.state.messages.firstOrNull { it.long("type") == 15L && it.str("senderId") == me } } }
        assertTrue(waitFor { poll() != null })
        val id = poll()!!.str("id")
        assertTrue(waitFor { shown(page).any { it.msgId == id } })
        // the row shows the poll: its question and options; Ann votes for pizza with its mark
        assertTrue(waitFor { texts(page.binding!!.rvChatInfo).map { it.text.toString() }.containsAll(listOf("Lunch?", "pizza", "sushi")) })
        val pizza = texts(page.binding!!.rvChatInfo).first { it.text.toString() == "pizza" }
        tap(generateSequence(pizza.parent as View) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.iv_poll_view_select) })
        val options = { synchronized(NpcServer.state) { poll()!!.getAsJsonObject("voteInfo").getAsJsonArray("optionList").map { it.asJsonObject } } }
        assertTrue(waitFor { options().first { it.str("optionDesc") == "pizza" }.long("optionVotedCount") == 1L })
        assertTrue(waitFor { com.dorridor.npc.db.DBManager.getMessageByMsgId(id)?.pollInfo?.myVoteOptionIds?.contains("1") == true })
        menu(page, shown(page).first { it.msgId == id }, R.string.poll_stop_poll)
        assertTrue(waitFor { synchronized(NpcServer.state) { poll()!!.getAsJsonObject("voteInfo").get("voteTopicStatus").asInt } == 1 })
        assertTrue(waitFor { com.dorridor.npc.db.DBManager.getMessageByMsgId(id)?.pollInfo?.voteEnded == true })
    }

    @Test
    fun job78_startASecretChatFromAContactsInfoAndMuteIt() {
        signInWithBob(friends = true)
        val app = RuntimeEnvironment.getApplication()
        // the program's start: the chat list, whose contacts sync brings Bob among Ann's contacts
        noSyncsOfAnEarlierStart()
        open(com.dorridor.npc.ui.activity.ChatListActivity::class.java)
        val synced = { com.dorridor.npc.db.util.DBContactsManage.getDBContact(peer) != null }
        assertTrue(waitFor(synced) || waitFor(synced) || waitFor(synced))
        val intent = Intent(app, com.dorridor.npc.ui.toolbar.ToolbarActivity::class.java)
            .putExtra("extra_menu_enum", 0).putExtra("extra_session_id", peer).putExtra("extra_session_type", 2)
            .putExtra("extra_sub_type", 0).putExtra("extra_follow_ups_id", null as String?).putExtra("extra_channel_type", 0)
        val a = open(com.dorridor.npc.ui.toolbar.ToolbarActivity::class.java, intent)
        val f = a.supportFragmentManager.fragments.filterIsInstance<com.dorridor.npc.ui.toolbar.tab.UserDetailFragment>().single()
        assertTrue(waitFor { f.binding!!.tvName.text.toString() == "Bob" })
        tap(f.binding!!.llSecretChat)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog is androidx.appcompat.app.AlertDialog)
        tap((dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        // the room waits for Bob's key with Ann's public key; the secret chat with Bob opens
        assertTrue(waitFor { synchronized(NpcServer.state) { NpcServer.state.table("secret/chat/room")[Im.key(me, peer, 5)]?.getAsJsonObject("publicSecrets")?.has(me) == true } })
        var next: Intent? = null
        assertTrue(waitFor {
            next = generateSequence { Shadows.shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ChatDetailActivity::class.java.name }
            next != null
        })
        assertTrue(com.dorridor.npc.db.util.DBSecretChatManager.getDBSecretRoomBySessionId(peer) != null)
        // its settings (the secret chat's title tap): muting it is Ann's alone
        val settings = open(com.dorridor.npc.ui.toolbar.ToolbarActivity::class.java, Intent(intent).putExtra("extra_session_type", 5))
        val s = settings.supportFragmentManager.fragments.filterIsInstance<com.dorridor.npc.ui.toolbar.tab.ChatSettingsFragment>().single()
        tap(s.binding!!.switchMuteNotifications)
        assertTrue(waitFor { synchronized(NpcServer.state) { NpcServer.state.table("secret/chat/room")[Im.key(me, peer, 5)]?.getAsJsonObject("mutes")?.get(me)?.asInt } == 1 })
    }
}
