/*
 * Replaces the dialog's selected teams with the loaded tags. It shows their joined names, or a
 * placeholder in the section color when none, then refreshes the right button.
 */
package com.dorridor.npc.organization.dialog

import androidx.core.content.ContextCompat
import app.base.OnSuccessListener
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.ui.contacts.module.ContactsModule

class TeamTagsCallback(private val dialog: TeamAddMemberDialog) :
    OnSuccessListener<List<DBContactTag>> {

    override fun onSuccessListener(t: List<DBContactTag>) {
        dialog.selectedTags?.clear()
        dialog.selectedTags?.addAll(t)
        val joinTagNames = ContactsModule.getInstance().joinTagNames(t)
        if (joinTagNames.isEmpty()) {
            dialog.tvTeam.text = dialog.activity.resources.getString(R.string.join_org_invitation_invite_select_team)
            dialog.tvTeam.setTextColor(ContextCompat.getColor(dialog.activity, R.color.section_name))
        } else {
            dialog.tvTeam.text = joinTagNames
            dialog.tvTeam.setTextColor(ContextCompat.getColor(dialog.activity, R.color.font_11))
        }
        // An empty list still clears the selection before this refresh.
        dialog.updateRightButton()
    }


}
