package com.dorridor.npc.ui.simple

import com.google.android.material.appbar.AppBarLayout
import com.dorridor.npc.base.BaseActivityBinding
import app.binding.SimpleCollapsingToolbarBinding
import kotlin.math.abs

class SimpleCollapsingToolbarActivity : BaseActivityBinding<SimpleCollapsingToolbarBinding>() {
    override fun initBinding() {
        setBinding(SimpleCollapsingToolbarBinding.inflate(layoutInflater))
    }

    private var lastOffset = 0
    private var isExpanded = true // 添加一个标志来记录 AppBarLayout 的展开状态
    override fun afterCreate() {
        binding!!.appBar.addOnOffsetChangedListener { appBarLayout, offset ->
            onAppBarOffsetChanged(appBarLayout, offset)
        }
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        // abs maps the non-positive offset to the range 0 to total.
        val total = appBarLayout.totalScrollRange
        val currentOffset = abs(offset)
        val currentScrollY = appBarLayout.scrollY
        when {
            // The first two branches test the current offset, the last one the stored offset. A full
            // collapse marks the bar collapsed, and 0 marks it expanded.
            currentOffset == appBarLayout.totalScrollRange -> {
                lastOffset = currentOffset
                isExpanded = false
            }

            currentOffset == 0 -> {
                lastOffset = currentOffset
                isExpanded = true
            }
            // 处理折叠状态，避免极小滚动抖动
            lastOffset == appBarLayout.totalScrollRange && (lastOffset - currentOffset) > 10 && !isExpanded -> {
                isExpanded = true
            }
        }

    }
}
