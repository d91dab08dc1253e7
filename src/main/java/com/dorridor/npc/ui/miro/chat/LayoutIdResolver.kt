package com.dorridor.npc.ui.miro.chat

/**
 * Function that returns the same layout id for any item and position.
 */
class LayoutIdResolver(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(item: Any, pos: Int): Int = layout
}
