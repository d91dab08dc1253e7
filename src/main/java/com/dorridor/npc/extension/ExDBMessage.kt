/*
 * Extension functions and properties on DBMessage, ReplyMsg, DBMessageEx and DBVote that decide
 * how a stored chat message is shown and what actions it allows: which head image, name and
 * content to display, whether it can be multi-selected, saved, replied to or recalled, and which
 * state an embedded vote is in. Most take a nullable receiver and answer false or null for a null
 * message, so callers can chain them on messages that may be absent. Several consult
 * LoginUserHelper, DBContactsManage, DBGroupsManage or DBThirdPartChatManager, so the same message
 * can give different answers as the login or local contacts change. JSON fields such as
 * streamDtoJSON, mentionsJSON, payload and msgListJSON are parsed again on every call. Vote states
 * are defined once as DBVote properties, and the message-level properties and JVM-named function
 * forms delegate to them.
 */
package com.dorridor.npc.extension

import android.content.Context
import com.dorridor.npc.db.entity.DBMessageEx
import com.dorridor.npc.db.entity.DBMessageInner

import com.google.gson.reflect.TypeToken
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.RecallReq
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.ReplyMsg
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBGroupsManage
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.entity.websocket.ContentBean
import com.dorridor.npc.enums.MentionUserTypeEnum
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.NotifyTypeEnum
import com.dorridor.npc.enums.PieceStatusEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.im.ai_flow.emums.AiReplyTypeEnum
import com.dorridor.npc.im.ai_flow.entity.StreamInfoDto
import com.dorridor.npc.im.constants.MomanReplyStatusEnum
import com.dorridor.npc.im.constants.ReceivingBotMsgStatusEnum
import com.dorridor.npc.ui.ai.arena.ArenaDetailsActivity
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.core.ImageSaver

import vote.VoteAuthUtil
import chat.media.NotifyMsgUtils
import followup.FollowupStatusEnum

import org.json.JSONObject
import com.dorridor.npc.db.entity.DBVote
import com.dorridor.npc.db.entity.FileInfo
import com.dorridor.npc.ui.chatverify.utils.ChatVerifyUtils
import vote.VerifyCode
import vote.VoteStatusEnum
import voting.VoteExecuteStatus

/**
 * Description: message row 类型的扩展函数集合
 */



//是否是机器人回复错误的数据
fun DBMessage?.isAiReplyError(): Boolean {
    // A null message or a null uiStatusInfo both give false; only an npcReplyStatus equal to the
    // REPLY_ERROR code gives true.
    if (this == null) {
        return false
    }
    var isUnDefinedStatus = false
    if (uiStatusInfo != null && uiStatusInfo?.npcReplyStatus == MomanReplyStatusEnum.REPLY_ERROR.typeCode) {
        isUnDefinedStatus = true
    }
    return isUnDefinedStatus
}

