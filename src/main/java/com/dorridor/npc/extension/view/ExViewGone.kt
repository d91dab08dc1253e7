package com.dorridor.npc.extension.view

import android.view.View

/*
 * view.setGone(visible): shows the view, or hides it without keeping its space.
 * Kept apart from com.dorridor.npc.extension, where it would shadow setGone(Boolean): Int
 * inside views (`x.visibility = setGone(b)`); callers of this form import it by name.
 */
fun View.setGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
