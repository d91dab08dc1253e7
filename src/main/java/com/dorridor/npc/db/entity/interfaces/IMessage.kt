/*
 * Turns a chat message's server JSON into the properties that an implementing database entity
 * holds, and can reduce that message to a nested inner-message record. initWithValue reads the
 * JSON in a fixed order because later steps use earlier results. sendByMe and sessionId decide
 * which secret-chat keys are loaded. Those keys decrypt the content and the card, and they are
 * saved for the attached file. localId is reused as the key for the file secret and the sticker.
 * Many optional sub-objects are only built when their key holds a value, while plain fields are
 * overwritten with null or a default. toMessageInner copies a fixed subset of the parsed fields
 * into a new DBMessageInner.
 */
package com.dorridor.npc.db.entity.interfaces

import analytics.Analytics
import com.google.gson.reflect.TypeToken
import com.tamsiree.rxkit.RxDataTool
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.AiTopic
import com.dorridor.npc.db.entity.Card
import com.dorridor.npc.db.entity.ColumnInfo
import com.dorridor.npc.db.entity.DBArena
import com.dorridor.npc.db.entity.DBExtendInfo
import com.dorridor.npc.db.entity.DBFollowUp
import com.dorridor.npc.db.entity.DBImOutputResult
import com.dorridor.npc.db.entity.DBMeetingAlert
import com.dorridor.npc.db.entity.DBMeetingSummary
import com.dorridor.npc.db.entity.DBMessageEx
import com.dorridor.npc.db.entity.DBMessageInner
import com.dorridor.npc.db.entity.DBMsgBtn
import com.dorridor.npc.db.entity.DBMsgPromptQuestion
import com.dorridor.npc.db.entity.DBMsgTips
import com.dorridor.npc.db.entity.DBMsgUiStatusInfo
import com.dorridor.npc.db.entity.DBOrgJoinApply
import com.dorridor.npc.db.entity.DBReferenceSource
import com.dorridor.npc.db.entity.DBSegmentContent
import com.dorridor.npc.db.entity.DBSourceQuestion
import com.dorridor.npc.db.entity.DBThirdPartyEmail
import com.dorridor.npc.db.entity.DBVote
import com.dorridor.npc.db.entity.FileInfo
import com.dorridor.npc.db.entity.LiveLocationInfo
import com.dorridor.npc.db.entity.LocationInfo
import com.dorridor.npc.db.entity.MsgCommentInfos
import com.dorridor.npc.db.entity.MsgEmojiInfos
import com.dorridor.npc.db.entity.NPCInfo
import com.dorridor.npc.db.entity.PollInfo
import com.dorridor.npc.db.entity.ReplyMsg
import com.dorridor.npc.db.entity.SystemInfo
import com.dorridor.npc.db.entity.TankaTeamInvite
import com.dorridor.npc.db.entity.TankaTeamSystemInfo
import com.dorridor.npc.db.entity.base.IBaseDB
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.sticker.DBEmojiPack
import com.dorridor.npc.db.util.DBSecretChatManager
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.toJson
import com.dorridor.npc.im.secret.DHUtils
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.ui.thirdparty.ChannelStatusHelper
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.websocket.WebSocketUtil
import io.realm.RealmList
import org.json.JSONArray
import org.json.JSONObject

/**
 * Message contract for stored chat entities: implementers provide storage for every property, and
 * the default methods here fill those properties from JSON and convert them. Because the interface
 * extends Cloneable, a message can be copied with clone.
 */
interface IMessage : Cloneable, IBaseDB {

    /**
     * initWithValue reads this right after the base parsing to decide whether the current account
     * sent the message, so it must already name the message's organization by then.
     */
    override var organizationId: String?

    var msgId: String?
    var aiReplyMsgId: String?
    var aiShowedFlag: Int
    /**
     * After initWithValue this is never null or empty, because it falls back to msgId and then to
     * a generated id. It keys the saved file secret and the sticker record.
     */
    var localId: String?
    var type: Int
    /**
     * Defaults to 1 when the JSON has no version, while most other ints here default to 0.
     */
    var version: Int
    var discardIfUnsupported: Int
    var senderName: String?
    var senderMail: String?
    var senderId: String?
    var receiverId: String?
    var sessionId: String?
    var sessionType: Int
    /**
     * Defaults to the TANKA channel. The SLACK value sends content through Markdown conversion,
     * and third-party values change how sessionId is chosen.
     */
    var channelType: Int
    /**
     * Holds the "assistantRestrain" object as JSON text, or null when that key has no object.
     */
    var assistantRestrainJson: String?
    var headImgUrl: String?
    var composeTitle: String?
    var content: String?
    var originalContent: String?
    var notification: String?
    var pieceJSON: String?
    var isPauseDownload: Int
    /**
     * remindFlag, saveFlag and memosAlertFlag are read from inside uiStatusInfo, not from the
     * top-level JSON.
     */
    var remindFlag: Int
    var saveFlag: Int
    /**
     * True for any nonzero isFlag value, whereas reminded, pinned, edited, played and
     * isReplySuggest need the value to be exactly 1.
     */
    var isFlag: Boolean
    var flagStyleType: Int
    var flagTime: Long
    var status: Int
    var deleteFlag: Int
    /**
     * In secret chats this comes from the urlPreview string of the decrypted payload. In other
     * chats it is the urlPreview object serialized back to text.
     */
    var urlPreviewJSON: String?
    var edited: Boolean
    var readStatus: Int
    var played: Boolean
    var notifyType: Int
    var isReplySuggest: Boolean
    var topicBatchFromDate: Long
    var topicBatchToDate: Long

