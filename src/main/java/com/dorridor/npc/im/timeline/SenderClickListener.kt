/*
 * When the success callback fires, asks the chat callback to open the chat of the message's
 * sender, keyed by senderId.
 */
package com.dorridor.npc.im.timeline

import app.base.ChatCallback
import com.dorridor.npc.adapter.chat.ChatAdapterItem
import com.dorridor.npc.common.view.interfaces.BaseSuccessListener
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.TaskTypeEnum

class SenderClickListener(
    private val msg: DBMessage,
    private val chatDelegate: ChatCallback,
    private val isChatC: Boolean
) : BaseSuccessListener {
    override fun onSuccessListener() {
        // Messages whose session type equals the NPC task code never open a sender chat, so the
        // callback is skipped entirely.
        if (msg.sessionType == TaskTypeEnum.TASK_NPC.taskTypeCode) return
        chatDelegate.onAdapterClick(
            ChatAdapterItem(
                isChatC = isChatC,
                channelId = msg.senderId
            )
        )
    }
}
