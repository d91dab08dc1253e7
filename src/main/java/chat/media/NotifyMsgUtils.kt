/*
 * Builds the one-line text shown for notification-type chat messages and call records, reading a
 * tips object that either already sits on the message or is parsed from its tips JSON by
 * parseTips. getNotifyMsgTip is the entry point for a whole message: it chooses between the
 * deleted text, the server title, the raw notification and getNotifyTextByType, which switches on
 * the notify type and fills string resources with people's names. Those names come from
 * getOperatorDisplayName and getPartnerNames, and both resolve through getDisplayName, which picks
 * a group alias, a contact's show name or the current account's full name. Call records take a
 * separate path through getCallNotifyText and getNotifyCallTip, keyed on session type, status code
 * and call type. The object keeps no state of its own; the current user is read from
 * AccountManager on each call, so results follow whichever account is signed in.
 */
package chat.media

import android.content.Context
import android.text.TextUtils
import app.language.LanguageUtils
import com.dorridor.npc.R
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBMsgTips
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.enums.GroupParticipantsTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.NotifyTypeEnum.*
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.GroupHistoryRangeEnum
import com.dorridor.npc.extension.isEmpty
import com.dorridor.npc.extension.isMoman
import com.dorridor.npc.extension.name
import com.dorridor.npc.extension.showName
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.extension.getViewNameBySessionOrContact
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.substringForName
import com.dorridor.npc.extension.substringMaxLength
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.file.SparkFileHelper
import replytype.AccountSourceType
import org.json.JSONObject
import memory.MemoryShowType

/**
 * 消息通知处理类
 */
object NotifyMsgUtils {

    /**
     * 常量
     */
    private const val EMPTY_TEXT = ""

