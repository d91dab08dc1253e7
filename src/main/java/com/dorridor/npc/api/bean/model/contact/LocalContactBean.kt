/*
 * Holds a local contact's name and its mobile entries, an empty list by default.
 */
package com.dorridor.npc.api.bean.model.contact

data class LocalContactBean(
    val name: String? = null,
    val mobile: List<MobileBean> = mutableListOf()
)
