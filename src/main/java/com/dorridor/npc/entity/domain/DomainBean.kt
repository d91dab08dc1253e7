/*
 * Wraps the backup link settings as its only top-level field.
 */
package com.dorridor.npc.entity.domain

data class DomainBean (
        val backup_link : BackupLink
)