    /**
     * initWithValue only ever sets this to true, so a true value already on the object survives a
     * later parse.
     */
    var sendByMe: Boolean
    var deleted: Boolean
    var reminded: Boolean
    var pinned: Boolean
    /**
     * Set from JSON status 3, while status 4 sets deleted. Neither flag is cleared when a
     * different status arrives.
     */
    var recalled: Boolean


    /**
     * 是否被翻译
     */
    var isTranslated: Boolean

    /**
     * 消息发送来源
     */
    var msgFromType: Int

    /**
     * Taken from isCopyFlag inside uiStatusInfo, and true only when that value equals 1.
     */
    var isSaveACopy: Boolean

    /***** 扩展信息 */

    var mentionsJSON: String?
    var aiSourceJSON: String?
    var msgHeadType: Int
    var memosAlertFlag: Int
    var commandJSON: String?
    var audioTranslationStatus: Int
    var replyMsg: ReplyMsg?
    var replyIdStr: String?
    var card: Card?
    var extendInfo: DBExtendInfo?
    var uiStatusInfo: DBMsgUiStatusInfo?
    var npcInfo: NPCInfo?
    var extend: DBMessageEx?
    var followup: DBFollowUp?
    var voteVrf: DBVote?
    var thirdPartyEmail: DBThirdPartyEmail?
    var msgBtnList: RealmList<DBMsgBtn>
    /**
     * Filled from the payload object, together with voteVrf, thirdPartyEmail and the other records
     * that the payload carries.
     */
    var orgJoinApply: DBOrgJoinApply?
    var meetingAlert: DBMeetingAlert?
    var meetingSummary: DBMeetingSummary?
    var arena: DBArena?
    var outputResult: DBImOutputResult?
    var sticker: DBEmojiPack?

    /**************系统信息json*********************/
    var systemInfoJSON: String?
    var systemInfo: SystemInfo?
    var systemList: RealmList<SystemInfo>?
    var tankaTeamSystemInfo: TankaTeamSystemInfo?
    var tankaTeamInviteCard: TankaTeamInvite?

    var payload: String?
    var payloadId: String?
    var streamDtoJSON: String?
    var textType: Int
    var tipsBean: DBMsgTips?
    var tipsJSON: String?
    var promptList: RealmList<String>
    var promptSourceList: RealmList<DBMsgPromptQuestion>
    /**
     * JSON text of the msgFontStyles array, or null when that array is absent.
     */
    var highlightJSON: String?
    var partListJSON: String?
    var isShowPrompt: Boolean

    /******************转发消息***********************/
    var forwardUserJSON: String?

    /******************AI消息***********************/
    var smartReplyLocalId: String?
    var thinkingContent: String?
    var momanFlowTextSequence: Int
    var segmentContents: RealmList<String>?
    var segmentContentList: RealmList<DBSegmentContent>?

    /******************机器人消息***********************/
    var botMsgJSON: String?

    /******************互动消息***********************/
    var msgCommentInfo: JSONObject?
    var commentInfos: RealmList<MsgCommentInfos>
    /**
     * Replaced by a new list when the comment info carries emojiInfos, unlike emojiList, which is
     * appended to.
     */
    var emojiInfos: RealmList<MsgEmojiInfos>
    /**
     * Appended from msgCommentInfo.emojis, skipping empty strings; entries already present are
     * kept.
     */
    var emojiList: RealmList<String>
    /**
     * Filled from myEmoji inside msgCommentInfo, and left as it was when msgCommentInfo is absent.
     */
    var myCommentEmoji: String?
    var sum: Int

    /**
     * Each element of the JSON msgList array is appended as a DBMessageInner without clearing
     * earlier entries.
     */
    var msgList: RealmList<DBMessageInner>

    var isOnlyThreadMsg: Boolean
    var readUpdateTime: Long

