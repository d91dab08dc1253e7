/*
 * Pairs one HTTP backup host with one socket backup host.
 */
package com.dorridor.npc.entity.domain

data class Backup (
    val http_backup : HttpBackup,
    val socket_backup : SocketBackup
)
