package com.dorridor.npc.websocket

import android.os.Handler
import android.os.Looper
import app.config.AppConfig
import com.dorridor.npc.App
import com.dorridor.npc.IMessageProto
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ForceLogoutData
import com.dorridor.npc.enums.CommandEnum
import com.dorridor.npc.jni.NativeHelper
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.voip.module.CallCmdData
import com.dorridor.npc.voip.module.VoipApiUtils
import com.google.gson.Gson
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import org.greenrobot.eventbus.EventBus

/**
 * The IM connection: protobuf frames (IMessageProto.SocketOutProto) over okhttp's WebSocket at
 * AppConfig.websocketUrl (the socket host + "/websocket/"). Frames sent while the socket is down wait
 * in order and go out once it opens; a message stays "sending" until the server echoes its localId.
 * Connection changes post ActionEvent 10200 (info: connected or not); the server's logout command
 * posts ForceLogoutData, a call's command goes to VoipApiUtils.performCallCommand, every other frame received
 * is posted on EventBus as it came.
 */
class WebSocketClient private constructor() {

    private val client = OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build()
    private val handler = Handler(Looper.getMainLooper())
    private var socket: WebSocket? = null
    private var reconnectDelayMs = 1000L
    private var manualClose = false

    @Volatile
    var isConnected = false
        private set

    /** Frames waiting for the socket, by localId, in the order they were sent. */
    private val pending = LinkedHashMap<String, IMessageProto.SocketOutProto>()

    /** localIds sent and not yet echoed by the server. */
    private val sending = ConcurrentHashMap.newKeySet<String>()

    @Synchronized
    fun connect() {
        if (socket != null || !AccountManager.getInstance().hasAccessToken()) return
        manualClose = false
        val timestamp = System.currentTimeMillis().toString()
        val timeZone = TimeZone.getDefault().id
        val deviceId = deviceId()
        val request = Request.Builder().url(AppConfig.websocketUrl)
            .header("Authorization", "Bearer ${AccountManager.getInstance().accessToken}")
            .header("timestamp", timestamp)
            .header("timezone", timeZone)
            .header("deviceId", deviceId)
            .header("sign", NativeHelper.INSTANCE.getSignSocket(timestamp, deviceId, timeZone).lowercase())
            .header("ChannelId", NativeHelper.INSTANCE.getSignChannelId())
            .build()
        socket = client.newWebSocket(request, Listener())
    }

    @Synchronized
    fun reconnect() {
        socket?.cancel()
        socket = null
        isConnected = false
        connect()
    }

    @Synchronized
    fun disconnect() {
        manualClose = true
        handler.removeCallbacksAndMessages(null)
        socket?.close(1000, "disconnect")
        socket = null
        setConnected(false)
    }

    /** Drops the connection and every waiting frame, then connects again (a new login). */
    @Synchronized
    fun reset() {
        disconnect()
        pending.clear()
        sending.clear()
        reconnectDelayMs = 1000L
        connect()
    }

    fun isSending(localId: String?): Boolean = localId != null && sending.contains(localId)

    /** Sends a frame, or keeps it until the socket is open. Returns whether it went out now. */
    @Synchronized
    fun send(frame: IMessageProto.SocketOutProto, localId: String?): Boolean {
        if (localId != null) sending.add(localId)
        val ws = socket
        if (isConnected && ws != null && ws.send(frame.toByteArray().toByteString())) {
            if (localId != null) pending.remove(localId)
            return true
        }
        if (localId != null) pending[localId] = frame
        connect()
        return false
    }

    @Synchronized
    fun cancel(localId: String?) {
        pending.remove(localId)
        sending.remove(localId)
    }

    fun buildFrame(action: String, sessionId: String?, sessionType: Int?, bodyStr: String,
                   body: IMessageProto.ActionInfo.Builder? = null): IMessageProto.SocketOutProto {
        val account = AccountManager.getInstance()
        val timestamp = System.currentTimeMillis().toString()
        val sender = IMessageProto.Sender.newBuilder()
            .setUserId(account.userId)
            .setFullName(account.fullName ?: "")
            .setHeadImgUrl(account.headImgThumbnailUrl)
            .setDeviceType(2)
            .setDeviceId(deviceId())
        val room = IMessageProto.Room.newBuilder()
            .setId(sessionId ?: "")
            .setType(sessionType ?: 0)
            .setSessionId(sessionId ?: "")
        val builder = IMessageProto.SocketOutProto.newBuilder()
            .setSign(NativeHelper.INSTANCE.getSignSocket(timestamp, deviceId(), TimeZone.getDefault().id).lowercase())
            .setVersion(1)
            .setSender(sender)
            .setRoom(room)
            .setAction(action)
            .setBodyStr(bodyStr)
        if (body != null) builder.setBody(body)
        return builder.build()
    }

    private fun deviceId(): String = DeviceIdProvider.getDeviceId(App.appContext)

    private fun setConnected(connected: Boolean) {
        if (isConnected == connected) return
        isConnected = connected
        EventBus.getDefault().post(ActionEvent().apply {
            eventType = ActionEvent.EventCode.CODE_SOCKET_CONNECT_STATUS_UPDATED
            info = connected
        })
    }

    private inner class Listener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            val waiting: List<IMessageProto.SocketOutProto>
            synchronized(this@WebSocketClient) {
                if (webSocket != socket) return
                reconnectDelayMs = 1000L
                isConnected = false
                val login = IMessageProto.ActionInfo.newBuilder()
                    .setLogin(AccountManager.getInstance().accessToken)
                webSocket.send(buildFrame(ChatAction.LOGIN.action, null, null, "", login).toByteArray().toByteString())
                waiting = pending.values.toList()
                pending.clear()
            }
            setConnected(true)
            waiting.forEach { webSocket.send(it.toByteArray().toByteString()) }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            val frame = try {
                IMessageProto.SocketOutProto.parseFrom(bytes.toByteArray())
            } catch (e: Exception) {
                return
            }
            val localId = try {
                org.json.JSONObject(frame.bodyStr).optString("localId")
            } catch (e: Exception) {
                ""
            }
            if (localId.isNotEmpty()) sending.remove(localId)
            // the server's kick: this session is signed out (signed in on another phone, password reset, taken offline)
            if (frame.action == ChatAction.CMD.action && frame.body.cmd == CommandEnum.LOGOUT.actionRemark) {
                EventBus.getDefault().post(Gson().fromJson(frame.bodyStr, ForceLogoutData::class.java) ?: return)
                return
            }
            // a call's command (a call launched to this user, or ended) goes to the call module, as a pushed one does
            if (frame.action == ChatAction.CMD.action) {
                val call = runCatching { Gson().fromJson(frame.bodyStr, CallCmdData::class.java) }.getOrNull()
                if (call != null && VoipApiUtils.isVoipCommand(call)) {
                    handler.post { VoipApiUtils.performCallCommand(call, true) }
                    return
                }
            }
            EventBus.getDefault().post(frame)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = dropped(webSocket)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = dropped(webSocket)

        private fun dropped(webSocket: WebSocket) {
            synchronized(this@WebSocketClient) {
                if (webSocket != socket) return
                socket = null
            }
            setConnected(false)
            if (manualClose) return
            val delay = reconnectDelayMs
            reconnectDelayMs = (reconnectDelayMs * 2).coerceAtMost(30_000L)
            handler.postDelayed({ connect() }, delay)
        }
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance: WebSocketClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WebSocketClient() }

        fun getInstance(): WebSocketClient = instance
    }
}
