package com.dorridor.npc.ui.simple

import app.binding.ActivitySimpleSwipeBackBinding
import com.dorridor.npc.base.BaseActivityBinding

/**
 * 向右侧滑返回演示：页面由 SwipeBackLayout 承载
 */
class SimpleSwipeBackActivity : BaseActivityBinding<ActivitySimpleSwipeBackBinding>() {
    override fun initBinding() {
        binding = ActivitySimpleSwipeBackBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
    }
}
