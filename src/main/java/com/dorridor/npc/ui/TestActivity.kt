package com.dorridor.npc.ui

import app.binding.TestBinding
import com.dorridor.npc.base.BaseActivityBinding

/**
 * Demo screen (from the common-view demo hub) showing the chat views together; the up and down
 * buttons change the number shown in the gradient text.
 */
class TestActivity : BaseActivityBinding<TestBinding>() {
    private var num = 0

    override fun initBinding() {
        binding = TestBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        val b = binding!!
        b.gradientText.text = num.toString()
        b.numUpButton.setOnClickListener { b.gradientText.text = (++num).toString() }
        b.numDownButton.setOnClickListener { b.gradientText.text = (--num).toString() }
    }
}
