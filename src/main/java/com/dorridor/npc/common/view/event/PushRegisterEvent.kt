package com.dorridor.npc.common.view.event

/** A push service handed out a token (pushType: one of PushUtil's). */
data class PushRegisterEvent(var pushType: Int = PushUtil.FCM_PUSH, var token: String? = null)
