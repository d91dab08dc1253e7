/*
 * Returns the same layout id for every item, whatever the data or position.
 */
package com.dorridor.npc.ui.organization

// Adapter 常量布局
class ConstantLayoutFunction(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(data :Any, position: Int): Int {
        return layout
    }
}
