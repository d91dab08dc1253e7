/*
 * Wraps one nullable content string, which stays null unless one is given.
 */
package com.dorridor.npc.api.bean.model.contact

data class MobileBean(
    val content: String? = null
)
