/*
 * Forwards the kind of app card click, together with the bound message and its adapter position,
 * to the chat callback's app card handler.
 */
package com.dorridor.npc.im.timeline

import app.base.ChatCallback
import app.base.OnSuccessListener
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.im.view.AppCardClickTypeEnum

class AppCardClickListener(
    private val chatDelegate: ChatCallback,
    private val msg: DBMessage,
    private val currentPos: Int
) : OnSuccessListener<AppCardClickTypeEnum> {
    override fun onSuccessListener(t: AppCardClickTypeEnum) {
        chatDelegate.onAppCardClick(msg, t, currentPos)
    }
}
