package com.dorridor.npc.im.broadcast.helper

import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.broadcast.BroadcastMessage

/**
 * BroadcastHelper.View with every answer ignored; a screen overrides the ones it shows.
 */
open class BroadcastHelperSimpleView : BroadcastHelper.View {
    override fun onLoadData(isSuccess: Boolean, list: List<BroadcastMessage>?, isEnableRefresh: Boolean) {}

    override fun onLoadDataUp(list: List<BroadcastMessage>?, isEnableRefresh: Boolean) {}

    override fun onLoadDataDown(list: List<BroadcastMessage>?, isScrollToEnd: Boolean) {}

    override fun onBroadcastMsgInfo(isSuccess: Boolean, broadcastInfo: BroadcastMessage?) {}

    override fun onBroadcastMsgReplies(isSuccess: Boolean, list: List<DBMessage>?, isEnableMore: Boolean) {}
}
