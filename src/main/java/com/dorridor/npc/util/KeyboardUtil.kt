package com.dorridor.npc.util

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/**
 * The soft keyboard: show or hide it for a view, and be told when it opens or closes (with its
 * height), from the visible frame of the window's decor view.
 */
object KeyboardUtil {

    fun showKeyboard(view: View?) {
        view ?: return
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(view: View?) {
        view ?: return
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    fun setOnKeyboardChangeListener(decorView: View?, block: (isShow: Boolean, height: Int) -> Unit) {
        decorView ?: return
        var lastHeight = -1
        decorView.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val frame = Rect()
            decorView.getWindowVisibleDisplayFrame(frame)
            val height = (decorView.rootView.height - frame.bottom).coerceAtLeast(0)
            // Less than a seventh of the screen is the navigation bar, not a keyboard.
            val keyboard = if (height > decorView.rootView.height / 7) height else 0
            if (keyboard != lastHeight) {
                lastHeight = keyboard
                block(keyboard > 0, keyboard)
            }
        })
    }

    fun setOnKeyboardListener(decorView: View?, block: (isShow: Boolean, height: Int) -> Unit) =
        setOnKeyboardChangeListener(decorView, block)

    fun setOnKeyboardAnimationListener(decorView: View?, block: (isShow: Boolean, height: Int) -> Unit) =
        setOnKeyboardChangeListener(decorView, block)
}
