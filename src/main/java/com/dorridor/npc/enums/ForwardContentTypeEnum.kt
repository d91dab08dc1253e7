/*
 * Defines the kinds of content that can be forwarded, each pairing a label string resource with a
 * plain description. The companion converts a MessageTypeEnum type code into one of these kinds,
 * so a message's stored type decides how its forwarded form is labelled.
 */
package com.dorridor.npc.enums

import com.dorridor.npc.R

/**
 * Several entries share a label resource (memo_meta_title appears three times), so typeStrRes
 * alone cannot tell them apart; compare entries, not resources.
 */
enum class ForwardContentTypeEnum(val typeStrRes: Int, val desc: String) {
    FORWARD_CONTENT_TYPE_NOTE(R.string.view_show_note, "note"),
    FORWARD_CONTENT_TYPE_CONTACT_PIECE(R.string.view_show_contact, "contact piece"),
    FORWARD_CONTENT_TYPE_CALENDAR(R.string.view_show_calendar, "calendar"),
    FORWARD_CONTENT_TYPE_REMINDER(R.string.view_show_reminder, "reminder"),
    FORWARD_CONTENT_TYPE_DIGEST(R.string.view_show_digest, "digest"),
    FORWARD_CONTENT_TYPE_CHAT_HISTORY(R.string.view_show_chat_history, "chat history"),
    FORWARD_CONTENT_TYPE_CONTACT_CARD(R.string.view_show_contact_card, "contact card"),
    FORWARD_QRCODE(R.string.view_show_group_qr_code, "group qr code"),
    FORWARD_CONTENT_TYPE_PIECE(R.string.view_show_piece, "piece"),
    FORWARD_CONTENT_TYPE_TOOL_BAR_ASK_AI(R.string.tool_bar_ask_ai, "toolbar ask Ai生成结果内容"),
    FORWARD_CONTENT_TYPE_FILE_SEARCH(R.string.view_show_file_search, "File Search"),
    FORWARD_WIKI(R.string.wiki, "Wiki"),
    FORWARD_EMAIL(R.string.view_show_email, "Email"),
    FORWARD_MEMORY(R.string.memo_meta_title, "Memory"),
    FORWARD_TEXT(R.string.view_text, "纯文本"),
    FORWARD_ARENA(R.string.view_arena, "Arena"),
    FORWARD_AI_GENERATE(R.string.memories_generate_ai, "Ai Generate聊天"),
    FORWARD_WEB_DIGEST(R.string.digest_link_title, "WebDigest"),
    FORWARD_MEMORY_OUTPUT_POSTER(R.string.memo_meta_title, "转发AI生成的海报"),
    FORWARD_OUTPUT_AUTH_LINK(R.string.memo_meta_title, "授权链接"),
    ;

    companion object {
        /**
         * Branches are tested top to bottom with equality against each MessageTypeEnum code, and
         * the first match wins. Only nine entries can be returned here; the others must be picked
         * by name.
         */
        fun getForwardContentTypeEnum(msgType: Int): ForwardContentTypeEnum {
            return when (msgType) {
                MessageTypeEnum.NOTE.typeCode -> {
                    FORWARD_CONTENT_TYPE_NOTE
                }

                MessageTypeEnum.CONTACT.typeCode -> {
                    FORWARD_CONTENT_TYPE_CONTACT_PIECE
                }

                MessageTypeEnum.CALENDAR.typeCode -> {
                    FORWARD_CONTENT_TYPE_CALENDAR
                }

                MessageTypeEnum.REMINDER.typeCode -> {
                    FORWARD_CONTENT_TYPE_REMINDER
                }

                MessageTypeEnum.DIGEST.typeCode -> {
                    FORWARD_CONTENT_TYPE_DIGEST
                }

                MessageTypeEnum.CHAT_HISTORY.typeCode -> {
                    FORWARD_CONTENT_TYPE_CHAT_HISTORY
                }

                MessageTypeEnum.BUSINESS_CARD.typeCode -> {
                    FORWARD_CONTENT_TYPE_CONTACT_CARD
                }

                MessageTypeEnum.PIECE.typeCode -> {
                    FORWARD_CONTENT_TYPE_PIECE
                }

                MessageTypeEnum.EMAIL.typeCode -> {
                    FORWARD_EMAIL
                }

                else -> {
                    // Any unmapped code, including one not known to MessageTypeEnum, is treated as
                    // chat history, so this never fails or returns null.
                    FORWARD_CONTENT_TYPE_CHAT_HISTORY
                }
            }
        }
    }
}
