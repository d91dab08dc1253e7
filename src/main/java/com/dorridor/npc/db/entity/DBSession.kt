/*
 * Stores one conversation as a Realm row: its own state (type, channel, connection, flags,
 * counters, titles) plus a copy of its latest message, which the list shows. The JSONObject
 * constructor fills a new row from a server payload through initWithValue and then sets the
 * composite key from the parsed sessionId. Later, updateWithMessage overwrites the message copy
 * from a DBMessage, or calls clearMessage when given null. msgSortTime, the list ordering time, is
 * raised by both paths but never lowered by updateWithMessage. Fields marked @Ignore live only in
 * memory and are not saved to Realm.
 */
package com.dorridor.npc.db.entity

import android.text.TextUtils
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.contact.ContactSearchResult
import com.dorridor.npc.db.BotMsg
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.base.IBaseCompositeKey
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.NotifyTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.currentTimeAfterAdjust
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.im.ai_flow.emums.AiReplyTypeEnum
import com.dorridor.npc.im.ai_flow.entity.StreamInfoDto
import com.dorridor.npc.ui.thirdparty.ConnectStatus
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.PinyinUtil
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import kotlin.math.max
import org.json.JSONException
import org.json.JSONObject

open class DBSession : RealmObject , IBaseCompositeKey {


    /**
     * Realm primary key; the JSON constructor fills it from sessionId through setCompositeKeyById,
     * so a row built from a payload without "relatedId" gets its key from a null or empty id.
     */
    @PrimaryKey
    override var compositeKey: String? = null

    override var organizationId: String? = null

    /**
     * Server record id read from "id"; separate from sessionId, which comes from "relatedId".
     */
    var id: String? = null

    var createBy: String? = null

    /**
     * 会话id
     */
    var sessionId: String? = null

    /**
     * 会话类型
     */
    var sessionType = 0

    /** 子任务类型 */
    var subTaskType = 0


    /**
     * 连接状态
     */
    var connectStatus = 0

    /**
     * 邮件连接状态
     */
    var connectMailStatus = 0

    /** 同步状态 */
    var syncStatus = 0

    /** 邮件同步状态 */
    var syncMailStatus = 0

    /** 是否已经连接过 */
    var hasConnected = false

    /**
     *  渠道类型
     **/
    var channelType = 0

    /** The channel of the AI dialog last held in this session (set with its msgUpdateTime). */
    var dialogChannelType = 0

    /** 会话标题 */
    var titleName: String? = null


    /** 会话别名 */
    var titleAlias: String? = null

    /**
     * 群类型
     */
    var groupType = 0

    /** 头像url */
    var titleImgUrl: String? = null

    /** 头像列表 */
    var titleImgList: RealmList<String>? = null

    /** 标签列表 */
    var tagList: RealmList<String>? = null

    /** 未读数 */
    var unReadCount = 0

    /** 是否标记未读 */
    var isMarkUnread = false

    /** 静音 */
    var mute = false

    /** 是否已归档 */
    var isArchived = false

    /** 是否置顶 */
    var sticky = false

    /** 是否退出群成员 */
    var quitGroup = false

    /**
     * 删除标志
     */
    var deleteFlag = 0

    /** 群@我数量 */
    var mentionCount = 0

    /**
     * Read with optString, so a payload without "emoji" stores an empty string rather than null.
     */
    var emoji: String? = null

    /** 群待审批人数量 */
    var groupInviteCount = 0

    /** 人数 */
    var memberCount = 0

    /** 同步时间 */
    var syncTime: Long = 0

    /** 已读消息时间 */
    var readMsgTime: Long = 0

    /** 消息状态 */
    var msgStatus = 0

    /** 消息读取状态 */
    var msgReadStatus = 0

    /** 会话创建时间 */
    var createTime: Long = 0

    /** 会话更新时间 */
    var updateTime: Long = 0

    /** 调用中状态 */
    @Ignore
    var isCalling: Boolean = false

