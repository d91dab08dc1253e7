/*
 * Pairs a nullable email with expiresIn, a Long that defaults to zero.
 */
package com.dorridor.npc.api.bean.resp

data class MiroSendCodeData(
    var email: String? = null,
    var expiresIn: Long = 0
)
