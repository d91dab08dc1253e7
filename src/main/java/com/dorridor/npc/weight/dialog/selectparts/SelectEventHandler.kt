/*
 * Hears a finished contact search of the participants picker: the search text and the contacts found.
 */
package com.dorridor.npc.weight.dialog.selectparts

import com.dorridor.npc.db.entity.DBContact

fun interface SelectEventHandler {
    fun handleEvent(filter: String, contacts: List<DBContact>)
}
