/*
 * Shows a bottom sheet with two organization shortcuts: one opens the member invitation screen and
 * the other opens the teams-and-members home. Construction inflates the layout, binds the views
 * and wires the clicks. Each option starts its activity and then dismisses the sheet, and show
 * only displays it.
 */
package com.dorridor.npc.organization.dialog

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.ui.organization.OrganizationHomeActivity
import com.dorridor.npc.ui.welcomeorg.InviteMembersToOrganizationActivityNew
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

class OrgMemberManageDialog(val activity: BaseActivity) : BaseBottomSheetDialog()  {

    private lateinit var toolBar: CommonDialogBar

    init {
        init()
        setListener()
    }

    private fun init() {
        val rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_org_member_manage, null)
        toolBar = rootView.findViewById(R.id.tool_bar)
        llInviteMembers = rootView.findViewById(R.id.ll_invite_members)
        llTeamsAndMembers = rootView.findViewById(R.id.ll_teams_and_members)
        // Touches outside the sheet do not close it, which leaves the back button and the two
        // options as the on-screen ways out.
        mBottomSheetDialog = BottomSheetDialog2(activity, rootView, null, true).also { it.setCanceledOnTouchOutside(false) }
    }

    private fun setListener() {
        toolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }

        llInviteMembers.setOnClickListener {
            InviteMembersToOrganizationActivityNew.Launcher.start(activity)
            mBottomSheetDialog.dismiss()
        }

        llTeamsAndMembers.setOnClickListener {
            OrganizationHomeActivity.start(activity)
            mBottomSheetDialog.dismiss()
        }
    }

    fun show() {
        mBottomSheetDialog.show()
    }

    /**
     * These are assigned in init, which the init block runs before setListener reads them.
     */
    private lateinit var llInviteMembers: LinearLayout
    private lateinit var llTeamsAndMembers: LinearLayout

}
