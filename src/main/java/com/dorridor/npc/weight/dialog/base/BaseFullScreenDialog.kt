/*
 * Base of the full-screen dialogs: the subclass hands its FullScreenDialog to setContentDialog and then
 * shows, listens to and dismisses it through getContentDialog.
 */
package com.dorridor.npc.weight.dialog.base

abstract class BaseFullScreenDialog {

    private var contentDialog: FullScreenDialog? = null

    fun setContentDialog(dialog: FullScreenDialog) {
        contentDialog = dialog
    }

    fun getContentDialog(): FullScreenDialog =
        contentDialog ?: throw IllegalStateException("setContentDialog was not called")
}
