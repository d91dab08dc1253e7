/*
 * Wraps an id string received by a success callback as the channel id of a ChatAdapterItem, and
 * hands it to the chat callback.
 */
package com.dorridor.npc.im.timeline

import app.base.ChatCallback
import app.base.OnSuccessListener
import com.dorridor.npc.adapter.chat.ChatAdapterItem

class TextIdListener(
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
