/*
 * Opens a group QR code screen: Launcher.start packs the group id and invitation flag into intent
 * extras, and afterCreate reads them back through Launcher's getters to configure the share view,
 * then wires the toolbar back button.
 */
package com.dorridor.npc.ui.welcomeorg.join

import android.content.Context
import android.content.Intent

import com.dorridor.npc.base.BaseActivityBinding

import app.binding.GroupQrCodeBinding

class GroupQrCodeActivity : BaseActivityBinding<GroupQrCodeBinding>() {


    // Starts the screen and reads its intent extras.
    object Launcher {
        private const val GROUP_ID_KEY = "group_id"
        private const val IS_INVITATION_KEY = "is_invitation"
        fun start(context: Context, groupId: String?, isInvitation: Boolean) {
            val intent = Intent(context, GroupQrCodeActivity::class.java).apply {
                putExtra(GROUP_ID_KEY, groupId)
                putExtra(IS_INVITATION_KEY, isInvitation)
            }
            context.startActivity(intent)
        }

        /**
         * Yields null when the intent is null, the extra is missing, or start was given a null id.
         */
        fun getGroupId(intent: Intent?) = intent?.getStringExtra(GROUP_ID_KEY)

        /**
         * Falls back to false both for a missing extra and for a null intent.
         */
        fun isInvitation(intent: Intent?) = intent?.getBooleanExtra(IS_INVITATION_KEY, false) ?: false
    }

    override fun initBinding() {
        binding = GroupQrCodeBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        initListener()
        binding!!.shareGroupLinkView.setGroupInfo(Launcher.getGroupId(intent), Launcher.isInvitation(intent))
    }

    private fun initListener() {
        binding?.toolBar?.setOnClickBack {
            finish()
        }
    }
}
