/*
 * Shows a tabbed detail screen for one chat session: an info page, a members page for groups, and
 * an advisors page when the group has advisors. All pages sit in a ViewPager2 that is linked to a
 * TabLayout. The start helper packs the session arguments into intent extras. afterCreate reads
 * them back, may replace them with database values, and then builds the pages through initView and
 * setupTabs. From then on, selectedPosition is shared by the tab listener, the tab styling code
 * and the forwarding of activity results to the current page.
 */
package com.dorridor.npc.ui.toolbar

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.ToolbarBinding
import app.base.ForwardCallback
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.util.DBGroupsManage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.ui.contacts.advisors.AdvisorsGroupFragment
import com.dorridor.npc.ui.toolbar.tab.ChatSettingsFragment
import com.dorridor.npc.ui.toolbar.tab.ToolbarGroupInfoFragment
import com.dorridor.npc.ui.toolbar.tab.ToolbarMembersFragment
import com.dorridor.npc.ui.toolbar.tab.UserDetailFragment
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import ui.fragment.BaseToolbarFragment
import mediamenu.MediaMenuPopup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ToolbarActivity : BaseActivityBinding<ToolbarBinding>() {
    override fun initBinding() {
        binding = ToolbarBinding.inflate(layoutInflater)
    }

    private var sessionId: String? = null
    private var sessionType: Int = 0
    private var subType: Int = 0
    private var channelType: Int = 0
    /**
     * Index of the current page. It starts at 0 and becomes 1 when the members menu is requested.
     * setupTabs resets it to 0 if it is past the last page. configureTab, the tab listener and
     * onActivityResult all read it.
     */
    private var selectedPosition: Int = 0
    private var followUpsId: String? = null
    lateinit var mAdapter: ToolbarPagerAdapter
    /**
     * Data source for the pager adapter. Position i here is page i and uses tab title i.
     */
    private var fragments: MutableList<BaseToolbarFragment<*>> = ArrayList()
    private val tabTitles: MutableList<String> = ArrayList()

    private val chatsDialog by lazy {
        createChatsDialog()
    }

    /**
     * Holds the configured tabs so their selected state can be repainted later. Three slots fit
     * the most pages setupTabs can build: info, members and advisors.
     */
    private var tabs = arrayOfNulls<Tab>(3)

    companion object {

        // Every argument goes into an intent extra that afterCreate reads back. The channel type
        // is only added when it is not null, so the reader falls back to 0.
        fun start(
            context: Context, sessionId: String?, sessionType: Int, subType: Int?,
            channelType: Int? = 0,
            followUpsId: String? = null,
            menuEnum: MenuEnum = MenuEnum.INFO,
        ) {
            val intent = Intent(context, ToolbarActivity::class.java)
            intent.putExtra("extra_menu_enum", menuEnum.typeCode)
            intent.putExtra("extra_session_id", sessionId)
            intent.putExtra("extra_session_type", sessionType)
            intent.putExtra("extra_sub_type", subType)
            intent.putExtra("extra_follow_ups_id", followUpsId)  // 传递 followUpsId
            if (channelType != null) {
                intent.putExtra("extra_channel_type", channelType)
            }
            context.startActivity(intent)
        }
    }

    private fun setupTabs() {
        tabTitles.add(getString(R.string.workbench_tab_info))
        tabTitles.add(getString(MenuEnum.MEMBERS.nameResId))
        // The first page depends on the session type. Secret chats get settings, chat groups get
        // group info, and every other type gets user detail.
        fragments.add(
            if (sessionType == TaskTypeEnum.TASK_SECRET_CHAT.taskTypeCode)
                ChatSettingsFragment.newInstance(sessionId, sessionType, subType, channelType)
            else if (sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode)
                ToolbarGroupInfoFragment.create(sessionId, sessionType, subType, channelType)
            else
                UserDetailFragment.newInstance(sessionId, sessionType, subType, channelType)
        )
        // Only chat groups get the members page. An advisors page is added only if the group is
        // not disabled and at least one member has advisorInfo. Its title is the organization's
        // role name, or an empty string when there is no organization.
        if (sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
            fragments.add(ToolbarMembersFragment.newInstance(sessionId, sessionType, subType, channelType))
            if (DBGroupsManage.isDisableGroup(sessionId) == false) {
                val userList = DBManager.getDBGroupUserList(sessionId)
                if (!userList.isNullOrEmpty() && userList.any { it.advisorInfo != null }) {
                    val tabName = OrganizationManager.instance().organization()?.roleName ?: ""
                    tabTitles.add(tabName)
                    fragments.add(
                        AdvisorsGroupFragment.Factory.newInstance(
                            sessionId,
                            sessionType,
                            subType,
                            channelType
                        )
                    )
                }
            }
        }

        // FragmentStateAdapter tags its fragments "f" plus the item id, and by default the id is
        // the position. After the activity is recreated, any restored fragment of the same class
        // replaces the new instance, so the list matches what the pager actually shows.
        for (i in fragments.indices) {
            (supportFragmentManager.findFragmentByTag("f$i") as? BaseToolbarFragment<*>)
                ?.takeIf { it.javaClass == fragments[i].javaClass }
                ?.let { fragments[i] = it }
        }
        // For example, the members menu sets the position to 1, but a single chat has only one
        // page, so the position falls back to 0.
        if (selectedPosition >= fragments.size) selectedPosition = 0

        mAdapter = ToolbarPagerAdapter(supportFragmentManager, lifecycle)
        binding!!.viewPager.adapter = mAdapter
        // Swiping between pages is disabled, so pages change only when a tab is tapped.
        binding!!.viewPager.isUserInputEnabled = false

        // 设置TabLayout与ViewPager2的联动
        val strategy = TabConfigurationStrategy { tab: Tab, position: Int ->
            configureTab(tab, position)
        }
        // The mediator calls configureTab once for each page. This relies on tabTitles having at
        // least as many entries as fragments.
        TabLayoutMediator(binding!!.toolbarTab, binding!!.viewPager, strategy).attach()

        // 设置TabLayout的事件监听

        binding!!.toolbarTab.addOnTabSelectedListener(tabSelectedListener)

        binding!!.toolbarTab.newTab().setText(tabTitles[0])
        // Passing false jumps straight to the starting page without a scroll animation.
        binding!!.viewPager.setCurrentItem(selectedPosition, false)

        // In a single chat the tab indicator is made transparent.
        if (sessionType != TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
            //单聊 不允许左右滑动&改变底色
            binding!!.toolbarTab.setSelectedTabIndicatorColor(
                ContextCompat.getColor(
                    this@ToolbarActivity,
                    R.color.transparent
                )
            )
            binding!!.viewPager.isUserInputEnabled = false
        }
    }

    /**
     * Uses the custom tab layout and marks its first child TextView selected only for the current
     * position. This gives the starting tab its look before any selection event fires. The tab is
     * then stored in tabs for later repainting.
     */
    private fun configureTab(tab: Tab, position: Int) {
        tab.setCustomView(R.layout.layout_toolbar_tab_item)
        tab.customView?.isLongClickable = false
        tab.text = tabTitles[position]
        if (tab.customView is ViewGroup) {
            val parent = tab.customView as ViewGroup
            val tabViewChild = parent.getChildAt(0)
            if (tabViewChild is TextView) {
                tabViewChild.isSelected = position == selectedPosition
            }
        }
        tabs[position] = tab
    }


    private val tabSelectedListener = object : OnTabSelectedListener {
        @SensorsDataInstrumented
        override fun onTabSelected(tab: Tab?) {
            // A null tab is still passed to the analytics helper, but no state changes.
            if (tab == null) {
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                return
            }
            // The new position drives the repaint below: each stored tab's TextView is selected
            // only when its position matches. If the page at this position is an
            // AdvisorsGroupFragment that is already added, its data is reloaded on every
            // selection.
            selectedPosition = tab.position
            //  切换各个Tab的选中状态
            tabs.forEach { currentTab ->
                currentTab?.let {
                    if (it.customView is ViewGroup) {
                        val parent = it.customView as ViewGroup
                        val tabViewChild: TextView = parent.getChildAt(0) as TextView
                        tabViewChild.isSelected = it.position == selectedPosition
                    }
                }
            }
            //fragment是否是成员顾问组
            //判断当前选中的fragment是否已经加载
            if (fragments.getOrNull(selectedPosition) is AdvisorsGroupFragment && fragments.getOrNull(
                    selectedPosition
                )?.isAdded == true
            ) {
                //加载数据
                (fragments.getOrNull(selectedPosition) as AdvisorsGroupFragment).loadData()
            }
            SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
        }

        override fun onTabUnselected(tab: Tab?) {
        }

        override fun onTabReselected(tab: Tab?) {
        }
    }

    inner class ToolbarPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun createFragment(position: Int): Fragment {
            // Returns the instance already built in setupTabs instead of creating a new one, so
            // the pager hosts exactly the objects in fragments.
            return fragments[position] as Fragment
        }

        override fun getItemCount() = fragments.size
    }

    class ForwardListener : ForwardCallback {
        override fun onForwardSuccess(nodes: List<String>?, sessionId: String?) {

        }
    }

    private fun createChatsDialog(): SelectChatsDialog {
        val dialog = SelectChatsDialog(this)
        dialog.setOnForwardSuccessListener(ForwardListener())
        return dialog
    }

    private fun createRootHelper(): MediaMenuPopup {
        return MediaMenuPopup(this, binding!!.container)
    }

    private val rootHelper by lazy {
        createRootHelper()
    }

    @SensorsDataInstrumented
    internal fun onBackClicked(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Missing extras fall back to 0 or null. The members menu code moves the starting page to
     * position 1.
     */
    override fun afterCreate() {
        sessionId = intent.getStringExtra("extra_session_id")
        sessionType = intent.getIntExtra("extra_session_type", 0)
        subType = intent.getIntExtra("extra_sub_type", 0)
        channelType = intent.getIntExtra("extra_channel_type", 0)
        followUpsId = intent.getStringExtra("extra_follow_ups_id")
        if (intent.getIntExtra("extra_menu_enum", MenuEnum.INFO.typeCode) == MenuEnum.MEMBERS.typeCode) selectedPosition = 1
        // A positive channel type replaces the session id, type and sub type with the stored
        // session for that channel. Otherwise a stored contact with this id supplies the type and
        // sub type. If the lookup finds nothing, the values from the intent remain.
        if (channelType > 0) {
            DBManager.getDBSessionsByChannelType(channelType)?.let {
                sessionId = it.sessionId
                sessionType = it.sessionType
                subType = it.subTaskType
            }
        } else {
            DBManager.getDBContactById(sessionId)?.let {
                sessionType = it.taskType
                subType = it.subTaskType

            }
        }
        // This must run last, because setupTabs chooses its pages from the session fields settled
        // above.
        initView()
    }

    private fun initView() {

        binding!!.cvIvBack.setOnClickListener { onBackClicked(it) }

        setupTabs()

    }

    /**
     * Runs on the main thread for each ActionEvent and closes the screen only for the toolbar
     * finish code. Every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        Logger.log("MyToolbarActivity", "actionEvent:${event.eventType}")
        when (event.eventType) {
            ActionEvent.EventCode.CODE_TOOLBAR_FINISH -> {
                finish()
            }

            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result on to the page at selectedPosition, which is always a valid index
        // because setupTabs clamps it.
        fragments[selectedPosition].onActivityResult(requestCode, resultCode, data)
    }
}
