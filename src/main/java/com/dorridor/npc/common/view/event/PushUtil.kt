package com.dorridor.npc.common.view.event

/** The push services a token can come from. */
object PushUtil {
    const val FCM_PUSH = 1
    const val HMS_PUSH = 2
}
