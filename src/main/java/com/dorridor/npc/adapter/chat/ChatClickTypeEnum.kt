/*
 * What a click inside a chat row hit.
 */
package com.dorridor.npc.adapter.chat

enum class ChatClickTypeEnum {
    /** The sender's name or head: its user id is the item's content. */
    CLICK_TYPE_USERNAME
}
