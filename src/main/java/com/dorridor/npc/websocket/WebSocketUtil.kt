package com.dorridor.npc.websocket

import android.app.Activity
import com.dorridor.npc.api.bean.model.memory.FileInfo
import com.dorridor.npc.api.manager.FileApiManager
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.App
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.util.AccountManager
import com.google.gson.Gson
import java.io.File
import java.util.UUID

/**
 * The send side of the IM connection: each call builds the message body (a JSON map with its
 * localId, type and content), wraps it in a frame for the session's room and hands it to
 * WebSocketClient, which sends it now or once the socket is open.
 */
object WebSocketUtil {

    private val gson = Gson()

    /** Local ids of uploads the user cancelled: their message is not sent when the upload ends. */
    private val cancelledUploads = HashSet<String>()

    fun generateLocalId(): String = UUID.randomUUID().toString().replace("-", "")

    fun createLocalId(): String = generateLocalId()

    fun getUUID(): String = generateLocalId()

    fun generateMessageId(): String = generateLocalId()

    fun getMyAccountId(): String = AccountManager.getInstance().accountId

    fun isConnected(): Boolean = WebSocketClient.instance.isConnected

    fun disconnectIfConnected() {
        if (isConnected()) WebSocketClient.instance.disconnect()
    }

    fun resetAll() {
        synchronized(cancelledUploads) { cancelledUploads.clear() }
        WebSocketClient.instance.reset()
    }

    /** The room action of a session type: a single chat talks, a bot is npc, every other room broadcasts. */
    private fun actionOf(sessionType: Int?): String = when (sessionType) {
        TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode -> ChatAction.TALK.action
        TaskTypeEnum.TASK_BOT.taskTypeCode -> ChatAction.NPC.action
        else -> ChatAction.BROADCAST.action
    }

    /** Sends one message body to a session; returns its localId. */
    private fun send(sessionId: String?, sessionType: Int?, body: MutableMap<String, Any?>): String {
        val localId = (body["localId"] as? String)?.takeIf { it.isNotEmpty() } ?: generateLocalId()
        body["localId"] = localId
        body["sessionId"] = sessionId
        body["sessionType"] = sessionType
        body["createTime"] = System.currentTimeMillis()
        val client = WebSocketClient.instance
        client.send(client.buildFrame(actionOf(sessionType), sessionId, sessionType, gson.toJson(body.filterValues { it != null })), localId)
        return localId
    }

    private fun replyOf(body: MutableMap<String, Any?>, replyMsg: DBMessage?, replyIdStr: String?) {
        if (replyMsg != null) body["replyMsgId"] = replyMsg.msgId
        if (!replyIdStr.isNullOrEmpty()) body["replyMsgId"] = replyIdStr
    }

    fun sendContentMsg(
        content: String,
        sessionId: String?,
        sessionType: Int?,
        isQuickReply: Boolean,
        replyMsg: DBMessage?,
        refers: Any?,
        isAiAskMsg: Boolean = false,
        isThumbUpSmartReply: Boolean = false,
        assistantRestrain: Map<String, Any?>? = null,
        urlPreviewInfo: Any? = null,
        extraContent: Any? = null,
        extra: Any? = null,
        exData: Map<String, Any?>? = null,
        tail: Any? = null,
        searchMetadata: Map<String, Any?>? = null,
    ): String {
        val body = mutableMapOf<String, Any?>("type" to 1, "content" to content)
        replyOf(body, replyMsg, null)
        body["refers"] = refers
        if (isQuickReply) body["quickReply"] = true
        if (isAiAskMsg) body["aiAsk"] = true
        if (isThumbUpSmartReply) body["thumbUpSmartReply"] = true
        body["assistantRestrain"] = assistantRestrain
        body["urlPreviewInfo"] = urlPreviewInfo
        body["extraContent"] = extraContent
        body["extra"] = extra
        body["exData"] = exData
        body["tail"] = tail
        body["searchMetadata"] = searchMetadata
        return send(sessionId, sessionType, body)
    }

