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
import android.widget.PopupWindow

import androidx.annotation.StyleRes

open class CommonPopupWindow private constructor(context: Context) :
        PopupWindow() {
    val controller: PopupController
    var keepAlpha = false;

    fun dismissBase() {
        super.dismiss();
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

        // The forms the callers write for the setters above.
        fun setView(view: View): Builder = setContentView(view)
        fun setWidthAndHeight(width: Int, height: Int): Builder = setSize(width, height)
        fun setBackGroundLevel(level: Float): Builder = setDimLevel(level)
        fun setBackgroundLevel(level: Float): Builder = setDimLevel(level)
        fun setOutsideTouchable(touchable: Boolean): Builder = setTouchable(touchable)
        fun create(): CommonPopupWindow = build()

        /**
         * Throws IllegalArgumentException if setContentView was never called, since no Builder
         * method sets a layout id.
         */
        fun build(): CommonPopupWindow {
            val popupWindow = CommonPopupWindow(params.mContext)
            params.apply(popupWindow.controller)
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
