package com.dorridor.npc.receive

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.dorridor.npc.entity.ActionEvent
import org.greenrobot.eventbus.EventBus

/**
 * Watches the network: when it comes or goes, ActionEvent 30001 (CODE_NET_CONNECT_OK) or 30002
 * (CODE_NET_CONNECT_FAIL) is posted.
 */
object AppNetworkChangedReceiver {

    private var registered = false

    @Volatile
    var isConnected = true
        private set

    fun register(context: Context) {
        if (registered) return
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        registered = true
        cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = changed(true)
            override fun onLost(network: Network) = changed(false)
        })
    }

    private fun changed(connected: Boolean) {
        if (connected == isConnected) return
        isConnected = connected
        EventBus.getDefault().post(ActionEvent().apply {
            eventType = if (connected) ActionEvent.EventCode.CODE_NET_CONNECT_OK else ActionEvent.EventCode.CODE_NET_CONNECT_FAIL
        })
    }
}
