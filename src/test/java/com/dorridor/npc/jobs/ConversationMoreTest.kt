package com.dorridor.npc.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.im.chat.ChatRoomFragment
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.login.LoginEmailActivity
import com.dorridor.npc.util.AccountManager
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Section 4, jobs 71-79: more inside a conversation (ChatDetailActivity with its ChatRoomFragment). */
class ConversationMoreTest : JobTest() {
    private lateinit var me: String
    private lateinit var peer: String

    /** Ann and Bob are in one team; Ann signs in and opens her 1:1 chat with Bob, as the chat list opens it. */
    private fun openChatWithBob(): ChatRoomFragment {
        val app = signInWithBob()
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

    /** Ann and Bob are friends in one team; Ann signs in (e-mail and password, as job 3 does) with that team current. */
    private fun signInWithBob(): android.app.Application {
        val n = System.nanoTime()
        me = NpcServer.state.createUser("ann$n@example.com", "Ann", "pw").str("id")!!
        peer = NpcServer.state.createUser("bob$n@example.com", "Bob", "pw").str("id")!!
        val team = NpcServer.state.newId()
        NpcServer.state.table("enterprise/org")[team] = JsonObject().apply {
            addProperty("id", team); addProperty("name", "Team $n"); addProperty("ownerId", me)
            add("memberIds", com.google.gson.JsonArray().apply { add(me); add(peer) })
        }
        for ((o, f) in listOf(me to peer, peer to me)) NpcServer.state.table("friend/info")["$o>$f"] = JsonObject().apply {
            addProperty("id", "$o>$f"); addProperty("ownerId", o); addProperty("friendId", f); addProperty("contactId", f)
            addProperty("createTime", System.currentTimeMillis())
        }
        val login = open(LoginEmailActivity::class.java)
        login.binding!!.emailInput.setText("ann$n@example.com")
        login.binding!!.passwordInput.setText("pw")
        login.onLoginClick()
        assertTrue(waitFor { AccountManager.get().hasAccessToken() })
        OrganizationManager.getInstance().setOrgId(team)
        return RuntimeEnvironment.getApplication()
    }

    private fun shown(page: ChatRoomFragment): List<DBMessage> = page.mAdapterChatRoom.data

    /** Long-presses the bubble (or card) of [msg] and taps the menu item labelled [item]. */
    private fun longPress(page: ChatRoomFragment, msg: DBMessage, item: Int) {
        val rv = page.binding!!.rvChatInfo
        val pos = shown(page).indexOfFirst { it.msgId == msg.msgId }
        rv.scrollToPosition(pos)
        ShadowLooper.idleMainLooper()
        val row = rv.findViewHolderForAdapterPosition(pos)!!.itemView
        val bubble = listOf(R.id.cl_chat_out_txt, R.id.fl_msg_receive_txt, R.id.ll_bg).firstNotNullOf { row.findViewById<View>(it) }
        assertTrue(bubble.performLongClick())
        val menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        menu.layout(0, 0, menu.measuredWidth, menu.measuredHeight)
        ShadowLooper.idleMainLooper()
        val pages = menu.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_long_press_menu)
        for (i in 0 until pages.childCount) pages.getChildAt(i).findViewById<View>(R.id.rv_menu)?.let { grid ->
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 1920)
        }
        ShadowLooper.idleMainLooper()
        val label = page.getString(item)
        val items = ArrayList<View>()
        val labels = ArrayList<String>()
        fun collect(v: View) {
            if (v.id == R.id.ll_long_press_menu) v.findViewById<TextView>(R.id.tv_menu)?.text?.toString()?.let { labels.add(it); if (it == label) items.add(v) }
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(menu)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the menu's guard against double taps
        assertTrue("menu item $label in $labels", items.size == 1 && items.single().performClick())
        ShadowLooper.idleMainLooper()
    }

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
        longPress(page, shown(page).first { it.msgId == id }, R.string.poll_stop_poll)
        assertTrue(waitFor { synchronized(NpcServer.state) { NpcServer.state.messages.first { it.str("id") == id }.getAsJsonObject("voteInfo").get("voteTopicStatus").asInt } == 1 })
        assertTrue(waitFor { com.dorridor.npc.db.DBManager.getMessageByMsgId(id)?.pollInfo?.voteEnded == true })
    }

    @Test
    fun job78_startASecretChatFromAContactsInfoAndMuteIt() {
        val app = signInWithBob()
        // Bob among Ann's contacts, as the contacts sync stores him (that sync is section 7's job)
        com.dorridor.npc.db.DBManager.addOrUpdateDBContact(com.dorridor.npc.db.entity.DBContact().apply {
            contactId = peer; name = "Bob"; organizationId = AccountManager.get().orgId; setCompositeKeyById(peer)
        })
        val intent = Intent(app, com.dorridor.npc.ui.toolbar.ToolbarActivity::class.java)
            .putExtra("extra_menu_enum", 0).putExtra("extra_session_id", peer).putExtra("extra_session_type", 2)
            .putExtra("extra_sub_type", 0).putExtra("extra_follow_ups_id", null as String?).putExtra("extra_channel_type", 0)
        val a = open(com.dorridor.npc.ui.toolbar.ToolbarActivity::class.java, intent)
        val f = a.supportFragmentManager.fragments.filterIsInstance<com.dorridor.npc.ui.toolbar.tab.UserDetailFragment>().single()
        assertTrue(waitFor { f.binding!!.tvName.text.toString() == "Bob" })
        f.binding!!.llSecretChat.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog is androidx.appcompat.app.AlertDialog)
        (dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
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
        s.binding!!.switchMuteNotifications.isChecked = true
        assertTrue(waitFor { synchronized(NpcServer.state) { NpcServer.state.table("secret/chat/room")[Im.key(me, peer, 5)]?.getAsJsonObject("mutes")?.get(me)?.asInt } == 1 })
    }
}
