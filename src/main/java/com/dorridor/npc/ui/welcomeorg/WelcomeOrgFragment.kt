/*
 * Hosts the invite-by-link layout in a fragment: it calls hideKeyboardDelayed on the link view
 * once after creation, and calls refreshQrCode on it on every resume.
 */
package com.dorridor.npc.ui.welcomeorg

import android.os.Bundle

import com.dorridor.npc.base.BaseFragmentBinding

import app.binding.InviteByLinkLayoutBinding

class WelcomeOrgFragment : BaseFragmentBinding<InviteByLinkLayoutBinding>() {

    companion object {
        fun newInstance(): WelcomeOrgFragment {
            return WelcomeOrgFragment()
        }
    }

    override fun initBinding() {
        binding = InviteByLinkLayoutBinding.inflate(layoutInflater)
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        // binding!! throws a NullPointerException if initBinding has not yet assigned binding.
        binding!!.llInviteByLink.hideKeyboardDelayed()
    }

    /**
     * Runs on every resume, including a return from another screen, so the refresh is not limited
     * to first creation.
     */
    override fun onResume() {
        super.onResume()
        binding!!.llInviteByLink.refreshQrCode()
    }
}
