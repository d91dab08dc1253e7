/*
 * Serializable data class carrying an optional cellphone and email, both null by default.
 */
package com.dorridor.npc.api.bean.req

import java.io.Serializable

data class UserTarget(
    var cellphone: String? = null,
    var email: String? = null
) : Serializable
