package com.dorridor.npc.ui.chatverify.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dorridor.npc.R
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.extension.getShowName
import com.drake.brv.BindingAdapter

/**
 * A vote message's row in a vote list (item_vote_channel): the chat it was sent in, shown outside the
 * workbench (inside a chat's workbench the chat is known), and its status row.
 */
object VerifyMessageHelper {

    fun bindMessage(context: Context, holder: BindingAdapter.BindingViewHolder, isWorkbench: Boolean) {
        val msg = holder.getModel<DBMessage>()
        val tvFromChat = holder.findView<TextView>(R.id.tv_from_chat)
        val chatName = DBManager.getGroupName(msg.sessionId) ?: DBManager.getDBContactById(msg.sessionId)?.getShowName()
        tvFromChat.text = chatName.orEmpty()
        tvFromChat.visibility = if (isWorkbench || chatName.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.findView<View>(R.id.ll_vote_status).visibility = if (msg.voteVrf == null) View.GONE else View.VISIBLE
    }
}
