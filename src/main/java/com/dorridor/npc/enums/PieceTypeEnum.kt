package com.dorridor.npc.enums

import com.dorridor.npc.R

/**
 * App "pieces" (note, reminder, contact …) that a message or a system message carries: typeCode is
 * the "appType"/"applicationType" of the server (codes not confirmed against it), msgType the
 * message type that shows the piece.
 */
enum class PieceTypeEnum(val typeCode: Int, val typeStrRes: Int, val typeIconRes: Int, val msgType: MessageTypeEnum) {
    PIECE_TYPE_NOTE(1, R.string.msg_type_note, R.drawable.icon_chat_spark, MessageTypeEnum.NOTE),
    PIECE_TYPE_REMINDER(2, R.string.msg_type_reminder, R.drawable.icon_chat_todo, MessageTypeEnum.REMINDER),
    PIECE_TYPE_CONTACT(3, R.string.msg_type_contact, R.drawable.icon_chat_contact, MessageTypeEnum.CONTACT),
    PIECE_TYPE_CALENDAR(4, R.string.msg_type_calendar, R.drawable.icon_chat_todo, MessageTypeEnum.CALENDAR),
    PIECE_TYPE_DIGEST(5, R.string.msg_type_digest, R.drawable.icon_chat_spark, MessageTypeEnum.DIGEST),
    PIECE_TYPE_EMAIL(6, R.string.msg_type_email, R.drawable.icon_chat_email, MessageTypeEnum.EMAIL),
    PIECE_TYPE_ARENA(7, R.string.msg_type_arena, R.drawable.icon_chat_arena, MessageTypeEnum.ARENA);

    companion object {
        fun getPieceType(typeCode: Int?): PieceTypeEnum? = entries.firstOrNull { it.typeCode == typeCode }

        fun getPieceTypeByMsgType(msgType: Int?): PieceTypeEnum? = entries.firstOrNull { it.msgType.typeCode == msgType }
    }
}
