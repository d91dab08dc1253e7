/*
 * Base of the dialogs shown in a BottomSheetDialog2: each subclass builds its content view and assigns the
 * sheet to mBottomSheetDialog, then shows and dismisses it.
 */
package com.dorridor.npc.weight.dialog.base

abstract class BaseBottomSheetDialog {

    lateinit var mBottomSheetDialog: BottomSheetDialog2

    @JvmName("bottomSheetDialog")
    fun getMBottomSheetDialog(): BottomSheetDialog2 = mBottomSheetDialog
}
