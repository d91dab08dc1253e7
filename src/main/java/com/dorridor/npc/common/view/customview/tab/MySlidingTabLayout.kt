package com.dorridor.npc.common.view.customview.tab

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/** A scrolling strip of tabs with a sliding indicator, tied to a ViewPager (setupWithViewPager). */
open class MySlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {
    init {
        tabMode = MODE_SCROLLABLE
    }
}
