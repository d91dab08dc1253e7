package com.dorridor.npc.ui.toolbar.tab

import com.drake.brv.listener.ItemDifferCallback
import com.dorridor.npc.db.entity.interfaces.IMessage

/**
 * Diffs the verification list's messages: a row is the same message when its localId matches, and a changed
 * message is rebound with a payload (content only) rather than recreated.
 */
class MessageDiffCallback : ItemDifferCallback {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as? IMessage)?.localId == (newItem as? IMessage)?.localId

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? = true
}
