/*
 * Serializable name record in which lastName has no default, so every constructor call must pass
 * it.
 */
package com.dorridor.npc.api.bean.model.contact

import java.io.Serializable

data class RegisterUser(
    var firstName: String? = null,
    var lastName: String?,
    var preferredName: String? = null,
    var fullName: String? = null
) : Serializable
