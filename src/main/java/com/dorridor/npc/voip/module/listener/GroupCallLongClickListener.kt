package com.dorridor.npc.voip.module.listener

import android.view.View

/** Long press on a member tile of the call grid. */
abstract class GroupCallLongClickListener {
    abstract fun onLongClickListener(itemView: View, userId: String)
}
