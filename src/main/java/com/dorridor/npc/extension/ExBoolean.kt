package com.dorridor.npc.extension

import android.view.View

/*
 * Visibility from a Boolean: true shows the view.
 */

fun Boolean.setGone(): Int = com.dorridor.npc.extension.setGone(this)

fun Boolean.setInvisible(): Int = com.dorridor.npc.extension.setInvisible(this)

fun View.setGone(visible: Boolean) {
    visibility = com.dorridor.npc.extension.setGone(visible)
}
