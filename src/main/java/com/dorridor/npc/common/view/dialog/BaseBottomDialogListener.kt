package com.dorridor.npc.common.view.dialog

/** Told when a bottom dialog goes away. */
interface BaseBottomDialogListener {
    fun onDismiss()
}
