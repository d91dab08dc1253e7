/*
 * Passes a poll view's option gestures to the chat callback. A long press sends the message and
 * position; a tap sends the message, the clicked option number and a constant false.
 */
package com.dorridor.npc.im.timeline

import app.base.ChatCallback
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.im.view.PollView

class PollOptionListener(
    private val chatDelegate: ChatCallback,
    private val msg: DBMessage,
    private val currentPos: Int
) : PollView.PollOptionClickListener {
    override fun onLongClick() {
        chatDelegate.onPollOptionLongClick(msg, currentPos)
    }

    override fun onClick(clickNumber: String?) {
        chatDelegate.onPollOptionClick(msg, clickNumber, false)
    }
}
