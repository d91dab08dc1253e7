package com.dorridor.npc.entity

import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroup
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.im.verification.constants.VerifyCacheFilterValue

/**
 * The chat room being opened or shown: which room (relatedId, taskTypeEnum, subTaskTypeEnum,
 * channelType), how it opens (timelineStatusEnum) and which message to scroll to (targetMsgId,
 * targetMsgSendTime). Callers name the same values in several ways (chatId, roomId, sessionId …
 * for relatedId); each alias fills the same property.
 */
class ChatInfoData(
    relatedId: String? = null,
    taskTypeEnum: TaskTypeEnum? = null,
    timelineStatusEnum: TimelineStatusEnum? = null,
    name: String? = null,
    var headUrl: String? = null,
    var userInfo: DBContact? = null,
    targetMsgSendTime: Long? = null,
    targetMsgId: String? = null,
    var channelType: Int = ChannelTypeEnum.TANKA.type,
    subTaskType: Int? = null,
    chatId: String? = null,
    roomId: String? = null,
    sessionId: String? = null,
    currentSessionId: String? = null,
    chatSessionId: String? = null,
    taskType: TaskTypeEnum? = null,
    sessionType: TaskTypeEnum? = null,
    chatType: TaskTypeEnum? = null,
    relatedType: TaskTypeEnum? = null,
    tse: TimelineStatusEnum? = null,
    timelineStatus: TimelineStatusEnum? = null,
    openType: TimelineStatusEnum? = null,
    title: String? = null,
    chatName: String? = null,
    sessionName: String? = null,
    sessionTitle: String? = null,
    groupName: String? = null,
    var titleName: String? = null,
    titleContactName: String? = null,
    createTime: Long? = null,
    time: Long? = null,
    timeline: Long? = null,
    msgCreateTime: Long? = null,
    timestamps: Long? = null,
    targetMsgTime: Long? = null,
    messageNo: Long? = null,
    locateMsgTime: Long? = null,
    throughMsgTime: Long? = null,
    msgId: String? = null,
    itemId: String? = null,
    msgUij: String? = null,
    sliceMsgId: String? = null,
    messageId: String? = null,
    msgId_InfoPosition: String? = null,
    locateMsgId: String? = null,
    throughMsgId: String? = null,
    var lastMsgId: String? = null,
    momanType: Int? = null,
    systemType: Int? = null,
    contactsSystemType: Int? = null,
    subTaskTypeEnum: Int? = null,
    msgRelatedIdType: Int? = null,
    targetSessionId: String? = null,
    var targetSessionType: Int? = null,
    thirdSessionId: String? = null,
    thirdSessionType: Int? = null,
    var tagId: String? = null,
    var isFromFilePathEntry: Boolean = false,
    threadID: String? = null,
    var forWardSession: Boolean = false,
    var count: Int = 0,
    var columnId: String? = null,
    var openColumn: Boolean = false,
    var memberCount: Int = 0,
    var roomType: Int? = null
) {
    var relatedId: String = relatedId ?: chatId ?: roomId ?: sessionId ?: currentSessionId ?: chatSessionId ?: ""
    var taskTypeEnum: TaskTypeEnum = taskTypeEnum ?: taskType ?: sessionType ?: chatType ?: relatedType ?: TaskTypeEnum.TASK_CHAT_SINGLE
    var timelineStatusEnum: TimelineStatusEnum? = timelineStatusEnum ?: tse ?: timelineStatus ?: openType
    var title: String? = name ?: title ?: chatName ?: sessionName ?: sessionTitle ?: groupName ?: titleContactName
    var targetMsgSendTime: Long = targetMsgSendTime ?: createTime ?: time ?: timeline ?: msgCreateTime ?: timestamps
        ?: targetMsgTime ?: messageNo ?: locateMsgTime ?: throughMsgTime ?: 0L
    var targetMsgId: String? = targetMsgId ?: msgId ?: itemId ?: msgUij ?: sliceMsgId ?: messageId ?: msgId_InfoPosition
        ?: locateMsgId ?: throughMsgId
    var subTaskTypeEnum: Int? = subTaskTypeEnum ?: subTaskType ?: momanType ?: systemType ?: contactsSystemType
    /** The notice type that opened the room (e.g. a group notice). */
    var notifyType: Int? = msgRelatedIdType
    var targetSessionId: String? = targetSessionId
    var targetThirdSessionId: String? = thirdSessionId
    var targetThirdSessionType: Int? = thirdSessionType
    var threadId: String? = threadID
    var dbGroup: DBGroup? = null
    var groupInfo: GroupResp? = null
    var voteChannelFilterCache: VerifyCacheFilterValue? = null
    var isSourceMemoOpen: Boolean = false
    var isOpenFromWork: Boolean = false
    var isLeaveGroup: Boolean = false
    var isUnreadEmail: Boolean = false

    val isThreadRoom: Boolean get() = !threadId.isNullOrEmpty()

    val isThirdAi: Boolean get() = ChannelTypeEnum.isThirdAi(channelType)

    @JvmName("checkThirdAi")
    fun isThirdAi(): Boolean = isThirdAi

    val isChatGpt: Boolean get() = ChannelTypeEnum.isChatGpt(channelType)

    @JvmName("checkChatGpt")
    fun isChatGpt(): Boolean = isChatGpt

    /** The fixed user a third-party AI room talks to. */
    val thirdAiUserId: String? get() = ChannelTypeEnum.getThirdUserId(channelType)

    /** The broadcast-messages system room. */
    val isBroadcastMessage: Boolean get() = subTaskTypeEnum == SystemTypeEnum.BROADCAST_MESSAGES.typeCode

    fun isTankaTeam(): Boolean =
        taskTypeEnum == TaskTypeEnum.TASK_CHAT_ORGANIZATION && subTaskTypeEnum == SystemTypeEnum.TANKA_TEAM.typeCode

    /** Fills the sub type from the stored session when the opener did not give it. */
    fun initSutTaskType() {
        if (subTaskTypeEnum == null) subTaskTypeEnum = DBManager.getDBSession(relatedId, false)?.subTaskType
    }

    /** Marks the unread e-mail room. */
    fun initUnreadMsg() {
        isUnreadEmail = taskTypeEnum == TaskTypeEnum.TASK_CHAT_ORGANIZATION &&
            subTaskTypeEnum == SystemTypeEnum.UNREAD_EMAILS.typeCode
    }
}
