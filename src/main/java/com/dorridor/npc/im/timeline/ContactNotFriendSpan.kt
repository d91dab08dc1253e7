/*
 * The "add" link of a chat's "not friends" notice: drawn in the base colour, a tap asks the chat
 * callback to open the chat peer's page, where the contact is added.
 */
package com.dorridor.npc.im.timeline

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.base.ChatCallback
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatAdapterItem
import com.dorridor.npc.db.entity.DBMessage

class ContactNotFriendSpan(
    private val msg: DBMessage,
    private val chatDelegate: ChatCallback,
    private val isChatC: Boolean,
    private val context: Context
) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(context, R.color.base_color)
    }

    override fun onClick(widget: View) {
        // In a one-to-one chat the session id is the peer's user id
        val userId = msg.sessionId ?: return
        chatDelegate.onAdapterClick(ChatAdapterItem(isChatC = isChatC, channelId = userId))
    }
}
