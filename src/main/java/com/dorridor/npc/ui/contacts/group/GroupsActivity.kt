/*
 * Hosts a single GroupFragment beneath a toolbar with back, search and menu controls. The launcher
 * puts an isFromTag flag in the intent. afterCreate reads that flag, wires the toolbar clicks,
 * then creates the fragment, hands it the flag and adds it to fl_content. The menu click calls
 * into that fragment, so mGroupFragment must be assigned before any menu tap arrives.
 */
package com.dorridor.npc.ui.contacts.group

import android.content.Context
import android.content.Intent
import app.binding.ActivityContactsAllGroupsBinding
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.enums.GlobalSearchTypeEnum
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.ui.contacts.tab.GroupFragment
import com.dorridor.npc.ui.search.GlobalSearchActivity

class GroupsActivity : BaseActivityBinding<ActivityContactsAllGroupsBinding>() {

    object Launcher {
        /**
         * The extra key must match the one read in afterCreate. When the argument is omitted,
         * isFromTag is false.
         */
        fun start(context: Context, isFromTag: Boolean = false) {
            val intent = Intent(context, GroupsActivity::class.java)
            intent.putExtra("KEY_IS_FROM_TAG", isFromTag)
            context.startActivity(intent)
        }
    }

    /**
     * Filled from the intent in afterCreate and copied into the fragment, so it has to be set
     * before addGroupFragment runs.
     */
    var isFromTag = false

    private fun initView() {
        binding!!.run {
            llLeft.setOnClickListener {
                finish()
            }
            ivToolbarLeft.setOnClickListener {
                finish()
            }

            ivSearch.setOnClickListener {
                // Forwards to the search bar's click listener, so both controls share the
                // fast-click guard and open the same search.
                includeSearch.root.performClick()
            }

            includeSearch.root.setOnClickListener {
                // Drops rapid repeated taps so only one search screen is launched.
                if (ClickGuard.isFastClick()) return@setOnClickListener
                GlobalSearchActivity.SearchIntentHelper.start(
                    this@GroupsActivity,
                    GlobalSearchTypeEnum.GLOBAL_SEARCH_GROUPS,
                    isSingleType = true
                )
            }

            ivMenu.setOnClickListener {
                // Menu is anchored below the title bar and the status bar
                val offset = clTitle.height + GlobalStatusHelper.INSTANCE.getStatusBarH(this@GroupsActivity)
                // Passes the tapped view along with the offset, which relies on mGroupFragment
                // having been assigned in addGroupFragment.
                mGroupFragment.setTitleOffset(offset, it)
            }
        }
    }

    lateinit var mGroupFragment: GroupFragment
    fun addGroupFragment() {
        val restored = supportFragmentManager.findFragmentById(R.id.fl_content) as? GroupFragment
        if (restored != null) {
            mGroupFragment = restored.apply { setFromTag(isFromTag) }
            return
        }
        mGroupFragment = GroupFragment.newInstance().apply {
            setFromTag(isFromTag)
        }
        // Uses add rather than replace; a fragment restored into fl_content is reused above,
        // so only one is ever added. afterCreate calls it once.
        supportFragmentManager.beginTransaction().add(R.id.fl_content, mGroupFragment).commit()
    }

    override fun afterCreate() {
        // Read first so that both initView and addGroupFragment see the flag.
        isFromTag = intent.getBooleanExtra("KEY_IS_FROM_TAG", false)
        initView()
        addGroupFragment()
    }

    override fun initBinding() {
        binding = ActivityContactsAllGroupsBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
