/*
 * Defines a chat message that Realm persists, and the same object also serves as a list item
 * through ItemPosition. Fields marked @Ignore are not stored and hold only runtime values, so they
 * come back at their defaults whenever a message is reloaded from the database. The JSON
 * constructor fills the stored fields through initWithValue and then works out the push flag and
 * notification title from that same object. Cloning, setOrgId and toMessageInner pass straight on
 * to IMessage's implementations. toReplyMsg turns the message into a ReplyMsg snapshot for
 * quoting.
 */
package com.dorridor.npc.db.entity

import androidx.annotation.Keep
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.bean.model.msg.MsgAppReplyInfo
import com.dorridor.npc.api.bean.resp.AiMetaInfo
import com.dorridor.npc.db.entity.base.IBaseDB
import com.dorridor.npc.db.entity.interfaces.IMessage
import com.dorridor.npc.db.sticker.DBEmojiPack
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.PieceStatusEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.orStr
import app.data.ContactInfo
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import com.drake.brv.item.ItemPosition
import org.json.JSONObject

/**
 * Realm subclasses its model classes, so this class has to stay open.
 */
open class DBMessage : IMessage, ItemPosition, RealmObject {

    /**
     * localId is the primary key, so two messages with the same localId stand for the same stored
     * row.
     */
    @PrimaryKey
    @Keep
    override var localId: String? = null

    @Keep
    override var msgId: String? = null

    /**
     * A new message starts with PIECE_STATUS_GONE as its head type until something assigns one.
     */
    @Keep
    override var msgHeadType: Int = PieceStatusEnum.PIECE_STATUS_GONE.statusCode

    @Keep
    override var sendByMe: Boolean = false

    @Keep
    override var payloadId: String? = null

    @Keep
    override var pieceJSON: String? = null

    @Keep
    override var organizationId: String? = null

    @Keep
    override var senderId: String? = null

    @Keep
    override var senderName: String? = null

    @Keep
    override var senderMail: String? = null

    @Keep
    override var sessionId: String? = null

    @Keep
    override var sessionType: Int = 0

    /**
     * A message built without an explicit status counts as SUCCESS by default.
     */
    @Keep
    override var status: Int = MessageSendStatusEnum.SUCCESS.statusCode

    @Keep
    override var isPauseDownload: Int = 0

    @Keep
    override var type: Int = 0

    @Keep
    override var textType: Int = 0

    @Keep
    override var originalContent: String? = null

    @Keep
    override var content: String? = null

    @Keep
    override var thinkingContent: String? = null

    @Keep
    override var createTime: Long = 0

    @Keep
    override var updateTime: Long = 0

    @Keep
    override var deleteFlag: Int = 0

    @Keep
    override var deleted: Boolean = false

    @Keep
    override var readUpdateTime: Long = 0

    @Keep
    override var readStatus: Int = 0

    @Keep
    override var saveFlag: Int = 0

    /**
     * saveTime is ignored by Realm, so a loaded message always reads 0 here until code sets it in
     * memory.
     */
    @Keep
    @Ignore
    var saveTime: Long = 0

    @Keep
    var isUpdatedWelranexUrl: Boolean = false

    @Keep
    override var receiverId: String? = null

    @Keep
    override var payload: String? = null

    @Keep
    override var headImgUrl: String? = null

    @Keep
    override var flagStyleType: Int = 0

    @Keep
    override var flagTime: Long = 0

    // 流式信息
    @Keep
    override var streamDtoJSON: String? = null

    @Keep
    override var botMsgJSON: String? = null

    @Keep
    override var isAskMeMsg: Boolean = false

    @Keep
    override var assistantRestrainJson: String? = null

    @Keep
    override var mentionsJSON: String? = null

    @Keep
    override var highlightJSON: String? = null

    @Keep
    override var forwardUserJSON: String? = null

    @Keep
    override var urlPreviewJSON: String? = null

    @Keep
    override var isVerifyMsg: Boolean = false

    @Keep
    override var verifyStatus: Int = 0

    /**
     * The verify creation time and source id live only in memory, unlike verifyStatus and
     * isVerifyMsg, which are stored.
     */
    @Ignore
    var verifyCreateTime: Long = 0

    @Ignore
    var verifySourceRelatedId: String? = null

    @Keep
    override var notification: String? = null

    @Keep
    override var notifyType: Int = 0

    @Keep
    override var reminded: Boolean = false

    @Keep
    override var audioTranslationStatus: Int = 0

    /**
     * 频道类型
     */
    @Keep
    override var channelType: Int = 0

    /**
     * last modified version
     */
    @Keep
    override var version: Int = 1

    /**
     * Holds the local id of a related smart reply as a plain string.
     */
    @Keep
    override var smartReplyLocalId: String? = null

    @Keep
    override var composeTitle: String? = null

    /**
     * Indicates whether this message is verification
     */
    @Ignore
    var isVerificationChannel = false

