package com.dorridor.npc.im.chat

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding.HomeTabBinding
import com.dorridor.npc.base.BaseChatListFragment
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.websocket.WebSocketUtil

/**
 * A home tab under a title bar (HomeTabBinding): while the IM socket is not connected the bar shows
 * "connecting" in place of the tab's name. Subclasses receive ActionEvents (they subscribe) and hand them here.
 */
abstract class AbsTabTitleFragment<T : ViewBinding> : BaseChatListFragment<T>() {
    abstract val titleBinding: HomeTabBinding

    override fun afterCreate(savedInstanceState: Bundle?) {
        showConnectStatus(WebSocketUtil.isConnected())
    }

    open fun actionEventType(event: ActionEvent) {
        if (event.eventType == ActionEvent.EventCode.CODE_SOCKET_CONNECT_STATUS_UPDATED && view != null) {
            showConnectStatus(event.info == true)
        }
    }

    private fun showConnectStatus(connected: Boolean) {
        titleBinding.llConnecting.visibility = if (connected) View.GONE else View.VISIBLE
        titleBinding.tvTabName.visibility = if (connected) View.VISIBLE else View.GONE
    }
}
