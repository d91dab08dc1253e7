package com.dorridor.npc.jobs

import android.content.Intent
import app.config.AppConfig
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.ActionEvent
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
import com.dorridor.npc.websocket.WebSocketClient
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.net.ServerSocket
import java.time.Duration

/**
 * Job 76: a send while the IM socket is down. The socket keeps the frame and sends it once it is open again
 * (WebSocketClient: pending frames go out on open; a dropped socket tries again by itself, and the app's
 * auto-resend event 10152 reconnects it). Typing frames and read receipts have no sender or handler in the app.
 */
class ResendTypingTest : JobTest() {
    private lateinit var me: String
    private lateinit var peer: String

    /** Ann signs in (e-mail and password, as job 3 does), has her and Bob's team current and opens her chat with Bob. */
    private fun openChatWithBob(): ChatRoomFragment {
        val n = System.nanoTime()
        me = NpcServer.state.createUser("ann.resend$n@example.com", "Ann", "pw").str("id")!!
        peer = NpcServer.state.createUser("bob.resend$n@example.com", "Bob", "pw").str("id")!!
        val team = NpcServer.state.newId()
        NpcServer.state.table("enterprise/org")[team] = JsonObject().apply {
            addProperty("id", team); addProperty("name", "Team $n"); addProperty("ownerId", me)
            add("memberIds", com.google.gson.JsonArray().apply { add(me); add(peer) })
        }
        val login = open(LoginEmailActivity::class.java)
        login.binding!!.emailInput.setText("ann.resend$n@example.com")
        login.binding!!.passwordInput.setText("pw")
        login.onLoginClick()
        assertTrue(waitFor { AccountManager.get().hasAccessToken() })
        OrganizationManager.getInstance().setOrgId(team)
        val app = RuntimeEnvironment.getApplication()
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

    private fun shown(page: ChatRoomFragment): List<DBMessage> = page.mAdapterChatRoom.data

    private fun onServer(text: String): List<JsonObject> =
        synchronized(NpcServer.state) { NpcServer.state.messages.filter { it.str("content") == text && it.str("senderId") == me } }

    @Test
    fun job76_aSendWhileTheSocketIsDownGoesOutWhenItIsBack() {
        val page = openChatWithBob()
        assertTrue(waitFor { NpcServer.socket.isOnline(me) && WebSocketClient.instance.isConnected })
        // the socket host can't be reached: the app's auto-resend event reconnects, and the connection fails
        val url = AppConfig.websocketUrl
        val closedPort = ServerSocket(0).use { it.localPort }
        AppConfig.websocketUrl = "http://127.0.0.1:$closedPort/websocket/"
        try {
            EventBus.getDefault().post(ActionEvent().apply { eventType = ActionEvent.EventCode.CODE_CHAT_AUTO_RESEND_MSG })
            assertTrue(waitFor { !NpcServer.socket.isOnline(me) })
            page.binding!!.chatInfoBottomEdit.mainEditText.setText("sent while offline")
            page.binding!!.chatInfoBottomEdit.send.performClick()
            repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
            assertFalse(WebSocketClient.instance.isConnected)
            assertTrue(onServer("sent while offline").isEmpty())
            assertEquals("", page.binding!!.chatInfoBottomEdit.mainEditText.text.toString())
        } finally {
            AppConfig.websocketUrl = url
        }
        // the host is back: the socket's own retry (after its back-off) opens it and the kept frame goes out, once
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        assertTrue(waitFor { onServer("sent while offline").isNotEmpty() })
        assertTrue(waitFor { NpcServer.socket.isOnline(me) })
        assertEquals(1, onServer("sent while offline").size)
        assertEquals(1, Im.messages(peer, me, 2, null, null).count { it.str("content") == "sent while offline" })
        // the server's echo shows it on the page, and it is no longer "sending"
        assertTrue(waitFor { shown(page).any { it.content == "sent while offline" && !it.msgId.isNullOrEmpty() } })
        val msg = shown(page).first { it.content == "sent while offline" }
        assertFalse(WebSocketClient.instance.isSending(msg.localId))
    }
}
