package com.dorridor.npc.jobs

import android.view.KeyEvent
import android.view.View
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.im.chat.ChatRoomFragment
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.login.LoginEmailActivity
import com.dorridor.npc.util.AccountManager
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment

/** The conversation page's tests (section 4): Ann signs in and opens her 1:1 chat with Bob, a member of her team. */
abstract class ChatPageTest : JobTest() {
    lateinit var me: String
    lateinit var peer: String

    /** Ann and Bob (friends when [friends]) are in one team; Ann signs in (e-mail and password, as job 3 does) with
     *  that team current, as choosing it on the team screen leaves it. */
    fun signInWithBob(friends: Boolean = false) {
        val n = System.nanoTime()
        me = NpcServer.state.createUser("ann$n@example.com", "Ann", "pw").str("id")!!
        peer = NpcServer.state.createUser("bob$n@example.com", "Bob", "pw").str("id")!!
        val team = NpcServer.state.newId()
        NpcServer.state.table("enterprise/org")[team] = JsonObject().apply {
            addProperty("id", team); addProperty("name", "Team $n"); addProperty("ownerId", me)
            add("memberIds", com.google.gson.JsonArray().apply { add(me); add(peer) })
        }
        if (friends) for ((o, f) in listOf(me to peer, peer to me)) NpcServer.state.table("friend/info")["$o>$f"] = JsonObject().apply {
            addProperty("id", "$o>$f"); addProperty("ownerId", o); addProperty("friendId", f); addProperty("contactId", f)
            addProperty("createTime", System.currentTimeMillis())
        }
        val login = open(LoginEmailActivity::class.java)
        login.binding!!.emailInput.setText("ann$n@example.com")
        login.binding!!.passwordInput.setText("pw")
        tap(login.binding!!.continueButton)
        assertTrue(waitFor { AccountManager.get().hasAccessToken() })
        OrganizationManager.getInstance().setOrgId(team)
    }

    /** Signs Ann in and opens her chat with Bob as the chat list opens a chat. */
    fun openChatWithBob(): ChatRoomFragment {
        signInWithBob()
        return reopenChatWithBob()
    }

    /** Ann (signed in) opens her chat with Bob again, as the chat list opens a chat. */
    fun reopenChatWithBob(): ChatRoomFragment {
        val app = RuntimeEnvironment.getApplication()
        ChatDetailActivity.APIs.actionStart(app, ChatInfoData(relatedId = peer, taskTypeEnum = TaskTypeEnum.TASK_CHAT_SINGLE, name = "Bob"))
        var intent: android.content.Intent? = null
        assertTrue(waitFor {
            intent = generateSequence { org.robolectric.Shadows.shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ChatDetailActivity::class.java.name }
            intent != null
        })
        return page(open(ChatDetailActivity::class.java, intent!!))
    }

    fun shown(page: ChatRoomFragment): List<DBMessage> = page.mAdapterChatRoom.data

    /** Types [text] into the input bar and taps send. */
    fun type(page: ChatRoomFragment, text: String) {
        page.binding!!.chatInfoBottomEdit.mainEditText.setText(text)
        tap(page.binding!!.chatInfoBottomEdit.send)
    }

    /** Sends [text] and waits until the server's echo is shown. */
    fun send(page: ChatRoomFragment, text: String): DBMessage {
        type(page, text)
        assertTrue(waitFor { shown(page).any { it.content == text && !it.msgId.isNullOrEmpty() } })
        return shown(page).first { it.content == text }
    }

    /** Long-presses the bubble (or card) of [msg] as the list shows it. */
    fun press(page: ChatRoomFragment, msg: DBMessage) {
        val rv = page.binding!!.rvChatInfo
        val pos = shown(page).indexOfFirst { it.msgId == msg.msgId }
        rv.scrollToPosition(pos)
        waitFor { rv.findViewHolderForAdapterPosition(pos) != null }
        val row = rv.findViewHolderForAdapterPosition(pos)!!.itemView
        longPress(listOf(R.id.cl_chat_out_txt, R.id.fl_msg_receive_txt, R.id.ll_bg).firstNotNullOf { row.findViewById<View>(it) })
    }

    /** Long-presses [msg] and taps the menu item labelled [item]. */
    fun menu(page: ChatRoomFragment, msg: DBMessage, item: Int) {
        press(page, msg)
        tap(page.getString(item))
    }

    /** The back key, as a person presses it. */
    fun back(a: android.app.Activity) {
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
    }
}
