/*
 * On its success callback, opens the chat of the message's sender through the chat callback, using
 * senderId as the channel id.
 */
package com.dorridor.npc.im.timeline

import app.base.ChatCallback
import com.dorridor.npc.adapter.chat.ChatAdapterItem
import com.dorridor.npc.common.view.interfaces.BaseSuccessListener
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.TaskTypeEnum

class SenderTapListener(
    private val msg: DBMessage,
    private val chatDelegate: ChatCallback,
    private val isChatC: Boolean
) : BaseSuccessListener {
    override fun onSuccessListener() {
        // Nothing happens for messages whose session type is the NPC task code.
        if (msg.sessionType == TaskTypeEnum.TASK_NPC.taskTypeCode) return
        chatDelegate.onAdapterClick(
            ChatAdapterItem(
                isChatC = isChatC,
                channelId = msg.senderId
            )
        )
    }
}