    var sourceRoom: ColumnInfo?
    var file: FileInfo?
    var locationInfo: LocationInfo?
    var liveLocationInfo: LiveLocationInfo?
    var pollInfo: PollInfo?

    /******************其他属性***********************/
    var sourceQuestion: DBSourceQuestion?

    var topicList: RealmList<AiTopic>


    /**
     * createTime and updateTime fall back to 0 when missing.
     */
    var createTime: Long
    var updateTime: Long
    /**
     * Overwritten on every parse, so a message without threadId in its JSON ends with null here.
     */
    var threadId: String?
    var replyCount: Int
    var isThread: Boolean
    var isAskMeMsg: Boolean

    /**
     * Derived from uiStatusInfo.isBroadcast. Code 1 makes it true, code 2 copies sendByMe, and any
     * other code leaves it as it was.
     */
    var isBroadcast: Boolean
    /**
     * The raw isBroadcast code, which is 0 when uiStatusInfo lacks that key.
     */
    var isBroadcastCode: Int
    var isExternalFlag: Int
    var verifyStatus: Int
    var isVerifyMsg: Boolean

    /**
     * Only assigned when uiStatusInfo holds a themeInfo object. In that case a missing themeId
     * gives 0; otherwise the previous value remains.
     */
    var themeId: Int

    var receivingMsgStatus: Int

    /**
     * 引用的信息源
     */
    var referenceSources: RealmList<DBReferenceSource>


