/*
 * Screen with a single button whose listener returns early on a fast click; a normal click does
 * nothing further.
 */
package com.dorridor.npc.ui.simple

import app.binding.SimpleAddContactBinding
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.ClickGuard

/**
 * 添加撰写联系人组件
 */
class SimpleContactAddActivity: BaseActivityBinding<SimpleAddContactBinding>() {
    override fun initBinding() {
        binding = SimpleAddContactBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        binding!!.button.setOnClickListener { view ->
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
        }
    }
}
