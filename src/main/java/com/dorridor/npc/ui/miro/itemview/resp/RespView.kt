/*
 * Vertical LinearLayout that takes a shared generated id, so RespRow can find and move it. It
 * forces start gravity each time it is attached.
 */
package com.dorridor.npc.ui.miro.itemview.resp

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

class RespView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        val viewId: Int by lazy { View.generateViewId() }
    }
    init {
        id = viewId
        orientation = VERTICAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 将 Gravity 置为 START
        (this.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.START
    }

}
