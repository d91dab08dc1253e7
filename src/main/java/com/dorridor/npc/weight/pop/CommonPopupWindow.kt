/*
 * Popup built only through Builder. Settings collect in PopupParams; build creates the window,
 * whose init binds a PopupController, applies the params through it, and measures the content view
 * unconstrained. getWidth and getHeight report that measured size, which showAbove uses for
 * placement. dismiss also resets the host window alpha to 1 unless keepAlpha is set; dismissBase
 * skips that reset.
 */
package com.dorridor.npc.weight.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow

import androidx.annotation.StyleRes

open class CommonPopupWindow private constructor(context: Context) :
        PopupWindow() {
    val controller: PopupController
    var keepAlpha = false;

    fun dismissBase() {
        super.dismiss();
    }

    /** Hides the soft keyboard from the popup's content. */
    fun hideSoftInput() {
        val view = contentView ?: return
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Puts the popup's bottom marginBottom px above the anchor's screen top. An anchor at y 800
     * with content 300 tall and a margin of 20 gives y 480.
     */
    fun showAbove(anchor: View, marginBottom: Int) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - height - marginBottom)
    }

    /**
     * x is always screen 0 whatever the anchor's x; the popup's top sits at the anchor's bottom
     * edge.
     */
    override fun showAsDropDown(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.height)
    }

    /**
     * Exceptions from closing or from the alpha reset are printed and swallowed, so no Exception
     * leaves dismiss.
     */
    override fun dismiss() {
        try {
            super.dismiss()
            if (!keepAlpha)
                controller.setWindowAlpha(1.0f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Returns the content view's size from build's unconstrained measure, not the height given to
     * setSize.
     */
    override fun getHeight(): Int {
        return controller.contentView!!.measuredHeight
    }

    override fun getWidth(): Int {
        return controller.contentView!!.measuredWidth
    }

    class Builder(context: Context) {
        private val params: PopupController.PopupParams = PopupController.PopupParams(context)
        fun setAnimationStyle(@StyleRes animationStyle: Int): Builder {
            params.animationEnabled = true
            params.animationStyle = animationStyle
            return this
        }

        /**
         * The dim is applied to the whole Activity window during build, not when the popup is
         * shown.
         */
        fun setDimLevel(dimLevel: Float): Builder {
            params.dimEnabled = true
            params.dimLevel = dimLevel
            return this
        }

        fun setInputMethodMode(inputMethodMode: Int): Builder {
            params.inputMethodMode = inputMethodMode
            return this
        }

        fun setFocusable(focusable: Boolean): Builder {
            params.focusable = focusable
            return this
        }

        fun setTouchable(touchable: Boolean): Builder {
            params.touchable = touchable
            return this
        }

        fun setContentView(view: View): Builder {
            params.contentView = view
            params.layoutResId = 0
            return this
        }

        fun setSize(width: Int, height: Int): Builder {
            params.width = width
            params.height = height
            return this
        }

        private var outsideTouchable: Boolean? = null

        fun setOutsideTouchable(touchable: Boolean): Builder = apply { outsideTouchable = touchable }

        // The same settings under the other names the popups call them by.
        fun setView(view: View) = setContentView(view)
        fun contentView(view: View) = setContentView(view)
        fun view(view: View) = setContentView(view)
        fun setWidthAndHeight(width: Int, height: Int) = setSize(width, height)
        fun size(width: Int, height: Int) = setSize(width, height)
        fun animationStyle(@StyleRes animationStyle: Int) = setAnimationStyle(animationStyle)
        fun animStyle(@StyleRes animationStyle: Int) = setAnimationStyle(animationStyle)
        fun setBackGroundLevel(level: Float) = setDimLevel(level)
        fun setBackgroundLevel(level: Float) = setDimLevel(level)
        fun backgroundLevel(level: Float) = setDimLevel(level)
        fun backgroundAlpha(level: Float) = setDimLevel(level)
        fun setBackgroundDarkness(level: Float) = setDimLevel(level)
        fun outsideTouchable(touchable: Boolean) = setOutsideTouchable(touchable)
        fun focusable(focusable: Boolean) = setFocusable(focusable)
        fun inputMethodMode(inputMethodMode: Int) = setInputMethodMode(inputMethodMode)
        fun setNeedDarkBg(needDarkBg: Boolean) = apply { params.dimEnabled = needDarkBg }
        fun setCloseWhenClickBg(close: Boolean) = setOutsideTouchable(close)
        fun setViewOnclickListener(close: Boolean) = setOutsideTouchable(close)
        fun create() = build()

        /**
         * Throws IllegalArgumentException if setContentView was never called, since no Builder
         * method sets a layout id.
         */
        fun build(): CommonPopupWindow {
            val popupWindow = CommonPopupWindow(params.mContext)
            params.apply(popupWindow.controller)
            outsideTouchable?.let { popupWindow.isOutsideTouchable = it }
            measureView(popupWindow.controller.contentView!!)
            return popupWindow
        }

        private fun measureView(view: View) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        }

    }

    init {
        controller = PopupController(context, this)
    }
}
