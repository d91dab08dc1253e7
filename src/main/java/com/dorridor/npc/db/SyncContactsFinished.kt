/*
 * Calls back with the saved contact list exactly as it was given.
 */
package com.dorridor.npc.db

import com.dorridor.npc.db.entity.DBContact

@Suppress("NOTHING_TO_INLINE")
internal inline fun syncContactsFinished(back: (List<DBContact>) -> Unit, dbContactBeans: List<DBContact>) {
    back(dbContactBeans)
}
