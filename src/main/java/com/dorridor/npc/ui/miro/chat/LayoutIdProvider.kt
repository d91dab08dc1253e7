package com.dorridor.npc.ui.miro.chat

/**
 * Function that returns the same layout id for any item and position.
 */
class LayoutIdProvider(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(d: Any, p: Int): Int = layout
}
