package com.dorridor.npc.entity

/** A role a project website suggests for the user (MemoryRole.roles). */
data class Role(
    val id: String? = null,
    val name: String? = null,
)
