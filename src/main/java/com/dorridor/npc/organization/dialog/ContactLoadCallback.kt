/*
 * Closes the supervisor picker and passes the first loaded contact to the dialog, or null when the
 * list is empty.
 */
package com.dorridor.npc.organization.dialog

import app.base.OnSuccessListener
import com.dorridor.npc.db.entity.DBContact

class ContactLoadCallback(private val dialog: TeamAddMemberDialog) :
    OnSuccessListener<List<DBContact>> {


    override fun onSuccessListener(t: List<DBContact>) {
        dialog.supervisorSelectDialog.dismissDialog()
        val dbContact = t.firstOrNull()
        dialog.setSupervisor(dbContact)
    }


}
