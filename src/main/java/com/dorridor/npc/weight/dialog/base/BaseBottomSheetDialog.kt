/*
 * Base of the dialogs shown in a BottomSheetDialog2: each subclass builds its content view and assigns the
 * sheet to mBottomSheetDialog, then shows and dismisses it.
 */
package com.dorridor.npc.weight.dialog.base

import android.content.Context
import android.content.ContextWrapper
import app.base.LoadingDialogHost

abstract class BaseBottomSheetDialog {

    lateinit var mBottomSheetDialog: BottomSheetDialog2

    /** The full-screen form, for the subclasses that show their content either way; one that sets none gets an empty one. */
    var mFullScreenDialog: FullScreenDialog
        get() = fullScreenDialog ?: FullScreenDialog(mBottomSheetDialog.context, android.view.View(mBottomSheetDialog.context)).also { fullScreenDialog = it }
        set(value) { fullScreenDialog = value }
    private var fullScreenDialog: FullScreenDialog? = null

    /** A list in the sheet keeps the touch while it can still scroll up, so the sheet drags only from the list's top. */
    fun fixRecyclerViewDragConflict(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        recyclerView.isNestedScrollingEnabled = true
        recyclerView.setOnTouchListener { v, event ->
            val isTouching = event.action != android.view.MotionEvent.ACTION_UP && event.action != android.view.MotionEvent.ACTION_CANCEL
            v.parent?.requestDisallowInterceptTouchEvent(isTouching && v.canScrollVertically(-1))
            false
        }
    }

    /** Subclasses attach their LiveData observers here when shown, and detach them in removeObserver. */
    open fun initObserver() {}

    open fun removeObserver() {}

    @JvmName("bottomSheetDialog")
    fun getMBottomSheetDialog(): BottomSheetDialog2 = mBottomSheetDialog

    /** The loading dialog of the screen the sheet is shown over (none before the sheet exists). */
    private fun loadingHost(): LoadingDialogHost? {
        var c: Context? = if (::mBottomSheetDialog.isInitialized) mBottomSheetDialog.context else null
        while (c !is LoadingDialogHost && c is ContextWrapper) c = c.baseContext
        return c as? LoadingDialogHost
    }

    fun showLoadingDialog(loadText: String? = null) { loadingHost()?.showLoading(loadText) }

    fun showLoadingDialogDefaults() = showLoadingDialog()

    fun dismissLoadingDialog() { loadingHost()?.dismissLoadingDialog() }
}
