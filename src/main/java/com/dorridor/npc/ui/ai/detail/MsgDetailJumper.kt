// Goes back to a message in its chat: the chat screen scrolls to it on event 10157, and this
// screen closes.
package com.dorridor.npc.ui.ai.detail

import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.ActionEvent

class MsgDetailJumper(private val activity: BaseActivity) {

    fun jump(msgId: String) {
        val stored = DBManager.getMessageByMsgId(msgId)
        EventTracker.post(ActionEvent.EventCode.CODE_CHAT_SKIP_TARGET_MSG, DBMessage().apply {
            this.msgId = msgId
            createTime = stored?.createTime ?: 0
        })
        activity.finish()
    }
}
