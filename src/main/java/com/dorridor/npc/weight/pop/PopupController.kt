/*
 * Applies settings to one PopupWindow and owns its content view, taken from an inflated layout id
 * or a given view, with the layout id winning. CommonPopupWindow.Builder drives it through
 * PopupParams.apply, which as a nested class reaches the private setters. setWindowAlpha casts
 * context to Activity, so any other context throws ClassCastException there.
 */
package com.dorridor.npc.weight.pop

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

class PopupController(private val context: Context, private val popupWindow: PopupWindow) {
  private var layoutResId = 0
  @set:JvmName("updateContentView") var contentView: View? = null
  private var customView: View? = null
  private var window: Window? = null
  /**
   * With neither a layout id nor a custom view, contentView keeps its previous value. Inflating
   * with a null parent drops the root's layout_ attributes.
   */
  fun setupContentView() {
    if (layoutResId != 0) {
      contentView = LayoutInflater.from(context).inflate(layoutResId, null)
    } else if (customView != null) {
      contentView = customView
    }
    popupWindow.contentView = contentView
  }

  private fun setAnimationStyle(@StyleRes resId: Int) {
    popupWindow.animationStyle = resId
  }

  /**
   * Alpha applies to the whole host Activity window, so passing 1.0 is what undoes a dim.
   */
  fun setWindowAlpha(alpha: Float) {
    window = (context as Activity).window
    val params: WindowManager.LayoutParams = window!!.getAttributes()
    params.alpha = alpha
    window!!.setAttributes(params)
  }

  private fun setInputMethodMode(mode: Int) {
    popupWindow.inputMethodMode = mode
  }

  private fun setFocusable(focusable: Boolean) {
    popupWindow.isFocusable = focusable
  }

  /**
   * This also writes focusability; apply calls setFocusable right afterwards, so the focusable
   * param decides the final state.
   */
  private fun setTouchable(touchable: Boolean) {
    popupWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
    popupWindow.isOutsideTouchable = touchable
    popupWindow.isFocusable = touchable
  }

  fun updateHeight(height: Int) {
    // A height of 0 is stored as WRAP_CONTENT.
    if (height == 0)
      popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
    else
      popupWindow.height = height
    popupWindow.update(popupWindow.width, popupWindow.height)
  }

  private fun setSoftInputMode(mode: Int?) {
    if (mode == null) return
    popupWindow.softInputMode = mode
  }

  fun setContentLayoutId(@LayoutRes layoutResId: Int) {
    customView = null
    this.layoutResId = layoutResId
    setupContentView()
  }

  fun setContentView(view: View) {
    customView = view
    layoutResId = 0
    setupContentView()
  }

  private fun setSize(width: Int, height: Int) {
    // If either size is 0, both become WRAP_CONTENT, so setSize(500, 0) wraps both dimensions.
    if (width == 0 || height == 0) {
      popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
      popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
    } else {
      popupWindow.width = width
      popupWindow.height = height
    }
  }

  /**
   * Defaults: both sizes 0 (wrapped), touchable and focusable true, no dim or animation, and a
   * null softInputMode that leaves the window's mode unchanged.
   */
  class PopupParams(var mContext: Context) {
    var width = 0
    var height = 0
    var dimEnabled = false
    var animationEnabled = false
    var dimLevel = 0f
    var animationStyle = 0
    var touchable = true
    var focusable = true
    var inputMethodMode = 0
    var softInputMode: Int? = null

    @LayoutRes
    var layoutResId = 0
    var contentView: View? = null
    fun apply(controller: PopupController) {
      // A given view takes priority over layoutResId; with neither set, apply throws before
      // changing the window.
      if (contentView != null) {
        controller.setContentView(contentView!!)
      } else {
        if (layoutResId == 0) {
          throw IllegalArgumentException("PopupView's contentView is null")
        }
        controller.setContentLayoutId(layoutResId)
      }
      controller.setSize(width, height)
      controller.setTouchable(touchable)
      controller.setFocusable(focusable)
      controller.setInputMethodMode(inputMethodMode)
      controller.setSoftInputMode(softInputMode)
      if (dimEnabled) {
        controller.setWindowAlpha(dimLevel)
      }
      if (animationEnabled) {
        controller.setAnimationStyle(animationStyle)
      }
    }
  }
}
