/*
 * Turns an id string from a success callback into a chat-open request, using the stored isChatC
 * flag for every request.
 */
package com.dorridor.npc.im.timeline

import app.base.ChatCallback
import app.base.OnSuccessListener
import com.dorridor.npc.adapter.chat.ChatAdapterItem

class ContactIdListener(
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
