/*
 * Hosts the advisor list screen: initBinding inflates the layout and places a new
 * AdvisorListFragment in the content container. afterCreate then titles the toolbar with the
 * current organization's role name and makes its back button close the screen.
 */
package com.dorridor.npc.ui.contacts.advisors

import android.content.Context
import android.content.Intent
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.extension.addMainFragment
import app.binding.ActivityAdvisorsBinding

/**
 * Advisors 列表页。
 *
 * 标题为当前组织的角色名, 列表由 AdvisorListFragment 展示。
 */
class AdvisorsActivity : BaseActivityBinding<ActivityAdvisorsBinding>() {

    object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, AdvisorsActivity::class.java))
        }
    }

    override fun initBinding() {
        binding = ActivityAdvisorsBinding.inflate(layoutInflater)
        
        addMainFragment(R.id.content, AdvisorListFragment.Factory.newInstance())
    }

    override fun afterCreate() {
        val bind = binding!!
        // Falls back to an empty title when there is no current organization or its role name is
        // null.
        val orgName = DBOrganizationManager.getCurrentOrg()?.roleName ?: ""

        bind.toolBar.titleText = orgName
        
        bind.toolBar.setOnClickBack { finish() }

    }


}
