/*
 * Base of the dialogs shown in a BottomSheetDialog2: each subclass builds its content view and assigns the
 * sheet to mBottomSheetDialog, then shows and dismisses it.
 */
package com.dorridor.npc.weight.dialog.base

abstract class BaseBottomSheetDialog {

    lateinit var mBottomSheetDialog: BottomSheetDialog2

    /** The full-screen form, for the subclasses that show their content either way. */
    lateinit var mFullScreenDialog: FullScreenDialog

    /** Subclasses attach their LiveData observers here when shown, and detach them in removeObserver. */
    open fun initObserver() {}

    open fun removeObserver() {}

    @JvmName("bottomSheetDialog")
    fun getMBottomSheetDialog(): BottomSheetDialog2 = mBottomSheetDialog
}
