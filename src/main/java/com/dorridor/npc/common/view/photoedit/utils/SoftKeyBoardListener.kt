package com.dorridor.npc.common.view.photoedit.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/**
 * Watches an activity's visible frame and reports the soft keyboard opening and closing;
 * the companion shows and hides the keyboard.
 */
class SoftKeyBoardListener(activity: Activity) {

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int, visibleHeight: Int)
        fun keyBoardHide(height: Int)
    }

    private val rootView: View = activity.window.decorView
    private var rootViewVisibleHeight = 0
    private var listener: OnSoftKeyBoardChangeListener? = null

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val visibleHeight = r.height()
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight
            return@OnGlobalLayoutListener
        }
        if (rootViewVisibleHeight == visibleHeight) return@OnGlobalLayoutListener
        // a drop of more than 200px is the keyboard opening, a rise of as much its closing
        if (rootViewVisibleHeight - visibleHeight > 200) {
            listener?.keyBoardShow(rootViewVisibleHeight - visibleHeight, visibleHeight)
            rootViewVisibleHeight = visibleHeight
        } else if (visibleHeight - rootViewVisibleHeight > 200) {
            listener?.keyBoardHide(visibleHeight - rootViewVisibleHeight)
            rootViewVisibleHeight = visibleHeight
        }
    }

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    private fun setOnSoftKeyBoardChangeListener(l: OnSoftKeyBoardChangeListener?) {
        listener = l
    }

    companion object {
        @JvmStatic
        fun setListener(activity: Activity?, listener: OnSoftKeyBoardChangeListener?) {
            activity ?: return
            SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(listener)
        }

        @JvmStatic
        fun showSoftKeyBoard(view: View?) {
            view ?: return
            view.isFocusable = true
            view.isFocusableInTouchMode = true
            view.requestFocus()
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }

        @JvmStatic
        fun hideSoftKeyboard(activity: Activity?) {
            activity ?: return
            hideSoftKeyboard(activity, activity.currentFocus ?: activity.window?.decorView)
        }

        @JvmStatic
        fun hideSoftKeyboard(activity: Activity?, view: View?) {
            val v = view ?: activity?.currentFocus ?: activity?.window?.decorView ?: return
            val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(v.windowToken, 0)
        }

        /** Takes the focus off the activity's focused view, so that no field keeps the cursor. */
        @JvmStatic
        fun clearActivityFocus(activity: Activity?) {
            activity?.currentFocus?.clearFocus()
        }
    }
}
