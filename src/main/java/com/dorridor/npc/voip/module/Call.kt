/*
 * Mutable Serializable record of one call. isAccept stays null until set, which is distinct from
 * false.
 */
package com.dorridor.npc.voip.module

import java.io.Serializable

data class Call(
        var isInComingCall: Boolean,
        var callType: Int = 0,
        var name: String? = null,
        var headUrl: String? = null,
        //是否接听
        var isAccept: Boolean? = null,
        var sessionId: String?=null
):Serializable
