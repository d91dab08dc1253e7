/*
 * Base of the dialogs shown in a BottomSheetDialog2: each subclass builds its content view and assigns the
 * sheet to mBottomSheetDialog, then shows and dismisses it.
 */
package com.dorridor.npc.weight.dialog.base

import app.base.LoadingDialogHost
import com.dorridor.npc.weight.dialog.LoadingDialog

abstract class BaseBottomSheetDialog {

    lateinit var mBottomSheetDialog: BottomSheetDialog2

    @JvmName("bottomSheetDialog")
    fun getMBottomSheetDialog(): BottomSheetDialog2 = mBottomSheetDialog

    /** The sheet's own loading dialog, shown over it while a request of the sheet runs. */
    private val loadingHost: LoadingDialogHost by lazy {
        object : LoadingDialogHost { override val loadingDialog = LoadingDialog(mBottomSheetDialog.context) }
    }

    fun showLoadingDialog() = loadingHost.showLoadingDialog()

    fun showLoadingDialogDefaults() = loadingHost.showLoadingDialog()

    fun dismissLoadingDialog() = loadingHost.dismissLoadingDialog()
}