    /**
     * Indicates whether this message is adaptive flow show emoji
     */
    @Ignore
    var isAiFlowShowEmoji = false

    /**
     * Indicates whether this message is adaptive flow start
     */
    @Ignore
    var isAiFlowStart = false

    @Keep
    override var memosAlertFlag: Int = 0

    @Keep
    override var msgFromType: Int = 0

    @Keep
    override var themeId: Int = 0

    // textType 1 marks markdown text
    @Ignore
    var isMarkdownType: Boolean = false
        get() = textType == 1

    /**
     * 是否翻译过
     */
    @Keep
    override var isTranslated: Boolean = false

    @Keep
    override var tankaTeamSystemInfo: TankaTeamSystemInfo? = null

    @Keep
    override var myCommentEmoji: String? = null

    /**
     * discardIfUnsupported overrides an IMessage member but is not stored, so it falls back to 0
     * after a reload.
     */
    @Ignore
    override var discardIfUnsupported: Int = 0

    @Keep
    override var tankaTeamInviteCard: TankaTeamInvite? = null

    @Keep
    override var orgJoinApply: DBOrgJoinApply? = null

    /**
     * Comment and emoji lists start as empty RealmLists, so code can add to them without a null
     * check. segmentContents and segmentContentList, by contrast, are nullable and start as null.
     */
    @Keep
    override var commentInfos: RealmList<MsgCommentInfos> = RealmList()

    @Keep
    override var emojiInfos: RealmList<MsgEmojiInfos> = RealmList()

    /**
     * 消息是否被删除/撤回
     */
    @Keep
    override var recalled = false

    @Keep
    override var promptSourceList: RealmList<DBMsgPromptQuestion> = RealmList()

    @Keep
    override var isShowPrompt: Boolean = false

    @Keep
    override var isFlag: Boolean = false

    @Keep
    override var promptList: RealmList<String> = RealmList()

    @Keep
    override var tipsJSON: String? = null

    @Keep
    override var segmentContents: RealmList<String>? = null

    @Keep
    override var segmentContentList: RealmList<DBSegmentContent>? = null

    @Keep
    override var isThread: Boolean = false

    @Keep
    override var isOnlyThreadMsg: Boolean = false

    @Keep
    override var threadId: String? = null

    @Keep
    override var replyCount: Int = 0

    @Keep
    override var replyMsg: ReplyMsg? = null

    /**
     *  回复过的消息id
     */
    @Keep
    override var replyIdStr: String? = null

    @Keep
    override var isExternalFlag: Int = 0

    @Keep
    override var extendInfo: DBExtendInfo? = null

    @Keep
    override var isBroadcastCode: Int = 0

    @Keep
    override var momanFlowTextSequence: Int = 0

    @Keep
    override var remindFlag: Int = 0

    @Keep
    override var sum: Int = 0

    @Keep
    override var isBroadcast: Boolean = false

    @Keep
    override var commandJSON: String? = null

    @Keep
    override var followup: DBFollowUp? = null

    @Keep
    override var card: Card? = null

    @Keep
    override var edited: Boolean = false

    @Keep
    override var pinned: Boolean = false

    @Keep
    override var played: Boolean = false

    @Keep
    override var receivingMsgStatus: Int = 0

    @Keep
    override var sticker: DBEmojiPack? = null

    @Keep
    override var sourceQuestion: DBSourceQuestion? = null

    @Keep
    override var file: FileInfo? = null

    @Keep
    override var locationInfo: LocationInfo? = null

    @Keep
    override var liveLocationInfo: LiveLocationInfo? = null

    @Keep
    override var voteVrf: DBVote? = null

    /**
     * voteVrfRawPayload sits next to the stored voteVrf but is not persisted itself.
     */
    @Ignore
    var voteVrfRawPayload: DBVote? = null

    @Keep
    override var systemInfo: SystemInfo? = null

    @Keep
    override var systemInfoJSON: String? = null

    @Keep
    override var systemList: RealmList<SystemInfo>? = null

    @Keep
    override var npcInfo: NPCInfo? = null

    @Keep
    override var meetingAlert: DBMeetingAlert? = null

    @Keep
    override var meetingSummary: DBMeetingSummary? = null

    @Keep
    override var tipsBean: DBMsgTips? = null

    @Keep
    override var uiStatusInfo: DBMsgUiStatusInfo? = null

    @Keep
    override var thirdPartyEmail: DBThirdPartyEmail? = null

    @Keep
    override var partListJSON: String? = null

    /**
     * room and outputMsg are runtime-only objects and are never written to Realm.
     */
    @Ignore
    var room: ContactInfo? = null

    @Ignore
    var outputMsg: TopicResultMessage? = null

    @Keep
    override var outputResult: DBImOutputResult? = null

    @Keep
    override var extend: DBMessageEx? = null

    @Keep
    override var sourceRoom: ColumnInfo? = null