    /** A question to the AI assistant (search). */
    fun sendQuery(content: String, sessionId: String?, sessionType: Int?, isQuickReply: Boolean, replyMsg: DBMessage?,
                  refers: Any?, exData: Map<String, Any?>? = null): String =
        sendContentMsg(content, sessionId, sessionType, isQuickReply, replyMsg, refers, exData = exData)

    fun sendSearchEvent(content: String, sessionId: String?, sessionType: Int?, isQuickReply: Boolean, replyMsg: DBMessage?,
                        refers: Any?, tail: Any? = null): String =
        sendContentMsg(content, sessionId, sessionType, isQuickReply, replyMsg, refers, tail = tail)

    fun sendSearchMessage(content: String, sessionId: String?, sessionType: Int?, isQuickReply: Boolean, replyMsg: DBMessage?,
                          refers: Any?, searchMetadata: Map<String, Any?>? = null): String =
        sendContentMsg(content, sessionId, sessionType, isQuickReply, replyMsg, refers, searchMetadata = searchMetadata)

    /** A media or file message whose data (file url, size, name, width, height …) is in dataMap. */
    fun sendMessage(
        dataMap: Map<String, Any?>,
        sessionId: String?,
        sessionType: Int?,
        replyMsg: DBMessage?,
        replyIdStr: String?,
        channelType: Int? = null,
        enableFlag: Any? = null,
        threadId: String? = null,
        isThreadMsg: Boolean = false,
    ): String {
        val body = dataMap.toMutableMap()
        replyOf(body, replyMsg, replyIdStr)
        body["channelType"] = channelType
        body["enableFlag"] = enableFlag
        body["threadId"] = threadId
        if (isThreadMsg) body["isThreadMsg"] = true
        val localId = body["localId"] as? String
        if (localId != null && synchronized(cancelledUploads) { cancelledUploads.remove(localId) }) return localId
        // a local file (a picked photo or file) is uploaded first; the message carries its uploaded copy, and a failed
        // upload (or one that answers no file) marks the message failed and says why
        val path = body["file"] as? String
        if (path != null && File(path).isFile) {
            val id = localId ?: generateLocalId().also { body["localId"] = it }
            FileApiManager.INSTANCE.uploadFile(File(path), object : ApiCallback<BaseDataBean<FileInfo>>() {
                override fun onSuccess(t: BaseDataBean<FileInfo>) {
                    val f = t.data ?: return onFailed(IllegalStateException("no uploaded file"))
                    body["file"] = mapOf("source" to f.url, "thumbnail" to (f.thumbUrl ?: f.url), "fileId" to f.fileId,
                        "name" to body["name"], "size" to body["size"], "type" to body["type"], "width" to body["width"], "height" to body["height"],
                        "duration" to body["duration"])
                    if (!synchronized(cancelledUploads) { cancelledUploads.remove(id) }) send(sessionId, sessionType, body)
                }
                override fun onFailed(e: Throwable) {
                    DBManager.updateMessageSendStatus(id, MessageSendStatusEnum.FAIL.statusCode)
                    e.showToastFailed()
                }
            }, null, null, false, null)
            return id
        }
        return send(sessionId, sessionType, body)
    }

    fun sendDataMessage(dataMap: Map<String, Any?>, sessionId: String?, sessionType: Int?, replyMsg: DBMessage?, replyIdStr: String?): String =
        sendMessage(dataMap, sessionId, sessionType, replyMsg, replyIdStr)

    fun sendMapMessage(dataMap: Map<String, Any?>, sessionId: String?, sessionType: Int?, replyMsg: DBMessage?, replyIdStr: String?): String =
        sendMessage(dataMap, sessionId, sessionType, replyMsg, replyIdStr)

    fun sendFileMessage(params: Map<String, Any?>, sessionId: String?, sessionType: Int?, channelType: Int? = null,
                        threadId: String? = null, isThread: Boolean = false): String =
        sendMessage(params, sessionId, sessionType, null, null, channelType, threadId = threadId, isThreadMsg = isThread)

