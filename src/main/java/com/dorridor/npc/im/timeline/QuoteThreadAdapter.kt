/*
 * Binds each quoted message in a thread preview through ChatMessageHelper. The owning message's
 * session id serves as the audio feedback channel, and PX_20 is used as the delete padding.
 */
package com.dorridor.npc.im.timeline

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatMessageHelper
import com.dorridor.npc.adapter.chat.ChatQuoteAdapter
import com.dorridor.npc.db.entity.DBMessage

class QuoteThreadAdapter(
    private val msg: DBMessage,
    context: Context,
    max: Int
) : ChatQuoteAdapter<DBMessage>(max) {
    override fun mConvert(holder: BaseViewHolder, item: DBMessage, position: Int) {
        // Only the last item in data hides its read state. For example, with three items, only
        // position 2 does.
        ChatMessageHelper.bindQuoteMessage(
            holder,
            item,
            context,
            isShowFontType = false,
            isHideMsgSpaceLine = position == data.lastIndex,
            parentMsgSessionId = msg.sessionId,
            padding = context.resources.getDimensionPixelOffset(R.dimen.PX_20),
            isThread = true
        )
    }
}
