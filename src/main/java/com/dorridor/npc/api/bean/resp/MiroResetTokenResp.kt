/*
 * Wraps a single nullable reset token string, null unless supplied.
 */
package com.dorridor.npc.api.bean.resp

data class MiroResetTokenResp(
    var reset_token: String? = null
)
