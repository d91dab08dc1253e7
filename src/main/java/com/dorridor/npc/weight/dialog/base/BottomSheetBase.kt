/*
 * Material bottom sheet dialog that reports its drags to an OnDragListener: the sheet's state, its slide with
 * the sheet's top, and the keyboard going away.
 */
package com.dorridor.npc.weight.dialog.base

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

open class BottomSheetBase(context: Context) : BottomSheetDialog(context) {

    interface OnDragListener {
        fun onStateChanged(newState: Int)
        fun onSlide(slideOffset: Float, topMargin: Int)
        fun onTopMarginChanged(topMargin: Int)
        fun onKeyboardHidden()
    }

    private var dragListener: OnDragListener? = null
    private var keyboardShown = false
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val decor = window?.decorView ?: return@OnGlobalLayoutListener
        val frame = Rect()
        decor.getWindowVisibleDisplayFrame(frame)
        val shown = decor.rootView.height - frame.bottom > decor.rootView.height / 5
        if (keyboardShown && !shown) dragListener?.onKeyboardHidden()
        keyboardShown = shown
    }

    fun setOnDragListener(listener: OnDragListener?) {
        dragListener = listener
        if (listener == null) return
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                dragListener?.onStateChanged(newState)
                dragListener?.onTopMarginChanged(bottomSheet.top)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                dragListener?.onSlide(slideOffset, bottomSheet.top)
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDetachedFromWindow() {
        window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onDetachedFromWindow()
    }
}