    /**
     * Returns a shallow field-by-field copy through Object.clone, so nested objects and RealmLists
     * are shared between the copy and the original.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Fills this message from one server message object; a null argument leaves everything
     * unchanged. The order matters because later steps read fields set earlier. localId,
     * sessionType and sessionId come first. The secret keys for sessionId are then looked up once
     * and reused for the content, the card and the file keys. sendByMe must be known before the
     * broadcast flag is derived.
     */
    override fun initWithValue(obj: JSONObject?) {
        obj?.let { json ->
            super.initWithValue(json)

            msgId = checkValue(json, "id")
            localId = checkValue(json, "localId")
            // An empty or missing localId falls back to the server id, and a new id is generated
            // only when both are empty. For example, {"id":"m1"} with no localId gives localId
            // "m1".
            if (localId.isNullOrEmpty()) {
                if (msgId.isNullOrEmpty()) {
                    localId = WebSocketUtil.generateLocalId()
                } else {
                    localId = msgId
                }
            }
            // A missing msgType gives type 0.
            type = checkValue(json, "msgType") ?: 0
            version = checkValue(json, "version") ?: 1
            discardIfUnsupported = checkValue(json, "discardIfUnsupported") ?: 0
            senderName = checkValue(json, "fullName")
            senderId = checkValue(json, "createBy")
            receiverId = checkValue(json, "receiverId")
            headImgUrl = checkValue(json, "headImgUrl")


            composeTitle = checkValue(json, "composeTitle")


            // The JSON calls this field taskType. It is compared with TaskTypeEnum codes below to
            // pick sessionId and to detect secret chats.
            sessionType = checkValue(json, "taskType") ?: 0
            channelType =
                checkValue(json, "channelType") ?: ChannelTypeEnum.TANKA.type

            // 助理免打扰信息
            assistantRestrainJson =
                checkValue<JSONObject>(json, "assistantRestrain")?.toString()

            // For the active organization, the sender is compared with the signed-in user. For any
            // other organization, the user id this account holds there is looked up, and an empty
            // result means the message was not sent by this account.
            val isSentByMe = when {
                OrganizationManager.instance().isCurrentOrganization(organizationId) -> {
                    AccountManager.instance().isCurrentUser(senderId)
                }
                // 当前人在其他组织人到当前组织发消息，也需要认为是消息发送方
                else -> {
                    val userId = DBOrganizationManager.getUserIdByOrgId(organizationId)
                    !userId.isNullOrEmpty() && senderId == userId
                }
            }
            if (isSentByMe) {
                sendByMe = true
            }
            // The branches are tried in order, so a message this account sent always uses
            // receiverId as its session, whatever its type. For incoming messages, group, secret
            // and arena chats use the room, organization and platform chats use the sender, and
            // columns use the receiver. Example: an incoming group message with receiverId "g1"
            // gets sessionId "g1", because orStr is given receiverId before roomId.
            sessionId = when {
                isSentByMe -> {
                    receiverId
                }
                sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
                        || sessionType == TaskTypeEnum.TASK_SECRET_CHAT.taskTypeCode
                        || sessionType == TaskTypeEnum.TASK_ARENA.taskTypeCode -> {
                    receiverId.orStr(checkValue(json, "roomId"))
                }
                sessionType == TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode -> {
                    senderId
                }
                sessionType == TaskTypeEnum.TASK_PLATFORM.taskTypeCode -> {
                    senderId
                }
                sessionType == TaskTypeEnum.TASK_COLUMN.taskTypeCode -> {
                    receiverId
                }
                // This branch is reached only when sessionType matched none of the codes above.
                // Here roomId is passed to orStr before receiverId. Messages matching nothing fall
                // through to senderId, as in a direct chat.
                ChannelTypeEnum.isThirdChannel(channelType) -> {
                    checkValue<String>(json, "roomId").orStr(receiverId)
                }
                else -> {
                    senderId
                }
            }

            // threadId
            threadId = checkValue(json, "threadId")

            // 消息回复数
            replyCount = checkValue(json, "replyCount") ?: 0

            // optBoolean gives false when the key is missing or cannot be read as a boolean.
            isOnlyThreadMsg = json.optBoolean("isOnlyThreadMsg")
            //信息来源
            checkValue<JSONObject>(json, "sourceRoom")?.let {
                sourceRoom = ColumnInfo(it)
            }
            //提问的问题
            checkValue<JSONObject>(json, "sourceQuestion")?.let {
                sourceQuestion = DBSourceQuestion(it)
            }
            //NPC信息
            checkValue<JSONObject>(json, "npcInfo")?.let {
                npcInfo = NPCInfo(it)
            }
            // 状态信息
            checkValue<JSONObject>(json, "uiStatusInfo")?.let {
                uiStatusInfo = DBMsgUiStatusInfo(it)
            }
            // 扩展字段
            checkValue<JSONObject>(json, "extendInfo")?.let {
                extendInfo = DBExtendInfo(it)
            }
            checkValue<JSONObject>(json, "voteInfo")?.let {
                pollInfo = PollInfo(it)
            }
            checkValue<JSONObject>(json, "locationInfo")?.let {
                locationInfo = LocationInfo(it)
            }
            checkValue<JSONObject>(json, "liveLocationInfo")?.let {
                liveLocationInfo = LiveLocationInfo(it)
            }
            // Each topic is appended, so entries already in topicList stay ahead of the newly
            // parsed ones.
            checkValue<JSONArray>(json, "chatHistorySimpleTopicList")?.let {
                for (i in 0 until it.length()) {
                    topicList.add(AiTopic(it.optJSONObject(i)))
                }
            }
            // topicBatchFromDate and topicBatchToDate default to 0 when absent.
            topicBatchFromDate = checkValue(json, "topicBatchFromDate") ?: 0
            topicBatchToDate = checkValue(json, "topicBatchToDate") ?: 0


            // Secret keys are looked up only for secret chats. In other chats secretInfo stays
            // null, so every key-based step below finds no key.
            val isSecretChat = TaskTypeEnum.isSecretChat(sessionType)

            val secretInfo = if (isSecretChat) {
                DBSecretChatManager.getDBSecretKeyBySessionId(sessionId)
            } else {
                null
            }

            // 消息
            if (isSecretChat) {
                // 消息已经加密化
                var secretData = checkValue<String?>(json, "secretData")
                // Only a non-empty string of even length is treated as hex ciphertext, since each
                // byte takes two hex digits. Decryption tries the current shared key, then the old
                // one, then the next one, and stops at the first that yields bytes. If none does,
                // the raw secretData is kept.
                if (!secretData.isNullOrEmpty() && secretData.length % 2 == 0) {
                    var result: String? =
                        DHUtils.restoreSecretKey(secretInfo?.sharedSecretKey)?.let { key ->
                            DHUtils.decryption(
                                RxDataTool.hexString2Bytes(secretData),
                                key
                            )?.let { byte ->
                                // byte->String
                                String(byte)
                            }
                        }
                    if (result == null) {
                        result = DHUtils.restoreSecretKey(secretInfo?.oldSharedSecretKey)?.let { key ->
                            DHUtils.decryption(
                                RxDataTool.hexString2Bytes(secretData),
                                key
                            )?.let { byte ->
                                // byte->String
                                String(byte)
                            }
                        }
                    }
                    if (result == null) {
                        result =
                            DHUtils.restoreSecretKey(secretInfo?.nextSharedSecretKey)?.let { key ->
                                DHUtils.decryption(
                                    RxDataTool.hexString2Bytes(secretData),
                                    key
                                )?.let { byte ->
                                    // byte->String
                                    String(byte)
                                }
                            }
                    }
                    if (result == null) {
                        result = secretData
                    }
                    secretData = result
                }

                // The resulting text is read as a JSON object with content and an optional
                // urlPreview. Text that fails to parse, such as the raw ciphertext kept when no
                // key worked, becomes the content as it is. In that case the preview is cleared
                // and the error is logged and reported with the session id and type.
                if (secretData != null) {
                    try {
                        val obj = JSONObject(secretData)
                        content = obj.optString("content")
                        if (obj.has("urlPreview")) {
                            // url地址
                            urlPreviewJSON = obj.optString("urlPreview")
                        }
                    } catch (e: Exception) {
                        content = secretData
                        urlPreviewJSON = null
                        val error = "IMessage secretData parse error:${e}"
                        Logger.d("IMessage", error)
                        // 上报中台
                        Analytics.reportError(sessionId, sessionType, error)
                    }
                }
            } else {
                // Slack transform toMakerdown
                content =
                    checkValue<String>(json, "content").let { if (ChannelTypeEnum.SLACK.type == channelType) ChannelStatusHelper.convertSlackToMarkdown(it) else it }

                // url地址
                urlPreviewJSON = checkValue<JSONObject>(json, "urlPreview")?.toString()
            }

            // 思考内容
            checkValue(json, "thinkingContent", String::class.java)?.let {
                // The top-level thinkingContent wins. The eventStreamContent block further down
                // only fills this field when it is still empty.
                thinkingContent = it
            }

            // 判断是否显示了回复建议
            isReplySuggest = (checkValue(json, "isReplySuggest") ?: 0) == 1

            notifyType = checkValue(json, "notifyType") ?: 0

            // 如果有tips信息
            checkValue<JSONObject>(json, "tips")?.let { objTips ->
                notification = checkValue(objTips, "title")
                // The whole tips object is kept as text. Its title becomes notification, and its
                // partners array becomes partListJSON.
                tipsJSON = objTips.toString()
                partListJSON = checkValue<JSONArray>(objTips, "partners")?.toString()
            }

            // 样式
            highlightJSON = checkValue<JSONArray>(json, "msgFontStyles")?.toString()

            // 文件，并保存会话密钥
            checkValue<JSONObject>(json, "file")?.let { objFile ->
                file = FileInfo(objFile)

                // Records the session's current, old and next shared keys against this message's
                // sessionId and localId. Outside secret chats all three keys passed here are null.
                DBSecretChatManager.saveFileSecretKey(
                    sessionId = sessionId,
                    localId = localId,
                    sharedSecretKey = secretInfo?.sharedSecretKey,
                    oldSharedSecretKey = secretInfo?.oldSharedSecretKey,
                    nextSharedSecretKey = secretInfo?.nextSharedSecretKey
                )
            }

            // 系统信息
            checkValue<JSONObject>(json, "systemInfo")?.let { objSys ->
                if (type == MessageTypeEnum.TANKA_TEAM.typeCode || type == MessageTypeEnum.TANKA_TEAM_GROUP.typeCode) {
                    // Team and team-group messages use TankaTeamSystemInfo. Plain system messages
                    // use SystemInfo together with its JSON copy.
                    tankaTeamSystemInfo = TankaTeamSystemInfo(objSys)
                } else if (type == MessageTypeEnum.SYSTEM.typeCode) {
                    systemInfo = SystemInfo(objSys)
                    systemInfoJSON = systemInfo?.toJson()
                }

                // Organization-chat messages of other types still get a SystemInfo. One already
                // set by the SYSTEM branch above is not rebuilt.
                if (systemInfo == null && sessionType == TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode) {
                    systemInfo = SystemInfo(objSys)
                    systemInfoJSON = systemInfo?.toJson()
                }
            }

            // tanka team 邀请
            checkValue<JSONObject>(json, "inviteCard")?.let { objTankaTeamInvite ->
                tankaTeamInviteCard = TankaTeamInvite(objTankaTeamInvite)
            }

            // 系统列表内容
            if (json.has("systemList")) {
                // A present systemList array replaces any previous list with a fresh one that
                // holds one SystemInfo per element.
                json.optJSONArray("systemList")?.let { array ->
                    systemList = RealmList()
                    for (i in 0 until array.length()) {
                        val sysObj = array.optJSONObject(i)
                        systemList?.add(SystemInfo(sysObj))
                    }
                }
            }

            // 状态：撤回 / 删除
            when (checkValue<Int>(json, "status") ?: 0) {
                // 撤回
                3 -> {
                    recalled = true
                }
                // 删除
                4 -> {
                    deleted = true
                }
            }

            deleteFlag = checkValue(json, "deleteFlag") ?: 0

            // 已读更新时间
            readUpdateTime = checkValue(json, "readUpdateTime") ?: 0
            // 已读状态
            readStatus = checkValue(json, "readStatus") ?: 0

            // 语音是否播放过
            played = (checkValue(json, "playStatus") ?: 0) == 1

            // 消息发送来源
            msgFromType = checkValue(json, "msgFromType") ?: 0

            // 是否设置了提醒
            reminded = (checkValue(json, "isRemind") ?: 0) == 1

            //旗帜
            isFlag = (checkValue(json, "isFlag") ?: 0) != 0
            // 旗帜种类
            flagStyleType = checkValue(json, "flagStyleType") ?: 0
            // 标记时间
            flagTime = checkValue(json, "flagTime") ?: 0

            // 消息是否编辑过
            edited = (checkValue(json, "isEdit") ?: 0) == 1
            // The original text in remark is read only for edited messages; otherwise
            // originalContent keeps its prior value.
            if (edited) {
                originalContent = checkValue(json, "remark")
            }

            // 消息是否固定
            pinned = (checkValue(json, "isPin") ?: 0) == 1

            // 提醒
            mentionsJSON = checkValue<JSONArray>(json, "referList")?.toString()
            // 搜索资源列表
            aiSourceJSON = checkValue<JSONArray>(json, "searchSourceList")?.toString()


            msgHeadType = checkValue(json, "msgHeadType") ?: 0

            // command
            commandJSON = checkValue<JSONObject>(json, "command")?.toString()

            // 是否已翻译
            isTranslated = (checkValue(json, "isTranslated") ?: 0) == 1

            // 如果有回复的消息
            checkValue<JSONObject>(json, "replyInfo")?.let { objReplyMsg ->
                val replyMsg = ReplyMsg(objReplyMsg)
                // In secret chats the locally stored copy of the replied-to message is used
                // instead of the server's reply object. If no such message is stored, replyMsg is
                // left as it was.
                if (sessionType == TaskTypeEnum.TASK_SECRET_CHAT.taskTypeCode) {
                    val msg = DBManager.getMessageByMsgId(replyMsg.msgId)
                    if (msg != null) {
                        this.replyMsg = msg.toReplyMsg()
                    }
                } else {
                    this.replyMsg = replyMsg
                }
            }
            // replyIdStr is read independently of replyInfo and is null when absent.
            replyIdStr = checkValue(json, "replyIdStr")

            checkValue<JSONArray>(json, "msgList")?.let { array ->
                for (i in 0 until array.length()) {
                    msgList.add(DBMessageInner(array.optJSONObject(i)))
                }
            }

            // 名片信息
            checkValue<JSONObject>(json, "card")?.let { objCard ->
                card = Card(objCard)
            }
            // An encrypted card, given as hex text, is decrypted in the same current, old, next
            // key order as secret content. On success its JSON replaces any plain card parsed just
            // above; on failure the plain card stays.
            checkValue<String>(json, "userSecretCard")?.let { secretCard ->
                var result: String? =
                    DHUtils.restoreSecretKey(secretInfo?.sharedSecretKey)?.let { key ->
                        DHUtils.decryption(
                            RxDataTool.hexString2Bytes(secretCard),
                            key
                        )?.let { byte ->
                            // byte->String
                            String(byte)
                        }
                    }

                if (result == null) {
                    result = DHUtils.restoreSecretKey(secretInfo?.oldSharedSecretKey)?.let { key ->
                        DHUtils.decryption(
                            RxDataTool.hexString2Bytes(secretCard),
                            key
                        )?.let { byte ->
                            // byte->String
                            String(byte)
                        }
                    }
                }

                if (result == null) {
                    result =
                        DHUtils.restoreSecretKey(secretInfo?.nextSharedSecretKey)?.let { key ->
                            DHUtils.decryption(
                                RxDataTool.hexString2Bytes(secretCard),
                                key
                            )?.let { byte ->
                                // byte->String
                                String(byte)
                            }
                        }
                }

                if (result != null) {
                    result.let {
                        val objCard = JSONObject(it)
                        card = Card(objCard)
                    }
                }
            }

            // extend 与 app 合并为消息扩展信息
            var map: MutableMap<String, Any?>? = null

            // The extend and app objects are merged into one map, with app applied second so that
            // its keys win. Example: extend {"a":1,"b":2} and app {"b":3} give a map where a is 1
            // and b is 3. When both objects are absent, map stays null and extend is not assigned.
            val extendJson = checkValue<JSONObject>(json, "extend")?.toString()
            if (!extendJson.isNullOrEmpty()) {
                if (map == null) {
                    map = mutableMapOf()
                }
                map.putAll(
                    sGson.fromJson(
                        extendJson,
                        object : TypeToken<MutableMap<String, Any?>>() {}.type
                    )
                )
            }

            val appJson = checkValue<JSONObject>(json, "app")?.toString()
            if (!appJson.isNullOrEmpty()) {
                if (map == null) {
                    map = mutableMapOf()
                }
                map.putAll(
                    sGson.fromJson(
                        appJson,
                        object : TypeToken<MutableMap<String, Any?>>() {}.type
                    )
                )
            }

            map?.let {
                extend = DBMessageEx(JSONObject(it))
            }

            // An empty attrList array leaves pieceJSON unchanged instead of storing an empty
            // array.
            checkValue<JSONArray>(json, "attrList")?.let {
                if (it.length() > 0) {
                    pieceJSON = it.toString()
                }
            }

            // botMsgJSON and forwardUserJSON are reset to null when their objects are absent.
            botMsgJSON = checkValue<JSONObject>(json, "botMsg")?.toString()

            // 转发消息
            forwardUserJSON = checkValue<JSONObject>(json, "forwardUser")?.toString()

            createTime = checkValue(json, "createTime") ?: 0
            updateTime = checkValue(json, "updateTime") ?: 0


            // 消息互动
            json.optJSONObject("msgCommentInfo")?.let { objInfo ->
                msgCommentInfo = objInfo
                // sum is the server's interaction count, and it is checked below against the
                // parsed comments.
                sum = checkValue(objInfo, "sum") ?: 0
                myCommentEmoji = checkValue(objInfo, "myEmoji")

                objInfo.optJSONArray("emojis")?.let {
                    for (i in 0 until it.length()) {
                        val emoji = it.optString(i)
                        if (!emoji.isNullOrEmpty()) {
                            emojiList.add(emoji)
                        }
                    }
                }

                // commentInfos gets a fresh list when the array is present, which drops any
                // previous entries.
                objInfo.optJSONArray("commentInfos")?.let { array ->
                    commentInfos = RealmList()
                    for (i in 0 until array.length()) {
                        val objComment = array.optJSONObject(i)
                        commentInfos.add(MsgCommentInfos(objComment))
                    }
                }

                objInfo.optJSONArray("emojiInfos")?.let { array ->
                    emojiInfos = RealmList()
                    for (i in 0 until array.length()) {
                        val objEmoji = array.optJSONObject(i)
                        emojiInfos.add(MsgEmojiInfos(objEmoji))
                    }
                }
                // A positive sum with no parsed commentInfos is logged and reported, and parsing
                // then continues normally.
                if (sum > 0 && (commentInfos?.isNullOrEmpty() == true)) {
                    val error = "IMessage commentInfos is null:${objInfo} "
                    Logger.d("IMessage", error)

                    // 上报中台
                    Analytics.reportError(sessionId, sessionType, error)
                }
            }
            // 状态信息
            if (json.has("uiStatusInfo")) {
                json.optJSONObject("uiStatusInfo")?.let { objUiStatus ->
                    isBroadcastCode = checkValue(objUiStatus, "isBroadcast") ?: 0
                    when (isBroadcastCode) {
                        1 -> {
                            //是否已经广播过
                            isBroadcast = true
                        }
                        2 -> {
                            isBroadcast = sendByMe
                        }
                    }
                    remindFlag = checkValue(objUiStatus, "remindFlag") ?: 0
                    saveFlag = checkValue(objUiStatus, "saveFlag") ?: 0
                    memosAlertFlag = checkValue(objUiStatus, "memosAlertFlag") ?: 0

                    // These uiStatusInfo flags keep their old values when uiStatusInfo is absent.
                    // They reset to 0 or false when uiStatusInfo is present but lacks the key.
                    isExternalFlag = checkValue(objUiStatus, "isExternalFlag") ?: 0
                    verifyStatus = checkValue(objUiStatus, "verifyStatus") ?: 0
                    isVerifyMsg = (checkValue(objUiStatus, "isVerifyMsg") ?: 0) == 1
                    isSaveACopy = (checkValue(objUiStatus, "isCopyFlag") ?: 0) == 1

                    val themeInfo = objUiStatus.optJSONObject("themeInfo")
                    if (themeInfo != null) {
                        themeId = checkValue(themeInfo, "themeId") ?: 0
                    }

                }
            }

            // 关联Ai回复消息id
            aiReplyMsgId = checkValue(json, "aiReplyMsgId", String::class.java)

            // momanFlowTextSequence comes from the stream event's sequence. allSegmentThinking is
            // used only as a fallback when the thinking text is empty.
            checkValue<JSONObject>(json, "eventStreamContent")?.let { jsonEvent ->
                momanFlowTextSequence = checkValue(jsonEvent, "sequence") ?: 0
                checkValue(
                    jsonEvent,
                    "allSegmentThinking",
                    String::class.java
                )?.let {
                    if (thinkingContent.isNullOrEmpty() && it.isNotEmpty()) {
                        thinkingContent = it
                    }
                }
            }


            // payload keeps the value as text even when it is an object, because optString turns
            // an object into its JSON text. The object form is then parsed for the specific
            // records below.
            if (json.has("payload")) {
                payload = json.optString("payload")
                json.optJSONObject("payload")?.let { objPayload ->

                    objPayload.optJSONObject("voteVrfRawPayload")?.let { objTemp ->
                        voteVrf = DBVote(objTemp)
                    }
                    // When both voteVrfRawPayload and voteVrf are present, voteVrf is parsed
                    // second and wins.
                    objPayload.optJSONObject("voteVrf")?.let { objTemp ->
                        voteVrf = DBVote(objTemp)
                    }
                    objPayload.optJSONObject("thirdPartyEmail")?.let { objTemp ->
                        thirdPartyEmail = DBThirdPartyEmail(objTemp)
                    }
                    objPayload.optJSONObject("orgJoinApply")?.let { objTemp ->
                        orgJoinApply = DBOrgJoinApply(objTemp)
                    }

                    if (objPayload.has("streamInfoDto")) {
                        streamDtoJSON = objPayload.optJSONObject("streamInfoDto")?.toString()
                    }

                    // The sticker record receives localId, which was fixed at the top of this
                    // method.
                    if (objPayload.has("sticker")) {
                        objPayload.optJSONObject("sticker").let { objSticker ->
                            sticker = DBEmojiPack(objSticker, localId = localId)
                        }
                    }

                    if (objPayload.has("followup")) {
                        objPayload.optJSONObject("followup").let {
                            followup = DBFollowUp(it)
                        }
                    }


                    // smartReplyLocalId is read with optString, so it becomes an empty string
                    // rather than null when that key is missing. segmentContentList is replaced
                    // only when its array exists.
                    if (objPayload.has("smartReplyContent")) {
                        objPayload.optJSONObject("smartReplyContent")?.let {
                            smartReplyLocalId = it.optString("smartReplyLocalId")
                            it.optJSONArray("segmentContentList")?.let { array ->
                                segmentContentList = RealmList()
                                for (i in 0 until array.length()) {
                                    val objSegment = array.optJSONObject(i)
                                    segmentContentList?.add(DBSegmentContent(objSegment))
                                }

                            }

                        }
                    }

                    if (objPayload.has("arena")) {
                        objPayload.optJSONObject("arena")?.let {
                            arena = DBArena(it)
                        }
                    }
                    if (objPayload.has("output")) {
                        objPayload.optJSONObject("output")?.let {
                            outputResult = DBImOutputResult(it)
                        }
                    }

                    if (objPayload.has("meetingAlert")) {
                        objPayload.optJSONObject("meetingAlert").let {
                            meetingAlert = DBMeetingAlert(it)
                        }
                    }

                    if (objPayload.has("meetingSummary")) {
                        objPayload.optJSONObject("meetingSummary").let {
                            meetingSummary = DBMeetingSummary(it)
                        }
                    }
                }
            }
            // payloadId, when present, is read as text whatever its JSON type.
            if (json.has("payloadId")) {
                payloadId = json.optString("payloadId")
            }

            textType = checkValue(json, "textType") ?: 0

            // 按钮列表
            checkValue<JSONArray>(json, "msgBtnList")?.let { array ->
                for (i in 0 until array.length()) {
                    msgBtnList.add(DBMsgBtn(array.optJSONObject(i)))
                }
            }

            // referenceSources is emptied first, so it reflects only this JSON. By contrast,
            // topicList, msgList and msgBtnList above are appended to.
            referenceSources.clear()
            checkValue<JSONArray>(json, "referenceSources")?.let { list ->
                for (i in 0 until list.length()) {
                    referenceSources.add(DBReferenceSource(list.optJSONObject(i)))
                }
            }
        }
    }

