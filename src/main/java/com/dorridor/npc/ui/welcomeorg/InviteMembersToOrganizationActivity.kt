/*
 * Activity that lists the ways to invite members into an organization. Each row opens a separate
 * invite screen, and four icons forward their taps to their matching rows. Creation reads the
 * "orgId" extra, wires the listeners, may show a guide dialog, and records a sensors event. The
 * guide dialog cannot be cancelled; both of its buttons go through showOrgGuide. That method sends
 * the flag to InviteInfoRepository, and its callback updates the local org record and closes the
 * dialog.
 */
package com.dorridor.npc.ui.welcomeorg

import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.organization.isNeedPopupGuide
import com.dorridor.npc.extension.addAgentBySensors
import com.dorridor.npc.organization.InviteInfoRepository
import app.binding.InviteMembersToOrgBinding
import app.dialog2.CommonDialog

class InviteMembersToOrganizationActivity : BaseActivityBinding<InviteMembersToOrgBinding>() {

    /**
     * Comes from the "orgId" intent extra and is null when the extra is absent; nothing else in
     * this class reads it.
     */
    private var orgId: String? = null
    /**
     * Kept so showPopupGuide can skip when a dialog is already up, and so the update callback can
     * dismiss it.
     */
    private var guideDialog: CommonDialog? = null

    override fun afterCreate() {
        orgId = intent.getStringExtra("orgId")
        initView()
        initListener()

        // Runs after the listeners are wired, so the rows are already live behind the dialog.
        showPopupGuide()
        addAgentBySensors("Tanka_Guide_Invite")
    }

    override fun initBinding() {
        setBinding(InviteMembersToOrgBinding.inflate(layoutInflater))
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initListener() {
        binding?.toolbar?.setOnClickBack {
            finish()
        }

        binding?.enterEmailLayout?.setOnClickListener {
            EmailInviteActivity.Launcher.start(this)
        }

        binding?.enterPhoneNumLayout?.setOnClickListener {
            PhoneNumInviteActivity.Launcher.start(this)
        }

        binding?.inviteLinkLayout?.setOnClickListener {
            InviteByLinkActivity.Launcher.launch(this)
        }

        binding?.inviteQrCodeLayout?.setOnClickListener {
            InviteByQrCodeActivity.Launcher.start(this)
        }

        binding?.inviteCodeLayout?.setOnClickListener {
            InviteByCodeActivity.Launcher.start(this)
        }

        // The icons forward their clicks to the matching row
        binding?.inviteIcon?.setOnClickListener {
            // performClick runs the row's own listener, so the icon and its row open the same
            // screen; the email row has no icon here.
            binding?.inviteCodeLayout?.performClick()
        }

        binding?.qrCodeIcon?.setOnClickListener {
            binding?.inviteQrCodeLayout?.performClick()
        }

        binding?.linkIcon?.setOnClickListener {
            binding?.inviteLinkLayout?.performClick()
        }

        binding?.phoneIcon?.setOnClickListener {
            binding?.enterPhoneNumLayout?.performClick()
        }
    }

    private fun initView() {
    }

    /**
     * The map carries hadPopupGuide=true and the current org's id, which is null when there is no
     * current org. The trailing lambda is the repository's callback, and only inside it are the
     * local record updated and the dialog dismissed. Because the dialog is not cancellable, it
     * stays open until that callback runs.
     */
    fun showOrgGuide() {
        InviteInfoRepository.updateOrgInfo(mutableMapOf<String, Any?>().apply {
            put("hadPopupGuide", true)
            put("orgId", DBOrganizationManager.getCurrentOrg()?.organizationId)
        }, this) {
            DBOrganizationManager.updateOrgIsPopupGuide(DBOrganizationManager.getCurrentOrg()?.organizationId)
            guideDialog?.dismiss()
        }
    }

    fun showPopupGuide() {
        // When isNeedPopupGuide() returns true for the current org, no dialog is built at all.
        if (DBOrganizationManager.getCurrentOrg().isNeedPopupGuide()) {
            return
        }
        // Stops repeated calls from stacking a second dialog over one already showing.
        if (guideDialog?.isShowing == true) {
            return
        }
        // setCancelable(false) blocks closing by back or outside taps. Both buttons call
        // showOrgGuide, so either one acknowledges the guide.
        guideDialog = CommonDialog.Builder(this, true)
            .setCancelable(false)
            .createView(R.layout.ms_dialog_alert_new_from_chat_a)
            .apply(
                titleImgResId = R.drawable.chata_org_first_guide,
                contentStr = getString(R.string.chat_session_org_guide_dialog),
                gotItBtnStr = getString(R.string.broadcast_got_it),
                cancelBtnStr = null,
                cancelUnit = {
                    showOrgGuide()
                },
                okUnit = {
                    showOrgGuide()
                }
            )
            .setResStyle(R.style.AlertDialogStyle)
            .build()
        guideDialog?.show()
    }

}
