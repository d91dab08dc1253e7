/*
 * Turns one message JSON object from the server into an embedded Realm record, and can copy that
 * record onto a new DBMessage. The JSON constructor calls initWithValue, which reads each key
 * through checkValue and uses a default (0, null, or the TANKA channel) when the key is missing.
 * Nested objects become their own entity types, and some sub-objects are kept only as JSON
 * strings. The sessionId it picks depends on which user LoginUserHelper reports as the current
 * user. Fields marked @Ignore are filled during parsing, but Realm does not persist them, so they
 * exist only on this in-memory instance.
 */
package com.dorridor.npc.db.entity

import com.dorridor.npc.db.sticker.DBEmojiPack
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.websocket.WebSocketUtil
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.RealmClass
import org.json.JSONArray
import org.json.JSONObject

/**
 * Embedded message parsed from a message JSON object
 *
 * 从消息 JSON 解析出的内嵌消息
 */
@RealmClass(embedded = true)
open class DBMessageInner : RealmObject {
    // Message ID (消息Id)
    var msgId: String? = null
    // Local ID (消息 LocalId)
    var localId: String? = null
    /**
     * session type
     * 会话类型
     */
    var sessionType: Int = 0
    // message type (消息类型)
    var type: Int = 0
    // send by me
    // 是否本人发送
    var sendByMe: Boolean = false
    // Sender name (发送者昵称)
    var senderName: String? = null
    // Sender ID (发送者用户id)
    var senderId: String? = null
    // Receiver ID (接收者用户id)
    var receiverId: String? = null
    // session ID (会话id)
    var sessionId: String? = null
    // Sender's avatar URL (发送者头像URL)
    var headImgUrl: String? = null
    // 发布主题
    var composeTitle: String? = null
    // Message body (消息内容)
    var content: String? = null
    var file: FileInfo? = null
    // reply message (回复消息)
    var replyMsg: ReplyMsg? = null
    /**
     * Not persisted by Realm. It is filled from the "msgList" array, one recursively parsed
     * DBMessageInner per entry.
     */
    @Ignore
    var msgList: RealmList<DBMessageInner> = RealmList()
    // Message extension properties (消息扩展属性)
    var extend: DBMessageEx? = null
    // Chatbot message body, raw JSON (聊天机器人消息体，原始json)
    var botMsgJSON: String? = null
    // forward user (转发用户)
    var forwardUserJSON: String? = null
    // url preview info (链接预览)
    var urlPreviewJSON: String? = null
    // location Info (地图信息)
    var locationInfo: LocationInfo? = null
    // text type（文本类型）1：markdown
    var textType: Int = 0
    /**
     * Not persisted. It is parsed from payload.voteVrfRawPayload and is read as the fallback
     * source for voteQuotedMsgContent.
     */
    @Ignore
    var voteVrfRawPayload: DBVote? = null
    @Ignore
    var voteVrf: DBVote? = null
    // vote information (投票信息)
    var pollInfo: PollInfo? = null
    var voteQuotedMsgContent: String? = null
    /**
     * The "payload" key read as a string with optString. When the value is an object, this is its
     * JSON text, and the same object is also parsed field by field below.
     */
    @Ignore
    var payload: String? = null
    @Ignore
    var payloadId: String? = null
    @Ignore
    var streamDtoJSON: String? = null
    var sticker: DBEmojiPack? = null
    // Third-party mail info (三方邮件信息)
    var thirdPartyEmail: DBThirdPartyEmail? = null
    // Channel type
    // 通道类型
    var channelType: Int = ChannelTypeEnum.TANKA.type
    // Message creation time
    // 消息创建时间
    var createTime: Long = 0L
    // Message last updated time
    // 消息最后更新时间
    var updateTime: Long = 0L
    // Verify code (回执码)
    var verifyCode: Int = 0
    // 卡片
    var card: Card? = null
    var outputResult: DBImOutputResult? = null

    var arena: DBArena? = null
    /**
     * 是否为markdown消息
     */
    @Ignore
    private var markdownTypeFlag = false

    /**
     * Derived only from textType. For example, textType 1 gives true, and 0 or any other value
     * gives false.
     */
    var isMarkdownType: Boolean
        get() = textType == 1
        set(value) {
            markdownTypeFlag = value
        }

    constructor()

