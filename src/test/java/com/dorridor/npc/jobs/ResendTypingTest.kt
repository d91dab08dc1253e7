package com.dorridor.npc.jobs

import app.config.AppConfig
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.server.Im
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.str
import com.dorridor.npc.websocket.WebSocketClient
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.net.ServerSocket
import java.time.Duration

/**
 * Job 76: a send while the IM socket is down. The socket keeps the frame and sends it once it is open again
 * (WebSocketClient: pending frames go out on open; a dropped socket tries again by itself, and the app's
 * auto-resend event 10152 reconnects it). Typing frames and read receipts have no sender or handler in the app.
 */
class ResendTypingTest : ChatPageTest() {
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
            type(page, "sent while offline")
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
