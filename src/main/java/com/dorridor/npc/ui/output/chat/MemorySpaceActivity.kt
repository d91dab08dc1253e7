/*
 * Shows two pages, a MyWorkFragment and an AssetsFragment, in a ViewPager2 whose swiping is turned
 * off, so only tab taps change the page. setupTabs builds the adapter, links the tabs to the pages
 * with TabLayoutMediator, bolds the selected tab's label and registers a page callback. Both
 * onPageSelected and onResume find the current fragment through the adapter's getFragments and ask
 * it to reload. The title bar closes the screen or opens MemoryChatActivity.
 */
package com.dorridor.npc.ui.output.chat

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.MemorySpaceBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.ui.output.chat.space.AssetsFragment
import com.dorridor.npc.ui.output.chat.space.MyWorkFragment

class MemorySpaceActivity : BaseActivityBinding<MemorySpaceBinding>() {

    companion object {
        /**
         * Opens this screen with no extras, so all of its state is built in afterCreate.
         */
        fun start(context: Context) {
            val intent = Intent(context, MemorySpaceActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Null until setupTabs runs, which is why the page callback and onResume reach it through safe
     * calls.
     */
    private var adapter: CategoryPagerAdapter? = null

    override fun afterCreate() {
        // Titles are in page order: tab n is labelled categoryList[n], so index 0 must go with
        // MyWorkFragment and index 1 with AssetsFragment.
        val categoryList = listOf(getString(R.string.work_my_work), getString(R.string.work_assets))
        setupTabs(categoryList)
        binding!!.titleBar.setOnClickBack {
            finish()
        }
        binding!!.titleBar.setOnClickRight {
            MemoryChatActivity.ChatLauncher.start(this@MemorySpaceActivity)
        }
    }

    /**
     * Builds both fragments up front and hands back those same instances from createFragment.
     * getFragments() prefers the pages the fragment manager holds, so restored pages are reached too.
     */
    private inner class CategoryPagerAdapter(
        fragmentManager: androidx.fragment.app.FragmentManager,
        lifecycle: androidx.lifecycle.Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * Holds the two pages in fixed order, and createFragment returns these instances rather
         * than building new ones.
         */
        private val fragments = mutableListOf<Fragment>()

        init {
            fragments.add(MyWorkFragment.newInstance())
            fragments.add(AssetsFragment.create())
        }

        fun getFragments(): List<Fragment> = fragments.indices.map {
            // FragmentStateAdapter tags each attached page "f" plus its item id, which is the
            // position unless getItemId is overridden. After a restore this finds the manager's
            // copy, and when no page is attached it falls back to the instance built in init.
            supportFragmentManager.findFragmentByTag("f${getItemId(it)}") ?: fragments[it]
        }

        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }

    private fun setupTabs(categoryList: List<String>) {
        adapter = CategoryPagerAdapter(supportFragmentManager, lifecycle)
        binding!!.viewPager.adapter = adapter
        // With swiping off, pages change only through tab selection.
        binding!!.viewPager.isUserInputEnabled = false
        // There are only two pages, so a limit of 99 keeps both created and switching tabs
        // destroys neither.
        binding!!.viewPager.offscreenPageLimit = 99
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager) { tab, position ->
            tab.setCustomView(R.layout.layout_home_tab_item_new)
            tab.customView?.isLongClickable = false
            tab.text = categoryList[position]
            tab.customView?.tooltipText = null
            tab.view.tooltipText = null
            // The first tab is already selected when the mediator attaches, before the selection
            // listener below is added, so its bold label is set here instead.
            if (position == 0) {
                tab.customView?.findViewById<TextView>(android.R.id.text1)?.apply {
                    val textNoneMedium = (this@apply).paint
                    textNoneMedium.isFakeBoldText = true
                }
            }
        }.attach()
        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(android.R.id.text1)?.apply {
                    val textNoneMedium = this.paint
                    textNoneMedium.isFakeBoldText = true
                }
                val viewPager = binding!!.viewPager
                tab?.position?.let {
                    // Jumps straight to the tapped page without the scroll animation.
                    viewPager.setCurrentItem(it, false)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(android.R.id.text1)?.apply {
                    val textNoneMedium = this.paint
                    textNoneMedium.isFakeBoldText = false
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        binding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // getOrNull returns null for a position outside the page list, and each fragment
                // type is reloaded through its own method.
                adapter?.getFragments()?.getOrNull(position)?.let { fragment ->
                    when (fragment) {
                        is MyWorkFragment -> {
                            fragment.refreshData(isRefresh = true)
                        }
                        is AssetsFragment -> {
                            fragment.loadData(isRefresh = true)
                        }
                    }
                }
            }
        })
    }


    override fun onResume() {
        super.onResume()
        // Reloads the visible page each time the screen comes back, for example after returning
        // from MemoryChatActivity.
        adapter?.getFragments()?.getOrNull(binding!!.viewPager.currentItem)?.let { fragment ->
            when (fragment) {
                is MyWorkFragment -> {
                    fragment.refreshData(isRefresh = true)
                }
                is AssetsFragment -> {
                    fragment.loadData(isRefresh = true)
                }
            }
        }
    }

    override fun initBinding() {
        // Creates the binding that the other methods read through binding!!.
        binding = MemorySpaceBinding.inflate(layoutInflater)
    }

}
