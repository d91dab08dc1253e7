/*
 * Carries one socket backup host as a plain string.
 */
package com.dorridor.npc.entity.domain

data class SocketBackup (
    val host_str : String
)