    @Ignore
    var sourceRoomName: String? = null

    @Ignore
    var source: Int = 0

    /**
     * isOutputMsg is a nullable Boolean that defaults to false, so callers must handle null as
     * well as true and false.
     */
    @Ignore
    var isOutputMsg: Boolean? = false

    @Keep
    override var topicList: RealmList<AiTopic> = RealmList()

    @Keep
    override var topicBatchFromDate: Long = 0

    @Keep
    override var topicBatchToDate: Long = 0

    @Ignore
    var aiMetaInfo: AiMetaInfo? = null

    @Keep
    override var aiShowedFlag: Int = 0

    @Keep
    override var aiReplyMsgId: String? = null

    /**
     * voteType defaults to 1 and is not stored.
     */
    @Ignore
    var voteType: Int = 1

    /**
     * inAppPushFlag is not persisted; the JSON constructor gives it its value.
     */
    @Ignore
    var inAppPushFlag: Int = 0

    @Ignore
    var notifyTitle: String? = null

    /**
     * msgCommentInfo holds a raw JSONObject, which Realm cannot store, so it is ignored.
     */
    @Ignore
    override var msgCommentInfo: JSONObject? = null

    @Ignore
    var sendReplyInfo: MsgAppReplyInfo? = null

    /**
     * 文本消息段落
     */
    @Keep
    override var msgList: RealmList<DBMessageInner> = RealmList()

    @Keep
    override var msgBtnList: RealmList<DBMsgBtn> = RealmList()

    @Keep
    override var referenceSources: RealmList<DBReferenceSource> = RealmList()

    @Ignore
    var searchContentList: List<String>? = null

    /**
     * itemPosition is the list position the adapter needs through ItemPosition, and it is kept
     * only in memory.
     */
    @Ignore
    override var itemPosition: Int = 0

    @Keep
    override var pollInfo: PollInfo? = null


    @Keep
    override var isReplySuggest: Boolean = false

    @Keep
    override var aiSourceJSON: String? = null

    @Keep
    override var emojiList: RealmList<String> = RealmList()

    @Keep
    override var arena: DBArena? = null

    @Keep
    override var isSaveACopy: Boolean = false

    /**
     * Realm needs a public no-argument constructor to create instances when it reads rows.
     */
    constructor()


    /**
     * A null object leaves every field at its default. Otherwise initWithValue runs first, so
     * channelType is filled in before the push-flag fallback reads it.
     */
    constructor(obj: JSONObject?) : this() {
        if (obj == null) {
            return
        }
        initWithValue(obj)
        // An explicit inAppPushFlag from the JSON wins. If the key is missing, a third-party
        // channel gets 0 and any other channel gets 1, so a message with no key on a non-third
        // channel ends up with 1.
        inAppPushFlag =
            obj.checkValue(
                "inAppPushFlag",
                Int::class.java
            ) ?: if (ChannelTypeEnum.isThirdChannel(channelType)) 0 else 1
        // notifyTitle is taken from the JSON key groupName, not from a key of its own name.
        notifyTitle = obj.checkValue("groupName", String::class.java)
    }


    /**
     * super<IMessage> picks the interface's clone implementation. The lint suppression is there
     * because this clone does not go through Object.clone.
     */
    @Suppress("CloneDoesntCallSuperCloneException")
    public override fun clone(): Any = super<IMessage>.clone()

    /**
     * Forwards to IMessage's setOrgId, so the behaviour lives in the interface.
     */
    override fun setOrgId(orgId: String?) {
        super<IMessage>.setOrgId(orgId)
    }

    /**
     * Forwards to IMessage's toMessageInner, so DBMessage adds no logic of its own here.
     */
    override fun toMessageInner(): DBMessageInner {
        return super<IMessage>.toMessageInner()
    }


    /**
     * If sendReplyInfo is set, the ReplyMsg is built from it alone and none of this message's own
     * fields are copied. Otherwise a fresh ReplyMsg is filled in from the message.
     */
    fun toReplyMsg(): ReplyMsg {
        sendReplyInfo?.run {
            return toReplyMsg()
        }
        return ReplyMsg().apply {
            msgId = this@DBMessage.msgId
            localId = this@DBMessage.localId
            type = this@DBMessage.type
            senderName = this@DBMessage.senderName
            senderId = this@DBMessage.senderId
            // When a file is attached, its thumbnail falls back to source through orStr, and its
            // duration is copied. Without a file, both stay at ReplyMsg's defaults.
            this@DBMessage.file?.run {
                this@apply.thumbnail = thumbnail.orStr(source)
                this@apply.duration = duration
            }
            // content is copied only when it is non-null, so a null content leaves whatever
            // default ReplyMsg has.
            this@DBMessage.content?.let {
                content = it
            }
            createTime = this@DBMessage.createTime
            sendReplyInfo = this@DBMessage.sendReplyInfo
        }
    }
}
