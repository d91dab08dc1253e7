/*
 * Tabbed invite screen that swaps between a share-link fragment and an add-by-email fragment
 * inside fragment_container. Selecting a tab sets selectedType. Its setter ignores a repeated
 * value and otherwise calls switchFragment, which hides the current fragment and shows or adds the
 * target. The order of the steps in afterCreate matters because the fragments are lateinit and
 * created last. The screen also shows the same one-time guide dialog, plus a deferred team-quota
 * dialog.
 */
package com.dorridor.npc.ui.welcomeorg

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.organization.isNeedPopupGuide
import com.dorridor.npc.extension.addAgentBySensors
import com.dorridor.npc.organization.InviteInfoRepository
import app.binding.ActivityInviteMembersToOrgBinding
import app.dialog2.CommonDialog
import pay.PayStatusManager
import terms.InviteJoinManager

class InviteMembersToOrganizationActivityNew : BaseActivityBinding<ActivityInviteMembersToOrgBinding>() {

    /**
     * Filled from the "orgId" extra that Launcher.start puts; nothing else in this class reads it.
     */
    private var orgId: String? = null
    private var guideDialog: CommonDialog? = null
    /**
     * The fragment currently visible, compared by identity in switchFragment; it is null until the
     * first switch.
     */
    private var currentFragment: Fragment? = null
    lateinit var mShareLinkFragment: WelcomeOrgFragment
    lateinit var mAddByEmailFragment: AddByEmailFragment

    val shareLinkType = "SHARE_A_LINK"
    val addByEmailType = "ADD_BY_EMAIL"
    /**
     * The setter is private, so only tab taps and initView change the value. A changed value
     * immediately calls switchFragment.
     */
    var selectedType = shareLinkType
        private set(value) {
            if (field == value) return
            field = value
            switchFragment(value)
        }

    override fun afterCreate() {
        orgId = intent.getStringExtra("orgId")
        initView()
        initListener()
        // Must come after initView. Example: initView sets "SHARE_A_LINK" over the initial
        // "SHARE_A_LINK", so the setter returns early and never reaches the uninitialized lateinit
        // fragments.
        initFragments()

        showGuideDialog()
        addAgentBySensors("Tanka_Guide_Invite")
        // post defers the quota check until the view is attached. isDestroy() guards against
        // showing a dialog on an activity that closed in the meantime.
        binding!!.llContainer.post {
            if (!isDestroy() && PayStatusManager.instance.isTeamQuotaExhausted()) {
                InviteJoinManager.showTeamLimitDialog(this)
            }
        }
    }

    override fun initBinding() {
        setBinding(ActivityInviteMembersToOrgBinding.inflate(layoutInflater))
    }

    override fun onResume() {
        super.onResume()
    }

    private fun setupTabs() {
        binding!!.tlInviteType.apply {
            addTab(newTab().setText(R.string.invitation_share_link))
            addTab(newTab().setText(R.string.invitation_add_email))
            // The listener is added after both tabs, so the automatic selection of the first added
            // tab does not fire it.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        // Positions follow the addTab order above: 0 is share link and 1 is email.
                        when (it.position) {
                            0 -> { // Share a Link
                                selectedType = shareLinkType
                            }

                            1 -> { // Add via Email
                                selectedType = addByEmailType
                            }
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
    }

    private fun initListener() {
        setupTabs()
        binding?.toolBar?.setOnClickBack {
            finish()
        }
    }

    private fun initView() {
        // Set default selection to "Share a Link"
        selectedType = shareLinkType
    }

    fun initFragments() {
        mShareLinkFragment = WelcomeOrgFragment.newInstance()
        mAddByEmailFragment = AddByEmailFragment.create()

        // Shows share link directly because the selectedType setter would ignore its
        // already-current value.
        switchFragment(shareLinkType)
    }

    fun switchFragment(selectedType: String) {
        // Any unknown type falls back to the share-link fragment.
        val targetFragment = when (selectedType) {
            shareLinkType -> mShareLinkFragment
            addByEmailType -> mAddByEmailFragment
            else -> mShareLinkFragment // Default fallback to Share Link
        }

        // Returns early when the target is already showing, so no empty transaction is committed.
        if (currentFragment == targetFragment) return

        supportFragmentManager.beginTransaction().apply {
            // Hiding rather than replacing keeps the other fragment's views and state for when its
            // tab returns.
            currentFragment?.let { hide(it) }

            // Adding an already-added fragment throws, so fragments added before are only shown
            // again.
            if (targetFragment.isAdded) {
                show(targetFragment)
            } else {
                add(R.id.fragment_container, targetFragment)
            }

            commit()
            // Set right away, even though commit runs asynchronously, so a quick second switch
            // hides the correct fragment.
            currentFragment = targetFragment
        }
    }

    /**
     * Both dialog buttons end here. Dismissal happens only in the repository callback, after the
     * local org is marked as guided.
     */
    private fun showOrgGuide() {
        InviteInfoRepository.updateOrgInfo(mutableMapOf<String, Any?>().apply {
            put("hadPopupGuide", true)
            put("orgId", DBOrganizationManager.getCurrentOrg()?.organizationId)
        }, this) {
            DBOrganizationManager.updateOrgIsPopupGuide(DBOrganizationManager.getCurrentOrg()?.organizationId)
            guideDialog?.dismiss()
        }
    }

    private fun showGuideDialog() {
        // Shows nothing when isNeedPopupGuide() is true for the current org.
        if (DBOrganizationManager.getCurrentOrg().isNeedPopupGuide()) {
            return
        }
        // Prevents a second dialog when one is already showing.
        if (guideDialog?.isShowing == true) {
            return
        }
        guideDialog = CommonDialog.Builder(this, true)
            .setCancelable(false)
            .createView(R.layout.ms_dialog_alert_new_from_chat_a)
            .apply(
                titleImgResId = R.drawable.chata_org_first_guide,
                contentStr = getString(R.string.chat_session_org_guide_dialog),
                okBtnStr = getString(R.string.broadcast_got_it),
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

    object Launcher {
        /**
         * Only orgId is put into the intent.
         */
        fun start(context: Context, title: String? = null, orgId: String? = null) {
            val intent = Intent(context, InviteMembersToOrganizationActivityNew::class.java)
            intent.putExtra("orgId", orgId)
            context.startActivity(intent)
        }
    }

}
