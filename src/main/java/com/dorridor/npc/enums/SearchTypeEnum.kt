/*
 * Lists search categories as bare constants with no codes. TYPE_NULL is first with ordinal zero,
 * and TYPE_AT covers the assistant's unread @ action.
 */
package com.dorridor.npc.enums

/**
 *
 * @decription 搜索类别
 */
enum class SearchTypeEnum {
    TYPE_NULL,
    TYPE_KEYWORD,
    TYPE_WRITE,
    TYPE_SHOW,
    TYPE_LIST,
    TYPE_HIDE,
    TYPE_UNHIDE,
    TYPE_SEND,
    TYPE_SEND_WITH_TITLE,
    TYPE_CHAT,
    TYPE_ADD,
    TYPE_REMOVE,
    TYPE_LEAVE,
    TYPE_DISMISS,
    TYPE_AT //智能小助手，@未读操作

}