    /**
     * Not saved to Realm and not set by the JSON path; it stays null unless set elsewhere.
     */
    @Ignore
    var phone: String? = null

    /**
     * Not saved to Realm, so every object loaded from the database starts with true again, as the
     * no-arg constructor sets it.
     */
    @Ignore
    var isNameFlag: Boolean = true

    /** 客户端隐藏标志 */
    var clientHideFlag = false

    /**
     * Taken from "goalStatus" with optInt; 0 when the key is absent.
     */
    var goalStatus = 0

    /**
     * 排序距离
     */
    @Ignore
    var sortLevelDistance = 0

    /**
     * 搜索内容
     */
    @Ignore
    var searchContentList: MutableList<String>? = null

    /**
     * 搜索联系人
     */
    @Ignore
    var contactSearchResult: ContactSearchResult? = null


    // region > 消息相关

    /** 消息id */
    var msgId: String? = null

    /** 消息localId */
    var msgLocalId: String? = null

    /** 消息类型 */
    var msgType = 0

    /** 消息会话id */
    var msgSessionId: String? = null

    /** 消息会话类型 */
    var msgSessionType = 0

    /** 消息:名片名称 */
    var msgCardName: String? = null

    /**
     * 聊天消息的头像类型
     */
    var msgHeadType = 0

    /** 消息内容 */
    var msgContent: String? = null

    /** 发送者名称 */
    var senderName: String? = null

    /** 发送者id */
    var senderId: String? = null

    /** 消息创建时间 */
    var msgCreateTime: Long = 0

    /** 会话用来排序的时间 */
    var msgSortTime: Long = 0

    /** 消息更新时间 */
    var msgUpdateTime: Long = 0

    /** 消息通知类型*/
    var msgNotifyType = 0

    /** 组织邀请orgId*/
    var msgInviteOrgId: String? = null

    /** 组织邀请name*/
    var msgInviteOrgName: String? = null

    /** 系统消息: 应用类型*/
    var msgSysAppType = 0

    /** 系统消息: 应用操作类型*/
    var msgSysAppActionType = 0

    /** 系统消息是否已删除*/
    var msgSysDeleted = false

    /** 应用是否已删除*/
    var extDeleted = false

    /** 提示消息的JSON */
    var msgTipJSON: String? = null

    /** 消息payload*/
    var msgPayload: String? = null

    /** 消息是否已撤回*/
    var recalled = false

    /** 应用授权状态 */
    var appAuthStatus = 0

    /** 音频时长 */
    var duration: Long = 0

    /** 文件大小 */
    var fileSize: Long = 0

    /** 文件名字 */
    var fileName: String? = null

    /** 文件类型 */
    var fileType: String? = null

    /** 提示消息 */
    var msgTipBean: DBMsgTips? = null

    /**
     * 房间竞技状态标识
     * */
    var roomArenaFlag = 0
// endregion

    constructor() {
        // Realm needs this no-arg constructor, and the JSON constructor runs it first.
        // initWithValue later replaces groupType (optInt gives 0 if absent), while channelType and
        // connectStatus fall back to these same defaults; appAuthStatus stays 1 only if the
        // message has no "uiStatusInfo".
        this.channelType = ChannelTypeEnum.TANKA.type
        this.connectStatus = ConnectStatus.UNCONNECTED.status
        this.groupType = 1
        this.appAuthStatus = 1
        this.isNameFlag = true
    }

    /**
     * 清除会话的消息字段
     */
    fun clearMessage() {
        // Resets status, id, content, sender, tips, file and system-app fields. msgCreateTime,
        // msgSortTime, msgHeadType, msgCardName, the invite-org fields and msgSysDeleted are left
        // as they are, so a cleared session keeps its sort time in the list.
        msgStatus = 0
        msgReadStatus = 0

        msgId = null
        msgSessionId = null
        msgSessionType = 0
        msgLocalId = null
        msgType = 0
        msgContent = null
        senderName = null
        senderId = null
        msgUpdateTime = 0
        msgNotifyType = 0
        msgSysAppType = 0
        msgSysAppActionType = 0
        msgTipJSON = null
        msgTipBean = null
        recalled = false
        extDeleted = false
        duration = 0
        fileSize = 0
        fileName = null
        fileType = null
        msgPayload = null
    }