    /**
     * Returns null for null or empty input and for any JSON that JSONObject or the DBMsgTips
     * constructor rejects; the exception is printed and swallowed, so callers only ever see null.
     * The message-level callers in this object pass isPrintLog = false so the raw JSON is not
     * logged on every render.
     */
    fun parseTips(tipsJSON: String?, isPrintLog: Boolean = true): DBMsgTips? {
        if (isPrintLog) {
            Logger.log("NotifyMsgUtils", "tipsJSON:$tipsJSON")
        }
        if (TextUtils.isEmpty(tipsJSON)) {
            return null
        }
        return try {
            // tipsJSON is already known to be non-empty at this point, so the let only supplies a
            // smart-cast value; any parse error lands in the catch below.
            tipsJSON?.let { DBMsgTips(JSONObject(it)) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 必要条件： 会话类型、消息type、tips
     * 获取通话消息提示文案
     */
    fun getCallNotifyText(context: Context, sessionId: String?, sessionType: Int?, tipsObj: DBMsgTips?, isShowTime: Boolean = true): String {
        // Group sessions go straight to getNotifyCallTip whatever the status, so the status-based
        // shortcut below only applies to sessions of other types.
        if (sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
            return getNotifyCallTip(context, sessionId, sessionType, tipsObj, isShowTime)
        } else {
            // With no status, the text falls back to the generic "call ended" string: the video
            // variant when callType is 1, the voice variant for any other callType, including
            // null.
            if (tipsObj?.status == null) {
                return if (tipsObj?.callType == 1) context.getString(R.string.voip_notify_end_video)
                else context.getString(R.string.voip_notify_end_voice)
            }
            // For the listed statuses, the generic ended text replaces the detailed wording that
            // getNotifyCallTip would give, even for codes it renders as answered, canceled,
            // missed, duration or rejected; for example status 30 with callType 0 returns
            // voip_notify_end_voice. Any other status, such as 7, falls through to the detailed
            // text.
            return when (tipsObj?.status) {
                30, 40, 31, 41, 5, 6, 3 -> {
                    if (tipsObj.callType == 1) context.getString(R.string.voip_notify_end_video)
                    else context.getString(R.string.voip_notify_end_voice)
                }
                else -> {
                    getNotifyCallTip(context, sessionId, sessionType, tipsObj, isShowTime)
                }
            }
        }
    }

    // 通知消息Tip字段获取
    fun getNotifyCallTip(context: Context, sessionId: String?, sessionType: Int?, tipsObj: DBMsgTips?, isShowTime: Boolean = true): String {
        // A null tips object gives an empty string before any logging or date formatting takes
        // place.
        if (tipsObj == null) {
            return ""
        }
        // When the project's isEmpty extension reports the tips as empty, the status is not
        // consulted at all; the server title is shown as is, with the formatted date added only
        // when isShowTime is set.
        val isTipsEmpty = tipsObj.isEmpty()
        Logger.log("NotifyMsgUtils", "getNotifyMsgCallTip isTipEmpty:$isTipsEmpty status:${tipsObj.status} title:${tipsObj.title}")
        // The date is formatted up front from tipsObj.timestamp even though some branches below
        // never place it in the text.
        val sessionDate = TimeFormatUtil.formatDate(tipsObj.timestamp)
        // A single val is declared here and assigned in only one branch; Kotlin's
        // definite-assignment rule allows this because each path that reads it assigns it first.
        val str: String
        if (isTipsEmpty) {
            return if (isShowTime) {
                str = context.getString(R.string.voip_msg_at, tipsObj.title, sessionDate)
                str
            } else {
                tipsObj.title ?: ""
            }
        }
        // This split uses the same TASK_CHAT_GROUP comparison as getCallNotifyText, so group
        // sessions only ever see the ended, missed and started wordings below.
        when (sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
            //  群聊
            true -> return when (tipsObj.status) {
                //群通话结束
                6 -> {
                    if (isShowTime) {
                        context.getString(R.string.chat_notify_call_group_end, sessionDate)
                    } else {
                        context.getString(R.string.chat_notify_call_group_end_a)
                    }
                }
                //群通话未接
                31, 41 -> {
                    if (isShowTime) {//显示时间
                        context.getString(R.string.chat_notify_call_missed_group_time, sessionDate)
                    } else {
                        context.getString(R.string.chat_notify_call_missed_group)
                    }
                }
                //默认
                else -> {
                    // Any other group status is shown as "someone started a group call". The
                    // operator's name is resolved through the group-alias path of getDisplayName;
                    // when it comes back null or empty, the tips title is shown instead, just as
                    // it is for empty tips.
                    val operatorDisplayName = getOperatorDisplayName(context, sessionId, sessionType, tipsObj)
                    if (!operatorDisplayName.isNullOrEmpty()) {
                        if (isShowTime) {
                            context.getString(R.string.chat_notify_call_group_started, operatorDisplayName, sessionDate)
                        } else {
                            context.getString(R.string.chat_notify_call_group_started_a, operatorDisplayName)
                        }
                    } else {
                        if (isShowTime) {
                            context.getString(R.string.voip_msg_at, tipsObj.title, sessionDate)
                        } else {
                            tipsObj.title ?: ""
                        }
                    }
                }
            }
            else -> { //单聊
                return when (tipsObj.status) {
                    //已接
                    30 -> {
                        if (isShowTime) {//显示时间
                            str = context.getString(R.string.chat_notify_call_answered, sessionDate)
                            str
                        } else {//hide时间
                            context.getString(R.string.chat_notify_call_answered_a)
                        }
                    }
                    //已取消
                    40 -> {
                        if (isShowTime) {//显示时间
                            context.getString(R.string.chat_notify_call_canceled, sessionDate)
                        } else {//hide时间
                            context.getString(R.string.chat_notify_call_canceled_a)
                        }
                    }
                    //未接
                    31, 41 -> {
                        // For a missed call, the call kind (video when callType is 1, otherwise
                        // voice) becomes the first format argument, and the date follows it only
                        // when isShowTime is set.
                        val iconStr = if (tipsObj.callType == 1) {
                            context.getString(R.string.chat_notify_call_video)
                        } else {
                            context.getString(R.string.chat_notify_call_voice)
                        }
                        if (isShowTime) {//显示时间
                            context.getString(R.string.chat_notify_call_missed, iconStr, sessionDate)
                        } else {//hide时间
                            context.getString(R.string.chat_notify_call_missed_a, iconStr)
                        }
                    }
                    6 -> { //通话时长
                        // The duration is formatted with the Chinese-specific rule whenever
                        // LanguageUtils reports the app language as Chinese, so the same duration
                        // value can be laid out differently per language.
                        val duration = TimeFormatUtil.formatDuration(tipsObj.duration, LanguageUtils.isChinese())
                        if (isShowTime) {//显示时间
                            context.getString(R.string.chat_notify_call_duration, duration, sessionDate)
                        } else {//hide时间
                            context.getString(R.string.chat_notify_call_duration_a, duration)
                        }
                    }
                    //通话失败
                    7 -> {
                        // Unlike the other statuses, a failed call always includes the date; there
                        // is no variant without the time.
                        context.getString(R.string.chat_notify_call_failed, sessionDate)
                    }
                    5 -> { //拒绝
                        // For a rejected call the wording depends on whether the current account
                        // is the operator, which gives four strings in total once the time toggle
                        // is included.
                        if (AccountManager.getInstance().isCurrentUser(tipsObj.operatorId)) {
                            if (isShowTime) {
                                context.getString(R.string.chat_notify_call_reject_you, sessionDate)
                            } else {
                                context.getString(R.string.chat_notify_call_reject_you_a)
                            }
                        } else {
                            if (isShowTime) {
                                context.getString(R.string.chat_notify_call_reject_other, sessionDate)
                            } else {
                                context.getString(R.string.chat_notify_call_reject_other_a)
                            }
                        }
                    }
                    else -> {
                        if (isShowTime) {//显示时间
                            context.getString(R.string.voip_msg_at, tipsObj.title, sessionDate)
                        } else {//hide时间
                            tipsObj.title ?: ""
                        }
                    }
                }
            }
        }
    }


    /**
     * 属性: 当前消息对应的DBMessage 对象
     * 获取通知消息tips
     */
    fun getNotifyMsgTip(context: Context, msg: DBMessage): String {
        // The deleted flag on the team system info takes precedence over everything else,
        // including valid tips and the raw notification.
        if (msg.tankaTeamSystemInfo?.deleted == true) {
            return context.getString(R.string.chat_msg_deleted)
        } else if (!msg.tipsJSON.isNullOrEmpty() || msg.tipsBean != null) {
            // An already parsed tipsBean is preferred, and the JSON is parsed only when it is
            // missing; a parse failure yields empty text here rather than falling back to
            // msg.notification.
            val subTipsObj: DBMsgTips? = msg.tipsBean ?: parseTips(msg.tipsJSON, false)
            if (subTipsObj == null) {
                return EMPTY_TEXT
            }
            // For the types that isDisplayableNotifyType excludes, empty tips are ignored and the
            // text always comes from getNotifyTextByType; for example, MSG_TRANSLATE_GUIDE with
            // empty tips still yields its fixed guide string.
            val isTipEmpty = isDisplayableNotifyType(msg.notifyType) && subTipsObj.isEmpty()
            Logger.log("NotifyMsgUtils", "getNotifyMsgTip ${msg.tipsJSON} notifyType:${msg.notifyType} " +
                    "sessionId:${msg.sessionId} relatedId:${subTipsObj.relatedId} senderId:${msg.senderId} " +
                    "myUserId:${AccountManager.getInstance().userId} operatorId:${subTipsObj.operatorId} isTipEmpty:$isTipEmpty")
            return when (isTipEmpty) {
                true -> {
                    // Empty tips fall back in order to the tips title, then the message's own
                    // notification text, then the empty string.
                    subTipsObj.title ?: msg.notification
                    ?: EMPTY_TEXT//显示服务端返回的 tips
                }
                else -> {
                    getNotifyTextByType(context, msg.sessionId, msg.sessionType, msg.notifyType, subTipsObj, msg.senderId)
                }
            }
        } else {
            // With neither tips JSON nor a parsed tips bean, the raw notification text is shown
            // unchanged.
            return msg.notification ?: EMPTY_TEXT
        }
    }

    /**
     * Each branch returns straight away. Most follow one pattern: a "you" wording when the current
     * account is the operator or is involved (isSelfInvolved); otherwise the operator or partner
     * names are resolved, and if they come back empty the tips title is used. maxParentCount
     * limits how many partners getPartnerNames lists (0 means all), and isHideClickView strips the
     * common_view text from some memory notices.
     */
    fun getNotifyTextByType(context: Context, sessionId: String?, sessionType: Int?, notifyType: Int, tips: DBMsgTips,
                            senderId: String? = null, maxParentCount: Int = 0, isHideClickView: Boolean = false): String {
        when (notifyType) {
            // The quoted source depends on the message type. Text messages show the source in
            // double quotes, for example source hi becomes "hi". A NOTIFY message with a non-empty
            // source shows that source raw when welcome messages are enabled. Every other type
            // shows its type label from emojiViewStr.
            EMOJI_COMMENT.typeCode -> {
                val msgType: MessageTypeEnum = MessageTypeEnum.getMessageTypeEnum(tips.msgType)
                val content: String? = tips.content
                val source = if (msgType == MessageTypeEnum.TXT) {
                    ("\"" + (tips.source ?: EMPTY_TEXT) + "\"")
                } else {
                    if (msgType == MessageTypeEnum.NOTIFY &&
                            !tips.source.isNullOrEmpty() && SparkFileHelper.isWelcomeEnabled()) {
                        tips.source ?: EMPTY_TEXT
                    } else context.getString(msgType.emojiViewStr)
                }
                // The operator's own reaction uses the "me" string with content and source only;
                // otherwise the operator's display name is added as a third argument.
                return if (AccountManager.getInstance().isCurrentUser(tips.operatorId)) {
                    context.getString(R.string.emoji_comment_me_hint_, content, source)
                } else {
                    val operatorName = getOperatorDisplayName(context, sessionId, sessionType, tips)
                    context.getString(R.string.emoji_comment_other_hint_, content, source, operatorName)
                }
            }

            // A rename always needs the new group name. For someone else's rename it also needs a
            // resolvable operator name; if either is missing, the tips title is shown.
            GROUP_RENAME.typeCode -> {
                if (AccountManager.getInstance().isCurrentUser(tips.operatorId)) {
                    return if (!tips.groupName.isNullOrEmpty()) {
                        context.getString(R.string.chat_notify_rename_group_you, tips.groupName)
                    } else tips.title ?: EMPTY_TEXT
                } else {
                    val operatorName = getOperatorDisplayName(context, sessionId, sessionType, tips)
                    return if (!operatorName.isNullOrEmpty() && !tips.groupName.isNullOrEmpty()) {
                        context.getString(R.string.chat_notify_rename_group,
                                operatorName, tips.groupName)
                    } else tips.title ?: EMPTY_TEXT
                }
            }

            // There is no title fallback in this branch: the operator name is passed to the string
            // even when it resolved to null or empty.
            GROUP_DISMISS.typeCode -> {
                if (AccountManager.getInstance().isCurrentUser(tips.operatorId)) {
                    return context.getString(R.string.chat_notify_disband_group_you)
                } else {
                    val operatorName = getOperatorDisplayName(context, sessionId, sessionType, tips)
                    return context.getString(R.string.chat_notify_disband_group, operatorName)
                }
            }

            // isSelfInvolved checks the partners first, so the current user listed as a new owner
            // gets the "you" text even when someone else performed the transfer.
            GROUP_OWNER_TRANSFER.typeCode -> {
                return if (isSelfInvolved(tips)) {
                    context.getString(R.string.chat_notify_group_new_owner_you)
                } else {
                    // The new owners' names come from the partners list; when that list is empty,
                    // getPartnerNames falls back to the operator's name.
                    val tempOperatorName = getPartnerNames(context, sessionId, sessionType, tips, maxParentCount = maxParentCount)
                    var operatorName = tempOperatorName
                    // The let only passes the name through to the if-expression, whose value
                    // becomes the branch result.
                    operatorName.let {
                        if (it.isNotEmpty()) {
                            context.getString(R.string.chat_notify_group_new_owner, it)
                        } else tips.title ?: EMPTY_TEXT
                    }
                }
            }

            GROUP_USER_QUIT.typeCode -> {
                return if (isSelfInvolved(tips)) {
                    context.getString(R.string.chat_notify_group_leave_you)
                } else {
                    // The leaver is named from the partners when there are any, otherwise from the
                    // operator. Both calls set ignoreGroupAlias to true, so contact names are used
                    // rather than group aliases.
                    val operatorName = if (tips.partners?.isNotEmpty() == true) {
                        getPartnerNames(context, sessionId, sessionType, tips, true, maxParentCount = maxParentCount)
                    } else getOperatorDisplayName(context, sessionId, sessionType, tips, true)
                    if (!operatorName.isNullOrEmpty()) {
                        context.getString(R.string.chat_notify_group_leave, operatorName)
                    } else tips.title ?: EMPTY_TEXT
                }
            }

            GROUP_USER_INVITE.typeCode -> {
                // The partner lookup is timed and logged because getPartnerNames may query the
                // contact database once for each partner.
                val startTime = System.currentTimeMillis()
                val partnerName = getPartnerNames(context, sessionId, sessionType, tips, maxParentCount = maxParentCount)
                Logger.log("NotifyMsgUtils", "getPartnerNames cost time11:${System.currentTimeMillis() - startTime}ms")
                // When the current account sent the invite, the text lists the invitees; if any
                // invitee's name could not be resolved, partnerName is empty and the title is
                // shown.
                if (AccountManager.getInstance().isCurrentUser(tips.operatorId)) {
                    return if (partnerName.isNotEmpty()) {
                        context.getString(R.string.chat_notify_group_invited_operator, partnerName)
                    } else tips.title ?: EMPTY_TEXT
                } else {
                    val partners = tips.partners
                    // If the current user is among the invitees, the text names only the operator
                    // ("X invited you"). Because forEach is inline, the return inside it exits
                    // getNotifyTextByType, not just the loop.
                    if (partners != null && partners.isNotEmpty()) {
                        partners.forEach {
                            if (AccountManager.getInstance().userId == it.userId) {
                                val operatorName = getOperatorDisplayName(context, sessionId, sessionType, tips)
                                if (!operatorName.isNullOrEmpty()) {
                                    return context.getString(R.string.chat_notify_group_invited_you, operatorName)
                                } else return tips.title ?: EMPTY_TEXT
                            }
                        }
                    }
                    //非群聊成员 校验
                    val operateName = getOperatorDisplayName(context, sessionId, sessionType, tips)
                    // A third party sees "operator invited partners" only when both names resolve;
                    // otherwise the tips title is shown.
                    return if (!TextUtils.isEmpty(operateName) && !TextUtils.isEmpty(partnerName))
                        context.getString(R.string.chat_notify_group_invited, operateName, partnerName)
                    else tips.title ?: EMPTY_TEXT
                }

            }
            // This follows the same order as the invite branch: the operator's own removal first,
            // then the current user among the removed, then a third-party view that needs both
            // names.
            GROUP_USER_REMOVE.typeCode -> {
                val partnerName = getPartnerNames(context, sessionId, sessionType, tips, maxParentCount = maxParentCount)
                if (AccountManager.getInstance().isCurrentUser(tips.operatorId)) {
                    return if (partnerName.isNotEmpty()) {
                        context.getString(R.string.chat_notify_group_remove_operator, partnerName)
                    } else tips.title ?: EMPTY_TEXT
                } else {
                    val partners = tips.partners
                    if (partners != null && partners.isNotEmpty()) {
                        partners.forEach {
                            if (AccountManager.getInstance().userId == it.userId) {
                                // A removed current user gets a fixed string with no names in it,
                                // so no further name lookup is done for that case.
                                return context.getString(R.string.chat_notify_group_remove_member_you)
                            }
                        }
                    }
                    //非群聊成员 校验
                    val operateName = getOperatorDisplayName(context, sessionId, sessionType, tips)
                    return if (!TextUtils.isEmpty(partnerName) && !TextUtils.isEmpty(operateName))
                        context.getString(R.string.chat_notify_group_remove_member, operateName, partnerName)
                    else tips.title ?: EMPTY_TEXT
                }
            }
            // The official-group toggles pass the partner names and the group name straight into
            // the string, with no title fallback when either one is empty.
            OFFICIAL_GROUP_ENABLE.typeCode -> {
                val partnerName = getPartnerNames(context, sessionId, sessionType, tips, maxParentCount = maxParentCount)
                return context.getString(R.string.org_or_team_official_group_enable, partnerName, tips.groupName)
            }
            OFFICIAL_GROUP_DISENABLE.typeCode -> {
                val partnerName = getPartnerNames(context, sessionId, sessionType, tips, maxParentCount = maxParentCount)
                return context.getString(R.string.org_or_team_official_group_disenable, partnerName, tips.groupName)
            }
            GROUP_ENTERPRISE_ADD_PARTICIPANT.typeCode -> {
                // When welcome messages are enabled and the tips carry a welcome entry, a literal
                // English sentence is built rather than a string resource; the user is named
                // through the getViewName extension for this session.
                if (SparkFileHelper.isWelcomeEnabled() && tips.welcome != null) {
                    return "Welcome @${tips.welcome?.userName.getViewName(sessionId, tips.welcome?.userId)} Join the team! "
                } else {
                    val operatorName = getPartnerNames(context, sessionId, sessionType, tips, maxParentCount = maxParentCount)
                    val partners = tips.partners
                    if (partners != null && partners.isNotEmpty()) {
                        // If the current user is among the added participants, the first-person
                        // string is returned. The operator's name only decides between that fixed
                        // string and the title, because the string itself takes no arguments.
                        partners.forEach {
                            if (AccountManager.getInstance().userId == it.userId) {
                                val partnerName = getOperatorDisplayName(context, sessionId, sessionType, tips)
                                return if (!partnerName.isNullOrEmpty()) {
                                    context.getString(R.string.chat_notify_group_enterprise_invited_operator_woshijiao)
                                } else tips.title ?: EMPTY_TEXT
                            }
                        }
                    }
                    return if (operatorName.isNotEmpty()) {
                        context.getString(R.string.chat_notify_group_enterprise_invited_operator_tashijiao, operatorName)
                    } else tips.title ?: EMPTY_TEXT
                }
            }
            // The enterprise removal mirrors GROUP_USER_QUIT: a self-involved removal gets the
            // first-person text, and anyone else is named with ignoreGroupAlias set.
            GROUP_ENTERPRISE_REMOVE_PARTICIPANT.typeCode -> {
                return if (isSelfInvolved(tips)) {
                    context.getString(R.string.chat_notify_group_enterprise_removed_operator_woshijiao)
                } else {
                    val operatorName = if (tips.partners?.isNotEmpty() == true) {
                        getPartnerNames(context, sessionId, sessionType, tips, true, maxParentCount = maxParentCount)
                    } else getOperatorDisplayName(context, sessionId, sessionType, tips, true)
                    if (!operatorName.isNullOrEmpty()) {
                        context.getString(R.string.chat_notify_group_enterprise_removed_operator_tashijiao, operatorName)
                    } else tips.title ?: EMPTY_TEXT
                }
            }
            GROUP_USER_REMOVE.typeCode -> {
                val partnerName = getPartnerNames(context, sessionId, sessionType, tips, maxParentCount = maxParentCount)
                if (AccountManager.getInstance().isCurrentUser(tips.operatorId)) {
                    return if (partnerName.isNotEmpty()) {
                        context.getString(R.string.chat_notify_group_remove_operator, partnerName)
                    } else tips.title ?: EMPTY_TEXT
                } else {
                    val partners = tips.partners
                    if (partners != null && partners.isNotEmpty()) {
                        partners.forEach {
                            if (AccountManager.getInstance().userId == it.userId) {
                                return context.getString(R.string.chat_notify_group_remove_member_you)
                            }
                        }
                    }
                    //非群聊成员 校验
                    val operateName = getOperatorDisplayName(context, sessionId, sessionType, tips)
                    return if (!TextUtils.isEmpty(partnerName) && !TextUtils.isEmpty(operateName))
                        context.getString(R.string.chat_notify_group_remove_member, operateName, partnerName)
                    else tips.title ?: EMPTY_TEXT
                }
            }

            // When the current user is among the new admins, the text names the operator who
            // granted the role; otherwise it lists the new admins.
            GROUP_MANAGER_ADD.typeCode -> {
                return if (isSelfInvolved(tips)) {
                    val operatorName = getOperatorDisplayName(context, sessionId, sessionType, tips)
                    if (!operatorName.isNullOrEmpty()) {
                        context.getString(R.string.chat_notify_group_added_admin_you, operatorName)
                    } else tips.title ?: EMPTY_TEXT
                } else {
                    val operatorName = getPartnerNames(context, sessionId, sessionType, tips, maxParentCount = maxParentCount)
                    if (operatorName.isNotEmpty()) {
                        context.getString(R.string.chat_notify_group_added_admin, operatorName)
                    } else tips.title ?: EMPTY_TEXT
                }
            }

            GROUP_MANAGER_REMOVE.typeCode -> {
                return if (isSelfInvolved(tips)) {
                    context.getString(R.string.chat_notify_group_remove_admin_you)
                } else {
                    val operatorName = getPartnerNames(context, sessionId, sessionType, tips, maxParentCount = maxParentCount)
                    if (operatorName.isNotEmpty()) {
                        // The plural wording is chosen by the full partner count, not by how many
                        // names survived the maxParentCount cap; for example 4 partners capped to
                        // 2 names still gives the "more" variant.
                        if ((tips.partners?.size ?: 0) > 1) {
                            context.getString(R.string.chat_notify_group_remove_admin_more, operatorName)
                        } else context.getString(R.string.chat_notify_group_remove_admin, operatorName)
                    } else tips.title ?: EMPTY_TEXT
                }
            }

            GROUP_USER_JOIN.typeCode -> {
                return if (isSelfInvolved(tips)) {
                    context.getString(R.string.chat_notify_group_join_you)
                } else {
                    val operatorName = getPartnerNames(context, sessionId, sessionType, tips, maxParentCount = maxParentCount)
                    if (operatorName.isNotEmpty()) {
                        context.getString(R.string.chat_notify_group_join, operatorName)
                    } else tips.title ?: EMPTY_TEXT
                }
            }
            // The operator's name is shortened with substringForName before it goes into the
            // notice text; if the shortened name is empty, the title is used.
            GROUP_NOTICE_CREATE.typeCode -> {  // 群公告创建
                return if (isSelfInvolved(tips)) {
                    context.getString(R.string.chat_notify_group_notice_create_you)
                } else {
                    val operatorName = getOperatorDisplayName(context, sessionId, sessionType, tips)
                    val operatorNameSubStr = operatorName.substringForName()  // 截取姓名
                    if (!operatorNameSubStr.isNullOrEmpty()) {
                        context.getString(R.string.chat_notify_group_notice_create, operatorNameSubStr)
                    } else tips.title ?: EMPTY_TEXT
                }
            }

            // A recall involving the current user, as operator or as partner, shows the "you
            // recalled" string; otherwise the shortened operator name is used.
            MSG_RECALL.typeCode -> {
                return if (isSelfInvolved(tips)) {
                    context.getString(R.string.chat_tips_recall_me)
                } else {
                    val operatorName: String? = getOperatorDisplayName(context, sessionId, sessionType, tips)
                    val operatorNameSubStr = operatorName.substringForName()  // 截取姓名
                    if (!operatorNameSubStr.isNullOrEmpty()) {
                        context.getString(R.string.chat_tips_recall_other, operatorNameSubStr)
                    } else tips.title ?: EMPTY_TEXT
                }
            }
            /****** pin group start *********/
            MSG_PIN.typeCode -> {  // pin
                // The operator name is shortened and the pinned content is cut to its first 15
                // characters. Text messages quote that content; other types show their type label
                // from getMsgTypeText, or the cut content when the label is empty.
                val operatorName = getOperatorDisplayName(context, sessionId, sessionType, tips).substringForName() // 截取姓名
                val content = tips.content.substringMaxLength(15)  // 截取前15个字符
                return if (!operatorName.isNullOrEmpty()) {
                    if (tips.msgType == MessageTypeEnum.TXT.typeCode) {
                        context.getString(R.string.chat_notify_pinned_msg_content, operatorName, content)
                    } else {
                        // 根据tips里面的msgType生成相应消息的name
                        val name: String? = getMsgTypeText(context, tips.msgType)
                        context.getString(R.string.chat_notify_pinned_msg, operatorName,
                                if (TextUtils.isEmpty(name)) content else name)
                    }
                } else tips.title ?: ""
            }
            MSG_UNPIN.typeCode -> {  // unpin
                val operatorName = getOperatorDisplayName(context, sessionId, sessionType, tips).substringForName()
                // Unlike the pin branch, a null result from substringMaxLength becomes an empty
                // string here before it is formatted.
                val content = tips.content.substringMaxLength(15) ?: ""  // 截取前15个字符
                return if (!operatorName.isNullOrEmpty()) {
                    if (tips.msgType == MessageTypeEnum.TXT.typeCode) {
                        context.getString(R.string.chat_notify_unpinned_msg_content, operatorName, content)
                    } else {
                        val name: String? = getMsgTypeText(context, tips.msgType)
                        context.getString(R.string.chat_notify_unpinned_msg, operatorName,
                                if (TextUtils.isEmpty(name)) content else name)
                    }
                } else tips.title ?: ""
            }
            // Unpinning all messages names only the shortened operator, with no title fallback.
            MSG_UNPINNED_ALL.typeCode -> {  // 取消所有置顶
                return context.getString(R.string.chat_notify_unpinned_all_msg,
                        getOperatorDisplayName(context, sessionId, sessionType, tips).substringForName())
            }
            /****** pin group end *********/
            /****** thread message start *********/
            GROUP_THREAD_JOIN.typeCode -> {  // 讨论组
                // Joining a thread names the operator, resolved through the group alias path in
                // group sessions, and falls back to the title when that name is empty.
                val operatorName = getOperatorDisplayName(context, sessionId, sessionType, tips)
                return if (!operatorName.isNullOrEmpty()) {
                    context.getString(R.string.chat_thread_enter_, operatorName)
                } else tips.title ?: ""
            }
            GROUP_THREAD_BACK.typeCode -> {  // 回复讨论组
                // The relatedId is resolved as a session name or a contact name through
                // getViewNameBySessionOrContact; when it is null or unresolved, the result is
                // empty and the title is used.
                val relatedName = getRelatedViewName(tips.relatedId)
                return if (relatedName.isNotEmpty()) {
                    context.getString(R.string.chat_thread_back_, relatedName)
                } else tips.title ?: ""
            }
            /****** thread message end *********/
            FRIEND_REQUEST.typeCode -> {
                val relatedName = getRelatedViewName(tips.relatedId)
                return if (relatedName.isNotEmpty()) {
                    context.getString(R.string.chat_notify_contact_added_you, relatedName)
                } else tips.title ?: ""
            }
            FRIEND_REQUEST_ADDED.typeCode -> {
                // When the current account sent this message, the other side is taken from
                // relatedId and the "added you" wording is used; otherwise the sender is named
                // with the "received" wording.
                val relatedName = if (senderId == AccountManager.getInstance().userId) {
                    getRelatedViewName(tips.relatedId)
                } else getRelatedViewName(senderId)

                return if (relatedName.isNotEmpty()) {
                    if (senderId == AccountManager.getInstance().userId) {
                        context.getString(R.string.chat_notify_contact_added_you, relatedName)
                    } else context.getString(R.string.chat_notify_contact_added_receive, relatedName)
                } else tips.title ?: ""
            }
            FRIEND_UNREGISTER_TO_REGISTER.typeCode -> {
                // The newly registered contact is identified by the sender id, not by anything in
                // the tips.
                val relatedName = getRelatedViewName(senderId)
                return if (relatedName.isNotEmpty()) {
                    context.getString(R.string.chat_notify_join_tanka, relatedName)
                } else tips.title ?: ""
            }
            ERROR_BLACK_FRIEND.typeCode -> {
                // Status 7 selects the call-specific wording for blocked and non-friend errors;
                // any other status, including null, gives the chat wording.
                return when {
                    7 == tips.status -> context.getString(R.string.chat_notify_call_black)
                    else -> context.getString(R.string.chat_notify_contact_black)
                }
            }
            ERROR_CHAT_REMOVE.typeCode -> {
                return context.getString(R.string.chat_notify_group_send_remove)
            }
            ERROR_NOT_FRIEND.typeCode -> {
                return when {
                    7 == tips.status -> context.getString(R.string.chat_notify_call_not_friend)
                    else -> context.getString(R.string.chat_notify_contact_not_friends)
                }
            }
            ERROR_CALL_NO_PRIVACY.typeCode -> {
                return context.getString(R.string.contacts_privacy_voip_tips)
            }
            INVITE_BLACK_FRIEND_ENTER_GROUP.typeCode -> {
                val operatorName = getPartnerNames(context, sessionId, sessionType, tips, maxParentCount = maxParentCount)
                return if (operatorName.isNotEmpty()) {
                    context.getString(R.string.chat_notify_group_block_decline_join, operatorName)
                } else tips.title ?: ""
            }
            INVITE_DELETE_FRIEND_ENTER_GROUP.typeCode -> {
                val operatorName = getPartnerNames(context, sessionId, sessionType, tips, maxParentCount = maxParentCount)
                return if (operatorName.isNotEmpty()) {
                    context.getString(R.string.chat_notify_group_invite_delete_friends_join, operatorName)
                } else tips.title ?: ""
            }
            GROUP_INVITE.typeCode -> {
                val operatorName = getOperatorDisplayName(context, sessionId, sessionType, tips)
                // The same string is used for both sides; only when the current account is the
                // operator does an empty operator name switch to the title.
                return if (AccountManager.getInstance().isCurrentUser(tips.operatorId)) {
                    if (!operatorName.isNullOrEmpty()) {
                        context.getString(R.string.chat_notify_group_invite, operatorName)
                    } else tips.title ?: ""
                } else {
                    context.getString(R.string.chat_notify_group_invite, operatorName)
                }
            }
            MSG_TRANSLATE_GUIDE.typeCode -> {
                return context.getString(R.string.chat_text_translate_tip_switch)
            }
            ERROR_ACCOUNT_DELETE.typeCode -> {
                return context.getString(R.string.chat_notifity_tips_acccount_delete)
            }
            MSG_TXT_ASK_FOR_VERIFY.typeCode -> {
                // The contact name is read from the database by operator id, with an empty string
                // standing in for a null id; when that name is empty, the name carried in the tips
                // is used. The content is cut to 15 characters.
                val operatorName = if (DBManager.getDbContactName(tips.operatorId ?: "").isNullOrEmpty()) {
                    tips.operatorName ?: EMPTY_TEXT
                } else DBManager.getDbContactName(tips.operatorId ?: "") ?: EMPTY_TEXT
                return context.getString(R.string.chat_notifity_tips_ask_for_verify,
                        operatorName.substringForName(),
                        tips.content.substringMaxLength(15))
            }
            MSG_SCREENSHOT.typeCode -> {// 阅后即焚消息通知
                // The screenshot notice uses the stored contact name, falling back to
                // tips.operatorName through orStr, and shortens it with substringForName.
                return context.getString(R.string.chat_secret_screenshot_,
                        DBManager.getDbContactName(tips.operatorId ?: "").orStr(tips.operatorName).substringForName())
            }

            MSG_MENTION_SOLAB.typeCode -> {  // 提到了solab
                // isMentionSolab = true makes getDisplayName take the alias path even outside
                // group sessions, so a contact flagged by isMoman gets its label suffix.
                val operatorName = getOperatorDisplayName(context, sessionId, sessionType, tips, false, true)
                val partnerName = getPartnerNames(context, sessionId, sessionType, tips, isMentionSolab = true, maxParentCount = maxParentCount)
                return if (AccountManager.getInstance().isCurrentUser(tips.operatorId)) {
                    if (!operatorName.isNullOrEmpty()) {
                        context.getString(R.string.chat_notify_you_mention_moman, partnerName)
                    } else tips.title ?: ""
                } else context.getString(R.string.chat_notify_other_mention_moman, operatorName, partnerName)
            }
            MSG_CREATED_SESSION_BY_SOLAB.typeCode -> return context.getString(R.string.chat_notify_created_session_by_solab)
            GROUP_CREATED_BY_SOLAB.typeCode -> return context.getString(R.string.chat_notify_group_created_by_solab)

            /****** temp partner start *********/
            GROUP_INVITE_TEMP_PARTICIPANT.typeCode -> {
                // expireType codes 0 to 3 map directly to the four preset durations. The later
                // conditions compare against the enum's own expireType values and format
                // expireValue; for example, expireValue 5 on the day type gives the "days" string
                // with "5". An unmatched type leaves expireText empty.
                val expireType = tips.expireType
                val expireValue = tips.expireValue
                val partnerName = getPartnerNames(context, sessionId, sessionType, tips, maxParentCount = maxParentCount)
                val expireText = when {
                    expireType == 0 -> {
                        //3h
                        GroupParticipantsTypeEnum.getNameResId(context, GroupParticipantsTypeEnum.HOURS_3)
                    }
                    expireType == 1 -> {
                        //12h
                        GroupParticipantsTypeEnum.getNameResId(context, GroupParticipantsTypeEnum.HOURS_12)
                    }
                    expireType == 2 -> {
                        //3d
                        GroupParticipantsTypeEnum.getNameResId(context, GroupParticipantsTypeEnum.DAYS_3)
                    }
                    expireType == 3 -> {
                        //1w
                        GroupParticipantsTypeEnum.getNameResId(context, GroupParticipantsTypeEnum.WEEK_1)
                    }
                    expireType == GroupParticipantsTypeEnum.DAY_1.expireType -> {
                        if (expireValue > 1) {
                            context.getString(R.string.group_join_set_participant_temp_item_days, expireValue.toString())
                        } else {
                            context.getString(R.string.group_join_set_participant_temp_item_day, "1")
                        }
                    }
                    expireType == GroupParticipantsTypeEnum.HOURS_3.expireType -> {
                        if (expireValue > 1) {
                            context.getString(R.string.group_join_set_participant_temp_item_hours, expireValue.toString())
                        } else {
                            context.getString(R.string.group_join_set_participant_temp_item_hours, "1")
                        }
                    }
                    expireType == GroupParticipantsTypeEnum.WEEK_1.expireType -> {
                        if (expireValue > 1) {
                            context.getString(R.string.group_join_set_participant_temp_item_weeks, expireValue.toString())
                        } else {
                            context.getString(R.string.group_join_set_participant_temp_item_week, "1")
                        }
                    }
                    else -> ""
                }
                // expireText is always wrapped as "(" + text + ") " before formatting. The single
                // or multi-participant wording is chosen by the full partner count.
                return if (AccountManager.getInstance().isCurrentUser(tips.operatorId)) {
                    if (partnerName.isNotEmpty()) {
                        if (tips.partners.size <= 1) {
                            context.getString(R.string.chat_notify_group_invite_temp_participant,
                                    context.getString(R.string.voip_you), partnerName, "($expireText) ")
                        } else {
                            context.getString(R.string.chat_notify_group_invite_multi_temp_participants,
                                    context.getString(R.string.voip_you), partnerName, "($expireText) ")
                        }
                    } else tips.title ?: ""
                } else {
                    // As with the invite branch, finding the current user among the partners ends
                    // the method early with the "invited you as temporary participant" text, or
                    // with the title when the operator's name is empty.
                    tips.partners.onEach {
                        if (AccountManager.getInstance().userId == it.userId) {
                            val operatorName = getOperatorDisplayName(context, sessionId, sessionType, tips)
                            if (!operatorName.isNullOrEmpty()) {
                                return context.getString(R.string.chat_notify_group_invite_you_as_temp_participant,
                                        operatorName, "($expireText) ")
                            } else return tips.title ?: EMPTY_TEXT
                        }
                    }
                    //非群聊成员 校验
                    val operateName = getOperatorDisplayName(context, sessionId, sessionType, tips)
                    // A third party sees the operator and partner names only when both resolve,
                    // with the same single or multi choice based on partner count as above.
                    return if (!TextUtils.isEmpty(operateName) && !TextUtils.isEmpty(partnerName)) {
                        val contentSpan = context.getString(R.string.chat_notify_group_invited, operateName, partnerName)
                        if (tips.partners.size <= 1) {
                            context.getString(R.string.chat_notify_group_invite_temp_participant,
                                    operateName, partnerName, "($expireText) ")
                        } else {
                            context.getString(R.string.chat_notify_group_invite_multi_temp_participants,
                                    operateName, partnerName, "($expireText) ")
                        }
                    } else tips.title ?: EMPTY_TEXT
                }
            }

            // Promoting temporary members follows the invite pattern: the operator as current user
            // gets a "you" subject, the current user among partners gets a fixed string, and a
            // third party needs both names.
            GROUP_TEMP_PARTICIPANT_BE_REGULAR.typeCode -> {
                val partnerName = getPartnerNames(context, sessionId, sessionType, tips, maxParentCount = maxParentCount)
                return if (AccountManager.getInstance().isCurrentUser(tips.operatorId)) {
                    if (partnerName.isNotEmpty()) {
                        context.getString(R.string.chat_notify_group_be_regular, context.getString(R.string.voip_you), partnerName)
                    } else tips.title ?: EMPTY_TEXT
                } else {
                    tips.partners.onEach {
                        if (AccountManager.getInstance().userId == it.userId) {
                            val operatorName = getOperatorDisplayName(context, sessionId, sessionType, tips)
                            return if (!operatorName.isNullOrEmpty()) {
                                context.getString(R.string.chat_notify_group_be_regular_about_you)
                            } else {
                                tips.title ?: EMPTY_TEXT
                            }
                        }
                    }
                    //非群聊成员 校验
                    val operateName = getOperatorDisplayName(context, sessionId, sessionType, tips)
                    return if (!TextUtils.isEmpty(operateName) && !TextUtils.isEmpty(partnerName))
                        context.getString(R.string.chat_notify_group_be_regular, operateName, partnerName)
                    else tips.title ?: EMPTY_TEXT
                }
            }
            // Removing temporary members only names the partners in the third-party text; the
            // operator's name merely decides whether that text or the title is shown.
            GROUP_REMOVE_TEMP_PARTICIPANT.typeCode -> {
                val partnerName = getPartnerNames(context, sessionId, sessionType, tips, maxParentCount = maxParentCount)
                tips.partners.onEach {
                    if (AccountManager.getInstance().userId == it.userId) {
                        val operatorName = getOperatorDisplayName(context, sessionId, sessionType, tips)
                        return if (!operatorName.isNullOrEmpty()) {
                            context.getString(R.string.chat_notify_group_temp_participant_removed_about_you)
                        } else {
                            tips.title ?: EMPTY_TEXT
                        }
                    }
                }
                //非群聊成员 校验
                val operateName = getOperatorDisplayName(context, sessionId, sessionType, tips)
                return if (!TextUtils.isEmpty(operateName) && !TextUtils.isEmpty(partnerName))
                    context.getString(R.string.chat_notify_group_temp_participant_removed, partnerName)
                else tips.title ?: EMPTY_TEXT
            }
            /****** temp partner end *********/
            ORG_OWNER_CHANGED.typeCode -> {
                val partnerName = getPartnerNames(context, sessionId, sessionType, tips, maxParentCount = maxParentCount)
                tips.partners.onEach {
                    if (AccountManager.getInstance().userId == it.userId) {
                        val operatorName = getOperatorDisplayName(context, sessionId, sessionType, tips)
                        return if (!operatorName.isNullOrEmpty()) {
                            context.getString(R.string.owner_left_and_assigned_you_, operatorName)
                        } else {
                            tips.title ?: EMPTY_TEXT
                        }
                    }
                }
                //非群聊成员 校验
                val operateName = getOperatorDisplayName(context, sessionId, sessionType, tips)
                return if (!TextUtils.isEmpty(operateName) && !TextUtils.isEmpty(partnerName))
                    context.getString(R.string.owner_changed_, partnerName)
                else tips.title ?: EMPTY_TEXT
            }
            // The partners are scanned for the current user before any partner names are built, so
            // that case never pays for the getPartnerNames lookup.
            ORG_OWNER_TRANSFER.typeCode -> {
                tips.partners.onEach {
                    if (AccountManager.getInstance().userId == it.userId) {
                        val operatorName = getOperatorDisplayName(context, sessionId, sessionType, tips)
                        return if (!operatorName.isNullOrEmpty()) {
                            context.getString(R.string.org_transfer_owner_you, operatorName)
                        } else {
                            tips.title ?: EMPTY_TEXT
                        }
                    }
                }
                val partnerName = getPartnerNames(context, sessionId, sessionType, tips, maxParentCount = maxParentCount)
                return if (partnerName.isNotEmpty()) {
                    context.getString(R.string.org_transfer_owner_changed, partnerName)
                } else tips.title ?: EMPTY_TEXT
            }
            GROUP_HISTORY_NEW_MEMBER_ALLOWED.typeCode -> {
                // enableFlag 1 selects the "allowed" wording; any other value, including 0 or a
                // missing flag, selects "disallowed".
                return context.getString(
                        if (tips.enableFlag == 1) R.string.history_new_members_notification_allowed
                        else R.string.history_new_members_notification_disallowed)
            }
            GROUP_HISTORY_NEW_MEMBER_ALLOWED_RANGE.typeCode -> {
                // rangeType is mapped through GroupHistoryRangeEnum.getEnumByType, and the
                // matching enum entry supplies the string resource.
                return context.getString(GroupHistoryRangeEnum.getEnumByType(tips.rangeType).notificationStrRes)
            }
            ORG_JOIN.typeCode -> {
                // ORG_JOIN compares the operator id with userId directly rather than calling
                // isCurrentUser.
                return if (AccountManager.getInstance().userId == tips.operatorId) {
                    context.getString(R.string.join_you_org)
                } else {
                    context.getString(R.string.join_who_org,
                            getOperatorDisplayName(context, sessionId, sessionType, tips))
                }
            }
            ORG_LEAVE.typeCode -> {
                return context.getString(R.string.left_who_org,
                        getPartnerNames(context, sessionId, sessionType, tips, maxParentCount = maxParentCount))
            }
            MEMORY_TRANSFER.typeCode -> {
                // The format receives the operator name, the tips content (empty when null) and
                // the partner names, in that order.
                return context.getString(R.string.notify_transferred_to_,
                        getOperatorDisplayName(context, sessionId, sessionType, tips), tips.content
                        ?: "", getPartnerNames(context, sessionId, sessionType, tips, maxParentCount = maxParentCount))
            }
            MSG_VOTE_VERIFIED.typeCode -> {// Vote event verified
                // A verified vote by the current account uses the "you" string; anyone else's is
                // named through getOperatorDisplayName, with no title fallback.
                return if (AccountManager.getInstance().userId == tips.operatorId) {
                    context.getString(R.string.vote_verified_notify_you)
                } else context.getString(R.string.vote_verified_notify_name,
                        getOperatorDisplayName(context, sessionId, sessionType, tips))
            }
            EMAIL_UNBIND.typeCode,
            THIRD_CHAT_UNBIND.typeCode -> {
                // Both unbind types resolve the account source from thirdAppType, and an unknown
                // type falls back to the title. The account shown is thirdAccount, with
                // mailAddress supplied to orStr; the result is two lines, the second being the
                // reconnect hint.
                val accountSourceType = AccountSourceType.fromThirdAppType(tips.thirdAppType)
                return if (accountSourceType != null) {
                    val email = tips.thirdAccount.orStr(tips.mailAddress)
                    if (email.isNullOrEmpty()) {
                        context.getString(R.string.disconnect_notification_connection_lost_no_account,
                                context.getString(accountSourceType.nameResId)) + "\n" +
                                context.getString(R.string.email_channel_reconnect_go_to)
                    } else {
                        context.getString(R.string.disconnect_notification_connection_lost,
                                context.getString(accountSourceType.nameResId),
                                email) + "\n" +
                                context.getString(R.string.email_channel_reconnect_go_to)
                    }
                } else tips.title ?: EMPTY_TEXT
            }
            MSG_GOAL_WELCOME.typeCode -> {//co memory welcome message
                // The content goes into the welcome string; with isHideClickView set, every
                // occurrence of the common_view text is removed from the finished string.
                return context.getString(R.string.memory_co_goal_welcome_tips, tips.content
                        ?: "").let {
                    if (isHideClickView) {
                        it.replace(context.getString(R.string.common_view), "")
                    } else it
                }
            }
            MSG_GOAL_UPDATE.typeCode -> {//Update the Co Memory's
                return context.getString(R.string.memory_co_goal_update_tips,
                        getOperatorDisplayName(context, sessionId, sessionType, tips), tips.content ?: "").let {
                    if (isHideClickView) {
                        it.replace(context.getString(R.string.common_view), "")
                    } else it
                }
            }
            MSG_GOAL_CHANGE_EMPTIED.typeCode -> {
                // The actor is shown as the localized "you" when isSelfInvolved holds, otherwise
                // as the operator's display name.
                val partnerName = if (isSelfInvolved(tips)) {
                    context.getString(R.string.voip_you)
                } else getOperatorDisplayName(context, sessionId, sessionType, tips)
                return context.getString(R.string.memory_co_goal_remove, partnerName)
            }
            MSG_ARENA_ROOM_CREATE.typeCode -> {
                return if (isSelfInvolved(tips)) {
                    context.getString(R.string.arena_you_create_)
                } else context.getString(R.string.arena_me_create_, getOperatorDisplayName(context, sessionId, sessionType, tips))
            }
            MSG_ARENA_ROOM_ENDED.typeCode -> {
                return context.getString(R.string.arena_chat_end_)
            }
            MSG_ARENA_CARD.typeCode -> {
                // Status 2 marks the arena as ended and wins over the creator check; any other
                // status shows who created it.
                return if (tips.status == 2) context.getString(R.string.arena_chat_end_)
                else if (isSelfInvolved(tips)) {
                    context.getString(R.string.arena_you_create_)
                } else context.getString(R.string.arena_me_create_, getOperatorDisplayName(context, sessionId, sessionType, tips))
            }
            MSG_CO_MEMORY_ADD.typeCode -> {
                // The source kind is formatted by MemoryShowType.formatSourceShowType from
                // tips.sourceShowType; the "you" substitution works as it does in the other memory
                // branches.
                return context.getString(R.string.memory_co_msg_add_tips,
                        if (isSelfInvolved(tips)) context.getString(R.string.voip_you)
                        else getOperatorDisplayName(context, sessionId, sessionType, tips),
                        MemoryShowType.formatSourceShowType(context, tips.sourceShowType)).let {
                    if (isHideClickView) {
                        it.replace(context.getString(R.string.common_view), "")
                    } else it
                }
            }
            MSG_CO_MEMORY_UPDATE.typeCode -> {
                val representativePersonName = if (isSelfInvolved(tips)) {
                    context.getString(R.string.voip_you)
                } else getOperatorDisplayName(context, sessionId, sessionType, tips)
                return context.getString(R.string.memory_co_msg_update_tips, representativePersonName).let {
                    if (isHideClickView) {
                        it.replace(context.getString(R.string.common_view), "")
                    } else it
                }
            }
            MSG_CO_MEMORY_REMOVE.typeCode -> {
                return context.getString(R.string.memory_co_msg_del_tips,
                        if (isSelfInvolved(tips)) context.getString(R.string.voip_you)
                        else getOperatorDisplayName(context, sessionId, sessionType, tips),
                        MemoryShowType.formatSourceShowType(context, tips.sourceShowType))
            }
            // The follow-up types show the server title as is, and the referral types below show
            // the content as is.
            FOLLOW_UPS_REASSIGNED_TO.typeCode,
            FOLLOW_UPS_ASSIGNED.typeCode,
            FOLLOW_USP_KNOCK.typeCode
            -> return tips.title ?: EMPTY_TEXT
            BE_REFERRED_INVITE_REGISTER.typeCode,
            BE_REFERRED_GIFT.typeCode,
            BE_REFERRED_SEAMATE.typeCode -> {
                return tips.content ?: EMPTY_TEXT
            }
            GET_GIFT_PERSON.typeCode,
            GET_GIFT_ORG.typeCode -> {
                return getMsgTypeOrContent(context, tips)
            }
            ORG_OAUTH2_REQUEST_APPROVAL.typeCode -> {//The user authorizes the third-party APPS configured by the organization;
                val operateName = getOperatorDisplayName(context, sessionId, sessionType, tips)
                // The client name is read from the variable-map JSON, and optString gives an empty
                // string when the key is absent; if the map itself is null, null is passed to the
                // string.
                val companyName = if (tips.variableMapJSON != null) {
                    JSONObject(tips.variableMapJSON!!).optString("clientName")
                } else null
                return context.getString(R.string.authorization_notification_request, operateName, companyName)
            }
            ORG_OAUTH2_REQUEST_APPROVED.typeCode -> {//Notifies users after the organization succeeds in authorizing the third-party APPS configured by the organization;
                val companyName = if (tips.variableMapJSON != null) {
                    JSONObject(tips.variableMapJSON!!).optString("clientName")
                } else null
                return context.getString(R.string.authorization_notification_approve, companyName)
            }
            ORG_OAUTH2_REQUEST_REJECTED.typeCode -> {//Notifies users after the organization fails to authorize the third-party APPS configured by the organization;
                val companyName = if (tips.variableMapJSON != null) {
                    JSONObject(tips.variableMapJSON!!).optString("clientName")
                } else null
                return context.getString(R.string.authorization_notification_disable_connection, companyName)
            }
            WELCOME_SINGLE_INVITED.typeCode -> {
                // When the current account invited someone, the welcomed user is named by their
                // contact's show name, or by the welcome's userName when orStr falls back.
                return if (AccountManager.getInstance().isCurrentUser(tips.operatorId)) {
                    context.getString(R.string.chat_welcome_invited_by_you,
                            DBContactsManage.getDBContact(tips.welcome?.userId).showName.orStr { tips.welcome?.userName ?: "" })
                } else {
                    context.getString(R.string.chat_welcome_invited_by_other,
                            getOperatorDisplayName(context, sessionId, sessionType, tips))
                }
            }
            OFFICIAL_GROUP_WELCOMED_YOU.typeCode -> {
                // isFilterMyself drops the current user from the list, so a welcome naming you
                // alongside others lists only the others.
                return context.getString(R.string.chat_welcome_welcomed_you_a,
                        getPartnerNames(context, sessionId, sessionType, tips, maxParentCount = maxParentCount, isFilterMyself = true))
            }
            else -> return tips.title ?: EMPTY_TEXT
        }
    }

    /**
     * return [operatorId, operatorName]
     */
    fun getOperatorAndName(context: Context, msg: DBMessage): Array<String>? {
        // Returns null for deleted messages, for tips JSON that does not parse and for displayable
        // types with empty tips. Unlike getNotifyMsgTip it parses tipsJSON only and never reads
        // tipsBean. A null operator id becomes an empty string.
        if (msg.tankaTeamSystemInfo?.deleted == true) {
            return null
        } else {
            val tipsObj: DBMsgTips? = parseTips(msg.tipsJSON, false)
            tipsObj ?: return null
            val isTipEmpty = isDisplayableNotifyType(msg.notifyType) && tipsObj.isEmpty()
            if (isTipEmpty) {
                return null
            }
            val operateId = tipsObj.operatorId.orEmpty()
            val operateName = getOperatorDisplayName(context, msg.sessionId, msg.sessionType, tipsObj) ?: EMPTY_TEXT
            return arrayOf(operateId, operateName)
        }
    }

    // 获取操作者显示名字
    fun getOperatorDisplayName(context: Context, sessionId: String?, sessionType: Int?, tips: DBMsgTips,
                               ignoreGroupAlias: Boolean = false, isMentionSolab: Boolean = false): String? {
        // The operator id and the name from the tips are passed on unchanged, so this wrapper
        // shares every rule of getDisplayName.
        return getDisplayName(context, sessionId, sessionType, tips.operatorId, tips.name, ignoreGroupAlias, isMentionSolab)
    }

    // 获取成员显示名字
    fun getDisplayName(context: Context, sessionId: String?, sessionType: Int?, operatorId: String?,
                       operatorName: String?, ignoreGroupAlias: Boolean = false, isMentionSolab: Boolean = false): String? {
        // A null id always gives an empty string, even when a name was supplied.
        if (operatorId == null) {
            return EMPTY_TEXT
        }
        var operateName: String?
        val isGroupClient = !ignoreGroupAlias && sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
        if (isGroupClient || isMentionSolab) {
            operateName = operatorName.getViewName(sessionId, operatorId)
            // The contact is read from the local database without a network request (needRequest =
            // false), so a contact that is not stored yet simply skips the label below.
            val operateContact = DBManager.getDBContactById(operatorId, needRequest = false)
            // A contact that isMoman reports is shown with its alias, or its name when there is no
            // alias, followed by the common_moman label in parentheses, for example alias Ann
            // gives "Ann(" + label + ")".
            if (operateContact != null && operateContact.isMoman()) {
                return operateContact.alias.orStr(operateContact.name) + "(" + context.getString(R.string.common_moman) + ")"
            }
            // When the view name resolves empty, the name passed in is used instead.
            operateName = operateName.orStr(operatorName)
        } else {
            // Outside the alias path, the current account is shown by its full name, and anyone
            // else by the contact's show name with the passed name as fallback.
            if (AccountManager.getInstance().isCurrentUser(operatorId)) {
                operateName = AccountManager.getInstance().fullName
            } else operateName = DBContactsManage.getDBContactByShowName(operatorId).orStr(operatorName)
        }

        return operateName
    }

    /**
     * for 通知列表
     */
    fun getMsgNotifyText(context: Context, msg: DBMessage): String? {
        // In the notification list only the operator's display name is shown. Missing or
        // unparseable tips give an empty string, while a null name from the lookup is returned as
        // null.
        val tipsObj: DBMsgTips? = msg.tipsBean ?: parseTips(msg.tipsJSON, false)
        return if (tipsObj == null) EMPTY_TEXT else getOperatorDisplayName(context, msg.sessionId, msg.sessionType, tipsObj)
    }

    /**
     * 获取多成员名称
     */
    fun getPartnerNames(context: Context, sessionId: String?, sessionType: Int?, tips: DBMsgTips,
                        ignoreGroupAlias: Boolean = false, isMentionSolab: Boolean = false,
                        maxParentCount: Int = 0, isFilterMyself: Boolean = false): String {
        // An empty partner list together with an empty operator id gives "" at once; with partners
        // present, names are built from them first.
        if (tips.partners.isEmpty() && TextUtils.isEmpty(tips.operatorId)) {
            return ""
        }
        val sbName = StringBuilder()
        // A positive maxParentCount keeps only the first that many partners, and 0 or a negative
        // value keeps all of them; for example 5 partners with a limit of 3 lists only the first
        // 3.
        val partners = if (maxParentCount > 0) {
            tips.partners.take(maxParentCount)
        } else {
            tips.partners
        }
        partners.forEachIndexed { i, item ->
            if (isFilterMyself && AccountManager.getInstance().isCurrentUser(item.userId)) {
                // Returning to the forEachIndexed label skips this partner and carries on with the
                // next one, much like continue.
                return@forEachIndexed
            }
            val partnerName = getDisplayName(context, sessionId, sessionType, item.userId, item.fullName, ignoreGroupAlias, isMentionSolab)
            // One partner whose name cannot be resolved makes the whole result empty: this return
            // leaves getPartnerNames itself, and callers then fall back to the tips title. For
            // example, with partners A, B and C where B is unresolved, the result is "".
            if (TextUtils.isEmpty(partnerName)) {
                return EMPTY_TEXT
            }
            // A separator goes before every name except the first one appended.
            if (sbName.isNotEmpty()) {
                // Chinese uses a full-width comma with no space, and other languages use ", ", so
                // two partners give "A, B" in English.
                if (LanguageUtils.isChinese()) sbName.append("，") else sbName.append(", ")
            }
            sbName.append(partnerName)
        }
        // When nothing was appended, because every partner was filtered out as the current user,
        // the operator's display name is used instead.
        if (TextUtils.isEmpty(sbName)) {
            sbName.append(getOperatorDisplayName(context, sessionId, sessionType, tips, ignoreGroupAlias, isMentionSolab))
        }
        return sbName.toString()
    }

    /**
     * 获取具体消息类型文案
     */
    fun getMsgTypeText(context: Context, msgType: Int): String {
        // The int code is mapped to MessageTypeEnum, and that entry's emojiViewStr resource is the
        // label returned.
        return context.getString(MessageTypeEnum.getMessageTypeEnum(msgType).emojiViewStr)
    }

    /**
     * Only the tips content is returned, with an empty string for null; the gift notify types use
     * this.
     */
    fun getMsgTypeOrContent(context: Context, tips: DBMsgTips): String {
        return tips.content ?: ""
    }

    /**
     * 根据id显示sessionName, contactName
     * @param relatedId
     */
    fun getRelatedViewName(relatedId: String?): String {
        // A null id, or an id that matches no session or contact, gives an empty string, which
        // callers test with isNotEmpty before formatting.
        return if (relatedId != null) getViewNameBySessionOrContact(relatedId) ?: EMPTY_TEXT else EMPTY_TEXT
    }

    /**
     * Statuses 31 and 41 are the same pair that the missed-call branches of getNotifyCallTip use.
     */
    fun isMissedCall(status: Int?): Boolean {
        return status == 31 || status == 41
    }

    /**
     * The eleven types listed here return false, so getNotifyMsgTip and getOperatorAndName never
     * treat them as empty tips; their text always comes from getNotifyTextByType. Every other type
     * returns true.
     */
    fun isDisplayableNotifyType(notifyType: Int) = when {
        notifyType == ERROR_BLACK_FRIEND.typeCode -> false
        notifyType == ERROR_CHAT_REMOVE.typeCode -> false
        notifyType == MSG_TRANSLATE_GUIDE.typeCode -> false
        notifyType == ERROR_ACCOUNT_DELETE.typeCode -> false
        notifyType == BE_REFERRED_INVITE_REGISTER.typeCode -> false
        notifyType == BE_REFERRED_GIFT.typeCode -> false
        notifyType == GET_GIFT_PERSON.typeCode -> false
        notifyType == GET_GIFT_ORG.typeCode -> false
        notifyType == BE_REFERRED_SEAMATE.typeCode -> false
        notifyType == EMAIL_UNBIND.typeCode -> false
        notifyType == THIRD_CHAT_UNBIND.typeCode -> false
        else -> true
    }

    fun isSelfInvolved(tips: DBMsgTips): Boolean {
        // When partners are present, the result depends only on whether the current user is among
        // them, and the operator is ignored. Only when the list is null or empty is the operator
        // compared with the current account.
        return if (tips.partners != null && !tips.partners.isEmpty()) {
            tips.partners.any { AccountManager.getInstance().userId == it.userId }
        } else AccountManager.getInstance().isCurrentUser(tips.operatorId)
    }
}
