/*
 * A highlight mark tapped in a received message's text: a FRIEND mark opens that user's chat
 * through the chat callback; the other marks only name things and open nothing.
 */
package com.dorridor.npc.im.timeline

import app.base.ChatCallback
import app.base.OnSuccessListener
import com.dorridor.npc.adapter.chat.ChatAdapterItem
import com.dorridor.npc.db.Message
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.HighLightTypeEnum

class MessageMarkListener(
    private val msg: DBMessage,
    private val chatDelegate: ChatCallback,
    private val isChatC: Boolean
) : OnSuccessListener<Message.SignBean> {
    override fun onSuccessListener(t: Message.SignBean) {
        if (t.type == HighLightTypeEnum.FRIEND.typeStr && t.id.isNotEmpty() && msg.isValid) {
            chatDelegate.onAdapterClick(ChatAdapterItem(isChatC = isChatC, channelId = t.id))
        }
    }
}