    /**
     * Each parse starts from the default field values of the no-arg constructor, so a key that is
     * absent leaves its field at that default.
     */
    constructor(obj: JSONObject) : this() {
        initWithValue(obj)
    }

    private fun initWithValue(obj: JSONObject?) {
        // A null object leaves every field at its default.
        obj ?: return
        msgId = obj.checkValue<String>("id")
        localId = obj.checkValue<String>("localId")

        // localId falls back to msgId, and only when both are empty is a fresh id generated. For
        // example, id "m1" with no localId gives localId "m1".
        if (localId.isNullOrEmpty()) {
            localId = if (msgId.isNullOrEmpty()) {
                WebSocketUtil.generateLocalId()
            } else {
                msgId
            }
        }

        type = obj.checkValue("msgType", Int::class.java) ?: 0
        senderName = obj.checkValue<String>("fullName")
        senderId = obj.checkValue<String>("createBy")
        receiverId = obj.checkValue<String>("receiverId")
        headImgUrl = obj.checkValue<String>("headImgUrl")
        composeTitle = obj.checkValue<String>("composeTitle")
        sessionType = obj.checkValue("taskType", Int::class.java) ?: 0

        // The sessionId rules below need senderId and sessionType to be set already, which the
        // lines above do.
        if (LoginUserHelper.getInstance().isCurrentUser(senderId)) {
            sendByMe = true
            // For my own messages the conversation is keyed by the receiver, whatever the session
            // type.
            sessionId = obj.checkValue<String>("receiverId")
        } else {
            // Group and secret chats are keyed by the receiver, other chats by the sender
            sessionId = if (sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode ||
                    sessionType == TaskTypeEnum.TASK_SECRET_CHAT.taskTypeCode) {
                receiverId
            } else {
                senderId
            }
        }

        content = obj.checkValue<String>("content")
        val fileJsonObj = obj.checkValue<JSONObject>("file")
        if (fileJsonObj != null) {
            file = FileInfo(fileJsonObj)
        }

        val replyMsgJSONObject = obj.checkValue<JSONObject>("replyInfo")
        if (replyMsgJSONObject != null) {
            replyMsg = ReplyMsg(replyMsgJSONObject)
        }

        // Nested messages are parsed recursively with the same rules. A non-object entry adds an
        // entry holding only default values.
        val msgListJSONArray: JSONArray? = obj.checkValue<JSONArray>("msgList")
        if (msgListJSONArray != null) {
            for (i in 0 until msgListJSONArray.length()) {
                msgList.add(msgListJSONArray.optJSONObject(i)?.let { DBMessageInner(it) } ?: DBMessageInner())
            }
        }

        val appJSONObject: JSONObject? = obj.checkValue<JSONObject>("app")
        if (appJSONObject != null) {
            extend = DBMessageEx(appJSONObject)
        }

        val locationInfoJSONObject = obj.checkValue<JSONObject>("locationInfo")
        if (locationInfoJSONObject != null) {
            locationInfo = LocationInfo(locationInfoJSONObject)
        }

        val botMsgJSONObject: JSONObject? = obj.checkValue<JSONObject>("botMsg")
        // Kept as JSON text, not as a parsed entity. The same applies to forwardUser and
        // urlPreview below.
        botMsgJSON = botMsgJSONObject?.toString()

        val forward = obj.checkValue<JSONObject>("forwardUser")
        forwardUserJSON = forward?.toString()
        val urlPreview = obj.checkValue<JSONObject>("urlPreview")
        urlPreviewJSON = urlPreview?.toString()

        createTime = obj.checkValue("createTime", Long::class.java) ?: 0L
        updateTime = obj.checkValue("updateTime", Long::class.java) ?: 0L

        // Reads "payload" with optJSONObject, not checkValue. If payload is a string rather than
        // an object, this is null and none of the vote, email, stream, sticker, arena or output
        // fields are set.
        val payloadJSONObject: JSONObject? = obj.optJSONObject("payload")
        if (payloadJSONObject != null) {
            val voteVrfJSONObject: JSONObject? = payloadJSONObject.optJSONObject("voteVrf")
            if (voteVrfJSONObject != null) {
                voteVrf = DBVote(voteVrfJSONObject)
            }

            val voteVrfRawPayloadJSONObject: JSONObject? = payloadJSONObject.optJSONObject("voteVrfRawPayload")
            if (voteVrfRawPayloadJSONObject != null) {
                voteVrfRawPayload = DBVote(voteVrfRawPayloadJSONObject)
            }

            val thirdPartyEmailJSONObject: JSONObject? = payloadJSONObject.optJSONObject("thirdPartyEmail")
            if (thirdPartyEmailJSONObject != null) {
                thirdPartyEmail = DBThirdPartyEmail(thirdPartyEmailJSONObject)
            }

            // Only the serialized text of streamInfoDto is kept.
            if (payloadJSONObject.optJSONObject("streamInfoDto") != null) {
                streamDtoJSON = payloadJSONObject.optJSONObject("streamInfoDto")?.toString()
            }

            // This checks only that the key exists, so a non-object value reaches DBEmojiPack as
            // null. The sticker is tied to the localId that was already resolved above.
            if (payloadJSONObject.has("sticker")) {
                sticker = DBEmojiPack(payloadJSONObject.optJSONObject("sticker"), localId = localId)
            }

            // This check is presence-only, as for sticker, so a non-object "arena" value reaches
            // DBArena as null.
            if (payloadJSONObject.has("arena")) {
                arena = DBArena(payloadJSONObject.optJSONObject("arena"))
            }

            // Unlike sticker and arena, output is checked for an actual object before it is
            // wrapped.
            if (payloadJSONObject.has("output")) {
                val output = payloadJSONObject.optJSONObject("output")
                if (output != null) {
                    outputResult = DBImOutputResult(output)
                }
            }

            // voteVrf takes priority. The raw-payload vote is used only when no voteVrf object was
            // present.
            voteQuotedMsgContent = if (voteVrf != null) {
                voteVrf?.quotedMsgContent
            } else {
                voteVrfRawPayload?.quotedMsgContent
            }
        }

        if (obj.has("payloadId")) {
            // optString returns the value's text form, so a numeric payloadId is stored as its
            // digits.
            payloadId = obj.optString("payloadId")
        }

        if (obj.has("payload")) {
            payload = obj.optString("payload")
        }

        val cardJSONObject: JSONObject? = obj.checkValue<JSONObject>("card")
        if (cardJSONObject != null) {
            card = Card(cardJSONObject)
        }

        textType = obj.checkValue("textType", Int::class.java) ?: 0
        val voteInfo = obj.checkValue<JSONObject>("voteInfo")
        if (voteInfo != null) {
            pollInfo = PollInfo(voteInfo)
        }

        // A missing channelType falls back to the same TANKA default as the field initializer.
        channelType = obj.checkValue("channelType", Int::class.java) ?: ChannelTypeEnum.TANKA.type
        verifyCode = obj.checkValue("verifyCode", Int::class.java) ?: 0
    }