fun DBMessage.isSupportMultiSelect(): Boolean {

    // The checks run in order and the first match decides. Unsent, recalled and ask-me messages
    // are ruled out before anything else is looked at.
    if (status != MessageSendStatusEnum.SUCCESS.statusCode
        || recalled || this.isAskMeMsg
    ) {
        return false
    }

    //和摸摸的聊天不支持全选
    if (sessionId == LoginUserHelper.getInstance().botKey) {
        return false
    }

    //三方的app message：未删除、有权限且可见时才支持多选
    if (MessageTypeEnum.isAppMsg(type)) {
        // A null extend counts as not deleted.
        return (null == extend || !extend!!.deleted)
                && !isAppAuthNonePermission()
                && msgHeadType != PieceStatusEnum.PIECE_STATUS_INVISIBLE.statusCode
    }

    //机器人接收中的消息，所有交互都不支持
    if(receivingMsgStatus == ReceivingBotMsgStatusEnum.RECEIVING.statusCode){
        return false
    }

    // A thinking message is selectable only when streamDtoJSON parses and holds at least one
    // CONTENT entry. For example, a stream holding only non-CONTENT entries gives false, and a
    // parse failure is printed and also gives false.
    if (type == MessageTypeEnum.AI_REPLY_THINKING.typeCode) {
        val streamInfoDto = try {
            SGson.fromJson(streamDtoJSON, StreamInfoDto::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val streamInfoList = streamInfoDto?.streamInfos
        if (streamInfoList.isNullOrEmpty()) {
            return false
        }
        // forEach is inline, so the return inside the lambda leaves isSupportMultiSelect itself on
        // the first CONTENT entry.
        streamInfoList.forEach { item ->
            if (item.type == AiReplyTypeEnum.CONTENT.typeStr) return true
        }
        return false
    }

    // All remaining types are settled by MessageTypeEnum.isSupportSelect.
    return MessageTypeEnum.isSupportSelect(type)
}

fun DBMessage?.getViewHead(): String? {
    if (this == null) {
        return null
    }
    // For third-party channels, the message's own headImgUrl is used. For my own messages, the
    // channel's configured head image is passed to orStr as the alternative.
    if (ChannelTypeEnum.isThirdChannel(this.channelType)) {
        return if (sendByMe) {
            headImgUrl.orStr(DBThirdPartChatManager.getUserConfigByHeadImgUrl(this.channelType))
        } else {
            headImgUrl
        }

    } else {
        // For my own messages, the logged-in user's thumbnail comes first, and headPhotoUrl and
        // then the message's headImgUrl are handed to orStr as alternatives.
        if (sendByMe) {
            return LoginUserHelper.getInstance().headImgThumbnailUrl.orStr(
                LoginUserHelper.getInstance().headPhotoUrl, headImgUrl
            )
        } else {//不是我发送的消息
            // For received messages, a non-empty contact avatar wins. In group sessions, the group
            // member is then looked up by sessionId and senderId concatenated; for example,
            // session g1 and sender u2 give the key g1u2. The stored headImgUrl is the last
            // resort.
            val urlFromContact = DBContactsManage.getDBContactByShowAvatar(senderId)
            if (urlFromContact != null && urlFromContact.isNotEmpty()) {
                return urlFromContact
            } else if (sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                val urlFromGroup =
                    DBGroupsManage.getDBGroupMemberByHeadImgUrl(sessionId + senderId)
                if (urlFromGroup != null && urlFromGroup.isNotEmpty()) {
                    return urlFromGroup
                }
            }
            return headImgUrl
        }
    }
}

fun DBMessage?.getViewName(): String? {
    if (this == null) {
        return null
    }
    // For third-party channels, my own name is the channel's configured name with senderName as
    // the alternative. A received third-party AI message shows the channel's display name instead
    // of a sender name.
    if (ChannelTypeEnum.isThirdChannel(channelType)) {
        return if (sendByMe) {
            DBThirdPartChatManager.getUserConfigByName(channelType).orStr(senderName)
        } else {
            if (isThirdAi()) {
                ChannelTypeEnum.getShowChannelName(App.getInstance(), this.channelType)
            } else {
                senderName
            }
        }
    } else {
        // Group sessions resolve the name through senderName.getViewName with the session and
        // sender ids. Single chats use the logged-in user's fullName when the sender is the
        // current user, and otherwise the contact's show name, falling back to senderName.
        if (sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
            return senderName.getViewName(sessionId, senderId)
        } else {
            return if (LoginUserHelper.getInstance().isCurrentUser(senderId)) {
                LoginUserHelper.getInstance().fullName
            } else {
                DBContactsManage.getDBContactByShowName(senderId).orStr(senderName)
            }

        }
    }
}

fun DBMessage?.getValidContent(): String? {
    if (this == null) {
        return null
    }
    // Content of an invalid message is hidden as null rather than returned.
    return if (!isValid) {
        null
    } else {
        content
    }
}

fun DBMessage?.isDeepSeek(): Boolean {
    if (this == null) {
        return false
    }
    return ChannelTypeEnum.isDeepSeek(channelType)
}

fun DBMessage?.isChatGpt(): Boolean {
    if (this == null) {
        return false
    }
    return ChannelTypeEnum.isChatGpt(channelType)

}
/**
 *  添加AI标签
 *  */
fun DBMessage?.isAiFlag(): Boolean{
    if(this == null){
        return false
    }
    if (!isValid) {
        return false
    }
    // The AI tag appears only on a valid message whose extendInfo carries the ACCEPTED follow-up
    // status.
    return   extendInfo != null
            && extendInfo!!.followupStatus == FollowupStatusEnum.ACCEPTED.status
}

/**
 *  是否摸摸、或者三方聊天回复消息
 *  */
fun DBMessage?.isAiMsg():Boolean{
    if(this == null){
        return false
    }
    // True for a third-party AI channel, or when the sender is the assistant contact id.
    return ChannelTypeEnum.isThirdAi(channelType) || senderId == DBContactsManage.getDBAssistantId()
}

/** 获取消息展示的内容
 * @param isResultMsgTypeStr 传给 MessageTypeEnum.getViewContent 的参数，默认为 false
 */
fun DBMessage?.getViewContent(context: Context, isResultMsgTypeStr: Boolean = false): String? {
    if (this == null) {
        return null
    }
    // An invalid message gives null without asking MessageTypeEnum.
    return if (!this.isValid) {
        null
    } else MessageTypeEnum.getViewContent(context, this,isResultMsgTypeStr)
}

/**
 * 获取三方of邮件类型的title
 * */
fun DBMessage?.getThirdPartEmailByTitle(context: Context): String {
    // The no-subject string is read before the null check because it doubles as the answer for a
    // null message and as the orStr alternative. The trailing ?: "" turns a null result into an
    // empty string.
    val emailContent = context.getString(R.string.email_channel_no_subject)
    if (this == null) {
        return emailContent
    }
    return thirdPartyEmail?.title.orStr(emailContent) ?: ""
}

/**
 * 获取三方of邮件类型的content
 * */
fun DBMessage?.getThirdPartEmailByContent(context: Context): String {
    val emailContent = context.getString(R.string.email_channel_no_preview)
    if (this == null) {
        return emailContent
    }
    return thirdPartyEmail?.content.orStr(emailContent) ?: ""
}

/**
 * 获取三方of邮件类型的image url
 *   优先取第一个文件的缩略图，其次取源文件地址
 * */
fun DBMessage?.getThirdPartEmailByImageUrl(): String? {
    if (this == null) {
        return null
    }
    if (this.thirdPartyEmail == null) {
        return null
    }
    // firstFile holds JSON text that is parsed into FileInfo. org.json's JSONObject constructor
    // throws JSONException on text that is not a JSON object, and nothing here catches it.
    val firstFile = this.thirdPartyEmail?.firstFile?.let { FileInfo(JSONObject(it)) }
    // The first file's thumbnail is preferred, with its source address passed to orStr as the
    // alternative.
    return firstFile?.thumbnail.orStr(
        firstFile?.source
    )
}

/**
 * 获取output 消息的中的 template title
 *  message.outputResult !=null ?  outputResult.templateName      ： 展示 output 类型默认text
 * */
fun DBMessage?.getOutputTemplateName():String ?{
    if (this == null) {
        return null
    }
    if (!isValid) {
        return null
    }

    // A valid message without outputResult falls back to the OUTPUT_RESULT type's default display
    // string.
    return outputResult?.templateName.orStr(
        App.getInstance().getString(MessageTypeEnum.OUTPUT_RESULT.viewStr)
    )
}
/**
 * arena title
 */
fun DBMessage?.getArenaTitle(): String? {
    if (this == null) {
        return null
    }
    // The arena field takes precedence and is returned as is, even when its title is null.
    if (this.arena != null) {
        return this.arena?.title
    }
    //payload.json.arena = title , 默认展示 arena text
    val payloadJson = if (!payload.isNullOrBlank()) JSONObject(payload!!) else null
    return payloadJson?.optJSONObject("arena")?.optString("title")
        .orStr { getResourceText(MessageTypeEnum.ARENA.viewStr) }
}

/**
 * 是否支持提醒保存
 *   1. 自己发的消息 2：支持保存的消息类型（isSupportSaveToMemory）
 */
fun DBMessage?.isSupportRemindToSave(isCheckLargeFile: Boolean = true): Boolean {
    if (this == null) {
        return false
    }
    // Requires my own message in addition to the memory-save rule.
    return this.sendByMe && this.isSupportSaveToMemory(isCheckLargeFile)
}

/**
 * 判断当前消息是否支持保存到记忆
 */
fun DBMessage?.isSupportSaveToMemory(isCheckLargeFile: Boolean = true): Boolean {
    if (this == null) {
        return false
    }
    // isSupportSaveToMemoryForFiles returns false for every input, so this is currently true only
    // for NOTE messages.
    return this.isSupportSaveToMemoryForFiles(isCheckLargeFile)
            || this.type == MessageTypeEnum.NOTE.typeCode

}

/**
 * 是否支持文件类消息转为记忆，当前均不支持
 *
 * @param isCheckLargeFile 文件大小是否限制大文件
 */
fun DBMessage?.isSupportSaveToMemoryForFiles(isCheckLargeFile: Boolean = true): Boolean {
    // Returns false regardless of the receiver or isCheckLargeFile.
    return false
}


fun DBMessage.cloneNewMsg(): DBMessage? {
    return try {
        //realm 托管的对象需要先从 realm 中复制一份再 clone
        if (this.isManaged) {
            (getRealmInstance()?.copyFromRealm(this))?.clone() as? DBMessage
                ?: DBMessage()
        } else {
            // A cast failure here throws ClassCastException, which the Exception handler below
            // turns into null.
            this.clone() as DBMessage
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } catch (e: IllegalAccessError) {
        e.printStackTrace()
        null
    }
}


/**
 * 回复已完成并且存在引用来源时，显示 AI 来源
 */
fun DBMessage?.isShowAiSource(): Boolean {
    // All three must hold: status info is present, the reply is marked finished, and
    // referenceSources is non-empty.
    return this != null && this.uiStatusInfo != null
            && this.uiStatusInfo?.isMomanReplyStatusFinish() == true && referenceSources.isNotEmpty()
}

//next推荐问题：vote 消息未隐藏且需要拉取下一次请求
fun DBMessage?.isVoteNextRequest(): Boolean {
    if (this == null) {
        return false
    }
    // Only VOTE messages carrying a voteVrf qualify. They then need a vote that is still open (not
    // hidden) and a nextRequestTime above zero.
    if (type != MessageTypeEnum.VOTE.typeCode) {
        return false
    }
    if (this.voteVrf == null) {
        return false
    }
    return !this.voteVrf.isHideLannoRix() && isVotePull
}

val DBMessage?.isVoteRecalled: Boolean
    get() =  if (this == null) {
            false
        } else {
            this.voteVrf.isRecalled()
        }
    val DBMessage?.isVoteExpired: Boolean
    get() =  if (this == null) {
            false
        } else {
            this.voteVrf.isExpired()
        }
    val DBMessage?.isLannoRix: Boolean
    get() =  if (this == null) {
            false
        } else {
            this.voteVrf.isVerified()
        }
    val DBMessage?.isCanLannoRix: Boolean
    get() =  if (this == null) {
            // Non-vote messages give false. For votes, the answer comes from
            // VoteAuthUtil.hasVerifyAuth on the vote's auths, which are null when the vote is
            // missing.
            false
        } else if (this.type != MessageTypeEnum.VOTE.typeCode) {
            false
        } else {
            val vote = this.voteVrf
            VoteAuthUtil.hasVerifyAuth(vote?.auths)
        }
    /**
     * 是否需要拉取下一次请求（nextRequestTime > 0）
     * */
    @get:JvmName("isVotePullOf")
    val DBMessage?.isVotePull: Boolean
    get() =  if (this == null) {
            // A null nextRequestTime counts as 0. For example, 0 gives false and 1 gives true.
            false
        } else !(this.voteVrf == null) && (this.voteVrf?.nextRequestTime
            ?: 0L) > 0L
    /**
     * 规则：msgId 为virt*
     * */
    fun DBMessage?.isVoteSimpleContent(): Boolean {
        return (if (this == null) {
            false
        } else {
            // The virt prefix is matched ignoring case, and a null msgId gives false.
            this.msgId?.startsWith("virt", true) == true
        })
    }


    //是否是普通聊天消息（撤回通知除外）
    fun DBMessage?.isChatMsg(): Boolean {
        val msgType = this?.type
        // A recall notification is excluded even when its type is in the list. A null message
        // gives false, because its null type matches no entry.
        return this?.notifyType != NotifyTypeEnum.MSG_RECALL.typeCode && (msgType ==MessageTypeEnum.TXT.typeCode
                || msgType ==MessageTypeEnum.PICTURE.typeCode
                || msgType ==MessageTypeEnum.VIDEO.typeCode
                || msgType ==MessageTypeEnum.TANKA_TEAM_VIDEO.typeCode
                || msgType ==MessageTypeEnum.TANKA_TEAM_GROUP.typeCode
                || msgType ==MessageTypeEnum.AUDIO.typeCode
                || msgType ==MessageTypeEnum.ATTACHMENT.typeCode
                || msgType ==MessageTypeEnum.CHAT_HISTORY.typeCode
                || msgType ==MessageTypeEnum.NOTE.typeCode
                || msgType ==MessageTypeEnum.BOT_FAQ.typeCode
                || msgType ==MessageTypeEnum.CONTACT.typeCode
                || msgType ==MessageTypeEnum.BUSINESS_CARD.typeCode
                || msgType ==MessageTypeEnum.CALENDAR.typeCode
                || msgType ==MessageTypeEnum.REMINDER.typeCode
                || msgType ==MessageTypeEnum.VERIFICATION_TXT.typeCode
                || msgType ==MessageTypeEnum.POLL.typeCode
                || msgType ==MessageTypeEnum.LOCATION.typeCode
                || msgType ==MessageTypeEnum.LIVE_LOCATION.typeCode
                || msgType ==MessageTypeEnum.TOPIC.typeCode
                || msgType ==MessageTypeEnum.VOTE.typeCode
                || msgType ==MessageTypeEnum.EMAIL.typeCode)

    }

    /**
     * 是否是通知类消息
     */
    fun DBMessage?.isNotifyMsg(): Boolean {
        // The type must first map to a valid MessageTypeEnum. After that, either the type itself
        // or the notifyType can make it a notification.
        return (this != null && MessageTypeEnum.getMessageTypeEnum(this.type).isValid()
                && (this.type ==MessageTypeEnum.NOTIFY.typeCode
                || this.type ==MessageTypeEnum.THREAD.typeCode
                || this.type ==MessageTypeEnum.SESSION_DIVIDER.typeCode
                || this.notifyType ==NotifyTypeEnum.CALL_CHAT_HISTORY.typeCode
                || this.notifyType ==NotifyTypeEnum.MSG_RECALL.typeCode
                || this.notifyType ==NotifyTypeEnum.MSG_PIN.typeCode
                || this.notifyType ==NotifyTypeEnum.MSG_UNPIN.typeCode
                || this.notifyType ==NotifyTypeEnum.MSG_UNPINNED_ALL.typeCode
                || this.notifyType ==NotifyTypeEnum.GROUP_THREAD_BACK.typeCode
                || this.notifyType ==NotifyTypeEnum.GROUP_THREAD_JOIN.typeCode
                || this.notifyType ==NotifyTypeEnum.MSG_VOTE_VERIFIED.typeCode))
    }

    /**
     * 是否为摸摸单独回复
     * 回复状态标记为摸摸回复，或者单聊中@了摸摸
     */
    fun DBMessage?.isSingleMomanReply(): Boolean {

        if (this == null) {
            return false
        }

        // An explicit moman-reply status wins before any mention parsing.
        if (this.uiStatusInfo != null && this.uiStatusInfo!!.isMomanReplyStatus) {
            return true
        }

        // Mentions count only in single-user chats, and only a mention of the SOCRATES type makes
        // this true.
        if (TaskTypeEnum.isChatUser(this.sessionType) && !this.mentionsJSON.isNullOrEmpty()) {
            val mentionBeans = SGson.fromJson<List<ContentBean.ReferUser>>(
                this.mentionsJSON, object : TypeToken<List<ContentBean.ReferUser>>() {}.type
            )
            if (mentionBeans != null && !mentionBeans.isEmpty()) {
                for (mentionBean in mentionBeans) {
                    if (mentionBean.type == MentionUserTypeEnum.SOCRATES.typeCode) {
                        return true
                    }
                }
            }

        }

        return false
    }

    /**
     * 消息中是否@了摸摸
     */
    fun DBMessage?.isExistAtSocrates(): Boolean {

        if (this == null) {
            return false
        }
        // Unlike isSingleMomanReply, this looks at mentions in any session type.
        if (this.mentionsJSON.isNullOrEmpty()) {
            return false
        }

        val mentionBeans = SGson.fromJson<List<ContentBean.ReferUser>>(
            this.mentionsJSON, object : TypeToken<List<ContentBean.ReferUser>>() {}.type
        )
        if (mentionBeans != null && !mentionBeans.isEmpty()) {
            for (mentionBean in mentionBeans) {
                if (mentionBean.type == MentionUserTypeEnum.SOCRATES.typeCode) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * 是否存在摸摸分段的开始
     */
    fun DBMessage?.isExistStartNewChunk(): Boolean {

        if (this == null) {
            return false
        }

        if (null == this.uiStatusInfo) {
            return false
        }

        // Only a momanStartNewChunk value of exactly 1 marks the start of a chunk.
        return null != this.uiStatusInfo && this.uiStatusInfo!!.momanStartNewChunk == 1

    }

    fun DBMessage?.isLiveLocationEnded(): Boolean {
        if (this != null) {
            val liveLocationInfo = this.liveLocationInfo
            if (liveLocationInfo != null) {
                // The location has ended when endFlag is 1 or when the adjusted clock reaches
                // createTime plus duration. For example, createTime 1000 and duration 600 end at
                // an adjusted time of 1600, in whatever unit the stored values use.
                return liveLocationInfo.endFlag == 1 || (currentTimeAfterAdjust() >= (createTime + liveLocationInfo.duration))
            }
        }
        return false
    }

    fun DBMessage?.isThirdAi(): Boolean {
        if (this == null) {
            return false
        }
        return ChannelTypeEnum.isThirdAi(channelType)
    }


    /** 是否是三方聊天消息*/
    fun DBMessage?.isThirdChannel(): Boolean {
        // True when either the message's channelType or extend's thirdpartyChannelType is a
        // third-party channel; a null message gives false.
        return !(this == null || (!ChannelTypeEnum.isThirdChannel(channelType) && !ChannelTypeEnum.isThirdChannel(
            this.extend?.thirdpartyChannelType
        )))
    }

    /**
     * 是否是自己发送的聊天记录消息
     * */
    fun DBMessage?.isChatOutBaiMsg(): Boolean {
        // Only my own CHAT_HISTORY messages whose type maps to a valid MessageTypeEnum qualify.
        return this != null && MessageTypeEnum.getMessageTypeEnum(this.type).isValid() && this.sendByMe && (this.type ==MessageTypeEnum.CHAT_HISTORY.typeCode)
    }

    fun DBMessage?.isAuthHeader(): Boolean {
        return if (this == null) {
            false
        } else ChannelTypeEnum.isThirdChatChannel(this.channelType)
    }

    fun DBMessage?.isAiSendMsg(): Boolean {
        if (this == null) {
            return false
        }
        // Requires a received message, either in the assistant's session (matched by sessionId,
        // unlike isAiMsg, which checks senderId) or on a third-party AI channel.
        return !this.sendByMe && (this.sessionId == DBContactsManage.getDBAssistantId() || ChannelTypeEnum.isThirdAi(
            this.channelType
        ))
    }

    /**
     *   回复的消息
     */
    fun DBMessage?.isExistReplyMsg(): Boolean {
        if (this == null || this.replyMsg == null) return false
        // A reply counts when it has a non-empty msgId. If it does not, a non-empty appId is
        // enough.
        if (null != this.replyMsg && this.replyMsg?.msgId != null && this.replyMsg!!.msgId!!.isNotEmpty()) {
            return true
        }
        return null != this.replyMsg && this.replyMsg?.appId != null && this.replyMsg!!.appId!!.isNotEmpty()
    }


    /**
     * 助手会话中，回复已开始生成但尚未完成时返回 true
     */
    fun DBMessage?.isFilterAiUnReadReplayStatus(): Boolean {

        // Unlike the neighbouring checks, a null message gives true here.
        if (this == null) {
            return true
        }

        if (this.sessionId != DBContactsManage.getDBAssistantId()) {
            return false
        }

        if (null == this.uiStatusInfo) {
            return false
        }

        // Outside the assistant session, or without status info, the answer is false. Otherwise it
        // is true only when a generate status is set and the reply is not yet marked finished.
        return !(null == this.uiStatusInfo?.momanReplyStatusGenerate
                || null != this.uiStatusInfo && this.uiStatusInfo!!.isMomanReplyStatusFinish())
    }

    /**
     * AI 处理的时候，被停止或者失败的场景
     */
    fun DBMessage?.isAiShowInterrupted(): Boolean {
        // True when the reply was force-stopped or has failed.
        return null != this && (null != this.uiStatusInfo && this.uiStatusInfo!!.isReplyForceStop()
                || null != this.uiStatusInfo && this.uiStatusInfo!!.isReplyFailed())
    }

    /***
     * 扩展属性是否被标记为删除
     **/
    fun DBMessage?.isExtendDeleted(): Boolean {

        if (this == null) {
            return false
        }

        if (null == this.extend) {
            return false
        }

        return null != this.extend && this.extend!!.deleted
    }

    /**
     *  是否包含 ai 回复内容
     */
    fun DBMessage?.isNotEmptyAiContent(): Boolean {
        // Any one of content, thinkingContent or streamDtoJSON being non-empty is enough.
        return (this != null
                && ((!content.isNullOrEmpty())
                || (!thinkingContent.isNullOrEmpty())
                || (!streamDtoJSON.isNullOrEmpty())))

    }

    /**
     * 当前展示场景下判断文件是否已经过期
     *
     * @return 文件的结果
     */
    fun DBMessage?.isFileExpired(): Boolean {
        // For a null message or file, a null expireTime is handed to isExpired.
        return this?.file?.expireTime.isExpired()

    }

    fun DBMessage?.getSendReplyMsgId(): String? {
        if (this == null) {
            return null
        }
        // Messages that carry a vote together with sendReplyInfo give no reply id.
        if (this.isSendVoteReplyInfo()) {
            return null
        }
        return this.msgId
    }

    fun DBMessage?.isSendVoteReplyInfo(): Boolean {
        if (this == null) {
            return false
        }
        if (voteVrf == null) {
            return false
        }
        // Needs both a vote and a non-null sendReplyInfo.
        return sendReplyInfo != null
    }

//获取 AI 思考消息中的正文内容
fun DBMessage?.getAiReplyThinking(): String {

    if (this == null) {
        return ""
    }

    // Only thinking messages that carry stream JSON have text to extract; anything else gives an
    // empty string.
    if (this.type != MessageTypeEnum.AI_REPLY_THINKING.typeCode || this.streamDtoJSON.isNullOrEmpty()) {
        return ""
    }

    val result = try {
        val streamInfoDto = SGson.fromJson(this.streamDtoJSON, StreamInfoDto::class.java)
        // Keeps the CONTENT entries and joins their text with newlines, with a null content
        // counted as empty. For example, two entries "a" and "b" give "a\nb". Any exception is
        // printed and gives an empty string.
        streamInfoDto.streamInfos.filter { item ->
            item.type == AiReplyTypeEnum.CONTENT.typeStr
        }.map {
            it.content ?:""
        }.joinToString("\n")
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    return result

}


/**
 * 当前消息是否需要保存到wiki
 */
fun DBMessage?.isSupportSaveToWikiForFiles(isCheckLargeFile: Boolean = true): Boolean {
    if (this == null) {
        return false
    }

    //文件类型的，需要判断是否为支持的类型，是为 true
    if (MessageTypeEnum.isFile(type)) {
        //文件大小限制
        if (isCheckLargeFile && isLargeFile(file?.size)) {
            return false
        }
        // A file passes when ImageSaver supports its name, or when its file type code is 51 or 52.
        return (ImageSaver.isSupportFile(file?.name.orEmpty())
                || ImageSaver.getFileType((file?.name ?: ""))?.typeCode == 51
                || ImageSaver.getFileType((file?.name.orEmpty()))?.typeCode == 52
                )
    }

    //未撤回、未删除的图片消息支持保存
    if (!this.recalled && !this.deleted && !(null != this.extend && this.extend!!.deleted) && this.type == MessageTypeEnum.PICTURE.typeCode ) {
        return true
    }

    return false
}

    fun DBMessage?.isMediaMsg(): Boolean {
        return if (this == null) {
            false
        } else (this.type == MessageTypeEnum.PICTURE.typeCode
                || this.type == MessageTypeEnum.VIDEO.typeCode)
    }

fun DBMessage?.isMentionedMe(): Boolean {
    if (this == null) {
        return false
    }
    // My own messages, messages without mentions and AI-type messages never count as mentioning
    // me.
    return if (sendByMe){
        //自己发送的消息不处理
        false
    }else if(this.mentionsJSON.isNullOrEmpty() || MessageTypeEnum.isAiMessage(this.type)){
        false
    }else {
        val  mentionsJsonList: List<Map<String, Any>> = SGson.fromJson(
            this.mentionsJSON, object : TypeToken<List<Map<String, Any>>>() {}.type
        )
        // Matches when a mention's id is the current user, or equals All ignoring case.
        mentionsJsonList.forEach {
            if (LoginUserHelper.getInstance().isCurrentUser(it["id"] as? String) || (it["id"] as String).equals("All", true)) {
                return true
            }
        }
        false
    }
}

/**
 * 文本消息并且没有链接预览时展示气泡主题
 *
 * @return Boolean
 */
fun DBMessage?.isShowBubbleTheme(): Boolean {
   return if (this == null) {
        false
    } else {
        (type == MessageTypeEnum.TXT.typeCode && urlPreviewJSON.isNullOrEmpty())
    }

}
    fun DBMessage?.openArenaDetail(context: Context? = currentActivity) {
        // Arena notifications take the room id from the sender parsed out of tipsJSON. Other
        // messages use arena.arenaRoomId, and failing that the arena object inside the payload
        // JSON.
        if (this != null && (notifyType ==NotifyTypeEnum.MSG_ARENA_ROOM_CREATE.typeCode || notifyType ==NotifyTypeEnum.MSG_ARENA_ROOM_ENDED.typeCode)) {
            val sender = NotifyMsgUtils.parseTips(tipsJSON)
            // Without a context (by default currentActivity), nothing is started.
            if (context != null) ArenaDetailsActivity.Launcher.start(context, sender?.id)
        } else {
            if (this != null && null != arena) {
                if (context != null) ArenaDetailsActivity.Launcher.start(context, arena?.arenaRoomId)
            } else {
                val arenaJson = this?.payload?.let { JSONObject(it) }?.optJSONObject("arena")
                if (context != null) ArenaDetailsActivity.Launcher.start(context, arenaJson?.optString("arenaRoomId"))
            }

        }
    }

    fun DBMessage?.isAppAuthNonePermission(): Boolean {
        if (this == null) {
            return false
        }
        if (null == this.uiStatusInfo) {
            return false
        }
        // Reads the permission state from uiStatusInfo; a missing status counts as having
        // permission.
        return null != this.uiStatusInfo && this.uiStatusInfo!!.isAppAuthNonePermission()

    }

    //source 为 1 表示来自扩展的消息
    fun DBMessage?.isExtends(): Boolean {
        return this != null && this.source == 1
    }

    /**
     *  获取@人的内容
     *
     * @param isThirdChannelMsg 是否是三方渠道消息，是则返回 null
     * @return  List<ReferUser>
     */
    fun DBMessage?.getReferList(isThirdChannelMsg: Boolean): List<ContentBean.ReferUser>? {
        try {
            if (this == null) {
                return null
            }
            val referList: List<ContentBean.ReferUser>?
            if (mentionsJSON.isNullOrEmpty().not() && mentionsJSON?.isNotEmpty() == true) {
                referList =
                    if (!isThirdChannelMsg && mentionsJSON != null && !mentionsJSON.isNullOrEmpty()) {
                        SGson.fromJson<List<ContentBean.ReferUser>?>(
                            mentionsJSON, object : TypeToken<List<ContentBean.ReferUser>>() {}.type
                        )
                    } else {
                        null
                    }
                return if (referList == null || referList.isEmpty()) {
                    null
                } else referList
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

val DBMessage?.isVoteMsg: Boolean
    get() = if (this == null) {
        false
    } else {
        // True only for the VOTE type.
        type == MessageTypeEnum.VOTE.typeCode
    }

fun DBMessage?.getThumbnailDownloadKey(): String {
    if (this == null) {
        return ""
    }
    // The key is the prefix joined with localId; for example, localId 42 gives thumbnail42. A null
    // message gives an empty string.
    return "thumbnail" + localId
}

/**
 * 是否为空的ai的内容
 * @return
 */
fun DBMessage?.isEmptyThinkContentAndContent(): Boolean {
    if (this == null) {
        return true
    }
    //为空时需要，过滤掉
    if (this.type == MessageTypeEnum.AI_REPLY_THINKING.typeCode && this.streamDtoJSON.isNullOrEmpty()) {
        return true
    }
    // Otherwise it is empty only when both content and thinkingContent are empty.
    return this.content.isNullOrEmpty() && this.thinkingContent.isNullOrEmpty()
}

/**
 * 构建撤回消息的请求参数
 */
fun DBMessage?.getRecallReq(): RecallReq {
    // A null message gets a bare RecallReq without a name, task type or ids.
    if (this == null) {
        return RecallReq()
    }
    val req = RecallReq()
    req.fullName = LoginUserHelper.getInstance().fullName
    req.taskType = sessionType
    // groupId is set only for group sessions. Other sessions identify the chat through taskType
    // alone.
    if (sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
        req.groupId = sessionId
    }
    val msgIdList = req.msgIdList
    // Without a msgId, the request is returned before anything is added to msgIdList.
    val currentMsgId = this.msgId ?: return req
    msgIdList.add(currentMsgId)
    return req
}

fun ReplyMsg?.getViewName(): String? {
    if (this == null) {
        return null
    }
    // Follows the same group, self and contact order as the non-third-party branch of
    // DBMessage.getViewName.
    if (sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
        return senderName.getViewName(sessionId, senderId)
    }
    return if (LoginUserHelper.getInstance().isCurrentUser(senderId)) {
        LoginUserHelper.getInstance().fullName
    } else {
        DBContactsManage.getDBContactByShowName(senderId).orStr(senderName)
    }
}

/** The messages a piece carries, read from its msgListJSON; null when it carries none. */
val DBMessageEx?.msgList: List<DBMessageInner>?
    get() {
        val json = this?.msgListJSON
        // A null piece or blank JSON gives null, while an empty array gives an empty list.
        if (json.isNullOrBlank()) return null
        // JSONArray throws JSONException on malformed text, and nothing here catches it.
        val array = org.json.JSONArray(json)
        // Entries that are not JSON objects make optJSONObject return null and are skipped by
        // mapNotNull.
        return (0 until array.length()).mapNotNull { i -> array.optJSONObject(i)?.let { DBMessageInner(it) } }
    }

// A vote's states, read from its status fields. Each is written once as a property; the function
// forms the screens also call hand on to it.

/** The vote has been verified (its status). */
val DBVote?.isVerified: Boolean
    get() = this != null && status == VoteStatusEnum.VERIFIED.typeCode

/** The vote's time ran out (its expire flag or its status). */
val DBVote?.isExpired: Boolean
    get() = this != null && (expireStatus == 1 || status == VoteStatusEnum.EXPIRED.typeCode)

/** The executor marked the vote's decision as carried out. */
val DBVote?.isExecuted: Boolean
    get() = this != null && executeStatus == VoteExecuteStatus.EXECUTED.typeCode

/** One of the verifiers disagreed (the verify message or a following one). */
val DBVote?.isExistNoAgree: Boolean
    get() = this != null && (verifyMessage?.verifyCode == VerifyCode.DISAGREE.code
            || verifyMstList?.any { it.verifyCode == VerifyCode.DISAGREE.code } == true)

/** The vote names no user to carry out its decision. */
val DBVote?.isNonUserExecution: Boolean
    get() = this != null && executor?.userId.isNullOrEmpty()

/** Voting is closed (verified or expired, or no vote): the voting and inviting parts are hidden. */
val DBVote?.isHideLannoRix: Boolean
    get() = this == null || status != VoteStatusEnum.VOTING.typeCode || isExpired

/** The message that carries the vote was recalled. */
val DBVote?.isRecalled: Boolean
    get() = this != null && ChatVerifyUtils.isRecalled(dataId)

/** Whether the vote's message was recalled; with [showToast] the user is told so. */
@JvmName("isRecalledToast")
fun DBVote?.isRecalled(showToast: Boolean = false): Boolean {
    // Without parentheses this reads the isRecalled property, so the function does not call
    // itself.
    val recalled = isRecalled
    // The call is fully qualified because the Boolean parameter showToast shadows the top-level
    // showToast function of the same name.
    if (recalled && showToast) com.dorridor.npc.extension.showToast(R.string.vote_notice_recalled)
    return recalled
}

/**
 * Both this function and the extension above would compile to isRecalled(DBVote, boolean), so each
 * gets its own JVM name.
 */
@JvmName("isRecalledOf")
fun isRecalled(vote: DBVote?, showToast: Boolean = false): Boolean = vote.isRecalled(showToast)

/**
 * The property getter already compiles to isVerified(DBVote), so the function form needs a
 * different JVM name; the same holds for the function forms below.
 */
@JvmName("isVerifiedFun")
fun DBVote?.isVerified(): Boolean = isVerified

@JvmName("isExpiredFun")
fun DBVote?.isExpired(): Boolean = isExpired

/**
 * The property getter, the extension function and this top-level form would all share the JVM
 * signature isExpired(DBVote), hence three distinct names.
 */
@JvmName("isExpiredOf")
fun isExpired(vote: DBVote?): Boolean = vote.isExpired

@JvmName("isExecutedFun")
fun DBVote?.isExecuted(): Boolean = isExecuted

@JvmName("isExistNoAgreeFun")
fun DBVote?.isExistNoAgree(): Boolean = isExistNoAgree

@JvmName("isHideLannoRixFun")
fun DBVote?.isHideLannoRix(): Boolean = isHideLannoRix

@JvmName("isHideLannoRixOf")
fun isHideLannoRix(vote: DBVote?): Boolean = vote.isHideLannoRix

/**
 * Gives Java callers a plain static isVotePull(DBMessage), which the renamed isVotePullOf getter
 * leaves free.
 */
fun isVotePull(message: DBMessage?): Boolean = message.isVotePull

/** The name of the model that wrote the message: the third-party AI channel's name, null for any other message. */
val DBMessage.mainModelLLmName: String?
    get() = ChannelTypeEnum.getChannelType(channelType)?.takeIf { ChannelTypeEnum.isThirdAi(it.type) }?.appName
