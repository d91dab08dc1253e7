package com.dorridor.npc.util.group

import android.os.Handler
import android.os.Looper
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.util.DBGroupsManage

/**
 * Finds the groups of the current organization whose members are exactly the chosen contacts and
 * the user, so a new group with the same people can be offered the existing ones first.
 */
object GroupHelper {

    fun checkSameGroups(contacts: List<DBContact>, callback: (List<DBContact>) -> Unit) {
        Thread {
            val groups = DBGroupsManage.getAllGroupByCopy().orEmpty().filter { group ->
                val members = DBGroupsManage.getDBGroupMembers(group.contactId) ?: return@filter false
                DBGroupsManage.compareLists(contacts, members)
            }
            Handler(Looper.getMainLooper()).post { callback(groups) }
        }.start()
    }
}
