package com.dorridor.npc.jobs

import android.content.Intent
import com.dorridor.npc.R
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

/** Section 4, jobs 71-79: more inside a conversation (ChatDetailActivity with its ChatRoomFragment). */
class ConversationMoreTest : ChatPageTest() {
    @Test
    fun job72_stopMyPoll() {
        // no screen of the app creates a poll (nothing calls createPoll): Ann's poll comes as if sent from her other device
        val page = openChatWithBob()
        assertTrue(waitFor { NpcServer.socket.isOnline(me) })
        val id = synchronized(NpcServer.state) {
            Im.send(me, peer, 2, JsonObject().apply {
                addProperty("type", 15); addProperty("content", "Lunch?")
                add("voteInfo", JsonObject().apply {
                    addProperty("topic", "Lunch?"); addProperty("voteTopicStatus", 0)
                    add("optionList", com.google.gson.JsonArray().apply {
                        listOf("pizza", "sushi").forEachIndexed { i, o -> add(JsonObject().apply { addProperty("optionId", "o$i"); addProperty("optionDesc", o) }) }
                    })
                })
            }, "talk").str("id")
        }
        assertTrue(waitFor { shown(page).any { it.msgId == id } })
        // the row shows the poll: its question and options
        assertTrue(waitFor { texts(page.binding!!.rvChatInfo).map { it.text.toString() }.containsAll(listOf("Lunch?", "pizza", "sushi")) })
        menu(page, shown(page).first { it.msgId == id }, R.string.poll_stop_poll)
        assertTrue(waitFor { synchronized(NpcServer.state) { NpcServer.state.messages.first { it.str("id") == id }.getAsJsonObject("voteInfo").get("voteTopicStatus").asInt } == 1 })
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
