/*
 * Hosts three file-list pages (docs, media and links) in a ViewPager2 driven by a TabLayout, and
 * keeps file lists and positions keyed by type name for other code to store and read back. On
 * creation it builds the titles and child fragments in matching order, wires the adapter and
 * mediator, then posts a load of the current page once the view exists. Selecting a tab calls
 * loadData on that page and updates the selected state of every custom tab title. On resume each
 * child page is flagged as not loaded, and the soft keyboard is hidden after a delay.
 */
package com.dorridor.npc.ui.toolbar.tab

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorridor.npc.R
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import app.log.Logger
import com.dorridor.npc.entity.FileInfo
import com.dorridor.npc.enums.FileFilterTypeEnum
import binding.TabFileAllBinding
import ui.fragment.BaseToolbarFragment

class FileAllTabFragment :   BaseToolbarFragment<TabFileAllBinding>() {
    private var resumed = false

    override fun initBinding() {
        binding = TabFileAllBinding.inflate(layoutInflater)
    }

    private val titles = arrayListOf<String>()
    /**
     * Index of the highlighted tab, read by the mediator when tab views are built and rewritten on
     * every tab selection.
     */
    private var selectedTab = 0
    private lateinit var mAdapter: TabPagerAdapter

    /**
     * Filled by the mediator, one slot per page, so onTabSelected can restyle all three titles;
     * the size must match the number of fragments.
     */
    private var tabs:Array<TabLayout.Tab?> = Array(3){
        null
    }

    /**
     * initTabLayout must run first, because initData indexes into the fragments list it fills.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        Logger.log(TAG, "afterCreate")
        initTabLayout()
        initView()
        initData()
    }

    private fun initData() {
        Logger.log(TAG, "loadData")
         // Posted so it runs after the view is attached and the pager has an adapter and current
         // item; the current item indexes directly into fragments.
         this.view?.post {
             binding!!.viewPager?.let { viewPager ->
                 val fragment = fragments[viewPager.currentItem]
                 if(fragment is WorkBenchFileFragment){
                     fragment.loadData()
                 }else if(fragment is WorkBenchFileFragment){
                     fragment.loadData()
                 }
             }
         }
    }

    private fun initView() {

    }

    /**
     * These exact instances are handed out by the adapter, so the list order decides the page
     * order.
     */
    private var fragments = mutableListOf<BaseToolbarFragment<*>>()


