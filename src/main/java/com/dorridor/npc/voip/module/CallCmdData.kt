/*
 * Wraps a CmdData payload with its command type code and send time.
 */
package com.dorridor.npc.voip.module

import java.io.Serializable

data class CallCmdData(
 var cmdType: Int? = null,
 var cmdData: CmdData? = null,
 var sendTime: Long? = null,
) : Serializable