    /**
     * Builds a new DBMessageInner, the same type stored in msgList, from this message's identity,
     * sender, content, attachment, reply, extend and payload fields. Read state, flags, comments,
     * thread data and AI fields are not carried over.
     */
    fun toMessageInner(): DBMessageInner {

        return DBMessageInner().also {
            it.msgId = msgId
            it.localId = localId
            it.sessionId = sessionId
            it.sessionType = sessionType

            it.type = type
            it.sendByMe = sendByMe
            it.senderName = senderName
            it.senderId = senderId
            it.receiverId = receiverId
            it.headImgUrl = headImgUrl

            it.composeTitle = composeTitle

            it.content = content
            it.file = file
            it.card = card

            it.createTime = createTime
            it.updateTime = updateTime

            it.replyMsg = replyMsg
            it.extend = extend

            it.botMsgJSON = botMsgJSON

            it.forwardUserJSON = forwardUserJSON
            it.voteVrf = voteVrf
            it.thirdPartyEmail = thirdPartyEmail

            it.textType = textType

            it.pollInfo = pollInfo

            it.payload = payload
            it.payloadId = payloadId
            it.streamDtoJSON = streamDtoJSON
            it.channelType = channelType

            it.sticker = sticker

            it.arena = arena
            it.outputResult = outputResult
        }
    }
}
