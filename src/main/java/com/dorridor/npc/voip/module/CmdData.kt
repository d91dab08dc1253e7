/*
 * Command notification record; every field is nullable and defaults to null, and the class is
 * Serializable.
 */
package com.dorridor.npc.voip.module

import java.io.Serializable

data class CmdData(
    var id: Int? = null,
    var notifyType: Int? = null,
    var timestamp: Long? = null,
    var desc: String? = null,
    var info: CallUserInfo? = null
) : Serializable
