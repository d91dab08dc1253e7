/*
 * Pull-to-refresh layout (SmartRefreshLayout v2) that loads more only on an explicit pull, not on reaching the
 * end of its list.
 */
package com.dorridor.npc.weight

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class CustomSmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    init {
        setEnableAutoLoadMore(false)
        setEnableOverScrollBounce(false)
    }
}
