/*
 * Holds a list of backup host pairs plus an on/off flag.
 */
package com.dorridor.npc.entity.domain

data class BackupLink (
    val backup_list : List<Backup>,
    val open_backup_link : Boolean
)
