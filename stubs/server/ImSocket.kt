/*
 * Part of the backend server replacement (stubs/server): the IM websocket at "/websocket/". Frames are
 * IMessageProto.SocketOutProto. A "login" frame (or the Authorization header of the upgrade) binds the socket to
 * its user; "ping" is answered; "typing" goes to the room's other members; a message frame (talk, broadcast, npc)
 * is stored, acknowledged to the sender (the stored message, with its id and the sender's localId, as bodyStr)
 * and delivered to the other members' sockets; a "cmd" frame of a call's session is an in-call message (Calls.signal).
 * A message to a bot (npc) gets a plain stand-in answer. A session
 * that the account's sign-in on another phone, a password reset or a device's removal ends gets a "cmd" frame
 * whose command is "logout".
 */
package com.dorridor.npc.server

import com.dorridor.npc.IMessageProto
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okio.ByteString
import okio.ByteString.Companion.toByteString

class ImSocket(private val server: NpcServer) {
    /** Open sockets by user id. */
    private val sockets = HashMap<String, MutableSet<WebSocket>>()
    private val owners = HashMap<WebSocket, String>()
    /** The device each socket was opened from (its upgrade's "deviceId" header). */
    private val devices = HashMap<WebSocket, String>()

    fun upgrade(call: NpcServer.Call): MockResponse = MockResponse().withWebSocketUpgrade(Listener())

    @Synchronized fun closeAll() {
        owners.keys.toList().forEach { it.close(1001, "server stopped") }
        sockets.clear(); owners.clear()
    }

    @Synchronized private fun bind(ws: WebSocket, token: String?): String? {
        val uid = token?.let { server.state.tokens[it] } ?: return owners[ws]
        owners[ws] = uid
        sockets.getOrPut(uid) { HashSet() }.add(ws)
        return uid
    }

    /** When each user's last socket closed. */
    private val lastSeen = HashMap<String, Long>()

    @Synchronized private fun unbind(ws: WebSocket) {
        devices.remove(ws)
        owners.remove(ws)?.let { sockets[it]?.remove(ws); lastSeen[it] = System.currentTimeMillis() }
    }

    @Synchronized fun isOnline(userId: String) = sockets[userId]?.isNotEmpty() == true
    @Synchronized fun lastSeen(userId: String) = if (isOnline(userId)) System.currentTimeMillis() else lastSeen[userId] ?: 0L

    /** Sends a frame to every socket of a user (none when offline: the sync calls give it the message later). */
    fun push(userId: String, action: String, sessionId: String, sessionType: Int, bodyStr: String, sender: IMessageProto.Sender? = null) {
        val frame = IMessageProto.SocketOutProto.newBuilder().setVersion(1).setAction(action).setBodyStr(bodyStr)
            .setRoom(IMessageProto.Room.newBuilder().setId(sessionId).setType(sessionType).setSessionId(sessionId))
        if (sender != null) frame.setSender(sender.toBuilder())
        val bytes = frame.build().toByteArray().toByteString()
        val targets = synchronized(this) { sockets[userId]?.toList() ?: emptyList() }
        targets.forEach { it.send(bytes) }
    }

    /** Signs a user's sessions out (the "cmd" frame whose command is logout, [reason] as ForceLogoutReasonEnum counts it):
     *  those on [device] only, or when that is null, all but the one on [except] (the device that caused it). */
    fun forceLogout(userId: String, reason: Int, except: String?, device: String? = null) {
        val targets = synchronized(this) {
            sockets[userId]?.filter { ws -> devices[ws].let { if (device != null) it == device else it != except } } ?: emptyList()
        }
        val bodyStr = JsonObject().apply { addProperty("reason", reason); addProperty("forceLogoutTime", System.currentTimeMillis()) }.toString()
        val frame = IMessageProto.SocketOutProto.newBuilder().setVersion(1).setAction("cmd").setBodyStr(bodyStr)
            .setBody(IMessageProto.ActionInfo.newBuilder().setCmd("logout")).build().toByteArray().toByteString()
        targets.forEach { it.send(frame) }
    }

    private inner class Listener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(this@ImSocket) { response.request.header("deviceId")?.let { devices[webSocket] = it } }
            synchronized(server.state) { bind(webSocket, response.request.header("Authorization")?.removePrefix("Bearer")?.trim()) }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            val frame = runCatching { IMessageProto.SocketOutProto.parseFrom(bytes.toByteArray()) }.getOrNull() ?: return
            val state = server.state
            synchronized(state) {
                if (frame.action == "login") {
                    if (bind(webSocket, frame.body.login) == null) webSocket.close(4001, "unauthorized")
                    return
                }
                val uid = synchronized(this@ImSocket) { owners[webSocket] } ?: return
                val sessionId = frame.room.sessionId.ifEmpty { frame.room.id }
                when (frame.action) {
                    "ping" -> push(uid, "ping", sessionId, frame.room.type, frame.bodyStr)
                    "typing" -> Im.members(uid, sessionId, frame.room.type).filter { it != uid }.forEach {
                        push(it, "typing", Im.viewSessionId(it, uid, sessionId, frame.room.type), frame.room.type, frame.bodyStr, frame.sender)
                    }
                    "cmd" -> Calls.signal(uid, sessionId, frame.bodyStr)
                    else -> {
                        val body = runCatching { JsonParser.parseString(frame.bodyStr).asJsonObject }.getOrNull() ?: JsonObject()
                        val type = body.long("sessionType")?.toInt() ?: frame.room.type
                        if (Mail.isRoom(sessionId)) Mail.reply(uid, sessionId, body, frame.action)
                        else if (uid in state.users) Im.send(uid, sessionId, type, body, frame.action)
                    }
                }
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = unbind(webSocket)
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(1000, null); unbind(webSocket) }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = unbind(webSocket)
    }
}
