/*
 * A click inside a chat row handed to the page (ChatCallback.onAdapterClick): what was clicked (clickType) and
 * the id it names (channelId, read as content), and whether the row belongs to a chat-C page.
 */
package com.dorridor.npc.adapter.chat

data class ChatAdapterItem(
    val isChatC: Boolean = false,
    val channelId: String? = null,
    val clickType: ChatClickTypeEnum = ChatClickTypeEnum.CLICK_TYPE_USERNAME
) {
    val content: String? get() = channelId
}
