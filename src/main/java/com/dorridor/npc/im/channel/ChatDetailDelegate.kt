package com.dorridor.npc.im.channel

import com.dorridor.npc.im.chat.BaseChatFragment

/**
 * The chat detail screens (full page and dialog): the chat page on top, and the chat info screen.
 */
interface ChatDetailDelegate {

    fun getCurrentFragment(): BaseChatFragment<*>?

    fun openChatInfoDialog(
        sessionId: String?,
        sessionType: Int,
        subTaskType: Int?,
        channelType: Int? = null
    )
}
