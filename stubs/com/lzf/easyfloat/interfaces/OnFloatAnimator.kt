// Replaces EasyFloat's OnFloatAnimator (com.lzf.easyfloat, not served here): builds the animator of a floating window.
package com.lzf.easyfloat.interfaces

import android.animation.Animator
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.enums.SidePattern

interface OnFloatAnimator {
    fun createAnimator(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager, sidePattern: SidePattern): Animator?
}