    /**
     * Returns null when msgPayload is null, blank or not valid JSON; otherwise builds a DBVote
     * from the payload's "voteVrfRawPayload" object.
     */
    fun getVote(): DBVote? {
        msgPayload?.let {
            if (it.isNotBlank()) {
                return try {
                    val voteJson = JSONObject(msgPayload)
                    val voteBodyJson = voteJson.optJSONObject("voteVrfRawPayload")
                    DBVote(voteBodyJson)
                } catch (ignore: JSONException) {
                    null
                }
            }
        }
        return null
    }

    /**
     * The order matters: this() sets the defaults, initWithValue parses sessionId, and only then
     * can the composite key be built from it.
     */
    constructor(obj: JSONObject, isCoverPinyin: Boolean = false) : this() {
        initWithValue(obj,isCoverPinyin)
        super.setCompositeKeyById(sessionId)
    }


    /**
     * A null object returns at once and leaves the constructor defaults. Top-level keys fill the
     * session fields, the nested "msg" object fills the message copy, and the sort time and pinyin
     * fields are worked out last from the values already parsed.
     */
    private fun initWithValue(obj: JSONObject?, isCoverPinyin: Boolean = false) {

        if (obj == null) {
            return
        }
        // Runs the interface's own initWithValue on the same object before any session field is
        // read.
        super.initWithValue(obj)

        id = obj.optString("id")
        // The session's id comes from "relatedId", and its type comes from "taskType", not from a
        // key named after the field.
        sessionId = obj.optString("relatedId")
        sessionType = obj.optInt("taskType")
        // The elvis operator gives the default whenever checkValue yields null for the key.
        subTaskType = obj.checkValue("subTaskType", Int::class.java) ?: 0
        channelType = obj.checkValue("channelType", Int::class.java) ?: ChannelTypeEnum.TANKA.type
        connectStatus = obj.checkValue("connectStatus", Int::class.java) ?: ConnectStatus.UNCONNECTED.status
        syncStatus = obj.checkValue("syncStatus", Int::class.java) ?: 0

        val clientHide = obj.checkValue("clientHideFlag", Int::class.java)
        // Only a value of exactly 1 hides the session, and the assistant session from
        // DBContactsManage.getDBAssistantId() is never hidden. Example: clientHideFlag 1 on the
        // assistant id gives false.
        clientHideFlag = clientHide == 1 && sessionId != DBContactsManage.getDBAssistantId() // 谈咖助手不隐藏
        hasConnected = obj.optBoolean("hasConnected")
        titleName = obj.optString("titleName")
        titleAlias = obj.optString("titleAlias")
        groupType = obj.optInt("groupType")
        // optString returns "" for a missing key; the check keeps titleImgUrl null in that case
        // rather than storing "".
        val titleImgUrlTmp = obj.optString("titleImgUrl")
        if (titleImgUrlTmp.isNotEmpty()) {
            titleImgUrl = titleImgUrlTmp
        }
        val imgListArray = obj.optJSONArray("titleImgList")
        // The list is created only for a non-empty array, so a missing or empty "titleImgList"
        // leaves titleImgList null, not an empty RealmList.
        if (imgListArray != null && imgListArray.length() > 0) {
            titleImgList = RealmList()
            val length = imgListArray.length()
            for (i in 0 until length) {
                titleImgList?.add(imgListArray.getString(i))
            }
        }
        unReadCount = obj.optInt("unReadCount")

        isMarkUnread = obj.optBoolean("isMarkUnread")
        // The server sends these flags as ints; only 1 means true, and 0, any other value or a
        // missing key gives false.
        mute = obj.optInt("muteFlag") == 1
        isArchived = obj.optInt("archiveFlag") == 1
        sticky = obj.optInt("stickyFlag") == 1
        quitGroup = obj.optInt("memberDelFlag") == 1
        deleteFlag = obj.optInt("deleteFlag")
        mentionCount = obj.optInt("mentionCount")
        emoji = obj.optString("emoji")
        groupInviteCount = obj.optInt("groupInviteCount")
        // The server key here is "memCount".
        memberCount = obj.optInt("memCount")
        syncTime = obj.optLong("syncTime")
        msgStatus = obj.optInt("msgStatus")

        createTime = obj.optLong("createTime")
        updateTime = obj.optLong("updateTime")
        goalStatus = obj.optInt("goalStatus")
        // Present only when the session has a latest message. Without it, the else branch at the
        // end makes up the message times from the session.
        val msgObj = obj.optJSONObject("msg")

        if (msgObj != null) {

            msgId = msgObj.optString("id")
            msgLocalId = msgObj.optString("localId")
            msgType = msgObj.optInt("msgType")
            // Both mail statuses (this and syncMailStatus below) are read from the message object,
            // not from the top level of the session.
            connectMailStatus = msgObj.optInt("connectMailStatus")
            msgContent = msgObj.optString("content")
            senderName = msgObj.optString("fullName")
            senderId = msgObj.optString("createBy")
            msgCreateTime = msgObj.optLong("createTime")//消息创建时间
            msgUpdateTime = msgObj.optLong("updateTime")//消息更新时间
            msgNotifyType = msgObj.optInt("notifyType")
            msgHeadType = msgObj.checkValue("msgHeadType", Int::class.java) ?: 0
            msgReadStatus = msgObj.optInt("readStatus")
            syncMailStatus = msgObj.optInt("syncMailStatus")
            // 消息:名片
            msgObj.optJSONObject("card")?.let { cardObj ->
                cardObj.optJSONObject("user")?.let { userObj ->
                    msgCardName = userObj.optString("fullName")
                }
            }

            // Kept as a local because several branches below pick it as the message's session id.
            val receiverId = msgObj.checkValue<String>("receiverId")
            msgSessionType = msgObj.optInt("taskType")
            // 自己发送的消息使用接收者id
            if (AccountManager.getInstance().isCurrentUser(senderId)){
                msgSessionId = receiverId
            } else if (msgSessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode || msgSessionType == TaskTypeEnum.TASK_SECRET_CHAT.taskTypeCode) {
                msgSessionId = receiverId
            } else if (msgSessionType == TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode) {
                msgSessionId = senderId
            } else if (msgSessionType == TaskTypeEnum.TASK_PLATFORM.taskTypeCode) {
                msgSessionId = senderId
            }else if (msgSessionType == TaskTypeEnum.TASK_COLUMN.taskTypeCode) {
                //专栏消息
                msgSessionId = receiverId
            } else if (ChannelTypeEnum.isThirdChannel(channelType)) {
                // 第三方渠道优先使用roomId
                msgSessionId = orStr(msgObj.checkValue<String>("roomId"), receiverId)
            }
            else {
                msgSessionId = senderId
            }

            val tipsObj = msgObj.optJSONObject("tips")
            tipsObj?.let {
                msgTipJSON = it.toString()
            }
            // Parses the tips string just stored, so msgTipBean is null exactly when the message
            // has no "tips" object.
            msgTipBean = if (msgTipJSON?.isNotEmpty() == true) DBMsgTips(JSONObject(msgTipJSON)) else null

            // A missing or zero update time falls back to the creation time. Example: updateTime 0
            // and createTime 1500 give msgUpdateTime 1500.
            if (msgUpdateTime <= 0) {
                msgUpdateTime = msgCreateTime
            }
            // Replaces the raw "content" for some types: NOTIFY shows tips.title and BOT_FAQ shows
            // botMsg.botAction.summary. If those objects are missing, the raw content stays.
            when (msgType) {
                MessageTypeEnum.TXT.typeCode -> {
                    msgContent = msgObj.optString("content")
                }
                MessageTypeEnum.NOTIFY.typeCode -> {
                    val notifyTips = msgObj.optJSONObject("tips")
                    notifyTips?.let {
                        msgContent = it.optString("title")
                    }
                }
                MessageTypeEnum.BOT_FAQ.typeCode -> {
                    msgObj.optJSONObject("botMsg")?.let { botMsgObj ->
                        botMsgObj.optJSONObject("botAction")?.let { botActionObj ->
                            msgContent = botActionObj.optString("summary")
                        }
                    }
                }
            }
            // Checked after the type switch, so a recalled message shows its tips title in place
            // of any content set above.
            if (msgObj.optInt("notifyType") == NotifyTypeEnum.MSG_RECALL.typeCode) {
                recalled = true
                msgObj.optJSONObject("tips")?.let {
                    msgContent = it.optString("title")
                }
            }
            // 系统消息
            msgObj.optJSONObject("systemInfo")?.let {
                // Runs after the recall check and can overwrite msgContent again. For team
                // messages the content is the title of the first child, or null when there are no
                // children.
                when (msgType) {
                    MessageTypeEnum.TANKA_TEAM.typeCode,
                    MessageTypeEnum.TANKA_TEAM_GROUP.typeCode -> {
                        val systemInfo = TankaTeamSystemInfo(it)
                        val firstChild = systemInfo.children.firstOrNull()
                        msgContent      = firstChild?.title
                        msgSysDeleted   = systemInfo.deleted
                    }
                    MessageTypeEnum.SYSTEM.typeCode -> {
                        msgSysAppType       = it.checkValue("appType", Int::class.java) ?: 0
                        msgSysAppActionType = it.checkValue("appActionType", Int::class.java) ?: 0
                        // For SYSTEM messages the content becomes systemInfo.title, or null if
                        // checkValue yields none.
                        msgContent          = it.checkValue<String>("title")
                    }
                }
            }
            msgObj.optJSONObject("inviteCard")?.let {
                msgInviteOrgId      = it.optString("orgId")
                msgInviteOrgName    = it.optString("name")
            }
            msgObj.optJSONObject("app")?.let { appObj ->
                extDeleted = (appObj.optInt("appDeleteFlag") == 1)
            }
            msgObj.optJSONObject("uiStatusInfo")?.let { uiStatusObj ->
                appAuthStatus = uiStatusObj.optInt("appAuthStatus")
            }
            // Guarded by has(), so a message with no "payload" key keeps msgPayload null instead
            // of "".
            if (msgObj.has("payload")) {
                msgPayload = msgObj.optString("payload")
            }
            msgObj.optJSONObject("file")?.let { fileObj ->
                duration = fileObj.optLong("duration")
                fileSize = fileObj.optLong("size")
                fileName = fileObj.optString("name")
                fileType = fileObj.optString("type")
            }
        } else {
            // With no message, the session's updateTime is used if positive, otherwise
            // currentTimeAfterAdjust(); the creation time is set equal to it, and the sort time
            // below then uses it.
            msgUpdateTime   = if (this.updateTime > 0) this.updateTime else currentTimeAfterAdjust()
            msgCreateTime   = msgUpdateTime
        }

        val sessionSortTime = DBManager.getSessionSortTime(sessionId)
        // Takes the largest of the payload sortTime, msgCreateTime and
        // DBManager.getSessionSortTime(sessionId). Example: 100, 250 and 180 give 250.
        msgSortTime = max(max(obj.optLong("sortTime"), msgCreateTime), sessionSortTime)

        // Pinyin is worked out only on request, and only for a non-empty title or alias; otherwise
        // these fields stay null on a newly built object.
        if (isCoverPinyin) {//是否同步更新拼音字段
            if (!TextUtils.isEmpty(this.titleAlias)) {
                this.aliasPinyin = PinyinUtil.getPinyin(this.titleAlias)
                this.aliasPinyinFirst = PinyinUtil.getPinyinFirst(this.titleAlias)
                this.aliasPinyinWordJson = PinyinUtil.getPinyinWordJson(this.titleAlias)
            }
            if (!TextUtils.isEmpty(this.titleName)) {
                this.namePinyin = PinyinUtil.getPinyin(this.titleName)
                this.namePinyinFirst = PinyinUtil.getPinyinFirst(this.titleName)
                this.namePinyinWordJson =PinyinUtil.getPinyinWordJson(this.titleName)
            }
        }
        // Read outside the message block, so it is set whether or not "msg" was present.
        this.roomArenaFlag = obj.optInt("roomArenaFlag")// 房间竞技状态
    }

