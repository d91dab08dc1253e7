/*
 * Gives every row container the same padding, PX_30 on the left and right and PX_24 on the top and
 * bottom, read from dimension resources once when the row is constructed.
 */
package com.dorridor.npc.ui.miro.itemview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dorridor.npc.R

/**
 * OCI行容器基类
 */
abstract class BaseOCIRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    /**
     * Kotlin runs this before any subclass init block, so a subclass can still replace these
     * insets by calling setPadding itself.
     */
    init {
        // 设置默认padding
        setPadding(
            resources.getDimensionPixelOffset(R.dimen.PX_30),
            resources.getDimensionPixelOffset(R.dimen.PX_24),
            resources.getDimensionPixelOffset(R.dimen.PX_30),
            resources.getDimensionPixelOffset(R.dimen.PX_24)
        )
    }
}
