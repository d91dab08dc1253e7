/*
 * Pull-to-refresh layout of the chat and list pages (SmartRefreshLayout v2) with over-scroll bounce off.
 */
package com.dorridor.npc.weight

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MySmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    init {
        setEnableOverScrollBounce(false)
    }
}