    /** 存入拼音字段，有可能为null */
    var aliasPinyin: String? = null
    /**
     * Saved to Realm but filled only by initWithValue when isCoverPinyin is true;
     * updateWithMessage never touches them.
     */
    var aliasPinyinFirst: String? = null
    var aliasPinyinWordJson: String? = null
    var namePinyin: String? = null
    var namePinyinFirst: String? = null
    var namePinyinWordJson: String? = null

    /**
     * 用消息更新会话的消息字段
     */
    fun updateWithMessage(messageV2: DBMessage?) {
        // 消息为null时清除会话消息
        if (messageV2 == null) {
            // A null message empties the copied message fields through clearMessage; the sort time
            // survives.
            this.clearMessage()
            return
        }

        // URL 预览消息不更新会话消息
        if (messageV2.notifyType == NotifyTypeEnum.MSG_URL_PREVIEW.typeCode) {
            // URL preview messages leave the whole copy unchanged, including msgSortTime.
            return
        }
        msgId = messageV2.msgId
        msgSessionId = messageV2.sessionId
        msgSessionType = messageV2.sessionType
        msgLocalId = messageV2.localId
        msgType = messageV2.type
        msgCreateTime = messageV2.createTime
        // The sort time only moves forward; an older message never pulls the session down the
        // list.
        if(msgSortTime < msgCreateTime) {
            msgSortTime = msgCreateTime
        }
        // updateTime 无效时使用 createTime
        msgUpdateTime = messageV2.updateTime
        if (msgUpdateTime <= 0) {
            msgUpdateTime = msgCreateTime
        }
        senderName = messageV2.senderName
        senderId = messageV2.senderId
        msgNotifyType = messageV2.notifyType
        // Edit notifications drop their tips, so msgTipBean becomes null and the content comes
        // from the type switch below.
        msgTipJSON = if (messageV2.notifyType == NotifyTypeEnum.MSG_EDIT.typeCode) null else messageV2.tipsJSON
        msgTipBean = if (msgTipJSON?.isNotEmpty() == true) DBMsgTips(JSONObject(msgTipJSON)) else null

        // Sets the session's updateTime from the message's own updateTime, not from the createTime
        // fallback used for msgUpdateTime just above.
        this.updateTime = messageV2.updateTime
        recalled        = messageV2.recalled
        // Defaults to false when the message has no extend data.
        extDeleted      = messageV2.extend?.deleted ?: false
        msgHeadType     = messageV2.msgHeadType
        msgReadStatus   = messageV2.readStatus
        msgPayload      = messageV2.payload

        // 提醒消息 只存 title
        if (messageV2.notifyType != 0 &&
            messageV2.notifyType != NotifyTypeEnum.KEEP.typeCode &&
            messageV2.notifyType != NotifyTypeEnum.KEEP_REMIND.typeCode &&
            messageV2.notifyType != NotifyTypeEnum.MSG_EDIT.typeCode
        ) {
            // Other notify types (not 0, KEEP, KEEP_REMIND or MSG_EDIT) return here, so the
            // system-app fields, appAuthStatus and type-based content are not updated. With empty
            // tips, msgContent keeps its previous value.
            if (messageV2.tipsJSON?.isNotEmpty() == true) {
                msgContent = JSONObject(messageV2.tipsJSON).checkValue<String>("title")
            }
            return
        }

        // 系统消息
        val systemInfo = messageV2.systemInfo ?: messageV2.systemInfoJSON?.let { SystemInfo(JSONObject(it)) }
        // Uses the message's parsed systemInfo if present, otherwise parses systemInfoJSON; with
        // neither, both app fields reset to 0.
        msgSysAppType       = systemInfo?.appType ?: 0
        msgSysAppActionType = systemInfo?.appActionType ?: 0

        // Falls to 0 when the message has no uiStatusInfo, unlike the default of 1 set by the
        // no-arg constructor.
        appAuthStatus       = messageV2.uiStatusInfo?.appAuthStatus ?: 0

        // 列表显示的内容
        when (messageV2.type) {

            MessageTypeEnum.AI_FOLLOW_UP.typeCode -> {
                // Builds a localized title, then ": ", then the follow-up text; a missing
                // follow-up gives just the title and separator.
                msgContent = App.getContext().getString(R.string.chat_followup_suggestions_title) + ": " + (messageV2.followup?.content ?:"")
            }

            MessageTypeEnum.TXT.typeCode -> {
                msgContent = messageV2.content
            }
            MessageTypeEnum.NOTIFY.typeCode -> {
                msgContent = messageV2.notification
            }
            MessageTypeEnum.SYSTEM.typeCode -> {
                msgContent = systemInfo?.title
            }
            MessageTypeEnum.BOT_FAQ.typeCode -> {
                if (messageV2.botMsgJSON?.isNotEmpty() == true) {
                    // With empty botMsgJSON nothing is assigned, so the previous msgContent
                    // remains; a bot message without an action summary shows "".
                    sGson.fromJson(messageV2.botMsgJSON, BotMsg::class.java)?.let { botMsg ->
                        msgContent = botMsg.botAction?.summary ?: ""
                    }
                }
            }
            MessageTypeEnum.CLIENT_MAIL_FLAG.typeCode -> {
                msgContent = messageV2.extend?.title
            }
            MessageTypeEnum.AI_REPLY_THINKING.typeCode -> {
                if (messageV2.streamDtoJSON?.isNotEmpty() == true) {

                    val streamInfoDto = sGson.fromJson(messageV2.streamDtoJSON, StreamInfoDto::class.java)
                    // Shows the content of the first stream entry whose type is CONTENT; with no
                    // such entry msgContent becomes null. Empty streamDtoJSON keeps the previous
                    // content.
                    val event = streamInfoDto.streamInfos.find { it.type == AiReplyTypeEnum.CONTENT.typeStr }
                    msgContent = event?.content
                }
            }

            MessageTypeEnum.YEARLY_REPORT_STYLE_MESSAGE.typeCode -> {
                // Cleared first, so a missing payload, a malformed payload or a payload without
                // "yearlyReportStyle" all leave an empty preview.
                msgContent = ""
                if (!messageV2.payload.isNullOrEmpty()) {
                    try {
                        val json = JSONObject(messageV2.payload ?: "")
                        json.checkValue<JSONObject>("yearlyReportStyle")?.let {
                            msgContent = it.optString("title")
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            else -> {
                // 直接将 content 当做 msgContent
                msgContent = messageV2.content
            }
        }

        // 谈咖团队公告消息
        messageV2.tankaTeamSystemInfo?.let { systemInfo ->
            val firstChild = systemInfo.children.firstOrNull()
            // Applied after the type switch, so a team notice replaces whatever content the switch
            // chose with the first child's title, or null if it has no children.
            msgContent      = firstChild?.title
            msgSysDeleted   = systemInfo.deleted
        }

        // 谈咖团队邀请卡片
        messageV2.tankaTeamInviteCard?.let {
            // Only overwritten when the message carries an invite card; otherwise the earlier org
            // id and name stay.
            msgInviteOrgId      = it.orgId
            msgInviteOrgName    = it.name
        }
    }





    /**
     * Only delegates to the interface implementation; the JSON constructor calls the super version
     * directly.
     */
    override fun setCompositeKeyById(s: String?) {
        super.setCompositeKeyById(s)
    }

    override fun setOrgId(organizationId: String?) {
        super.setOrgId(organizationId)
    }
}
