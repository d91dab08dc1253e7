/*
 * Hands an id string from a success callback to the chat callback as the channel id of a new
 * ChatAdapterItem.
 */
package com.dorridor.npc.im.timeline

import app.base.ChatCallback
import app.base.OnSuccessListener
import com.dorridor.npc.adapter.chat.ChatAdapterItem

class PeerIdListener(
    private val chatDelegate: ChatCallback,
    private val isChatC: Boolean
) : OnSuccessListener<String> {
    override fun onSuccessListener(t: String) {
        chatDelegate.onAdapterClick(
            ChatAdapterItem(
                isChatC = isChatC,
                channelId = t
            )
        )
    }
}
