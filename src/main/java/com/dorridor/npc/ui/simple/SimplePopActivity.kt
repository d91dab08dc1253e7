package com.dorridor.npc.ui.simple

import app.binding.SimplePopBinding
import com.dorridor.npc.base.BaseActivityBinding

/**
 * 弹出确认演示：内容区之外点击关闭页面
 */
class SimplePopActivity : BaseActivityBinding<SimplePopBinding>() {
    override fun initBinding() {
        binding = SimplePopBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        binding!!.root.setOnClickListener { finish() }
        binding!!.llInner.setOnClickListener { }
    }
}
