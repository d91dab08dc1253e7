package com.dorridor.npc.extension

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

/*
 * Text selection in a chat bubble: each action the user picks on the selection reaches block with the
 * item's id and the selected text; the action itself still runs. The menu stays as the system builds
 * it (isSupportAi is the caller's say on AI actions, which this menu does not add).
 */
fun TextView.setSelectionImActionCallBack(isSupportAi: Boolean, block: (Int, String) -> Unit) {
    customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu) = true

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            val start = selectionStart.coerceAtLeast(0)
            val end = selectionEnd.coerceAtLeast(start)
            block(item.itemId, text.subSequence(start, end).toString())
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {}
    }
}
