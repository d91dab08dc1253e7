/*
 * Pairs a list of Role entries with one website link.
 */
package com.dorridor.npc.entity

data class MemoryRole(
    val roles: MutableList<Role>,
    val websiteLink: String,
)
