/*
 * Wraps a single PasswordTarget as a request; target defaults to null.
 */
package com.dorridor.npc.api.bean.req

data class CheckPassWordReq(
    var target: PasswordTarget? = null
    )
