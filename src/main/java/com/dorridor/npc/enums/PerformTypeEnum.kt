/*
 * Lists assistant operation kinds as bare constants with no codes, so only the name or ordinal can
 * identify one. Inserting or reordering constants shifts every later ordinal.
 */
package com.dorridor.npc.enums

/**
 *
 * 智能助手操作类型
 */
enum class PerformTypeEnum {
    /**
     * First constant, so it holds ordinal zero.
     */
    TYPE_NULL,
    TYPE_NEXT,
    TYPE_KEEP,
    TYPE_KEEP_WITH_CONTENT,
    TYPE_APPROVE,
    TYPE_REJECT,
    TYPE_SUMMARY,
    TYPE_EXIT,
    TYPE_LOGOUT,
    TYPE_WRITE_NOTE,
    TYPE_WRITE_NOTE_WITH_TITLE,
    TYPE_SHOW_NOTE,
    TYPE_HIDE_NOTE,
    TYPE_UNHIDE_NOTE,
    TYPE_LIST_NOTE,
    TYPE_LIST_NOTE_WITH_SEARCH,
    TYPE_SEND_NOTE,
    TYPE_SEND_NOTE_WITH_TITLE,
    TYPE_OUTBOX,
    TYPE_INBOX,
    TYPE_CHAT,
    TYPE_LIST_CHAT,
    TYPE_LIST_CHAT_WITH_SEARCH,
    TYPE_ADD,
    TYPE_REMOVE,
    TYPE_LEAVE,
    TYPE_RENAME,
    TYPE_DISMISS,
    TYPE_PHOTO,
    TYPE_VIDEO //录视频
}
