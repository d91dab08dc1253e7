package com.dorridor.npc.enums

import com.dorridor.npc.enums.ExtendFunctionEnum.*

/**
 * The long-press menu a chat row kind offers before the message's own checks remove entries
 * (MainContentTypeEnum.extendShowTypeEnum). NONE offers no menu. A received message offers a smart reply as a third-party
 * channel's does (its text, voice or file; in a chat, ask AI stands in for it where that is offered, and a sticker has none).
 */
enum class ExtendShowTypeEnum(val childExtendShowList: List<ExtendFunctionEnum>?) {
    TEXT(listOf(REPLY, COPY, FORWARD, EDIT, THREAD, PIN, FOLLOW_UPS, FRESH_THEME, TRANSLATION, TRANSLATION_FOR_OTHERS,
        ASK_AI, SMART_REPLY, VOTE, COPY_TO_CHAT, REMIND_TO_SAVE, SAVE_TO_MEMORY, ADD_TO_CO_MEMORY, VIEW_INFO, SELECT, RECALL, DELETE)),
    MEDIA(listOf(REPLY, FORWARD, THREAD, PIN, FOLLOW_UPS, ASK_AI, SMART_REPLY, COPY_TO_CHAT, REMIND_TO_SAVE, SAVE_TO_MEMORY,
        ADD_TO_CO_MEMORY, VIEW_INFO, SELECT, RECALL, DELETE)),
    AUDIO(listOf(REPLY, SPEAKER_MODE, CONVERT_TO_TEXT, FORWARD, THREAD, PIN, FOLLOW_UPS, SMART_REPLY, SELECT, RECALL, DELETE)),
    STICKER(listOf(REPLY, FORWARD, THREAD, SMART_REPLY, SELECT, RECALL, DELETE)),
    POLL(listOf(REPLY, FORWARD, THREAD, PIN, FOLLOW_UPS, STOP_POLL, SELECT, RECALL, DELETE)),
    CARD(listOf(REPLY, FORWARD, THREAD, PIN, FOLLOW_UPS, SELECT, RECALL, DELETE)),
    SMART_REPLY_SUGGESTION(listOf(SMART_REPLY_SUGGESTION_SEND, SMART_REPLY_SUGGESTION_EDIT, SMART_REPLY_SUGGESTION_DELETE)),
    AI_FOLLOW_UP(listOf(FOLLOW_UP_COMPLETE, FOLLOW_UP_REASSIGN, FOLLOW_UP_DELETE)),
    NONE(null);

    companion object {
        fun of(type: MainContentTypeEnum): ExtendShowTypeEnum {
            val name = type.name
            return when {
                type == MainContentTypeEnum.TYPE_AI_SMART_REPLY_SUGGESTION -> SMART_REPLY_SUGGESTION
                type == MainContentTypeEnum.TYPE_AI_FOLLOW_UP -> AI_FOLLOW_UP
                name.contains("_TXT") || name.endsWith("_LINK") || name.endsWith("_REPLY") || name.endsWith("_TRANSLATED_REPLY") -> TEXT
                name.endsWith("_PICTURE") || name.endsWith("_VIDEO") || name.endsWith("_ATTACHMENT") -> MEDIA
                name.endsWith("_AUDIO") -> AUDIO
                name.endsWith("_STICKER") -> STICKER
                name.endsWith("_POLL") || name.endsWith("_VOTE") -> POLL
                name.startsWith("TYPE_CHAT_OUT_") || name.startsWith("TYPE_CHAT_RECEIVE_") -> CARD
                else -> NONE
            }
        }
    }
}
