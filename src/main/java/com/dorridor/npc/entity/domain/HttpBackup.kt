/*
 * Carries one HTTP backup host as a plain string.
 */
package com.dorridor.npc.entity.domain

data class HttpBackup (
    val host_str : String
)
