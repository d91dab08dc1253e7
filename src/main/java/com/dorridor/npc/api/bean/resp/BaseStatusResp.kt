/*
 * Wraps a single integer status, which is 0 when not set.
 */
package com.dorridor.npc.api.bean.resp

data class BaseStatusResp(
    var status: Int = 0
)