    private fun initTabLayout() {
        val docTypeName = getString(FileFilterTypeEnum.DOCS.nameResId)
        titles.add(docTypeName)
        val mediaTypeName = getString(FileFilterTypeEnum.MEDIAS.nameResId)
        titles.add(mediaTypeName)
        val linkTypeName = getString(FileFilterTypeEnum.LINKS.nameResId)
        titles.add(linkTypeName)


        // Order must match titles and the indexes 0, 1 and 2 in onTabSelected. Links reuses
        // WorkBenchFileFragment with its own type code.
        fragments.add(WorkBenchFileFragment.newInstance(FileFilterTypeEnum.DOCS.typeCode,sessionId,sessionType,subType,channelType))
        fragments.add(WorkBenchFileFragment.newInstance(FileFilterTypeEnum.MEDIAS.typeCode,sessionId,sessionType,subType,channelType))
        fragments.add(WorkBenchFileFragment.newInstance(FileFilterTypeEnum.LINKS.typeCode,sessionId,sessionType,subType,channelType))

        // Using childFragmentManager and this fragment's lifecycle makes the pages nested children
        // of this fragment.
        mAdapter = TabPagerAdapter(childFragmentManager, this.lifecycle)
        binding!!.viewPager.adapter = mAdapter
        // Swiping is off, so pages change only through tab selection.
        binding!!.viewPager.isUserInputEnabled = false
        // Runs once per position: inflates the custom tab layout, marks its first child TextView
        // as selected when position equals selectedTab, for example only position 0 at start, and
        // records the tab so it can be restyled later.
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager) { tab, position ->
            tab.setCustomView(R.layout.layout_toolbar_tab_item)
            tab.customView?.isLongClickable = false
            (tab.customView as? ViewGroup)?.let {

                val tabTitle = it.getChildAt(0) as? TextView
                tabTitle?.isSelected = position == selectedTab
            }
            tab.text = titles[position]
            tabs[position] = tab
        }.attach()
        // Added after attach, so the tabs the mediator creates already exist when selections are
        // reported.
        binding!!.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        binding!!.tabLayout.newTab().let { tab->
            tab.text = titles[0]
        }
        // Jumps to the first page without animation.
        binding!!.viewPager.setCurrentItem(0, false)
    }

    private val tabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                val position = it.position
                val fragment = fragments[position]
                if(fragment is WorkBenchFileFragment){
                    fragment.loadData()
                }else if(fragment is WorkBenchFileFragment){
                    fragment.loadData()
                }
                val newPropertyPairs = HashMap<String,String>()
                selectedTab = it.position
                when(selectedTab){
                    0->{
                        newPropertyPairs["filterOpt"] = FileFilterTypeEnum.DOCS.remark
                    }
                    1->{
                        newPropertyPairs["filterOpt"] = FileFilterTypeEnum.MEDIAS.remark
                    }
                    2->{
                        newPropertyPairs["filterOpt"] = FileFilterTypeEnum.LINKS.remark
                    }
                }

                // Every stored tab is compared with selectedTab, so exactly one title ends up
                // selected, for example selecting position 2 clears positions 0 and 1.
                tabs.forEach { tab->
                    (tab?.customView as? ViewGroup)?.let {viewGroup->
                        (viewGroup.getChildAt(0) as TextView).isSelected = tab?.position == selectedTab
                    }
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    private inner class TabPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {
        /**
         * Follows the fragments list, which holds three pages after initTabLayout.
         */
        override fun getItemCount():Int = fragments.size

        override fun createFragment(position: Int): Fragment {
            // Returns the prebuilt instance instead of creating one, so the fragments list and the
            // pager share the same objects.
            return fragments[position] as Fragment
        }
    }

    companion object {
        const val TAG: String = "WorkBenchTabFileAllFragment"

        /**
         * Packs the session values into the arguments bundle under fixed keys.
         */
        fun newInstance(sessionId: String?, sessionType: Int, subType: Int,channelType:Int): FileAllTabFragment {
            val fragment = FileAllTabFragment()
            val bundle = Bundle()
            bundle.putString("extra_session_id", sessionId)
            bundle.putInt("extra_session_type", sessionType)
            bundle.putInt("extra_sub_type", subType)
            bundle.putInt("extra_channel_type", channelType)
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * File lists cached per type name, filled and read through putFileList and getFileList.
     */
    val fileListsByType = hashMapOf<String,MutableList<FileInfo>>()
    val positionsByType = hashMapOf<String,Int>()


    /**
     * A null or empty type name is ignored; a null or empty list removes the entry, so getFileList
     * then returns null rather than an empty list.
     */
    fun putFileList(typeName: String?, reminderList: MutableList<FileInfo>?) {
        if(typeName.isNullOrEmpty()){
            return
        }
        if(reminderList.isNullOrEmpty()){
            fileListsByType.remove(typeName)
        }else{
            fileListsByType[typeName] = reminderList
        }
    }
    /**
     * Overwrites any earlier position for the same type name.
     */
    fun putTabPosition(typeName: String?, position:Int) {
        if(typeName.isNullOrEmpty()){
            return
        }
        positionsByType[typeName] = position
    }

    fun getFileList(typeName:String?):MutableList<FileInfo>?{
        if(typeName.isNullOrEmpty()){
            return null
        }
        return fileListsByType[typeName]
    }
    /**
     * Returns 0 both for a null or empty name and for a name never stored, so 0 cannot tell "no
     * entry" from a real first position.
     */
    fun getTabPosition(typeName:String?):Int{
        if(typeName.isNullOrEmpty()){
            return 0
        }
        val position = positionsByType[typeName]
        return position?:0
    }

    override fun onPause() {
        super.onPause()
    }
    /**
     * The loaded flags are cleared before super.onResume runs.
     */
    override fun onResume() {
        Logger.log(TAG, "onResume")
        // Mark child pages as not loaded so they reload when shown again
        fragments.forEach {
            if(it is WorkBenchFileFragment){
                it.setDataLoaded(false)
            }else if(it is WorkBenchFileFragment){
                it.setDataLoaded(false)
            }
        }
        super.onResume()
        resumed = true
        // After 400 ms the keyboard is hidden against contentRoot; if the fragment is no longer
        // attached to an activity by then, the callback returns early.
        this.binding!!.contentRoot?.postDelayed({
            val activity = activity?:return@postDelayed
            SoftKeyBoardListener.hideSoftKeyboard(activity,this.binding!!.contentRoot)
        },400)
    }

}
