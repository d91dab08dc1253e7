/*
 * A mention tapped in a chat message's text: asks the chat callback to open that user's chat.
 */
package com.dorridor.npc.im.timeline

import app.base.ChatCallback
import com.dorridor.npc.adapter.chat.ChatAdapterItem
import app.base.OnSuccessListener

class MessageListenerOther(
    private val chatDelegate: ChatCallback,
    private val isChatC: Boolean
) : OnSuccessListener<String> {
    override fun onSuccessListener(t: String) {
        chatDelegate.onAdapterClick(ChatAdapterItem(isChatC = isChatC, channelId = t))
    }
}
