package com.dorridor.npc.im.delegate

import com.dorridor.npc.base.BaseActivity

/**
 * The screen behind ImClickManager: its activity, and the range of message rows on screen.
 */
interface IMClickDelegate {
    val context: BaseActivity?

    val firstPos: Int

    val lastPos: Int
}
