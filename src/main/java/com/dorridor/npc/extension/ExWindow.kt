/*
 * Window extensions that detect the soft keyboard, toggle the secure and keep-screen-on flags and
 * set window alpha. Keyboard detection either compares the visible display frame with the screen
 * height or hands the decor view to KeyboardUtil.
 */
package com.dorridor.npc.extension

import android.graphics.Rect
import android.view.Window
import android.view.WindowManager
import com.dorridor.npc.util.KeyboardUtil
import kotlin.math.abs

fun Window.addKeyboardShowListener(block: (isShow: Boolean) -> Unit) {
    // A new listener is added on every call and runs on every global layout pass, so block can
    // receive the same value several times.
    decorView.viewTreeObserver.addOnGlobalLayoutListener {
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        context.getPoint().apply {
            // Example: y 2000 and rect.bottom 1200 give 800, which is more than 400, so the
            // keyboard counts as shown.
            val real = abs(y - rect.bottom) > y / 5
            block.invoke(real)
        }
    }
}


fun Window?.setBlockScreenshot(isBlock: Boolean) {
    if (isBlock) {
        this?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    } else {
        // A null window leaves both branches doing nothing.
        this?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}

/**
 * 设置屏幕常亮
 *
 * @param isScreenOn
 */
fun Window?.setKeepScreenOn(isScreenOn: Boolean) {
    if (this == null) return
    if (isScreenOn) {
        addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

/**
 * 设置窗口透明度
 *
 * @param level 透明度(0f -> 1f / 不透明)
 */
fun Window.setWindowDark(level: Float = 0.7f) {
    val lp = attributes
    lp.alpha = level
    // The attributes are assigned back so the window applies the new alpha.
    attributes = lp
}

fun Window?.setOnKeyboardListener( block: (isShow: Boolean, height: Int) -> Unit){
    KeyboardUtil.setOnKeyboardListener(this?.decorView,block)
}


fun Window?.setOnKeyboardAnimationListener( block: (isShow: Boolean, height: Int) -> Unit){
    KeyboardUtil.setOnKeyboardAnimationListener(this?.decorView,block)
}