    /**
     * Builds a new DBMessage by copying fields one to one, sharing the same nested object
     * references. msgList, voteQuotedMsgContent and verifyCode are not carried over.
     */
    fun toMessage(): DBMessage {
        val dbMessage = DBMessage()
        dbMessage.msgId = msgId
        dbMessage.localId = localId
        dbMessage.sessionId = sessionId
        dbMessage.sessionType = sessionType
        dbMessage.type = type
        dbMessage.sendByMe = sendByMe
        dbMessage.senderName = senderName
        dbMessage.senderId = senderId
        dbMessage.receiverId = receiverId
        dbMessage.headImgUrl = headImgUrl
        dbMessage.composeTitle = composeTitle
        dbMessage.content = content
        dbMessage.file = file
        dbMessage.createTime = createTime
        dbMessage.updateTime = updateTime
        dbMessage.replyMsg = replyMsg
        dbMessage.extend = extend
        dbMessage.botMsgJSON = botMsgJSON
        dbMessage.forwardUserJSON = forwardUserJSON
        dbMessage.urlPreviewJSON = urlPreviewJSON
        dbMessage.locationInfo = locationInfo
        dbMessage.voteVrfRawPayload = voteVrfRawPayload
        dbMessage.voteVrf = voteVrf
        dbMessage.textType = textType
        dbMessage.pollInfo = pollInfo
        dbMessage.payload = payload
        dbMessage.payloadId = payloadId
        dbMessage.streamDtoJSON = streamDtoJSON
        dbMessage.channelType = channelType
        dbMessage.thirdPartyEmail = thirdPartyEmail
        dbMessage.sticker = sticker
        dbMessage.outputResult = outputResult
        dbMessage.card = card
        dbMessage.arena = arena
        return dbMessage
    }
}