    fun sendLocationMessage(
        sessionId: String?, sessionType: Int?, channelType: Int?, lat: Double?, lng: Double?, name: String?, address: String?,
        replyId: String?, activity: Activity? = null, msgAppReplyInfo: Any? = null, onSent: () -> Unit = {},
    ): String {
        val body = mutableMapOf<String, Any?>("msgType" to MessageTypeEnum.LOCATION.typeCode, "locationInfo" to mapOf("latitude" to lat,
            "longitude" to lng, "locationName" to name, "locationAddr" to address), "msgAppReplyInfo" to msgAppReplyInfo)
        val localId = sendMessage(body, sessionId, sessionType, null, replyId, channelType)
        onSent()
        return localId
    }

    fun sendLiveLocationMessage(
        sessionId: String?, sessionType: Int?, channelType: Int?, lat: Double?, lng: Double?, duration: Any?, content: String?,
        replyId: String?, activity: Activity? = null, msgAppReplyInfo: Any? = null, onSent: () -> Unit = {},
    ): String {
        val body = mutableMapOf<String, Any?>("msgType" to MessageTypeEnum.LIVE_LOCATION.typeCode, "liveLocationInfo" to mapOf("latitude" to lat,
            "longitude" to lng, "duration" to duration, "deviceId" to DeviceIdProvider.getDeviceId(App.appContext)), "content" to content,
            "msgAppReplyInfo" to msgAppReplyInfo)
        val localId = sendMessage(body, sessionId, sessionType, null, replyId, channelType)
        onSent()
        return localId
    }

    /** A text to a secret (one-to-one, burn after reading) chat. */
    fun sendSecretTextMessage(contactId: String?, sessionId: String?, sessionType: Int?, replyMsgId: String?, content: String?): String {
        val body = mutableMapOf<String, Any?>("type" to 1, "content" to content, "receiverId" to contactId, "isSecret" to true)
        replyOf(body, null, replyMsgId)
        return send(sessionId, sessionType, body)
    }

    /** Sends the same picture and/or text to each session. */
    fun sendMessageToSessions(sessionIds: List<String>, picturePath: String? = null, content: String? = null,
                              isSecretChat: Boolean = false) {
        for (sessionId in sessionIds) {
            if (!picturePath.isNullOrEmpty()) {
                sendMessage(mutableMapOf("type" to "picture", "file" to picturePath, "isSecret" to isSecretChat),
                    sessionId, TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode, null, null)
            }
            if (!content.isNullOrEmpty()) {
                send(sessionId, TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                    mutableMapOf("type" to 1, "content" to content, "isSecret" to isSecretChat))
            }
        }
    }

    /** Forwards a message (or a local file and text) to each session. */
    fun forwardMessage(sessionIds: List<String>, localPath: String? = null, forwardMessageId: String? = null,
                       forwardContent: String? = null, isBurn: Boolean = false) {
        for (sessionId in sessionIds) {
            sendMessage(mutableMapOf("type" to "forward", "file" to localPath,
                "forwardMessageId" to forwardMessageId, "content" to forwardContent, "isBurn" to isBurn),
                sessionId, TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode, null, null)
        }
    }

    /** Sends a failed message again under its own localId, with its file, location, reply, thread and channel; false
     *  when it has nothing to send. */
    fun resendMessage(message: DBMessage): Boolean {
        val localId = message.localId
        if (localId.isNullOrEmpty() || message.sessionId.isNullOrEmpty()) return false
        val body = mutableMapOf<String, Any?>("localId" to localId, "type" to message.type, "msgType" to message.type, "content" to message.content,
            "file" to message.file, "locationInfo" to message.locationInfo, "liveLocationInfo" to message.liveLocationInfo,
            "replyMsgId" to (message.replyMsg?.msgId ?: message.replyIdStr), "threadId" to message.threadId,
            "channelType" to message.channelType, "resend" to true)
        send(message.sessionId, message.sessionType, body)
        return true
    }

    /** Cancels an upload in progress: its message is dropped and not sent. */
    fun cancelUpload(localId: String?) {
        localId ?: return
        synchronized(cancelledUploads) { cancelledUploads.add(localId) }
        WebSocketClient.instance.cancel(localId)
    }

    fun cancelUploadMessage(localId: String?) = cancelUpload(localId)
}
