package com.dorridor.npc.ui.simple

import android.view.View
import android.widget.RelativeLayout
import com.google.android.material.appbar.AppBarLayout
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import app.log.Logger
import com.dorridor.npc.extension.setGone
import app.binding.CollapsingToolbarBinding
import kotlin.math.abs

class SimpleCollapdingActivity : BaseActivityBinding<CollapsingToolbarBinding>() {
    override fun initBinding() {
        setBinding(CollapsingToolbarBinding.inflate(layoutInflater))
    }

    //上一次偏移位置
    private var collapseOffset = 0
    var lastCollapseTime = 0L
    var isExpanded = true// 添加一个标志来记录 AppBarLayout 的展开状态
    private var collapsedHeight = 0
    override fun afterCreate() {
        // tabViewPin is given a fixed height of PX_100.
        collapsedHeight = resources.getDimensionPixelOffset(R.dimen.PX_100)
        binding!!.tabViewPin.apply {
            (this.layoutParams as RelativeLayout.LayoutParams).apply {
                height = collapsedHeight
                layoutParams = this
            }
        }
        binding!!.appBarLayout.apply {
            setExpanded(isExpanded)
            addOnOffsetChangedListener { appBarLayout, offset ->
                onAppBarOffsetChanged(appBarLayout, offset)
            }
        }

        binding!!.scrollview.setOnTouchListener { v, event ->
            Logger.debug(
                tag = "XMZ",
                message = "setOnTouchListener:" + event.action
            )

            // Returning false leaves the touch to the scroll view's own handling.
            false
        }

        binding!!.scrollview.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            Logger.debug(
                tag = "XMZ",
                message = "mIsSpread:" + isExpanded + " scrollY:" + scrollY + " oldScrollY:" + oldScrollY
            )
        }
    }

    private var pendingScrollY = 0

    /**
     * offset runs from 0 when expanded to -totalScrollRange when fully collapsed, so currentOffset
     * runs from 0 to total. With total 300 and offset -300, currentOffset is 300 and the fully
     * collapsed branch runs.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        pendingScrollY = 0
        val total = appBarLayout.totalScrollRange
        //当前偏移量
        val currentOffset = abs(offset)
        //偏移是否达到 PX_80，用于控制 tabViewPin 显隐
        val hintTop = currentOffset >= resources.getDimensionPixelOffset(R.dimen.PX_80)
        // Visibility follows whether the offset has reached PX_80, and is re-evaluated on every
        // callback.
        binding!!.tabViewPin.visibility = hintTop.setGone()
        when {
            // When totalScrollRange is 0, currentOffset is also 0, so this branch returns and the
            // division below never sees a zero total.
            currentOffset == total -> {
                collapseOffset = currentOffset
                isExpanded = false
                lastCollapseTime = System.currentTimeMillis()
                binding!!.rlPin.visibility = true.setGone()
                return
            }

            currentOffset == 0 -> {
                binding!!.rlPin.visibility = false.setGone()
                collapseOffset = 0
                isExpanded = true
                return
            }
            //处理折叠状态，避免极小滚动抖动
            collapseOffset == appBarLayout.totalScrollRange && collapseOffset - currentOffset > 5 -> {
                // Leaving full collapse counts only after dropping more than 5 px. With total 300,
                // 294 passes but 295 does not.
                collapseOffset = currentOffset
                binding!!.rlPin.visibility = View.GONE
                if (!isExpanded) {
                    isExpanded = true
                }
            }
        }

        //折叠比例，暂未使用
        val transAlpha = collapseOffset / total
    }
}
