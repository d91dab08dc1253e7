/*
 * Runs the contacts home screen: a toolbar whose right button invites or manages members, a search
 * entry, and a tab strip tied to a ViewPager2 whose pages come from the fragments list.
 * afterCreate sets up the views, pager and listeners in that order. It shows the first-use guide
 * only when its setting is still empty, then starts a base data sync. Tab selection is tracked in
 * currentTab and mirrored onto each tab title's selected state.
 */
package com.dorridor.npc.ui.contacts

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.OnSuccessListener
import app.binding.ContactsHomeBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseFragment
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.organization.isAdmin
import com.dorridor.npc.db.organization.isCanInviteMember
import com.dorridor.npc.enums.GlobalSearchTypeEnum
import com.dorridor.npc.im.sync.SyncDataManager
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.organization.dialog.OrgMemberManageDialog
import com.dorridor.npc.ui.contacts.aboutyou.UserAboutFragment
import com.dorridor.npc.ui.search.GlobalSearchActivity
import com.dorridor.npc.ui.welcomeorg.InviteMembersToOrganizationActivityNew
import guide.FirstGuideDialog
import chatmodule.ChatModuleType

class ContactHomeActivity : BaseActivityBinding<ContactsHomeBinding>() {

    private lateinit var mAdapter: ContactPagerAdapter
    /**
     * Index of the selected tab; it drives each title's selected state and the page shown at
     * start.
     */
    private var currentTab: Int = 0
    /**
     * Pages of the pager, in tab order; the page at index 1, if present, must be a
     * UserAboutFragment, because the tab 0 click handler casts it.
     */
    private var fragments = mutableListOf<BaseFragment>()
    private val tabTitles = mutableListOf<String>()
    /**
     * Tabs recorded by the mediator by position, so the pager can have at most two pages.
     */
    private var tabs = arrayOfNulls<TabLayout.Tab>(2)

    val menuDialog by lazy {
        FirstGuideDialog(this).apply {
            setSuccessListener(ContactSuccessListener())
        }
    }

    //邀请成员到机构对话框
    val inviteDialog by lazy { OrgMemberManageDialog(this) }

    override fun afterCreate() {
        initView()
        setupViewPager()
        setListener()
        // The flag is written before the guide is shown, so the guide appears once per stored
        // setting, even if the screen closes while it is open.
        val guideDialog = DBManager.getSetting(CONTACT_GUIDE_KEY)
        if (guideDialog.isNullOrEmpty()) {
            DBManager.addOrUpdateSetting(CONTACT_GUIDE_KEY, "1")
            menuDialog.showGuide(ChatModuleType.CONTACTS.typeCode){}
        }
        //启动同步
        SyncDataManager.INSTANCE.syncBaseData(source = "ContactHomeActivity")
    }


    fun setTitle(title: String) {
        binding!!.toolBar.setTitleText(title)
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initView() {
        // Admins get the manage icon and others the invite icon; the button is shown to admins and
        // to members allowed to invite.
        binding!!.toolBar.setRightImageRes(if (DBOrganizationManager.getCurrentOrg().isAdmin()) R.drawable.icon_manage_members
        else R.drawable.icon_invite_members)
        binding!!.toolBar.setRightShowImg(
            DBOrganizationManager.getCurrentOrg().isAdmin() ||
                OrganizationManager.OrgSessionHolder.get().getCurrentMember().isCanInviteMember()
        )
    }

    private fun setupViewPager() {
        // 初始化 Fragment 和标题
        tabTitles.add(getString(R.string.members_tab_team))
        tabTitles.add(getString(R.string.members_tab_you))
        // Only one page is added here, so the adapter, which counts fragments, creates one tab;
        // tabTitles must have at least as many entries as fragments.
        fragments.add(ContactsHomeFragment())

        // 设置适配器
        mAdapter = ContactPagerAdapter(supportFragmentManager, lifecycle)
        binding!!.viewPager.adapter = mAdapter
        //禁用滑动
        binding!!.viewPager.isUserInputEnabled = false
        // 将 TabLayout 与 ViewPager 关联
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager) { tab, position ->
            tabs[position] = tab
            tab.setCustomView(R.layout.layout_toolbar_tab_item)
            tab.customView?.isLongClickable = false
            tab.customView?.setOnClickListener {
                if (position == 0) {
                    // 编辑中先收起键盘，再切换页面
                    if (fragments.size > 1 && (fragments[1] as UserAboutFragment).isEditing()) {
                        SoftKeyBoardListener.hideSoftKeyboard(this)
                        binding!!.content.postDelayed({
                            if (isDestroy()) return@postDelayed
                            binding!!.viewPager.currentItem = position
                        }, 400)
                    } else {
                        binding!!.viewPager.currentItem = position
                    }
                } else {
                    binding!!.viewPager.currentItem = position
                }
            }
            // The custom tab layout is expected to hold its title TextView as child 0; the safe
            // casts here skip styling if it does not.
            val tabTextView = tab.customView as? ViewGroup
            val tabTitleTextView = tabTextView?.getChildAt(0) as? TextView
            tabTitleTextView?.let {
                it.isSelected = position == currentTab
                val maxTextWidth = resources.getDimensionPixelSize(R.dimen.PX_350)
                it.maxWidth = maxTextWidth
            }
            tab.text = tabTitles[position]
        }.attach()

        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                currentTab = tab.position
                // Refreshes every recorded tab so that only the title at currentTab is selected;
                // unlike the mediator's, this cast to TextView is unchecked.
                tabs.forEach { tabItem ->
                    if (tabItem?.customView is ViewGroup) {
                        val vg = tabItem.customView as ViewGroup
                        val title = vg.getChildAt(0) as TextView
                        title.isSelected = tabItem.position == currentTab
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        binding!!.tabLayout.newTab().text = tabTitles[0]
        // Jumps to currentTab without the page-scroll animation.
        binding!!.viewPager.setCurrentItem(currentTab, false)
    }

    override fun initBinding() {
        binding = ContactsHomeBinding.inflate(layoutInflater)
    }

    inner class ContactPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * Reads the activity's fragments list, so the page count follows it.
         */
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }

    /**
     * Passed to the guide dialog; it does nothing on success.
     */
    class ContactSuccessListener : OnSuccessListener<Any> {
        override fun onSuccessListener(mObj: Any) {
        }

    }

    private fun setListener() {
        binding!!.toolBar.setOnClickBack() {
            finish()
        }

        // Admins open the member management dialog; others, who see this button only when allowed
        // to invite, go to the invite screen.
        binding!!.toolBar.setOnClickRight {
            if (DBOrganizationManager.getCurrentOrg().isAdmin()) {
                inviteDialog.show()
            } else {
                InviteMembersToOrganizationActivityNew.Launcher.start(this)
            }
        }
        binding!!.includeSearch.llSearch.setOnClickListener {
            // Rapid repeat taps are dropped, so search opens once.
            if (ClickGuard.isFastClick()) return@setOnClickListener
            GlobalSearchActivity.SearchIntentHelper.start(
                this,
                GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS_AND_GROUPS,
                isFromContacts = true
            )
        }
    }

    companion object {
        /**
         * Settings key for the one-time guide; any non-empty stored value skips it.
         */
        private const val CONTACT_GUIDE_KEY = "friend_guide_dialog"
    }
}
