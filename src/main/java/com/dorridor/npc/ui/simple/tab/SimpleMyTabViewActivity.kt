package com.dorridor.npc.ui.simple.tab

import android.widget.TextView
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.google.android.material.tabs.TabLayout

/**
 * 标签页演示：切换标签时显示当前标签
 */
class SimpleMyTabViewActivity : BaseActivity() {

    private val mTabs = arrayOf("Tab 1", "Tab 2", "Tab 3")

    override fun afterCreate() {
        setContentView(R.layout.activity_simple_my_tab_view)
        val tvContent = findViewById<TextView>(R.id.tv_tab_content)
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tvContent.text = tab.text
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        mTabs.forEach { tabLayout.addTab(tabLayout.newTab().setText(it)) }
    }
}
