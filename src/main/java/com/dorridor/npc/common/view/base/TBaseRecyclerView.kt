package com.dorridor.npc.common.view.base

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The app's RecyclerView: the edge glow of over-scrolling shows only while mIsEnableOverscroll. */
open class TBaseRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    open var mIsEnableOverscroll = true

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        overScrollMode = if (mIsEnableOverscroll) OVER_SCROLL_IF_CONTENT_SCROLLS else OVER_SCROLL_NEVER
    }
}
