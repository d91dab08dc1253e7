package com.dorridor.npc.ui.thirdparty

/** Connection of a third-party channel's session (DBSession.connectStatus; 0, the default, is unconnected). */
enum class ConnectStatus(val status: Int) {
    UNCONNECTED(0),
    CONNECTED(1),
    DISCONNECTED(2),
}
