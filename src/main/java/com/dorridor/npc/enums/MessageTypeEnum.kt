package com.dorridor.npc.enums

import android.content.Context
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.interfaces.IMessage

/**
 * Message types: typeCode is the message's "msgType" on the wire, viewStr its name in previews
 * ("[Photo]"), viewIcon the icon shown before that name (0: none).
 * The server's own codes are not known here: the codes below are this build's numbering, shared
 * with the server replacement.
 */
enum class MessageTypeEnum(
    val typeCode: Int,
    val viewStr: Int,
    val viewIcon: Int,
    val viewShowStr: Int = viewStr,
    val emojiViewStr: Int = viewStr
) {
    NONE(0, R.string.msg_type_none, 0),
    TXT(1, R.string.msg_type_txt, 0),
    PICTURE(2, R.string.msg_type_picture, R.drawable.icon_chat_photo),
    AUDIO(3, R.string.msg_type_audio, R.drawable.icon_chat_audio),
    VIDEO(4, R.string.msg_type_video, R.drawable.icon_chat_video),
    ATTACHMENT(5, R.string.msg_type_attachment, R.drawable.icon_chat_file),
    LOCATION(6, R.string.msg_type_location, R.drawable.icon_chat_location),
    CONTACT(7, R.string.msg_type_contact, R.drawable.icon_chat_contact),
    BUSINESS_CARD(8, R.string.msg_type_business_card, R.drawable.icon_chat_contact),
    CHAT_HISTORY(9, R.string.msg_type_chat_history, R.drawable.icon_chat_chathistory),
    NOTE(10, R.string.msg_type_note, R.drawable.icon_chat_spark),
    REMINDER(11, R.string.msg_type_reminder, R.drawable.icon_chat_todo),
    EMAIL(12, R.string.msg_type_email, R.drawable.icon_chat_email),
    DIGEST(13, R.string.msg_type_digest, R.drawable.icon_chat_spark),
    VOTE(14, R.string.msg_type_vote, R.drawable.icon_chat_verified),
    POLL(15, R.string.msg_type_poll, R.drawable.icon_chat_poll),
    VERIFICATION_TXT(16, R.string.msg_type_verification_txt, R.drawable.icon_chat_verified),
    STICKY(17, R.string.msg_type_sticky, 0),
    THREAD(18, R.string.msg_type_thread, 0),
    NOTIFY(19, R.string.msg_type_notify, 0),
    SYSTEM(20, R.string.msg_type_system, 0),
    CALENDAR(21, R.string.msg_type_calendar, R.drawable.icon_chat_todo),
    TOPIC(22, R.string.msg_type_topic, 0),
    PIECE(23, R.string.msg_type_piece, 0),
    LIVE_LOCATION(24, R.string.msg_type_live_location, R.drawable.icon_chat_live_location),
    TANKA_TEAM(25, R.string.msg_type_tanka_team, 0),
    TANKA_TEAM_VIDEO(26, R.string.msg_type_tanka_team_video, R.drawable.icon_chat_video),
    TANKA_TEAM_GROUP(27, R.string.msg_type_tanka_team_group, 0),
    TANKA_TEAM_INVITATION(28, R.string.msg_type_tanka_team_invitation, 0),
    ORG_JOIN_APPLY(29, R.string.msg_type_org_join_apply, 0),
    ORG_JOIN_REPLY(30, R.string.msg_type_org_join_reply, 0),
    ORG_DISBANDED(31, R.string.msg_type_org_disbanded, 0),
    ZOOM_MEETING(32, R.string.msg_type_zoom_meeting, R.drawable.icon_chat_zoom_meeting),
    ZOOM_SUMMERY(33, R.string.msg_type_zoom_summery, R.drawable.icon_chat_zoom_meeting),
    ZOOM_SUMMARY_APPROVE(34, R.string.msg_type_zoom_summary_approve, R.drawable.icon_chat_zoom_meeting),
    ARENA(35, R.string.msg_type_arena, R.drawable.icon_chat_arena),
    OUTPUT_RESULT(36, R.string.msg_type_output_result, 0),
    BOT_FAQ(37, R.string.msg_type_bot_faq, 0),
    SESSION_DIVIDER(38, R.string.msg_type_session_divider, 0),
    AI_REPLY_THINKING(39, R.string.msg_type_ai_reply_thinking, 0),
    AI_SMART_REPLY_SUGGESTION(40, R.string.msg_type_ai_smart_reply_suggestion, 0),
    AI_FOLLOW_UP(41, R.string.msg_type_ai_follow_up, 0),
    CLIENT_MAIL_FLAG(42, R.string.msg_type_client_mail_flag, 0),
    YEARLY_REPORT_STYLE_MESSAGE(43, R.string.msg_type_yearly_report_style_message, 0),
    WIKI(44, R.string.msg_type_wiki, 0),
    COLUMN_WELCOME(45, R.string.msg_type_column_welcome, 0);

    /** The newest version of this type's content that this build reads. */
    val version: Int get() = 1

    @JvmName("typeCodeOf")
    fun getTypeCode(): Int = typeCode

    /** NONE stands for a type this build does not know. */
    fun isValid(): Boolean = this != NONE

    companion object {

        /** Types kept out of the chat list's latest-message preview. */
        val unsupportedShowChatATypes: Array<Int> =
            arrayOf(SESSION_DIVIDER.typeCode, AI_REPLY_THINKING.typeCode, AI_SMART_REPLY_SUGGESTION.typeCode)

        fun getMessageTypeEnum(typeCode: Int?): MessageTypeEnum = entries.firstOrNull { it.typeCode == typeCode } ?: NONE

        private fun isOneOf(typeCode: Int?, vararg types: MessageTypeEnum) = types.any { it.typeCode == typeCode }

        fun getMessageTypeViewName(context: Context, typeCode: Int?): String = context.getString(getMessageTypeEnum(typeCode).viewStr)

        /** Preview text of a message: the text itself for text types, else "[type name]". */
        fun getViewContent(context: Context, message: IMessage, isResultMsgTypeStr: Boolean = false): String? {
            val type = getMessageTypeEnum(message.type)
            return when {
                isOneOf(message.type, TXT, VERIFICATION_TXT, THREAD, AI_FOLLOW_UP) -> message.content
                type == OUTPUT_RESULT && !isResultMsgTypeStr -> message.content
                else -> "[${context.getString(type.viewShowStr)}]"
            }
        }

        fun isFile(typeCode: Int?) = isOneOf(typeCode, ATTACHMENT)

        fun isVideoMsg(typeCode: Int?) = isOneOf(typeCode, VIDEO, TANKA_TEAM_VIDEO)

        /** Messages that carry a downloadable media file. */
        fun isMediaMsg(typeCode: Int?) = isOneOf(typeCode, PICTURE, VIDEO, AUDIO, ATTACHMENT)

        fun isAllFileType(typeCode: Int?) = isOneOf(typeCode, PICTURE, VIDEO, AUDIO, ATTACHMENT, TANKA_TEAM_VIDEO)

        fun isHasIcon(typeCode: Int?) = getMessageTypeEnum(typeCode).viewIcon != 0

        /** App cards (note, reminder, contact, digest, e-mail, calendar); withVote adds votes and polls. */
        fun isAppMsg(typeCode: Int?, withVote: Boolean = false) =
            isOneOf(typeCode, NOTE, REMINDER, CONTACT, DIGEST, EMAIL, CALENDAR) || (withVote && isOneOf(typeCode, VOTE, POLL))

        fun isBroadcastAppMsg(typeCode: Int?) = isOneOf(typeCode, NOTE, REMINDER, CONTACT, DIGEST)

        fun isSupportReadStatus(typeCode: Int?) = isOneOf(
            typeCode, TXT, PICTURE, AUDIO, VIDEO, ATTACHMENT, LOCATION, CONTACT, BUSINESS_CARD, CHAT_HISTORY,
            NOTE, REMINDER, EMAIL, DIGEST, VOTE, POLL, VERIFICATION_TXT, THREAD, CALENDAR, LIVE_LOCATION
        )

        fun isUnSupportedCopyByBottomMenu(typeCode: Int?) = !isOneOf(typeCode, TXT, VERIFICATION_TXT, THREAD)

        fun isZoomMeeting(typeCode: Int?) = isOneOf(typeCode, ZOOM_MEETING, ZOOM_SUMMERY, ZOOM_SUMMARY_APPROVE)

        fun isUnsupportedPush(typeCode: Int?) = isOneOf(typeCode, SESSION_DIVIDER, AI_REPLY_THINKING, AI_SMART_REPLY_SUGGESTION, CLIENT_MAIL_FLAG)

        /** A type this build does not know, or a message of a newer version than it reads (1). */
        fun isUnsupportedMsg(typeCode: Int?, version: Int = 1) = !getMessageTypeEnum(typeCode).isValid() || version > 1

        fun isAiMessage(typeCode: Int?) = isOneOf(typeCode, AI_REPLY_THINKING, AI_SMART_REPLY_SUGGESTION, AI_FOLLOW_UP, OUTPUT_RESULT)

        fun isSupportSelect(typeCode: Int?) = getMessageTypeEnum(typeCode).isValid() &&
            !isOneOf(typeCode, SESSION_DIVIDER, AI_REPLY_THINKING, AI_SMART_REPLY_SUGGESTION, SYSTEM, NOTIFY)

        fun isSupportedAddToMemory(message: IMessage?) = message != null && !message.deleted &&
            isOneOf(message.type, TXT, PICTURE, AUDIO, VIDEO, ATTACHMENT, NOTE, EMAIL, CHAT_HISTORY, VERIFICATION_TXT, THREAD)

        fun isShowAskAiMenu(message: IMessage?) = message != null && !message.deleted &&
            isOneOf(message.type, TXT, PICTURE, ATTACHMENT, NOTE, EMAIL, CHAT_HISTORY, THREAD)
    }
}
