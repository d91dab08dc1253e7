package com.dorridor.npc.im.delegate

/**
 * The owner of a message's long-press menu, closed when an emoji pop or dialog opened from it is
 * done.
 */
interface LongPressDelegate {
    fun dismissLongPress()
}
